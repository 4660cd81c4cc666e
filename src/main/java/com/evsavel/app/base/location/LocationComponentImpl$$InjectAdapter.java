/*
 * Dagger binding for LocationComponentImpl with two steps that must run in order. attach resolves
 * the bindings for the named application Context and for SharedPreferenceManager. After that, get
 * and injectMembers build or fill an instance by copying both dependency values into its
 * package-visible fields.
 */
package com.evsavel.app.base.location;

import android.content.Context;

import com.evsavel.app.utils.SharedPreferenceManager;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

/**
 * Binding that creates {@code LocationComponentImpl} and injects its members.
 */
public final class LocationComponentImpl$$InjectAdapter extends Binding {
  private Binding<Context> contextAdapter;
  private Binding<SharedPreferenceManager> sharedPreferenceManagerAdapter;

  public LocationComponentImpl$$InjectAdapter() {
    // The false argument marks the binding as not a singleton, so each get call builds a new
    // LocationComponentImpl.
    super("com.evsavel.app.base.location.LocationComponentImpl", "members/com.evsavel.app.base.location.LocationComponentImpl", false, LocationComponentImpl.class);
      }

  @Override public void attach(Linker linker) {
    // The key includes the @Named qualifier, so only a Context bound under the name
    // ApplicationContext satisfies this request.
    contextAdapter = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=ApplicationContext)/android.content.Context", LocationComponentImpl.class, getClass().getClassLoader());
    sharedPreferenceManagerAdapter = (Binding<SharedPreferenceManager>) linker.requestBinding("com.evsavel.app.utils.SharedPreferenceManager", LocationComponentImpl.class, getClass().getClassLoader());
  }

  /**
   * Both dependencies are reported as member-injection dependencies. Nothing goes into getBindings
   * because the constructor takes no arguments.
   */
  @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
    injectMembersBindings.add(contextAdapter);
    injectMembersBindings.add(sharedPreferenceManagerAdapter);
  }

  @Override public Object get() {
    return newInstance();
  }

  @Override public void injectMembers(Object object) {
    injectFields((LocationComponentImpl) object);
  }

  public LocationComponentImpl newInstance() {
    LocationComponentImpl result = new LocationComponentImpl();
    injectFields(result);
    return result;
  }

  /**
   * Reads each dependency binding at call time; it relies on attach having run first.
   */
  public void injectFields(LocationComponentImpl object) {
    object.context = contextAdapter.get();
    object.sharedPreferenceManager = sharedPreferenceManagerAdapter.get();
  }

}
