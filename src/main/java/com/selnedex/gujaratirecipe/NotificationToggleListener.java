/*
 * Persists the reminder switch and lets the settings screen act on it.
 */
package com.selnedex.gujaratirecipe;

import android.widget.CompoundButton;

class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener
{

	final SettingScreen screen;

	NotificationToggleListener(SettingScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundbutton, boolean isChecked)
	{
		// commit writes synchronously, so the new "Notification" value is stored before
		// setNotificationEnable runs.
		PreferenceManager.editor.putBoolean("Notification", isChecked).commit();
		screen.setNotificationEnable();
	}
}
