// Stand-in for Firebase's component container interface (not served here).
package com.google.firebase.components;

public interface c_2 {

	/** Hands out the instance of the requested class. */
	<T> T a(Class<T> anInterface);
}
