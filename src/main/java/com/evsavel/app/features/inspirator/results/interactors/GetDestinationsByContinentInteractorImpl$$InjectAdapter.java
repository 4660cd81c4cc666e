/*
 * Provides the Dagger 1 binding that creates and injects GetDestinationsByContinentInteractorImpl.
 * attach resolves the executor, main-thread poster, mapper and the named application Context
 * through the Linker. getDependencies lists them as members-injection dependencies. get constructs
 * the interactor and then calls injectMembers to copy each resolved value into it. The Binding
 * fields are null until attach runs, so get and injectMembers depend on attach having been called
 * first.
 */
package com.evsavel.app.features.inspirator.results.interactors;

import android.content.Context;

import com.evsavel.app.features.inspirator.filter.mapper.DestinationContentMapper;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;

/**
 * Implementation of the binding resolution for the injected class.
 */
public final class GetDestinationsByContinentInteractorImpl$$InjectAdapter extends Binding<GetDestinationsByContinentInteractorImpl> {
  /**
   * These fields are filled by attach, and each one feeds the interactor field with the same name
   * in injectMembers.
   */
  private Binding<ThreadExecutor> executor;
  private Binding<MainThread> mainThread;
  private Binding<DestinationContentMapper> mapper;
  private Binding<Context> context;

  public GetDestinationsByContinentInteractorImpl$$InjectAdapter() {
    // The provision key and the members key both name the interactor class. false makes the
    // binding non-singleton, so each get() builds a new instance.
    super(
        "com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByContinentInteractorImpl",
        "members/com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByContinentInteractorImpl",
        false, GetDestinationsByContinentInteractorImpl.class);
  }

  @Override public void attach(Linker linker) {
    executor = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor",
        GetDestinationsByContinentInteractorImpl.class,
        getClass().getClassLoader());
    mainThread = (Binding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread",
        GetDestinationsByContinentInteractorImpl.class,
        getClass().getClassLoader());
    mapper = (Binding<DestinationContentMapper>) linker.requestBinding(
        "com.evsavel.app.features.inspirator.filter.mapper.DestinationContentMapper",
        GetDestinationsByContinentInteractorImpl.class,
        getClass().getClassLoader());
    // Because of the Named(ApplicationContext) qualifier in the key, a plain unqualified Context
    // binding would not be used for this field.
    context = (Binding<Context>) linker.requestBinding(
        "@javax.inject.Named(value=ApplicationContext)/android.content.Context",
        GetDestinationsByContinentInteractorImpl.class,
        getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(executor);
    injectMembersBindings.add(mainThread);
    injectMembersBindings.add(mapper);
    injectMembersBindings.add(context);
  }

  @Override public GetDestinationsByContinentInteractorImpl get() {
    // The no-argument constructor leaves every dependency null, so the interactor only becomes
    // usable after injectMembers runs.
    GetDestinationsByContinentInteractorImpl result =
        new GetDestinationsByContinentInteractorImpl();
    injectMembers(result);
    return result;
  }

  /**
   * The order of these assignments does not matter, since each one reads a separate binding.
   */
  @Override public void injectMembers(GetDestinationsByContinentInteractorImpl object) {
    object.executor = executor.get();
    object.mainThread = mainThread.get();
    object.mapper = mapper.get();
    object.context = context.get();
  }
}
