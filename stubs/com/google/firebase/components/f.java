// Stand-in for Firebase's component dependency (not served here): the class depended on, and
// whether the dependency is direct.
package com.google.firebase.components;

public final class f {

	private final Class<?> anInterface;
	private final boolean direct;

	public f(Class<?> anInterface, boolean direct) {
		this.anInterface = anInterface;
		this.direct = direct;
	}

	/** The class depended on. */
	public Class<?> a() {
		return anInterface;
	}

	/** Whether the dependency is direct. */
	public boolean c() {
		return direct;
	}
}
