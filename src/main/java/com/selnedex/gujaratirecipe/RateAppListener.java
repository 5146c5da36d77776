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

	RateAppListener(StartScreen abc, Dialog dialog)
	{
		screen = abc;
		alert = dialog;
	}

	@Override
	public void onClick(View view)
	{
		alert.dismiss();

		try
		{
			Intent intent = new Intent("android.intent.action.VIEW", Uri.parse((new StringBuilder()).append("market://details?id=").append(screen.getPackageName()).toString()));
			screen.startActivity(intent);
		}
		catch(ActivityNotFoundException anfe)
		{
			// Both links use the running package name, so they follow the installed application
			// id.
			Intent intent1 = new Intent("android.intent.action.VIEW", Uri.parse((new StringBuilder()).append("http://play.google.com/store/apps/details?id=").append(screen.getPackageName()).toString()));
			screen.startActivity(intent1);
		}
	}
}
