package com.selnedex.gujaratirecipe;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class HandlerAdListener extends com.google.android.gms.ads.b_2 {

	Handler handler;
	
	/**
	 * Only the handler is kept.
	 */
	public HandlerAdListener(Context context, Handler hand) {
		this.handler = hand;
	}
	
	@Override
	public void a() {
		
	}
	
	@Override
	public void c() {
		
	}
	
	@Override
	public void a(int errorCode) {
		
	}
	
	@Override
	public void d() {
		// 123 is the code the screens' handler callbacks check. Without a handler, nothing is
		// sent.
		Message msg = new Message();
		msg.what = 123;
		if(handler != null)
		handler.sendMessage(msg);
	}
	
	@Override
	public void f() {
		
	}

}
