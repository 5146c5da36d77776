/*
 * Tests SettingScreen, opened from the start screen's settings icon; the category list's icon must
 * start it too. It shows the version and the reminder time in 12-hour form. It stores the time and
 * the notification flag in PreferenceManager's preferences and schedules the alarm for the stored
 * time. Sharing and rating go out as intents, with a fallback when no app takes them.
 */
package com.selnedex.gujaratirecipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SettingScreenTest {

	SettingScreen settings;

	@Before
	public void openFromStartScreen() {
		AppState.getInstance().recipes.clear();
		StartScreenTest start = new StartScreenTest();
		start.launch();
		// Both icons must start SettingScreen; the intent recorded from the start screen is the
		// one the activity is built from.
		start.screen.findViewById(R.id.setting_icon).performClick();
		Intent intent = shadowOf(start.screen).getNextStartedActivity();
		assertEquals(SettingScreen.class.getName(), intent.getComponent().getClassName());

		SecondScreen list = start.openCategory(0);
		list.findViewById(R.id.setting_icon).performClick();
		assertEquals(SettingScreen.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		settings = Robolectric.buildActivity(SettingScreen.class, intent).setup().get();
	}

	String text(int id) {
		return RecipeScreensTest.text(settings, id);
	}

	/**
	 * Turns the next alarm's trigger time into a local calendar so its hour and minute can be
	 * compared.
	 */
	Calendar nextAlarm() {
		AlarmManager alarms = settings.getSystemService(AlarmManager.class);
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime);
		return at;
	}

	@Test
	public void showsVersionTimeAndNotificationStateAndCloses() {
		assertEquals("1.0", text(R.id.text10));
		// After launch the reminder is 9:30 and enabled, so the time row is clickable.
		assertEquals("9:30 AM", text(R.id.text4));
		assertTrue(((CheckBox) settings.findViewById(R.id.check1)).isChecked());
		assertTrue(settings.findViewById(R.id.linear2).isEnabled());
		settings.findViewById(R.id.menu_icon).performClick();
		assertTrue(settings.isFinishing());

		SettingScreen again = Robolectric.buildActivity(SettingScreen.class).setup().get();
		again.onBackPressed();
		assertTrue(again.isFinishing());
	}

	@Test
	public void reminderTimeIsStoredShownAndScheduled() {
		settings.findViewById(R.id.linear2).performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		assertEquals(9, shadowOf(picker).getHourOfDay());
		assertEquals(30, shadowOf(picker).getMinute());
		// Setting the picker and pressing its positive button stands for the user's choice; the
		// stored time, the label and the alarm all follow it.
		picker.updateTime(13, 5);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		assertEquals(13, PreferenceManager.prefs.getInt("HOUR", 0));
		assertEquals(5, PreferenceManager.prefs.getInt("MINUTE", 0));
		assertEquals("1:05 PM", text(R.id.text4));
		assertEquals(13, nextAlarm().get(Calendar.HOUR_OF_DAY));
		assertEquals(5, nextAlarm().get(Calendar.MINUTE));
	}

	@Test
	public void timeShowsInTwelveHourForm() {
		// Boundary cases for 12-hour form: hour 0 shows as 12 AM, hour 12 as 12 PM, 23 as 11 PM,
		// and minutes are zero-padded, e.g. 23:07 becomes 11:07 PM.
		int[][] times = {{0, 0}, {11, 59}, {12, 45}, {23, 7}};
		String[] shown = {"12:00 AM", "11:59 AM", "12:45 PM", "11:07 PM"};
		for (int i = 0; i < times.length; i++) {
			settings.setNotificationTime(times[i][0], times[i][1], false);
			assertEquals(shown[i], text(R.id.text4));
			// The hour is stored in 24-hour form even though it is shown in 12-hour form.
			assertEquals(times[i][0], PreferenceManager.prefs.getInt("HOUR", -1));
		}
	}

	@Test
	public void notificationCheckStoresFlagAndActsOnIt() {
		CheckBox check = settings.findViewById(R.id.check1);
		// Unchecking clears the stored flag and disables the time row.
		check.performClick();
		assertFalse(PreferenceManager.prefs.getBoolean("Notification", true));
		assertFalse(settings.findViewById(R.id.linear2).isEnabled());

		// The time is changed directly in preferences; checking again schedules from the stored
		// values, so the alarm falls at 7:15.
		PreferenceManager.editor.putInt("HOUR", 7).putInt("MINUTE", 15).commit();
		check.performClick();
		assertTrue(PreferenceManager.prefs.getBoolean("Notification", false));
		assertTrue(settings.findViewById(R.id.linear2).isEnabled());
		assertEquals(7, nextAlarm().get(Calendar.HOUR_OF_DAY));
		assertEquals(15, nextAlarm().get(Calendar.MINUTE));
	}

	@Test
	public void shareAppSendsTheStoreLink() {
		settings.findViewById(R.id.linear3).performClick();
		Intent send = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nhttp://play.google.com/store/apps/details?id=com.selnedex.gujaratirecipe"));

		// Once unresolved intents fail, sharing shows the toast instead of starting anything.
		shadowOf(settings.getApplication()).checkActivities(true);
		settings.findViewById(R.id.linear3).performClick();
		assertEquals("No Application can found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rateOpensTheStoreOrItsWebPage() {
		settings.findViewById(R.id.linear4).performClick();
		Intent rate = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// Rating first tries the store app's market scheme.
		assertEquals("market://details?id=com.selnedex.gujaratirecipe", rate.getDataString());

		// With only a browser able to take the web page, rating falls back to it.
		StartScreenTest.installBrowserOnly(settings);
		settings.findViewById(R.id.linear4).performClick();
		assertEquals("http://play.google.com/store/apps/details?id=com.selnedex.gujaratirecipe",
				shadowOf(settings).getNextStartedActivity().getDataString());
	}
}
