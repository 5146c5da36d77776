// Stand-in for Firebase's component description (not served here): its dependencies and the
// classes it exposes.
package com.google.firebase.components;

import java.util.Set;

public final class Component<T> {

	private final Set<Dependency> dependencies;
	private final Set<Class<?>> exposedClasses;

	public Component(Set<Dependency> dependencies, Set<Class<?>> exposedClasses) {
		this.dependencies = dependencies;
		this.exposedClasses = exposedClasses;
	}

	public Set<Dependency> getDependencies() {
		return dependencies;
	}

	public Set<Class<?>> getPublishedEvents() {
		return exposedClasses;
	}
}
