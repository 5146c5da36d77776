/*
 * Settings activity that sizes its rows from the screen dimensions held in the shared AppState and
 * routes taps on them to a reminder time picker, a share intent, a store page or closing the
 * screen. The reminder hour and minute live in PreferenceManager's prefs under HOUR and MINUTE.
 * setNotificationTime writes them back, shows them in 12-hour form and can reschedule the daily
 * reminder through NotificationHelper. The bottom banner stays hidden until HandlerAdListener
 * posts its load message to the handler built on SettingsShowCallback. Interstitials are requested
 * through AppState when the screen opens, when back is pressed and when the menu icon closes it.
 */
package com.selnedex.gujaratirecipe;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class SettingScreen extends Activity implements View.OnClickListener {

	/**
	 * Rows linear1 to linear5. Indexes 1, 2 and 3 are the clickable time, share and rate rows.
	 */
	LinearLayout[] linearLayouts = new LinearLayout[5];
	/**
	 * Labels text1 to text10. Index 3 shows the reminder time and index 9 the app's version name.
	 */
	TextView[] textViews = new TextView[10];
	/**
	 * Divider images line0 to line4, each turned into a thin full-width strip in onCreate.
	 */
	ImageView[] lineViews = new ImageView[5];
	AppState appConfig = AppState.getInstance();
	CheckBox notificationCheck;
	/**
	 * Reminder time in 24-hour form, loaded from prefs in onCreate; it seeds the time picker.
	 */
	int hour, minute;
	TextView titleView;
	ImageView menuIcon;
	/**
	 * Share message. onCreate appends a newline and the app's store web link to it.
	 */
	String shareText = "નમસ્તે, મને મસ્ત ગુજરાતી વાનગી(રેસિપી) એપ્લિકેશન મળી ગઈ છે, તમે અહી થી ડાઉનલોડ કરી શકો છો";
	FrameLayout adContainer;
	Handler handler;

	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes the activity first, and the interstitial is then requested
		// with this activity as its context.
		super.onBackPressed();
		appConfig.showInterstitial(SettingScreen.this, true);
	}
	@Override
	public void onClick(View v) {
		if (v == linearLayouts[1]) {
			TimePickerDialog dpd = null;
			int curHour = hour;
			int curminute = minute;

			// The false flag gives the picker a 12-hour AM/PM display. The chosen time goes to
			// ReminderTimeListener, which receives this screen.
			dpd = new TimePickerDialog(SettingScreen.this, R.style.AppTheme, new ReminderTimeListener(this), curHour, curminute, false);

			dpd.setTitle("Notification Time");
			// Not cancelable, so back cannot dismiss the picker; only its own buttons close it.
			dpd.setCancelable(false);
			dpd.show();
		} else if (v == linearLayouts[2]) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, shareText);
			// If no app handles ACTION_SEND, the failure is shown as a toast instead of ending the
			// activity.
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(getApplicationContext(), "No Application can found", Toast.LENGTH_SHORT).show();
			}
		} else if (v == linearLayouts[3]) {
			try {
				String storeLink = "";
				// storeIndex 0, 1 and 2 pick the Play, Amazon and Samsung store schemes. Any other
				// value leaves the prefix empty.
				if (appConfig.storeIndex == 0)
					storeLink = "market://details?id=";
				else if (appConfig.storeIndex == 1)
					storeLink = "amzn://apps/android?p=";
				else if (appConfig.storeIndex == 2)
					storeLink = "samsungapps://ProductDetail/";
				Uri marketUri = Uri.parse(storeLink + getPackageName());
				Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
				startActivity(marketIntent);
			} catch (ActivityNotFoundException e) {
				// Runs when no app handles the store scheme: the same storeIndex picks the store's
				// web page, again followed by the package name.
				String storeLink = "";
				if (appConfig.storeIndex == 0)
					storeLink = "http://play.google.com/store/apps/details?id=";
				else if (appConfig.storeIndex == 1)
					storeLink = "http://www.amazon.com/gp/mas/dl/android?p=";
				else if (appConfig.storeIndex == 2)
					storeLink = "http://www.samsungapps.com/appquery/appDetail.as?appId=";
				Uri marketUri = Uri.parse(storeLink + getPackageName());
				Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
				startActivity(marketIntent);
			}
		} else if (v == menuIcon) {
			// Here the interstitial is requested before finish, whereas onBackPressed finishes
			// first.
			appConfig.showInterstitial(SettingScreen.this, true);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_screen);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		titleView = (TextView) findViewById(R.id.title);
		adContainer = (FrameLayout) findViewById(R.id.adbar);
		notificationCheck = (CheckBox) findViewById(R.id.check1);
		menuIcon = (ImageView) findViewById(R.id.menu_icon);

		// Each pass binds text(i+1). While i is below 5, the same pass also fills lineViews from
		// line i and linearLayouts from linear(i+1), so setting_screen must define text1 to
		// text10, line0 to line4 and linear1 to linear5; a missing textN id leaves null and
		// setTypeface then throws.
		for (int i = 0; i < textViews.length; i++) {
			int id = getResources().getIdentifier("text" + (i + 1), "id", getPackageName());
			textViews[i] = (TextView) findViewById(id);
			textViews[i].setTypeface(appConfig.typeface);
			// Odd indexes (text2, text4, ..., text10) get the smaller size of 26 and even ones get
			// 35.
			if ((i == 1) || (i == 3) || (i == 5) || (i == 7) || (i == 9))
				textViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.scaleHeight(26));
			else
				textViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.scaleHeight(35));
			if (i < lineViews.length) {
				int resID = getResources().getIdentifier("line" + i, "id", getPackageName());
				lineViews[i] = (ImageView) findViewById(resID);
			}
			if (i < linearLayouts.length) {
				int lineID = getResources().getIdentifier("linear" + (i + 1), "id", getPackageName());
				linearLayouts[i] = (LinearLayout) findViewById(lineID);
			}
		}

		View topBar = findViewById(R.id.top_bar);
		LinearLayout.LayoutParams topParam = (LinearLayout.LayoutParams) topBar.getLayoutParams();
		topParam.height = appConfig.scaleHeight(130);

		LinearLayout.LayoutParams tParam = (LinearLayout.LayoutParams) titleView.getLayoutParams();
		tParam.bottomMargin = appConfig.scaleHeight(15);
		tParam.rightMargin = appConfig.scaleWidth(80);

		View layout = findViewById(R.id.bottom_layout);
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) layout.getLayoutParams();
		param.topMargin = appConfig.scaleHeight(5);

		// Scales a 4 px line on a 1280 px design to the screen height stored by StartScreen. For a
		// 1920 px screen that is 4*1920/1280 = 6 px; multiplying before dividing keeps the integer
		// result from collapsing to 0.
		int lineHeight = (4 * appConfig.designHeight) / 1280;
		for (int i = 0; i < lineViews.length; i++) {
			LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, lineHeight);
			lineViews[i].setLayoutParams(lineParam);
		}

		// Each row is 140/1280 of the screen height and is inset by 12/720 of its width, so on
		// 1080x1920 a row is 210 px tall with an 18 px left margin.
		int linHeight = (140 * appConfig.designHeight) / 1280;
		for (int i = 0; i < linearLayouts.length; i++) {
			LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, linHeight);
			lineParam.leftMargin = (12 * appConfig.designWidth) / 720;
			linearLayouts[i].setLayoutParams(lineParam);
		}

		LinearLayout.LayoutParams menuParam = (LinearLayout.LayoutParams) menuIcon.getLayoutParams();
		menuParam.width = appConfig.scaleHeight(55);
		menuParam.height = appConfig.scaleHeight(55);
		menuParam.leftMargin = appConfig.scaleWidth(15);
		menuParam.rightMargin = appConfig.scaleWidth(20);
		menuParam.bottomMargin = appConfig.scaleHeight(15);

		titleView.setTypeface(appConfig.typeface);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.scaleHeight(43));
		// The version name fills text10. If the lookup fails, the failure is only logged and the
		// label keeps its layout text.
		try {
			PackageInfo pInfo = null;
			PackageManager manager = getPackageManager();
			pInfo = manager.getPackageInfo(getPackageName(), 0);
			String version = pInfo.versionName;
			textViews[9].setText("" + version);
		} catch (Exception ee) {
			ee.printStackTrace();
		}
		// Only rows 1 to 3 and the menu icon are clickable, and onClick tells them apart by
		// identity.
		linearLayouts[1].setOnClickListener(this);
		linearLayouts[2].setOnClickListener(this);
		linearLayouts[3].setOnClickListener(this);
		menuIcon.setOnClickListener(this);

		// Because the listener is attached first, setChecked below reaches
		// NotificationToggleListener whenever it changes the box's state.
		notificationCheck.setOnCheckedChangeListener(new NotificationToggleListener(this));
		// A missing Notification preference counts as on.
		if (PreferenceManager.prefs.getBoolean("Notification", true))
			notificationCheck.setChecked(true);
		else
			notificationCheck.setChecked(false);

		hour = PreferenceManager.prefs.getInt("HOUR", 9);
		minute = PreferenceManager.prefs.getInt("MINUTE", 30);
		// Defaults to 9:30 when nothing is stored. Passing false redisplays the time without
		// rescheduling the reminder.
		setNotificationTime(hour, minute, false);

		// Hidden until the banner loads, when HandlerAdListener sends what 123 to this handler.
		adContainer.setVisibility(View.GONE);
		handler = new Handler(new SettingsShowCallback(this));
		AdView adView = new AdView(this);
		adView.setAdUnitId(getResources().getString(R.string.banner_id));
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdListener(new HandlerAdListener(this, handler));
		FrameLayout.LayoutParams gravityParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
		adContainer.addView(adView, gravityParams);

		adView.loadAd(new AdRequest.Builder().build());

		// The web store link is appended after the base text, so every share carries it on its own
		// line.
		shareText = shareText + "\n" + "http://play.google.com/store/apps/details?id=" + getPackageName();

		appConfig.showInterstitial(SettingScreen.this, true);
	}

	/**
	 * Persists the time with commit, then shows it in 12-hour form in text4. The reminder is
	 * rescheduled only when nChange is true, as happens after a change but not on onCreate's first
	 * display.
	 */
	@SuppressWarnings("deprecation")
	final void setNotificationTime(int hours, int min, boolean nChange) {
		PreferenceManager.editor.putInt("HOUR", hours).commit();
		PreferenceManager.editor.putInt("MINUTE", min).commit();
		String isAM = "AM";
		// Examples: 13:05 becomes 1:05 PM, 0:30 becomes 12:30 AM, 12:00 becomes 12:00 PM and 9:30
		// stays 9:30 AM; minutes below 10 get a leading zero, so 5 shows as 05.
		if (hours > 12) {
			hours = hours - 12;
			isAM = "PM";
		} else if (hours == 0) {
			hours = hours + 12;
		} else if (hours == 12)
			isAM = "PM";
		String hour = "" + hours;
		String minu = "" + min;
		if (min < 10)
			minu = "0" + min;
		String text = hour + ":" + minu + " " + isAM;
		textViews[3].setText(text);
		if (nChange) {
			NotificationHelper.scheduleDailyReminder(this, NotificationClass.class);
		}
	}

	// Acts on the stored "Notification" flag: while on, the reminder is rescheduled and its time
	// row can be changed.
	final void setNotificationEnable() {
		// A missing flag counts as enabled; when it is off, the time row is greyed out and cannot
		// be tapped.
		boolean enabled = PreferenceManager.prefs.getBoolean("Notification", true);
		linearLayouts[1].setEnabled(enabled);
		if (enabled) {
			NotificationHelper.scheduleDailyReminder(this, NotificationClass.class);
		}
	}

	// Counts user taps and shows an interstitial once the threshold is reached.
	static void registerInteraction(SettingScreen screen) {
		AppState appConfig = screen.appConfig;
		// clickCount and clickThreshold live on the shared AppState, so taps counted here and on
		// StartScreen add to one counter.
		appConfig.clickCount++;
		if (appConfig.clickCount >= appConfig.clickThreshold) {
			// The count resets before the ad shows, so the next one again needs clickThreshold
			// taps; with a threshold of 5, the fifth tap shows an ad and counting restarts at 0.
			appConfig.clickCount = 0;
			appConfig.showInterstitial(screen, false);
		}
	}
}
