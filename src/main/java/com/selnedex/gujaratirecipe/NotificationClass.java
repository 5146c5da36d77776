/*
 * Receives broadcasts: after a boot it schedules the daily reminder again through
 * NotificationHelper, and for any other broadcast it shows a notification that opens StartScreen.
 */
package com.selnedex.gujaratirecipe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class NotificationClass extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) { 

		// BOOT event
		if (intent.getAction() != null && context != null) {                          
			if (intent.getAction().equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED)) {

				// Schedule the reminder again after a reboot.

				NotificationHelper.scheduleDailyReminder(context, NotificationClass.class);
				return;
			}
		}

		// This runs for every non-boot broadcast. A missing "Notification" flag counts as true.
		SharedPreferences preference = PreferenceManager.prefs;
		boolean status = preference.getBoolean("Notification", true);
		if(status){
			NotificationHelper.showNotification(context, StartScreen.class);
		}
	}

}
