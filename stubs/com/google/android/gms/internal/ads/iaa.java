// Stand-in for the ad SDK's initialiser (not served here): initialising does nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class iaa {

	private static final iaa instance = new iaa();

	public static iaa b() {
		return instance;
	}

	/** Initialises the SDK with the application id. */
	public void a(Context context, String appId, Object settings, Object listener) {
	}
}
