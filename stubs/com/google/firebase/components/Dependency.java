// Stand-in for Firebase's component dependency (not served here): the class depended on, and
// whether the dependency is direct.
package com.google.firebase.components;

public final class Dependency {

	private final Class<?> anInterface;
	private final boolean direct;

	public Dependency(Class<?> anInterface, boolean direct) {
		this.anInterface = anInterface;
		this.direct = direct;
	}

	public Class<?> getInterface() {
		return anInterface;
	}

	public boolean isDirectInjection() {
		return direct;
	}
}
