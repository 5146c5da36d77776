/*
 * Holds app-wide state that screens and listeners share through getInstance: the loaded recipes,
 * the subset for the chosen category, the selected recipe, favourite names and the category
 * tables. It also paces interstitial ads. showInterstitial tries an ad on about half of its calls
 * while adsEnabled is true. It prefers a loaded AdMob interstitial and otherwise shows a StartApp
 * ad. After showing either, it calls startAdTimer, which clears adsEnabled and starts a 15-second
 * ExpiryTimer.
 */
package com.selnedex.gujaratirecipe;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.CountDownTimer;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;
import java.util.Random;

public class AppState
{
	public int currentIndex=0;
	public int sizeUnit=30;
	public int designHeight=1280,designWidth=720;

	public String categoryNames[]={"સૂપ","સલાડ","શાક","શરબત","મીઠાઇ","મસાલા","મરાઠી વાનગીઓ","ભાત-પુલાવ","ફરાળી","ફરસાણ","પૂરી-પરોઠાં","પૂરી","પંજાબી વાનગીઓ","નાસ્તા","દાળ-કઢી","દાળ","જૈન","છાશ","ચાઈનીઝ","ચટનીઓ","ચટણી","ગુજરાતી શાક","ગુજરાતી વાનગીઓ","ખીચડી","આઈસ્ક્રીમ","અથાણું"};
	/**
	 * Index-aligned with categoryNames: 26 count strings for 26 names, so a list position selects
	 * both entries.
	 */
	public String categoryCounts[]={"16","21","5","7","53","19","7","3","18","8","6","1","12","54","1","2","1","1","11","6","1","11","2","1","25","12"};

	public Typeface typeface;

	public ArrayList<RecipeItem> recipes=new ArrayList<>();

	public ArrayList<String> favourites=new ArrayList<>();

	public ArrayList<RecipeItem> filteredRecipes=new ArrayList<RecipeItem>();

	public RecipeItem selectedRecipe=new RecipeItem();

	public int selectedCategory;

	public static AppState instance=null;

	/**
	 * Creates the object on the first call; every later call returns that same object, so all
	 * callers share its lists.
	 */
	public static AppState getInstance()
	{
		if(instance==null)
			instance=new AppState();

		return instance;
	}

	/**
	 * Integer-scales from a 1280-tall design. For example, designHeight 1920 gives scaleHeight(30)
	 * = 30*1920/1280 = 45; at the default 1280 the value is unchanged.
	 */
	public int scaleHeight(int val)
	{
		return (val*designHeight)/1280;
	}

	public int scaleWidth(int val)
	{
		return (val*designWidth)/720;
	}

    boolean adsEnabled=true;
    CountDownTimer adTimer=null;
    InterstitialAd interstitialAd=null;
    int storeIndex=0;
    // One tap counter shared by every screen; an interstitial is offered at each clickThreshold-th tap.
    int clickCount=0;
    int clickThreshold=5;

    /**
     * Cancels any running timer first, so only one ExpiryTimer (15000 ms, 1000 ms ticks) exists
     * while adsEnabled stays false.
     */
    public void startAdTimer()
    {
        try
        {
            if(adTimer!=null)
            {
                adTimer.cancel();
                adTimer=null;
            }
        }
        catch(Exception ex){ex.printStackTrace();}
        adsEnabled=false;
        adTimer=new ExpiryTimer(this,15000,1000);
        adTimer.start();
    }

    /**
     * Starts an asynchronous load, so the ad can only be shown by a later showInterstitial call
     * once isLoaded is true; failures are swallowed.
     */
    public void loadInterstitial(Context context)
    {
        try
        {

            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_id));

            AdRequest.Builder adRequest = new AdRequest.Builder();

            interstitialAd.loadAd(adRequest.build());

            // Set the AdListener.
            interstitialAd.setAdListener(new AdLoadListener(this, context));
        }
        catch(Exception ex){}
    }

    public void showInterstitial(Activity activity,boolean isBackPress)
    {
        if(adsEnabled)
        {
            Random random=new Random();
            int value = random.nextInt(2);
            if(value==1) {

                boolean isAdShown=false;
                try
                {
                    if (interstitialAd != null && interstitialAd.isLoaded())
                    {
                        interstitialAd.show();
                        isAdShown=true;
                        startAdTimer();
                    }
                    else
                        loadInterstitial(activity.getApplicationContext());
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    loadInterstitial(activity.getApplicationContext());
                }

                try
                {
                    // The StartApp ad is the fallback whenever the AdMob ad was not shown, whether
                    // it was still loading or threw.
                    if(!isAdShown) {
                        StartAppAd.showAd(activity);
                        startAdTimer();
                    }
                }
                catch(Exception ex){}
            }

        }
    }

}
