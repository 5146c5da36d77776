/*
 * Handler callback for SecondScreen that reveals its ad bar on message 123.
 */
package com.selnedex.gujaratirecipe;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ShowViewCallback implements Handler.Callback
{

	final SecondScreen screen;

	ShowViewCallback(SecondScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public boolean handleMessage(Message msg)
	{
		// Message 123 makes adBar visible.
		if(msg.what==123)
			screen.adBar.setVisibility(View.VISIBLE);
		// Returning false lets the Handler's own handleMessage also run.
		return false;
	}
}
