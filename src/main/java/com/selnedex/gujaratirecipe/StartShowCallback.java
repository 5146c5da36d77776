package com.selnedex.gujaratirecipe;

import android.os.Handler;
import android.os.Message;

class StartShowCallback implements Handler.Callback
{

	final StartScreen screen;

	StartShowCallback(StartScreen abc)
	{
		screen = abc;
	}

	@Override
	public boolean handleMessage(Message msg)
	{
		// Message 123 shows adContainer; 0 is View.VISIBLE.
		if(msg.what==123)
			screen.adContainer.setVisibility(0);
		return false;
	}
}
