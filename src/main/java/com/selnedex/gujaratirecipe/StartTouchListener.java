/*
 * Reports each finished touch on StartScreen to registerInteraction.
 */
package com.selnedex.gujaratirecipe;

import android.view.MotionEvent;
import android.view.View;

class StartTouchListener implements View.OnTouchListener
{

	final StartScreen screen;

	StartTouchListener(StartScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if(event.getAction() == MotionEvent.ACTION_UP)
			StartScreen.registerInteraction(screen);
		// Only ACTION_UP is counted, and returning false leaves the touch to the view.
		return false;
	}
}
