package com.google.firebase.components;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A container that only hands out the classes the given component declares as dependencies.
 */
final class t extends j {

  /**
   * Classes with d.c() true go here; only these, plus d.d.c.b.c_2 when something is exposed, can
   * be requested.
   */
  private final Set<Class<?>> allowedClasses;
  private final Set<Class<?>> deferredClasses;
  private final Set<Class<?>> exposedClasses;
  private final c_2 parent;

  t(b_2<?> component, c_2 parent) {
    Set<Class<?>> allowedClasses = new HashSet<>();
    Set<Class<?>> deferredClasses = new HashSet<>();
    // Every dependency lands in exactly one of the two sets, split by d.c().
    for (f d : component.b()) {
      if (d.c()) {
        allowedClasses.add(d.a());
      } else {
        deferredClasses.add(d.a());
      }
    }
    // d.d.c.b.c_2 becomes requestable only when the component exposes at least one class.
    if (!component.d().isEmpty()) {
      allowedClasses.add(d.d.c.b.c_2.class);
    }
    this.allowedClasses = Collections.unmodifiableSet(allowedClasses);
    this.deferredClasses = Collections.unmodifiableSet(deferredClasses);
    this.exposedClasses = component.d();
    this.parent = parent;
  }

  @Override
  public final <T> T a(Class<T> anInterface) {
    // The parent is never asked for a class outside allowedClasses, even if it could supply it.
    if (!allowedClasses.contains(anInterface)) {
      throw new IllegalArgumentException(
          String.format("Requesting %s is not allowed.", anInterface));
    }
    Object component = parent.a(anInterface);
    // Every class other than d.d.c.b.c_2 is returned exactly as the parent gave it.
    if (!anInterface.equals(d.d.c.b.c_2.class)) {
      return (T) component;
    }
    // A request for d.d.c.b.c_2 gets a fresh a_2 built from the exposed classes on every call.
    return (T) new a_2(exposedClasses, (d.d.c.b.c_2) component);
  }

  /**
   * Wrapper handed out in place of the parent's instance whenever
   * {@link d.d.c.b.c_2} itself is requested.
   */
  static final class a_2 implements d.d.c.b.c_2 {
    public a_2(Set<Class<?>> exposedClasses, d.d.c.b.c_2 component) {

    }
  }
}
