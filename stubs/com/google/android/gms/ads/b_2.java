// Stand-in for the ad SDK's listener base (not served here): every report does nothing until a
// subclass overrides it.
package com.google.android.gms.ads;

public abstract class b_2 {

	/** The ad was closed. */
	public void a() {
	}

	/** The ad failed to load. */
	public void a(int errorCode) {
	}

	/** The ad left the application. */
	public void c() {
	}

	/** The ad was loaded. */
	public void d() {
	}

	/** The ad was opened. */
	public void e() {
	}

	/** The ad was clicked. */
	public void f() {
	}
}
