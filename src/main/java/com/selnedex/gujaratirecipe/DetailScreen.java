/*
 * Shows the recipe held in appData.selectedRecipe, with its name, ingredients and directions, and
 * lets the user share it or mark it as a favourite. onCreate binds the views, sizes them through
 * appData, fills the text, reads the favourite state from appData.favourites and loads a banner
 * into adBar. A favourite change is written through FavouriteDbHelper, reloaded into
 * appData.favourites and signalled to SecondScreen through its static refreshHandler.
 */
package com.selnedex.gujaratirecipe;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Random;

public class DetailScreen extends Activity implements View.OnClickListener {

	AppState appData = AppState.getInstance();

	TextView titleView,ingredientsView,directionsView,ingredientsLabel,directionsLabel;
	ImageView backButton,shareButton,favouriteButton;
	Handler handler;
	FrameLayout adBar;

	FavouriteDbHelper favoritesStore;

	/**
	 * Set in onCreate from appData.favourites and flipped on each favourite tap; it decides which
	 * drawable favouriteButton shows.
	 */
	boolean isFavourite = false;
	/**
	 * Share template: onCreate replaces the token ABCD with the recipe name and appends a store
	 * link built from the package name, so the text is only complete after onCreate.
	 */
	String shareText="નમસ્તે, મને મસ્ત ગુજરાતી વાનગી(રેસિપી) એપ્લિકેશન મળી ગઈ છે, અને હૂ એમાથી ABCD બનાવુ છુ. તમે અહી થી ડાઉનલોડ કરી શકો છો";	

	// Counts user interactions and shows an interstitial once the limit is reached.
	static void registerInteraction(DetailScreen screen) {
		// The count lives in appData, not in this screen. With clickThreshold 3, the third call
		// raises clickCount to 3, resets it to 0 and calls showInterstitial with false.
		AppState appData = screen.appData;
		appData.clickCount++;
		if(appData.clickCount >= appData.clickThreshold){
			appData.clickCount = 0;
			appData.showInterstitial(screen, false);
		}
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed() finishes the activity first, and the interstitial is requested
		// after that.
		super.onBackPressed();
		appData.showInterstitial(DetailScreen.this, true);			
	}

