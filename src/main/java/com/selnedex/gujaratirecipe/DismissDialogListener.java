/*
 * Closes the given dialog when the view is clicked; the StartScreen argument is not kept.
 */
package com.selnedex.gujaratirecipe;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements android.view.View.OnClickListener
{
	final Dialog alert;

	DismissDialogListener(StartScreen startscreen, Dialog dialog)
	{
		alert = dialog;
	}

	@Override
	public void onClick(View view)
	{
		alert.dismiss();
	}
}
