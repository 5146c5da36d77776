// Stand-in for Firebase's component container interface (not served here).
package com.google.firebase.components;

public interface ComponentContainer {

	/** Hands out the instance of the requested class. */
	<T> T get(Class<T> anInterface);
}
