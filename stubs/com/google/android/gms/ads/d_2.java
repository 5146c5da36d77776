// Stand-in for the ad SDK's banner request and its builder (not served here).
package com.google.android.gms.ads;

public final class d_2 {

	public static final class a_2 {

		/** Builds the request. */
		public d_2 a() {
			return new d_2();
		}
	}
}
