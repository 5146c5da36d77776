/*
 * Dismisses the dialog and then finishes StartScreen, so confirming this button closes the start
 * screen.
 */
package com.selnedex.gujaratirecipe;

import android.app.Dialog;
import android.view.View;

class ExitDialogListener implements View.OnClickListener
{

	final StartScreen screen;
	final Dialog alert;

	ExitDialogListener(StartScreen screen, Dialog dialog)
	{
		this.screen = screen;
		alert = dialog;
	}

	@Override
	public void onClick(View v)
	{
		alert.dismiss();
		screen.finish();
	}
}
