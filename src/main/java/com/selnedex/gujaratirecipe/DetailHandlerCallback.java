package com.selnedex.gujaratirecipe;

import android.os.Handler;
import android.os.Message;

class DetailHandlerCallback implements Handler.Callback {
    final DetailScreen detailScreen;

    DetailHandlerCallback(DetailScreen orig) {
        this.detailScreen = orig;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 0 is View.VISIBLE. Returning false lets the Handler's own handleMessage run too.
        if (msg.what == 123) {
            this.detailScreen.adBar.setVisibility(0);
        }
        return false;
    }
}
