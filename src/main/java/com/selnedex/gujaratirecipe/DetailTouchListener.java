package com.selnedex.gujaratirecipe;

import android.view.MotionEvent;
import android.view.View;

class DetailTouchListener implements View.OnTouchListener {
    final DetailScreen detailScreen;

    DetailTouchListener(DetailScreen detailScreen) {
        this.detailScreen = detailScreen;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acting only on ACTION_UP counts each completed tap once. Returning false leaves the
        // touch to the view.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            DetailScreen.registerInteraction(this.detailScreen);
        }
        return false;
    }
}
