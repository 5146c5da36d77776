// Stand-in for Firebase's component description (not served here): its dependencies and the
// classes it exposes.
package com.google.firebase.components;

import java.util.Set;

public final class b_2<T> {

	private final Set<f> dependencies;
	private final Set<Class<?>> exposedClasses;

	public b_2(Set<f> dependencies, Set<Class<?>> exposedClasses) {
		this.dependencies = dependencies;
		this.exposedClasses = exposedClasses;
	}

	/** Its dependencies. */
	public Set<f> b() {
		return dependencies;
	}

	/** The classes it exposes. */
	public Set<Class<?>> d() {
		return exposedClasses;
	}
}
