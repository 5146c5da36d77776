/*
 * Schedules and posts the daily recipe reminder. scheduleDailyReminder cancels any earlier alarm,
 * picks the next occurrence of the stored time, and sets an inexact daily RTC_WAKEUP alarm that
 * broadcasts to the given receiver class. showNotification loads recipes from the bundled database
 * into the shared AppState. It then picks a random recipe's category as the text and posts
 * notification 100, which opens the given class when tapped.
 */
package com.selnedex.gujaratirecipe;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import java.util.Calendar;
import java.util.Random;

public class NotificationHelper
{
	public static AppState appState=AppState.getInstance();
	public static String notificationText="Great Gujarati Recipes!";

	/**
	 * PreferenceManager.prefs must be ready before this call. The time comes from HOUR
	 * and MINUTE and defaults to 9:30.
	 */
	public static void scheduleDailyReminder(Context context,Class<?> notificationHandlerClass)
	{
		Calendar calNow = Calendar.getInstance();

		Calendar calSet = Calendar.getInstance();

		calSet.set(Calendar.HOUR_OF_DAY, PreferenceManager.prefs.getInt("HOUR", 9));

		calSet.set(Calendar.MINUTE,PreferenceManager.prefs.getInt("MINUTE", 30));

		calSet.set(Calendar.SECOND, 0);

		ComponentName receiver = new ComponentName(context, notificationHandlerClass);
		PackageManager pm = context.getPackageManager();

		// The receiver is disabled while the old alarm is cancelled and is re-enabled just before
		// the new one is set.
		pm.setComponentEnabledSetting(receiver,
				PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
				PackageManager.DONT_KILL_APP);

		Intent myIntent = new Intent(context,notificationHandlerClass);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		// Request code 100 with the same target identifies the earlier alarm, so cancelling it
		// here prevents duplicate daily alarms.
		alarmManager.cancel(pendingIntent);
		pendingIntent.cancel();

		// Rolls past times forward a day. For example, at 10:00 a stored 9:30 is tomorrow at 9:30,
		// while at 8:00 it is today.
		if (calSet.before(calNow))
		{
			calSet.add(Calendar.DATE, 1);
		}

		pm.setComponentEnabledSetting(receiver,
				PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
				PackageManager.DONT_KILL_APP);

		Intent intent = new Intent(context, notificationHandlerClass);
		PendingIntent pendingIntent1 = PendingIntent.getBroadcast(context, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager alarmManager1 = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		alarmManager1.setInexactRepeating(AlarmManager.RTC_WAKEUP, calSet.getTimeInMillis(),
				AlarmManager.INTERVAL_DAY, pendingIntent1);
	}

	@SuppressWarnings("deprecation")
	public static void showNotification(Context context,Class<?> notificationHandlerClass)
	{
		try
		{
			// loadRecipes replaces appState.recipes, so a live app keeps one copy of each recipe.
			RecipeDatabase recipeDatabase=new RecipeDatabase(context);
			recipeDatabase.openRecipeDatabase();
			recipeDatabase.loadRecipes();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}

		try
		{
			Random r = new Random();
			// With no recipes loaded, nextInt(0) throws; the exception is printed and the previous
			// notificationText is used.
			int index = r.nextInt(appState.recipes.size());

			notificationText=appState.recipes.get(index).category;

            notificationText="આજની વાનગી: "+notificationText;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}

		Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		Intent resultIntent = new Intent(context, notificationHandlerClass);
		resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
		stackBuilder.addParentStack(notificationHandlerClass);
		stackBuilder.addNextIntent(resultIntent);
		// Request code 100 with FLAG_UPDATE_CURRENT reuses one pending intent, updated on each
		// post.
		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(100, PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context,null);
		builder.setContentTitle(context.getResources().getString(R.string.app_name));
		builder.setContentText(notificationText);
		builder.setAutoCancel(true);
		builder.setSound(alarmSound);
		builder.setSmallIcon(R.drawable.icon_gujarati);
		builder.setContentIntent(resultPendingIntent);
		Notification notification = builder.build();

		NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The fixed id 100 makes each new reminder replace the previous one instead of stacking.
		notificationManager.notify(100, notification);
	}
}
