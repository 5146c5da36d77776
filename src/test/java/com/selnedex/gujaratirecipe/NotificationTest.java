/*
 * Checks NotificationHelper's alarm scheduling and the two roles of NotificationClass. On an
 * intent with no action it posts today's recipe as notification 100. On boot completion it only
 * reschedules. Alarm and notification state are read through Robolectric shadows of the system
 * services, and receive calls onReceive directly instead of broadcasting.
 */
package com.selnedex.gujaratirecipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

/** The reminder in a process where no activity ran: only the Application class has started. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

	Application app = RuntimeEnvironment.getApplication();
	NotificationManager notifications;
	ShadowAlarmManager alarms;

	@Before
	public void coldProcess() {
		// The recipe list starts empty, so the receiver has to load recipes itself; the alarm test
		// checks the text comes from that list.
		AppState.getInstance().recipes.clear();
		notifications = app.getSystemService(NotificationManager.class);
		alarms = shadowOf(app.getSystemService(AlarmManager.class));
	}

	void receive(String action) {
		Intent intent = new Intent(app, NotificationClass.class);
		intent.setAction(action);
		// A direct call skips broadcast delivery; the manifest registration is checked on its own
		// in bootOnlyReschedules.
		new NotificationClass().onReceive(app, intent);
	}

	@Test
	public void dailyAlarmIsTheNextOccurrenceOfTheStoredTime() {
		// Midnight and 23:59 are the two ends of a day; whenever the test runs, the next
		// occurrence must lie within one day.
		int[][] times = {{0, 0}, {23, 59}};
		for (int[] time : times) {
			// commit writes synchronously, so the scheduler reads the new hour and minute at once.
			PreferenceManager.editor.putInt("HOUR", time[0]).putInt("MINUTE", time[1]).commit();
			long now = System.currentTimeMillis();
			NotificationHelper.scheduleDailyReminder(app, NotificationClass.class);
			ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
			// A single alarm after both passes shows that scheduling again replaces the earlier
			// alarm instead of adding one.
			assertEquals(1, alarms.getScheduledAlarms().size());
			assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
			assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
			// The window runs from one second before now to one day after, so the alarm is the
			// next occurrence, not one already long past or a day late.
			assertTrue(alarm.triggerAtTime > now - 1000 && alarm.triggerAtTime <= now + AlarmManager.INTERVAL_DAY);
			Calendar at = Calendar.getInstance();
			at.setTimeInMillis(alarm.triggerAtTime);
			assertEquals(time[0], at.get(Calendar.HOUR_OF_DAY));
			assertEquals(time[1], at.get(Calendar.MINUTE));
			// Seconds are zeroed: for example, 23:59 triggers at 23:59:00.
			assertEquals(0, at.get(Calendar.SECOND));
			assertEquals(NotificationClass.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		}
	}

	@Test
	public void alarmPostsTodaysRecipeThatOpensTheApp() {
		receive(null);
		// 100 is the id the receiver posts under; the title must be the app name.
		Notification notification = shadowOf(notifications).getNotification(100);
		assertEquals(app.getString(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		String text = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
		assertTrue(text.startsWith("આજની વાનગી: "));
		boolean fromDatabase = false;
		for (RecipeItem recipe : AppState.getInstance().recipes)
			fromDatabase |= text.equals("આજની વાનગી: " + recipe.category) || text.equals("આજની વાનગી: " + recipe.name);
		assertTrue(fromDatabase);
		Intent[] opens = shadowOf(notification.contentIntent).getSavedIntents();
		// The last of the saved intents is the one that opens, and it starts StartScreen.
		assertEquals(StartScreen.class.getName(), opens[opens.length - 1].getComponent().getClassName());

		int recipes = AppState.getInstance().recipes.size();
		receive(null);
		// A second alarm must not add the recipes to the list again.
		assertEquals(recipes, AppState.getInstance().recipes.size());
	}

	@Test
	public void noNotificationWhenTurnedOff() {
		// With the flag off, receiving the alarm posts nothing.
		PreferenceManager.editor.putBoolean("Notification", false).commit();
		receive(null);
		assertEquals(0, shadowOf(notifications).size());
	}

	@Test
	public void bootOnlyReschedules() {
		boolean declared = false;
		// Only a manifest-declared receiver for boot completion would get the broadcast after a
		// restart, so the declaration is asserted.
		for (ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(new Intent(Intent.ACTION_BOOT_COMPLETED), 0))
			declared |= NotificationClass.class.getName().equals(info.activityInfo.name);
		assertTrue(declared);

		receive(Intent.ACTION_BOOT_COMPLETED);
		assertEquals(0, shadowOf(notifications).size());
		// Boot posts no notification but leaves exactly one alarm scheduled.
		assertEquals(1, alarms.getScheduledAlarms().size());
	}
}
