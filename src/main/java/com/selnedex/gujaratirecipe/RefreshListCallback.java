package com.selnedex.gujaratirecipe;

import android.os.Handler;
import android.os.Message;

/**
 * Redraws SecondScreen's recipe list when message 100 arrives at its Handler.
 */
class RefreshListCallback implements Handler.Callback
{

	final SecondScreen screen;

	RefreshListCallback(SecondScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public boolean handleMessage(Message msg)
	{
		if(msg.what==100)
		{
			screen.adapter.notifyDataSetChanged();
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
}
