/*
 * Banner ad listener that turns a successful load into a Handler message with what 123, so the
 * owning screen can reveal its ad container; every other ad event is ignored.
 */
package com.selnedex.gujaratirecipe;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.ads.AdListener;

public class HandlerAdListener extends AdListener {

	Handler handler;
	
	public HandlerAdListener(Context context, Handler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onAdClosed() {
		
	}
	
	@Override
	public void onAdLeftApplication() {
		
	}
	
	@Override
	public void onAdFailedToLoad(int errorCode) {
		
	}
	
	@Override
	public void onAdLoaded() {
		Message msg = new Message();
		msg.what = 123;
		// With a null handler, a loaded banner goes unreported and its container stays as it was.
		if(handler != null)
		handler.sendMessage(msg);
	}
	
	@Override
	public void onAdClicked() {
		
	}

}
