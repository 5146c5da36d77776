/*
 * Checks RestrictedComponentContainer against a parent that simply reads a map. The container
 * helper fills that map, declares String as a direct dependency and Integer as a deferred one, and
 * passes the given classes as the component's published events. The tests show three things: only
 * direct dependencies come back, and they come back unchanged; deferred and undeclared classes are
 * refused; and Publisher can be requested only when something is exposed, getting a new wrapper on
 * each request.
 */
package com.google.firebase.components;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.firebase.events.Publisher;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class RestrictedComponentContainerTest {

	/**
	 * The parent answers from this map, so a class with no entry yields null from the parent
	 * rather than an error.
	 */
	final Map<Class<?>, Object> instances = new HashMap<>();
	final ComponentContainer parent = new ComponentContainer() {
		@Override
		@SuppressWarnings("unchecked")
		public <T> T get(Class<T> anInterface) {
			return (T) instances.get(anInterface);
		}
	};

	RestrictedComponentContainer container(Class<?>... exposed) {
		instances.put(String.class, "direct");
		instances.put(Integer.class, 7);
		instances.put(Publisher.class, new Publisher() {});
		// String goes in with true and Integer with false, and only String can then be fetched, so
		// the flag picks which of the container's two sets each one lands in.
		Set<Dependency> dependencies = new HashSet<>(Arrays.asList(new Dependency(String.class, true), new Dependency(Integer.class, false)));
		// The varargs become the published events: container() with no arguments gives an empty
		// set, which keeps Publisher out of the allowed classes.
		return new RestrictedComponentContainer(new Component<Object>(dependencies, new HashSet<>(Arrays.asList(exposed))), parent);
	}

	@Test
	public void handsOutOnlyDirectDependenciesAsTheParentGivesThem() {
		RestrictedComponentContainer container = container(Runnable.class);
		assertSame(instances.get(String.class), container.get(String.class));
		// Integer is in the parent's map, yet it is refused because it was declared deferred; the
		// message formats the Class, whose text includes its full name.
		IllegalArgumentException deferred = assertThrows(IllegalArgumentException.class, () -> container.get(Integer.class));
		assertTrue(deferred.getMessage().contains(Integer.class.getName()));
		assertThrows(IllegalArgumentException.class, () -> container.get(Double.class));
	}

	@Test
	public void publisherIsWrappedOnlyWhenTheComponentExposesClasses() {
		RestrictedComponentContainer container = container(Runnable.class);
		Object first = container.get(Publisher.class);
		assertTrue(first instanceof RestrictedComponentContainer.RestrictedPublisher);
		// Each request for Publisher builds a new wrapper, so two calls never return the same
		// object.
		assertNotSame(first, container.get(Publisher.class));

		RestrictedComponentContainer hidden = container();
		// With nothing exposed, Publisher is never added to the allowed set and is refused like
		// any undeclared class.
		assertThrows(IllegalArgumentException.class, () -> hidden.get(Publisher.class));
	}
}
