// Stand-in for the second ad network's splash settings (not served here).
package com.startapp.android.publish.ads.splash;

public final class SplashConfig {

	public enum Theme {
		ASHEN_SKY
	}

	public SplashConfig setTheme(Theme splashTheme) {
		return this;
	}
}
