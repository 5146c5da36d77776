/*
 * Lists the recipes in appData.filteredRecipes under a title that is either the favourites label
 * or the selected category name, chosen by the isFav extra. RecipeListAdapter builds each row from
 * that shared list and from appData.favourites and uses a different icon for favourites. Row taps
 * go to OpenDetailClickListener and icon taps go to FavouriteClickListener. The static
 * refreshHandler lets DetailScreen message this screen after a favourite change. An empty list
 * shows the no-data panel instead of the ListView.
 */
package com.selnedex.gujaratirecipe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class SecondScreen extends Activity implements View.OnClickListener{

	AppState appData = AppState.getInstance();

	TextView titleView,noDataTitle,noDataMessage;
	ImageView settingButton,menuButton;
	ListView recipeList;
	Handler handler;
	FrameLayout adBar;	
	RecipeListAdapter adapter;

	FavouriteDbHelper favoritesStore;

	/**
	 * This static field is replaced on every onCreate, so it points at the most recently created
	 * screen's RefreshListCallback; DetailScreen sends it message 100.
	 */
	public static Handler refreshHandler;

	/**
	 * It only changes the title here, because the rows always come from appData.filteredRecipes.
	 */
	boolean showFavourites=false;

	// Counts user interactions and shows an interstitial once the limit is reached.
	static void registerInteraction(SecondScreen screen) {
		// The counter is shared through appData. With clickThreshold 3, the third call raises
		// clickCount to 3, resets it to 0 and calls showInterstitial with false.
		AppState appData = screen.appData;
		appData.clickCount++;
		if(appData.clickCount >= appData.clickThreshold){
			appData.clickCount = 0;
			appData.showInterstitial(screen, false);
		}
	}

	@Override
	public void onBackPressed() {
		// The activity finishes first, and the interstitial is requested afterwards.
		super.onBackPressed();
		appData.showInterstitial(SecondScreen.this, true);			
	}

	@Override
	public void onClick(View v) {		
		// The menu icon requests an interstitial and closes this screen. The settings icon opens
		// SettingScreen on top.
		if(v==menuButton){
			appData.showInterstitial(SecondScreen.this, true);
			finish();	
		}else if(v==settingButton){
			Intent intent = new Intent(SecondScreen.this,SettingScreen.class);
			startActivity(intent);
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.second_screen);
		getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );

		favoritesStore = new FavouriteDbHelper(getApplicationContext());
		// The launching intent must carry an extras bundle, because getExtras() returns null
		// without one. The favourites are loaded here so that the rows can mark them.
		showFavourites = getIntent().getExtras().getBoolean("isFav", false);
		appData.favourites = favoritesStore.getFavourites();

		titleView = (TextView)findViewById(R.id.title);
		settingButton = (ImageView)findViewById(R.id.setting_icon);
		menuButton = (ImageView)findViewById(R.id.menu_icon);
		recipeList = (ListView)findViewById(R.id.listview);
		adBar = (FrameLayout)findViewById(R.id.adbar);
		noDataTitle = (TextView)findViewById(R.id.nodata1);
		noDataMessage = (TextView)findViewById(R.id.nodata2);

		titleView.setTypeface(appData.typeface);
		noDataTitle.setTypeface(appData.typeface);
		noDataMessage.setTypeface(appData.typeface);


		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,appData.scaleHeight(45));
		noDataTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,appData.scaleHeight(32));
		noDataMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX,appData.scaleHeight(32));

		menuButton.setOnClickListener(this);
		settingButton.setOnClickListener(this);


		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) findViewById(R.id.top_bar).getLayoutParams();
		params.height = appData.scaleHeight(130);
		params = (LinearLayout.LayoutParams)settingButton.getLayoutParams();
		params.width = appData.scaleHeight(55);
		params.height = appData.scaleHeight(55);
		params.rightMargin = appData.scaleWidth(15);
		params.bottomMargin = appData.scaleHeight(15);
		params = (LinearLayout.LayoutParams)recipeList.getLayoutParams();
		params.topMargin = appData.scaleHeight(5);
		params.bottomMargin = appData.scaleHeight(5);

		params = (LinearLayout.LayoutParams)menuButton.getLayoutParams();
		params.width = appData.scaleHeight(55);
		params.height = appData.scaleHeight(55);	
		params.leftMargin = appData.scaleWidth(15);
		params.rightMargin = appData.scaleWidth(28);		
		params.bottomMargin = appData.scaleHeight(15);

		params = (LinearLayout.LayoutParams)titleView.getLayoutParams();
		params.bottomMargin = appData.scaleHeight(8);

		params = (LinearLayout.LayoutParams)findViewById(R.id.nodata_icon).getLayoutParams();
		params.width = appData.scaleWidth(55);
		params.height = appData.scaleWidth(50);				
		// A null categoryNames or an out-of-range selectedCategory throws. The exception is
		// caught, and the title keeps its layout text.
		try {
			if(showFavourites){
				titleView.setText(""+getResources().getString(R.string.your_fav));
			}else{
				titleView.setText(appData.categoryNames[appData.selectedCategory]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The adapter reads appData.filteredRecipes live through getCount.
		if(adapter==null){
			adapter = new RecipeListAdapter();
			recipeList.setAdapter(adapter);
		}else{
			adapter.notifyDataSetChanged();
		}
		// This check runs only in onCreate: with no recipes, the no-data panel replaces the list.
		if(appData.filteredRecipes.size()>0){
			findViewById(R.id.nodata_linear).setVisibility(View.GONE);
			recipeList.setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.nodata_linear).setVisibility(View.VISIBLE);
			recipeList.setVisibility(View.GONE);
		}


		recipeList.setOnTouchListener(new ScreenTouchListener(this));
		refreshHandler = new Handler(new RefreshListCallback(this));

		adBar.setVisibility(View.GONE);        	

		// create Show Signal        	
		handler = new Handler(new ShowViewCallback(this));		
		// call Ad
		AdView adView = new AdView(this);

		adView.setAdUnitId(getResources().getString(R.string.banner_id));
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdListener(new HandlerAdListener(this,handler));
		FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);    
		adBar.addView(adView,params2);
		adView.loadAd(new AdRequest.Builder().build()); 	        

		appData.showInterstitial(SecondScreen.this, true);		

	}	

	class RecipeListAdapter extends BaseAdapter{

		SecondScreen screen = SecondScreen.this;

		@Override
		public int getCount() {
			return appData.filteredRecipes.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, boxed, not the recipe.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,ViewGroup parent) {
			RecipeViewHolder holder;
			// Holder, sizing and typeface are set up only for newly inflated rows, and recycled
			// rows reuse them through the tag. inflate with attachToRoot false takes layout params
			// from parent without adding the view.
			if(convertView == null){
				convertView = getLayoutInflater().inflate(R.layout.adapter_mainscreen, parent,false);
				holder = new RecipeViewHolder();
				holder.layout = (FrameLayout)convertView.findViewById(R.id.mainLayout);
				holder.favoriteIcon = (ImageView)convertView.findViewById(R.id.favorite);				
				holder.titleText = (TextView)convertView.findViewById(R.id.title);
				
				// The bottom margin is 0, so rows are spaced only by their top margins.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, appData.scaleWidth(100));
				params.setMargins(appData.scaleWidth(12),appData.scaleWidth(12), appData.scaleWidth(12),0);
				holder.layout.setLayoutParams(params);
				
				FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams)holder.favoriteIcon.getLayoutParams();
				params2.width = appData.scaleWidth(53);
				// This keeps the icon's 53:48 ratio with integer math: if scaleWidth(53) is 106,
				// the height is 106*48/53 = 96.
				params2.height = (appData.scaleWidth(53)*48/53);
				params2.rightMargin = appData.scaleWidth(15);
				
				params2 = (FrameLayout.LayoutParams)holder.titleText.getLayoutParams();
				params2.leftMargin = appData.scaleWidth(25);
				
				holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,appData.scaleHeight(40));
				holder.titleText.setTypeface(appData.typeface);
				holder.titleText.setSelected(true);
				convertView.setTag(holder);
			}else{
				holder = (RecipeViewHolder) convertView.getTag();
			}
			try {
				holder.titleText.setText(""+appData.filteredRecipes.get(position).name);				
				boolean isFavourite = false;
				// Each bind rescans appData.favourites by name, so the icon follows the current
				// list.
				for(int i=0;i<appData.favourites.size();i++){
					if(appData.favourites.get(i).equals(appData.filteredRecipes.get(position).name)){
						isFavourite = true;
						break;
					}
				}
				if(isFavourite){
					holder.favoriteIcon.setImageResource(R.drawable.favourite_list);					
				}else{
					holder.favoriteIcon.setImageResource(R.drawable.unfavourite_list);				
				}
			} catch (Exception e) {
				e.printStackTrace();
			}			

			// The listeners are replaced on every bind because a recycled row may now show another
			// position.
			holder.layout.setOnClickListener(new OpenDetailClickListener(this,position));
			holder.favoriteIcon.setOnClickListener(new FavouriteClickListener(this,position));
			
			return convertView;
		}

		/**
		 * Caches the row's child views, so findViewById runs only at inflation.
		 */
		class RecipeViewHolder{
			FrameLayout layout;
			ImageView favoriteIcon;
			TextView titleText;
		}
	}
}
