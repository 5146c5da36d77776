package com.selnedex.gujaratirecipe;

import android.view.MotionEvent;
import android.view.View;

class StartTouchListener implements View.OnTouchListener
{

	final StartScreen screen;

	StartTouchListener(StartScreen abc)
	{
		screen = abc;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// Offers an ad on finger release. Returning false leaves the touch for the view's normal
		// handling.
		if(event.getAction() == MotionEvent.ACTION_UP)
			StartScreen.access$1300(screen);
		return false;
	}
}
