package com.selnedex.gujaratirecipe;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's Application class. It opens the one settings file before any activity or receiver
 * runs, so the alarm and boot receiver find it in a cold process too.
 */
public class PreferenceManager extends Application
{
	public static SharedPreferences prefs;
	public static SharedPreferences.Editor editor;

	@Override
	public void onCreate()
	{
		super.onCreate();
		prefs = getSharedPreferences("gujarati_recipe", Context.MODE_PRIVATE);
		editor = prefs.edit();
	}
}
