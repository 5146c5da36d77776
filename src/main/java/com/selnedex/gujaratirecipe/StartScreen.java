/*
 * Launch activity that sets up the ad SDKs, records the screen size in the shared AppState, loads
 * the recipe database and font, schedules the daily reminder and shows the recipe categories in a
 * grid. The screen size is stored before any layout code runs, since that code uses it directly
 * and through scaleHeight and scaleWidth. Grid cells come from RecipeAdapter, each wired to a
 * CategoryClickListener. The settings icon opens SettingScreen, and the menu icon opens
 * SecondScreen with the recipes named in the favourites store. Back raises a custom exit dialog
 * instead of leaving, and registerInteraction paces interstitials by counting taps.
 */
package com.selnedex.gujaratirecipe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;

public class StartScreen extends Activity implements View.OnClickListener {

	TextView titleView;
	GridView gridView;
	ImageView settingIcon, menuIcon;
	RecipeAdapter adapter;
	/**
	 * The one AppState instance shared with the other screens, holding recipes, category data,
	 * screen size, typeface and ad state.
	 */
	AppState appConfig = AppState.getInstance();
	RecipeDatabase recipeDatabase;
	FrameLayout adContainer;
	/**
	 * Source of favourite recipe names, which onClick matches against AppState.recipes by name.
	 */
	FavouriteDbHelper favorites;
	/**
	 * Receives the banner's what-123 load message and passes it to StartShowCallback.
	 */
	Handler handler;

	// Counts user taps and shows an interstitial once the threshold is reached.
	static void registerInteraction(StartScreen screen) {
		AppState appConfig = screen.appConfig;
		appConfig.clickCount++;
		// Shares its counter with SettingScreen's copy. At the threshold, the count resets to 0
		// and an interstitial shows over this screen.
		if (appConfig.clickCount >= appConfig.clickThreshold) {
			appConfig.clickCount = 0;
			appConfig.showInterstitial(screen, false);
		}
	}

	@Override
	public void onBackPressed() {

		// Back never finishes this activity directly; the dialog's exit, rate and close listeners
		// decide what happens.
		final Dialog dialog = new Dialog(this, R.style.Theme_Transparent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.save_dialog);
		// Not cancelable, so back or an outside tap cannot close the dialog; one of its three
		// buttons must be used.
		dialog.setCancelable(false);

		final LinearLayout mainLayout = (LinearLayout) dialog.findViewById(R.id.main_linear);
		final TextView titleView = (TextView) dialog.findViewById(R.id.title);
		final TextView textView = (TextView) dialog.findViewById(R.id.text);
		LinearLayout buttonLayout = (LinearLayout) dialog.findViewById(R.id.button_linear);
		final TextView buttonExit = (TextView) dialog.findViewById(R.id.exit);
		final TextView buttonRate = (TextView) dialog.findViewById(R.id.rate);
		final TextView buttonClose = (TextView) dialog.findViewById(R.id.close);

		// The title is 100/1280 of the screen height: 100 px on a 1280 px screen and 150 px on a
		// 1920 px screen.
		int tHeight = (100 * appConfig.designHeight) / 1280;
		LinearLayout.LayoutParams tParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tHeight);
		titleView.setLayoutParams(tParam);

		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Side margins are 15/1280 of the height, and top and bottom margins are 30/1280, so on
		// 1920 px they come to 22 and 45 px after integer division.
		param.leftMargin = param.rightMargin = (15 * appConfig.designHeight) / 1280;
		param.topMargin = param.bottomMargin = (30 * appConfig.designHeight) / 1280;
		textView.setLayoutParams(param);

		LinearLayout.LayoutParams bottomParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		bottomParam.bottomMargin = (15 * appConfig.designHeight) / 1280;
		buttonLayout.setLayoutParams(bottomParam);

		int bHeight = (130 * appConfig.designWidth) / 720;
		// Buttons are 140/720 by 80/720 of the screen width, so 210x120 px on a 1080 px wide
		// screen; basing both on width keeps their proportion.
		int bWidth = (140 * appConfig.designWidth) / 720;
		int cHeight = (80 * appConfig.designWidth) / 720;

		// One LayoutParams object is shared by all three buttons, so any later change to it
		// affects all of them.
		LinearLayout.LayoutParams bParam = new LinearLayout.LayoutParams(bWidth, cHeight);
		bParam.leftMargin = bParam.rightMargin = (10 * appConfig.designWidth) / 720;
		buttonExit.setLayoutParams(bParam);
		buttonRate.setLayoutParams(bParam);
		buttonClose.setLayoutParams(bParam);

