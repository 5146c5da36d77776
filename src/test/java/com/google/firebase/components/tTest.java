package com.google.firebase.components;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class tTest {

	final Map<Class<?>, Object> instances = new HashMap<>();
	final c_2 parent = new c_2() {
		@Override
		@SuppressWarnings("unchecked")
		public <T> T a(Class<T> anInterface) {
			return (T) instances.get(anInterface);
		}
	};

	t container(Class<?>... exposed) {
		instances.put(String.class, "direct");
		instances.put(Integer.class, 7);
		instances.put(d.d.c.b.c_2.class, new d.d.c.b.c_2() {});
		Set<f> dependencies = new HashSet<>(Arrays.asList(new f(String.class, true), new f(Integer.class, false)));
		return new t(new b_2<Object>(dependencies, new HashSet<>(Arrays.asList(exposed))), parent);
	}

	@Test
	public void handsOutOnlyDirectDependenciesAsTheParentGivesThem() {
		t container = container(Runnable.class);
		assertSame(instances.get(String.class), container.a(String.class));
		IllegalArgumentException deferred = assertThrows(IllegalArgumentException.class, () -> container.a(Integer.class));
		assertTrue(deferred.getMessage().contains(Integer.class.getName()));
		assertThrows(IllegalArgumentException.class, () -> container.a(Double.class));
	}

	@Test
	public void publisherIsWrappedOnlyWhenTheComponentExposesClasses() {
		t container = container(Runnable.class);
		Object first = container.a(d.d.c.b.c_2.class);
		assertTrue(first instanceof t.a_2);
		assertNotSame(first, container.a(d.d.c.b.c_2.class));

		t hidden = container();
		assertThrows(IllegalArgumentException.class, () -> hidden.a(d.d.c.b.c_2.class));
	}
}
