package com.selnedex.gujaratirecipe;

import android.content.Context;

class AdLoadListener extends com.google.android.gms.ads.b_2 {
    final AppState config;
    final Context appContext;

    AdLoadListener(AppState orig, Context context) {
        this.config = orig;
        this.appContext = context;
    }

    @Override
    public void e() {
    }

    @Override
    public void a(int errorCode) {
    }

    @Override
    public void a() {
        // Calling a() starts another interstitial load using the application context kept here.
        this.config.loadInterstitial(this.appContext);
    }
}
