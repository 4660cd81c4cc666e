/*
 * Dagger binding that creates GetUserPoisImpl objects and fills their five injected fields. attach
 * looks up each dependency and must run before get or injectMembers, since the binding fields are
 * null until then. getDependencies reports those bindings to the graph, and get builds a new
 * instance through the no-argument constructor and then calls inject.
 */
package com.evsavel.app.features.profiles.user_pois.interactors;

import android.content.Context;

import com.evsavel.app.requests.datasources.PoisApiDatasource;
import com.evsavel.app.utils.SharedPreferenceManager;

import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import dagger.internal.Binding;

/**
 * Binding for com.evsavel.app.features.profiles.user_pois.interactors.GetUserPoisImpl.
 */
public final class GetUserPoisImpl$$InjectAdapter
        extends Binding {
  private Binding<Context> context;
  private Binding<MainThread> mainThread;
  private Binding<SharedPreferenceManager> preferenceManager;
  private Binding<ThreadExecutor> executor;
  private Binding<PoisApiDatasource> poisApiDatasource;

  public GetUserPoisImpl$$InjectAdapter() {
    // Provide and members keys for GetUserPoisImpl; false means it is not a singleton, so every
    // get returns a new interactor with its own per-call state.
    super("com.evsavel.app.features.profiles.user_pois.interactors.GetUserPoisImpl", "members/com.evsavel.app.features.profiles.user_pois.interactors.GetUserPoisImpl", false, GetUserPoisImpl.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=ApplicationContext)/android.content.Context", GetUserPoisImpl.class, getClass().getClassLoader());
    mainThread = (Binding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread", GetUserPoisImpl.class, getClass().getClassLoader());
    preferenceManager = (Binding<SharedPreferenceManager>) linker.requestBinding("com.evsavel.app.utils.SharedPreferenceManager", GetUserPoisImpl.class, getClass().getClassLoader());
    executor = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", GetUserPoisImpl.class, getClass().getClassLoader());
    poisApiDatasource = (Binding<PoisApiDatasource>) linker.requestBinding("com.evsavel.app.requests.datasources.PoisApiDatasource", GetUserPoisImpl.class, getClass().getClassLoader());
  }

  /**
   * Used internally to collect dependencies for injected
   * types(members and constructor parameters)
   */
  @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    // All five are listed as members bindings because they are field injections; the constructor
    // needs nothing.
    injectMembersBindings.add(context);
    injectMembersBindings.add(mainThread);
    injectMembersBindings.add(preferenceManager);
    injectMembersBindings.add(executor);
    injectMembersBindings.add(poisApiDatasource);
  }

  @Override
  public Object get() {
    return create();
  }

  @Override
  public void injectMembers(Object object) {
    inject((GetUserPoisImpl) object);
  }

  /**
   * Used internally obtain instances for types identified
   * by {@link javax.inject} annotations.
   */
  public GetUserPoisImpl create() {
    // get returns this, so each resolution builds and injects a fresh object.
    GetUserPoisImpl result = new GetUserPoisImpl();
    inject(result);
    return result;
  }

  /**
   * Used internally to inject members on injectable types.
   */
  public void inject(GetUserPoisImpl object) {
    // No superclass binding is applied here: only these five fields are set, in the same order the
    // bindings were requested.
    object.context = context.get();
    object.mainThread = mainThread.get();
    object.preferenceManager = preferenceManager.get();
    object.executor = executor.get();
    object.poisApiDatasource = poisApiDatasource.get();
  }

}