		// The dialog body is centred with side margins of 10/720 of the width, which is 15 px on a
		// 1080 px screen.
		FrameLayout.LayoutParams mParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		mParam.leftMargin = mParam.rightMargin = (10 * appConfig.designWidth) / 720;
		mainLayout.setLayoutParams(mParam);

		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.scaleWidth(40));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.scaleWidth(35));
		buttonExit.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.scaleWidth(38));
		buttonRate.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.scaleWidth(38));
		buttonClose.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.scaleWidth(38));

		buttonExit.setTypeface(appConfig.typeface);
		buttonRate.setTypeface(appConfig.typeface);
		buttonClose.setTypeface(appConfig.typeface);
		textView.setTypeface(appConfig.typeface);
		titleView.setTypeface(appConfig.typeface);

		// Each listener gets the dialog so it can close it as part of its action.
		buttonExit.setOnClickListener(new ExitDialogListener(this, dialog));
		buttonRate.setOnClickListener(new RateAppListener(this, dialog));
		buttonClose.setOnClickListener(new DismissDialogListener(this, dialog));
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		if (v == settingIcon) {
			startActivity(new Intent(StartScreen.this, SettingScreen.class));
		} else if (v == menuIcon) {
			// A fresh list is built on each tap. For every stored favourite name, every recipe
			// whose name matches it ignoring case is added, in favourite order; a name stored
			// twice adds its recipes twice, and a name with no recipe adds nothing.
			appConfig.filteredRecipes = new ArrayList<RecipeItem>();
			ArrayList<String> favRecipes = favorites.getFavourites();
			// An exception keeps whatever was matched so far, and SecondScreen still opens with
			// that partial list.
			try {
				for (int i = 0; i < favRecipes.size(); i++) {
					for (int j = 0; j < appConfig.recipes.size(); j++) {
						if (favRecipes.get(i).equalsIgnoreCase(appConfig.recipes.get(j).name)) {
							appConfig.filteredRecipes.add(appConfig.recipes.get(j));
						}
					}
				}
			} catch (Exception ee) {
				ee.printStackTrace();
			}
			Intent intent = new Intent(StartScreen.this, SecondScreen.class);
			intent.putExtra("isFav", true);
			startActivity(intent);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_screen);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// A failure in ad SDK setup is logged and startup continues.
		try {
			String appID = getResources().getString(R.string.app_id);
			MobileAds.initialize(StartScreen.this, appID);
		} catch (Exception ee) {
			ee.printStackTrace();
		}

		// StartApp setup errors are swallowed without logging. Automatic interstitials are turned
		// off, and a splash is shown using the saved state.
		try {
			StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
			StartAppAd.disableAutoInterstitial();
			StartAppAd.showSplash(this, savedInstanceState, new SplashConfig().setTheme(SplashConfig.Theme.ASHEN_SKY));
		} catch (Exception ee) {
		}
		
		
		
		// Stores the real pixel size as designHeight and designWidth. This runs before every
		// sizing call below and before SettingScreen can open, since SettingScreen reads the same
		// fields.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		appConfig.designHeight = displaymetrics.heightPixels;
		appConfig.designWidth = displaymetrics.widthPixels;

		appConfig.startAdTimer();
		// loadInterstitial is given the application context, just as AdLoadListener passes one
		// when an ad closes.
		appConfig.loadInterstitial(getApplicationContext());
		// Loaded before any setTypeface call. SHRUTI.TTF must be in the app's assets, or
		// createFromAsset throws.
		appConfig.typeface = Typeface.createFromAsset(getAssets(), "SHRUTI.TTF");
		recipeDatabase = new RecipeDatabase(StartScreen.this);
		recipeDatabase.openRecipeDatabase();
		recipeDatabase.loadRecipes();
		favorites = new FavouriteDbHelper(getApplicationContext());
		// Clears the first-run flag, so later launches read false.
		if (PreferenceManager.prefs.getBoolean("isFirst", true)) {
			PreferenceManager.editor.putBoolean("isFirst", false).commit();
		}
		// Runs on every launch of this screen.
		NotificationHelper.scheduleDailyReminder(getApplicationContext(), NotificationClass.class);

		titleView = (TextView) findViewById(R.id.title);
		settingIcon = (ImageView) findViewById(R.id.setting_icon);
		menuIcon = (ImageView) findViewById(R.id.menu_icon);
		gridView = (GridView) findViewById(R.id.listview);
		adContainer = (FrameLayout) findViewById(R.id.adbar);
		titleView.setTypeface(appConfig.typeface);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.scaleHeight(45));

		settingIcon.setOnClickListener(this);
		menuIcon.setOnClickListener(this);

		View topBar = findViewById(R.id.top_bar);
		LinearLayout.LayoutParams topParam = (LinearLayout.LayoutParams) topBar.getLayoutParams();
		// The top bar height and the icon sizes and margins below are scaled from 130, 55 and 15
		// px values on the design size.
		topParam.height = appConfig.scaleHeight(130);

		LinearLayout.LayoutParams sParam = (LinearLayout.LayoutParams) settingIcon.getLayoutParams();
		sParam.width = appConfig.scaleHeight(55);
		sParam.height = appConfig.scaleHeight(55);
		sParam.rightMargin = appConfig.scaleWidth(15);
		sParam.bottomMargin = appConfig.scaleHeight(15);

		LinearLayout.LayoutParams gParam = (LinearLayout.LayoutParams) gridView.getLayoutParams();
		gParam.topMargin = appConfig.scaleHeight(5);
		gParam.bottomMargin = appConfig.scaleHeight(5);

		LinearLayout.LayoutParams menuParam = (LinearLayout.LayoutParams) menuIcon.getLayoutParams();
		menuParam.width = appConfig.scaleHeight(55);
		menuParam.height = appConfig.scaleHeight(55);
		menuParam.leftMargin = appConfig.scaleWidth(15);
		menuParam.bottomMargin = appConfig.scaleHeight(15);

		LinearLayout.LayoutParams tParam = (LinearLayout.LayoutParams) titleView.getLayoutParams();
		tParam.bottomMargin = appConfig.scaleHeight(12);

		// On a newly created activity, adapter is null here, so one adapter is created and
		// attached; the else branch only refreshes an adapter that already exists.
		if (adapter == null) {
			adapter = new RecipeAdapter();
			gridView.setAdapter(adapter);
		} else
			adapter.notifyDataSetChanged();
		// Touches on the grid go to StartTouchListener, which is given this screen.
		gridView.setOnTouchListener(new StartTouchListener(this));

		// The banner container is hidden until HandlerAdListener posts the load message to the
		// handler below.
		adContainer.setVisibility(View.GONE);
		handler = new Handler(new StartShowCallback(this));
		AdView adView = new AdView(this);
		adView.setAdUnitId(getResources().getString(R.string.banner_id));
		adView.setAdSize(AdSize.SMART_BANNER);

		adView.setAdListener(new HandlerAdListener(this, handler));
		FrameLayout.LayoutParams gravityParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
		adContainer.addView(adView, gravityParams);
		adView.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Grid adapter with one cell per entry in AppState.categoryNames. categoryCounts and the
	 * drawables i_1, i_2 and onward must line up with those same indexes.
	 */
	class RecipeAdapter extends BaseAdapter {

		StartScreen screen = StartScreen.this;

		public int getCount() {
			return appConfig.categoryNames.length;
		}

		/**
		 * Items and ids are just the position, because cells read their data from AppState by
		 * index.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		@SuppressWarnings("deprecation")
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewholder = null;
			// Cells are sized and styled only when first inflated. Recycled cells keep that setup
			// and carry their holder in the view's tag.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.adapter_start_screen, parent, false);
				viewholder = new ViewHolder();
				viewholder.container = (FrameLayout) convertView.findViewById(R.id.mainLayout);
				viewholder.image = (ImageView) convertView.findViewById(R.id.image);
				viewholder.titleView = (TextView) convertView.findViewById(R.id.title);
				viewholder.totalView = (TextView) convertView.findViewById(R.id.total);

				// A cell is 300x370 on the design width, and its square image takes the top 300.
				int width = appConfig.scaleWidth(300);
				int height = appConfig.scaleWidth(370);
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width, height);
				param.topMargin = appConfig.scaleHeight(15);
				viewholder.container.setLayoutParams(param);

				FrameLayout.LayoutParams tParam = (FrameLayout.LayoutParams) viewholder.totalView.getLayoutParams();
				tParam.height = appConfig.scaleWidth(70);
				tParam.width = appConfig.scaleWidth(70);

				FrameLayout.LayoutParams bParam = (FrameLayout.LayoutParams) viewholder.titleView.getLayoutParams();
				bParam.height = appConfig.scaleWidth(70);

				FrameLayout.LayoutParams imageParam = (FrameLayout.LayoutParams) viewholder.image.getLayoutParams();
				imageParam.height = appConfig.scaleWidth(300);
				imageParam.width = appConfig.scaleWidth(300);

				viewholder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.scaleHeight(40));
				viewholder.titleView.setTypeface(appConfig.typeface);
				viewholder.titleView.setSelected(true);

				viewholder.totalView.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.scaleHeight(35));
				viewholder.totalView.setTypeface(appConfig.typeface);
				viewholder.totalView.setSelected(true);
				viewholder.totalView.setVisibility(View.GONE);
				
				convertView.setTag(viewholder);
			} else
				viewholder = (ViewHolder) convertView.getTag();

			// Binding runs for new and recycled cells alike, so the text, image and click listener
			// always match this position.
			viewholder.titleView.setText("" + appConfig.categoryNames[position]);
			viewholder.totalView.setText("" + appConfig.categoryCounts[position]);
			// Position 0 maps to drawable i_1 and position 4 to i_5; if no drawable has that name,
			// getIdentifier returns 0.
			int bgID = getResources().getIdentifier("i_" + (position + 1), "drawable", getPackageName());
			viewholder.image.setBackgroundResource(bgID);
			// A new listener is created on each bind with the current position, so a recycled cell
			// never opens its previous category.
			viewholder.container.setOnClickListener(new CategoryClickListener(this, position));

			return convertView;
		}

		/**
		 * Cached child views of one grid cell, stored in the cell's tag.
		 */
		class ViewHolder {
			TextView titleView, totalView;
			ImageView image;
			FrameLayout container;

		}
	}

}
