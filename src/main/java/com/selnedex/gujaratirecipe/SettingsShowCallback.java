/*
 * Handler callback for the settings screen that reveals its ad area on message 123.
 */
package com.selnedex.gujaratirecipe;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SettingsShowCallback implements Handler.Callback
{

	final SettingScreen screen;

	SettingsShowCallback(SettingScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public boolean handleMessage(Message msg)
	{
		// Message 123 shows adContainer.
		if(msg.what==123)
			screen.adContainer.setVisibility(View.VISIBLE);
		// Returning false lets the Handler's own handleMessage run for every message.
		return false;
	}
}
