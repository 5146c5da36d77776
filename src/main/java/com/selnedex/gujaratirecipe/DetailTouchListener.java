package com.selnedex.gujaratirecipe;

import android.view.MotionEvent;
import android.view.View;

class DetailTouchListener implements View.OnTouchListener {
    final DetailScreen detailScreen;

    DetailTouchListener(DetailScreen orig) {
        this.detailScreen = orig;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Action 1 is ACTION_UP, so each completed tap counts once. Returning false leaves the
        // touch to the view.
        if (event.getAction() == 1) {
            DetailScreen.registerInteraction(this.detailScreen);
        }
        return false;
    }
}
