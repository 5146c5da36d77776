// Stand-in for the second ad network's ads (not served here): no splash or ad is shown.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.startapp.android.publish.ads.splash.SplashConfig;

public final class StartAppAd {

	public static void disableAutoInterstitial() {
	}

	public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
	}

	public static void showAd(Context context) {
	}
}
