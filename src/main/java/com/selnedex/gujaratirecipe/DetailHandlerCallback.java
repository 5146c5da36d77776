/*
 * Handler callback that shows the detail screen's ad bar when a message with what 123 arrives,
 * which is the code HandlerAdListener sends once a banner has loaded.
 */
package com.selnedex.gujaratirecipe;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class DetailHandlerCallback implements Handler.Callback {
    final DetailScreen detailScreen;

    DetailHandlerCallback(DetailScreen detailScreen) {
        this.detailScreen = detailScreen;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false lets the Handler's own handleMessage run too.
        if (msg.what == 123) {
            this.detailScreen.adBar.setVisibility(View.VISIBLE);
        }
        return false;
    }
}
