package com.selnedex.gujaratirecipe;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

class AdLoadListener extends AdListener {
    final AppState config;
    final Context appContext;

    AdLoadListener(AppState appState, Context context) {
        this.config = appState;
        this.appContext = context;
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdClosed() {
        // Closing the ad starts another interstitial load using the application context kept here.
        this.config.loadInterstitial(this.appContext);
    }
}
