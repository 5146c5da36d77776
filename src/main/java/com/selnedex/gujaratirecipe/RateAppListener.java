/*
 * Handles the rate button: it closes the dialog, then opens the app's store page.
 */
package com.selnedex.gujaratirecipe;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateAppListener implements View.OnClickListener
{

	final StartScreen screen;
	final Dialog alert;

	RateAppListener(StartScreen screen, Dialog dialog)
	{
		this.screen = screen;
		alert = dialog;
	}

	@Override
	public void onClick(View view)
	{
		alert.dismiss();

		try
		{
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + screen.getPackageName()));
			screen.startActivity(intent);
		}
		catch(ActivityNotFoundException anfe)
		{
			Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + screen.getPackageName()));
			screen.startActivity(intent1);
		}
	}
}
