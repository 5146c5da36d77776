// Stand-in for the ad SDK's banner view (not served here): it shows no ad, and loading a request
// reports "loaded" to its listener, as a real banner does when an ad arrives. It measures as a smart
// banner on a phone: the width it is offered and 50 dp tall.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	private b_2 listener;

	public AdView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
				Math.round(50 * getResources().getDisplayMetrics().density));
	}

	/** Sets the ad unit id. */
	public void a(String adUnitId) {
	}

	/** Sets the banner size. */
	public void a(e size) {
	}

	/** Sets the listener that hears about loads. */
	public void a(b_2 adListener) {
		listener = adListener;
	}

	/** Loads a banner for the request. */
	public void a(d_2 request) {
		if (listener != null)
			listener.d();
	}
}
