// Stand-in for Firebase's component container base (not served here).
package com.google.firebase.components;

abstract class j {

	/** Hands out the instance of the requested class. */
	public abstract <T> T a(Class<T> anInterface);
}
