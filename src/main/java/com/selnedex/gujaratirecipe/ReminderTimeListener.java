/*
 * Saves a reminder time picked in the settings dialog, sometimes offering an interstitial first.
 */
package com.selnedex.gujaratirecipe;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Random;

class ReminderTimeListener implements TimePickerDialog.OnTimeSetListener
{

	final SettingScreen screen;

	ReminderTimeListener(SettingScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute)
	{
		Random r=new Random();
		// nextInt(3) is 0 on about one call in three; showInterstitial then applies its own
		// further conditions.
		if(r.nextInt(3)==0)
		{
			screen.appConfig.showInterstitial(screen, true);
		}
		screen.hour = hourOfDay;
		screen.minute = minute;
		screen.setNotificationTime(screen.hour, screen.minute, true);
	}
}
