package com.selnedex.gujaratirecipe;

import android.os.Handler;
import android.os.Message;

class ShowViewCallback implements Handler.Callback
{

	final SecondScreen screen;

	ShowViewCallback(SecondScreen abc)
	{
		screen = abc;
	}

	@Override
	public boolean handleMessage(Message msg)
	{
		// Message 123 makes adBar visible; 0 is View.VISIBLE.
		if(msg.what==123)
			screen.adBar.setVisibility(0);
		return false;
	}
}
