/*
 * Countdown timer whose only effect is to set adsEnabled on the shared AppState to true when the
 * countdown finishes; its ticks do nothing.
 */
package com.selnedex.gujaratirecipe;

import android.os.CountDownTimer;

class ExpiryTimer extends CountDownTimer {
    final AppState config;

    ExpiryTimer(AppState appState, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.config = appState;
    }

    @Override
    public void onFinish() {
        this.config.adsEnabled = true;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
