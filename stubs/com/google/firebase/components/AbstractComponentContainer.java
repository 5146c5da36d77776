// Stand-in for Firebase's component container base (not served here).
package com.google.firebase.components;

abstract class AbstractComponentContainer {

	public abstract <T> T get(Class<T> anInterface);
}