	@Override
	public void onClick(View v) {
		if(v==backButton){
			appData.showInterstitial(DetailScreen.this, true);
			finish();	
		}else if(v==favouriteButton){
			try {
				// nextInt(3) returns 0, 1 or 2, so about one tap in three requests an interstitial
				// before the state changes.
				Random rnd = new Random();
				if(rnd.nextInt(3)==0){					
					appData.showInterstitial(DetailScreen.this, true);
				}
				// Unmarking uses removeFavourite and marking uses toggleFavourite; each branch
				// also updates isFavourite and the icon.
				if(isFavourite){
					isFavourite = false;
					favoritesStore.removeFavourite(appData.selectedRecipe.name);
					favouriteButton.setImageResource(R.drawable.unfavourite);
				}else{
					isFavourite = true;
					favoritesStore.toggleFavourite(appData.selectedRecipe.name);
					favouriteButton.setImageResource(R.drawable.favourite);	
				}						
				// Reloading from the store keeps appData.favourites equal to the database, and
				// message 100 goes to the handler that SecondScreen.onCreate set. Any exception in
				// this block is only printed.
				appData.favourites = favoritesStore.getFavourites();					
				Message msg = new Message();
				msg.what = 100;
				SecondScreen.refreshHandler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(v==shareButton){
			// If no app accepts ACTION_SEND, ActivityNotFoundException is caught and a short toast
			// is shown.
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
			try {
				startActivity(Intent.createChooser(sharingIntent, "Share via..."));
			} catch (android.content.ActivityNotFoundException ex) {
				Toast.makeText(getApplicationContext(), "No Application can found", Toast.LENGTH_SHORT).show();
			}
		}	
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_screen);
		getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );

		favoritesStore = new FavouriteDbHelper(getApplicationContext());		

		titleView = (TextView)findViewById(R.id.title);
		backButton = (ImageView)findViewById(R.id.back_icon);
		shareButton = (ImageView)findViewById(R.id.share_icon);
		ingredientsView = (TextView)findViewById(R.id.listview_ingredients);
		directionsView = (TextView)findViewById(R.id.listview_directions);
		adBar = (FrameLayout)findViewById(R.id.adbar);
		ingredientsLabel = (TextView)findViewById(R.id.ingredients_txt);
		directionsLabel = (TextView)findViewById(R.id.directions_txt);
		favouriteButton = (ImageView)findViewById(R.id.favourite_btn);		

		titleView.setTypeface(appData.typeface);
		ingredientsLabel.setTypeface(appData.typeface);
		directionsLabel.setTypeface(appData.typeface);
		directionsView .setTypeface(appData.typeface);
		ingredientsView.setTypeface(appData.typeface);

		// A TextView's marquee scrolling runs only while the view is selected or focused.
		titleView.setSelected(true);		

		// The sizes are given in raw pixels, so the values from scaleHeight are used as they are.
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,appData.scaleHeight(43));
		ingredientsLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,appData.scaleHeight(38));
		directionsLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,appData.scaleHeight(38));
		directionsView.setTextSize(TypedValue.COMPLEX_UNIT_PX,appData.scaleHeight(32));
		ingredientsView.setTextSize(TypedValue.COMPLEX_UNIT_PX,appData.scaleHeight(32));

		backButton.setOnClickListener(this);
		favouriteButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);

		// ABCD must be replaced before the link is appended. If the name is null, the title shows
		// "null" but replace throws, so the catch branch puts a fixed fallback word in the share
		// text and appends the same link.
		try {
			titleView.setText(""+appData.selectedRecipe.name);
			directionsView.setText(""+appData.selectedRecipe.details);
			shareText = shareText.replace("ABCD", appData.selectedRecipe.name);
			shareText+="\nhttp://play.google.com/store/apps/details?id="+getPackageName();
		} catch (Exception e) {
			e.printStackTrace();
			shareText = shareText.replace("ABCD", "વાનગી");
			shareText+="\nhttp://play.google.com/store/apps/details?id="+getPackageName();
		}
		try {
			// A linear scan compares names with equals and stops at the first match; an empty list
			// leaves isFavourite false and shows the unfavourite icon.
			for(int i=0;i<appData.favourites.size();i++){
				if(appData.favourites.get(i).equals(appData.selectedRecipe.name)){
					isFavourite = true;
					break;
				}
			}
			if(isFavourite){
				favouriteButton.setImageResource(R.drawable.favourite);					
			}else{
				favouriteButton.setImageResource(R.drawable.unfavourite);				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}				

		// Each LayoutParams is the view's own object and is changed in place before the first
		// layout pass. The casts need matching parents: LinearLayout for these views, FrameLayout
		// for favouriteButton.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) findViewById(R.id.top_bar).getLayoutParams();
		params.height = appData.scaleHeight(130);
		params = (LinearLayout.LayoutParams)shareButton.getLayoutParams();
		params.width = appData.scaleHeight(55);
		params.height = appData.scaleHeight(55);
		params.rightMargin = appData.scaleWidth(15);
		params.bottomMargin = appData.scaleHeight(15);

		params = (LinearLayout.LayoutParams)backButton.getLayoutParams();
		params.width = appData.scaleHeight(55);
		params.height = appData.scaleHeight(55);	
		params.leftMargin = appData.scaleWidth(15);
		params.rightMargin = appData.scaleWidth(20);		
		params.bottomMargin = appData.scaleHeight(15);

		params = (LinearLayout.LayoutParams)findViewById(R.id.scroll).getLayoutParams();
		params.leftMargin= appData.scaleWidth(25);
		params.rightMargin= appData.scaleWidth(25);
		params.topMargin= appData.scaleHeight(10);

		findViewById(R.id.in_linear).setPadding(0,0, 0, appData.scaleHeight(80));

		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)favouriteButton.getLayoutParams();
		// Width and height both use scaleWidth, so the button stays square.
		lp.width = appData.scaleWidth(80);
		lp.height = appData.scaleWidth(80);
		lp.bottomMargin = appData.scaleWidth(5);
		lp.rightMargin = appData.scaleWidth(5);

		params = (LinearLayout.LayoutParams)titleView.getLayoutParams();
		params.bottomMargin = appData.scaleHeight(15);
		
		params = (LinearLayout.LayoutParams)ingredientsView.getLayoutParams();
		params.topMargin = appData.scaleHeight(15);

		params = (LinearLayout.LayoutParams)directionsView.getLayoutParams();
		params.topMargin = appData.scaleHeight(15);
		params.bottomMargin = appData.scaleHeight(10);

		params = (LinearLayout.LayoutParams)findViewById(R.id.line2).getLayoutParams();
		params.height = appData.scaleHeight(2);		
		params.topMargin = appData.scaleHeight(15);
		params.bottomMargin = appData.scaleHeight(15);
		
		
		System.out.println("INGREDIENTS::"+appData.selectedRecipe.getContent()+"");
		// Ingredients come from getContent(), while the directions were set from the details
		// field.
		ingredientsView.setText(appData.selectedRecipe.getContent()+"");
		
		findViewById(R.id.scroll).setOnTouchListener(new DetailTouchListener(this));

		// The bar starts hidden. The handler, built on DetailHandlerCallback, is passed together
		// with this screen to HandlerAdListener.
		adBar.setVisibility(View.GONE);        	

		// create Show Signal        	
		handler = new Handler(new DetailHandlerCallback(this));		
		// call Ad
		AdView adView = new AdView(this);

		adView.setAdUnitId(getResources().getString(R.string.banner_id));
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdListener(new HandlerAdListener(this,handler));
		FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);    
		adBar.addView(adView,params2);
		adView.loadAd(new AdRequest.Builder().build()); 	       

		appData.showInterstitial(DetailScreen.this, true);

	}
}
