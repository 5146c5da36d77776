package com.google.firebase.components;

import com.google.firebase.events.Publisher;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A container that only hands out the classes the given component declares as dependencies.
 */
final class RestrictedComponentContainer extends AbstractComponentContainer {

  /**
   * Classes of direct-injection dependencies go here; only these, plus Publisher when something
   * is exposed, can be requested.
   */
  private final Set<Class<?>> allowedClasses;
  private final Set<Class<?>> deferredClasses;
  private final Set<Class<?>> exposedClasses;
  private final ComponentContainer parent;

  RestrictedComponentContainer(Component<?> component, ComponentContainer parent) {
    Set<Class<?>> allowedClasses = new HashSet<>();
    Set<Class<?>> deferredClasses = new HashSet<>();
    // Every dependency lands in exactly one of the two sets, split by isDirectInjection().
    for (Dependency d : component.getDependencies()) {
      if (d.isDirectInjection()) {
        allowedClasses.add(d.getInterface());
      } else {
        deferredClasses.add(d.getInterface());
      }
    }
    // Publisher becomes requestable only when the component exposes at least one class.
    if (!component.getPublishedEvents().isEmpty()) {
      allowedClasses.add(Publisher.class);
    }
    this.allowedClasses = Collections.unmodifiableSet(allowedClasses);
    this.deferredClasses = Collections.unmodifiableSet(deferredClasses);
    this.exposedClasses = component.getPublishedEvents();
    this.parent = parent;
  }

  @Override
  public final <T> T get(Class<T> anInterface) {
    // The parent is never asked for a class outside allowedClasses, even if it could supply it.
    if (!allowedClasses.contains(anInterface)) {
      throw new IllegalArgumentException(
          String.format("Requesting %s is not allowed.", anInterface));
    }
    Object component = parent.get(anInterface);
    // Every class other than Publisher is returned exactly as the parent gave it.
    if (!anInterface.equals(Publisher.class)) {
      return (T) component;
    }
    // A request for Publisher gets a fresh RestrictedPublisher built from the exposed classes on
    // every call.
    return (T) new RestrictedPublisher(exposedClasses, (Publisher) component);
  }

  /**
   * Wrapper handed out in place of the parent's instance whenever
   * {@link Publisher} itself is requested.
   */
  static final class RestrictedPublisher implements Publisher {
    public RestrictedPublisher(Set<Class<?>> exposedClasses, Publisher component) {

    }
  }
}
