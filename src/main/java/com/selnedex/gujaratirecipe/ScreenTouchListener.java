/*
 * Reports each finished touch on SecondScreen to registerInteraction.
 */
package com.selnedex.gujaratirecipe;

import android.view.MotionEvent;
import android.view.View;

class ScreenTouchListener implements View.OnTouchListener
{

	final SecondScreen screen;

	ScreenTouchListener(SecondScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if(event.getAction() == MotionEvent.ACTION_UP)
			SecondScreen.registerInteraction(screen);
		// Counting only ACTION_UP makes one tap count once, and returning false leaves the touch
		// to the view.
		return false;
	}
}
