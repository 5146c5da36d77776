// Stand-in for the ad SDK's banner size (not served here).
package com.google.android.gms.ads;

public final class e {

	/** The smart banner size. */
	public static final e g = new e();
}
