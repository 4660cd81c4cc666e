/*
 * Gives Dagger 1 the binding for GetDestinationsByDistanceInteractorImpl. attach looks up the four
 * dependency bindings through the Linker, with the Context requested under the ApplicationContext
 * name. getDependencies adds them to the members-injection set. get makes a new interactor and
 * calls injectMembers to assign each field from its binding. attach must come first, because the
 * Binding fields it fills are read by both get and injectMembers.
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
public final class GetDestinationsByDistanceInteractorImpl$$InjectAdapter extends Binding<GetDestinationsByDistanceInteractorImpl> {
  /**
   * Each field holds the binding for one injected field of the interactor, and the names are
   * matched one-to-one in injectMembers.
   */
  private Binding<ThreadExecutor> executor;
  private Binding<MainThread> mainThread;
  private Binding<DestinationContentMapper> mapper;
  private Binding<Context> context;

  public GetDestinationsByDistanceInteractorImpl$$InjectAdapter() {
    // These are the provision key and members key for the interactor. The false flag keeps the
    // binding from being a singleton, so get() never reuses an instance.
    super(
        "com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByDistanceInteractorImpl",
        "members/com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByDistanceInteractorImpl",
        false, GetDestinationsByDistanceInteractorImpl.class);
  }

  @Override public void attach(Linker linker) {
    executor = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor",
        GetDestinationsByDistanceInteractorImpl.class, getClass().getClassLoader());
    mainThread = (Binding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread",
        GetDestinationsByDistanceInteractorImpl.class,
        getClass().getClassLoader());
    mapper = (Binding<DestinationContentMapper>) linker.requestBinding(
        "com.evsavel.app.features.inspirator.filter.mapper.DestinationContentMapper",
        GetDestinationsByDistanceInteractorImpl.class,
        getClass().getClassLoader());
    // Only a Context registered with the Named(ApplicationContext) qualifier satisfies this key.
    context = (Binding<Context>) linker.requestBinding(
        "@javax.inject.Named(value=ApplicationContext)/android.content.Context",
        GetDestinationsByDistanceInteractorImpl.class,
        getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(executor);
    injectMembersBindings.add(mainThread);
    injectMembersBindings.add(mapper);
    injectMembersBindings.add(context);
  }

  /**
   * The new instance has null dependencies until injectMembers runs on the next line.
   */
  @Override public GetDestinationsByDistanceInteractorImpl get() {
    GetDestinationsByDistanceInteractorImpl result = new GetDestinationsByDistanceInteractorImpl();
    injectMembers(result);
    return result;
  }

  /**
   * The field names written here must match the interactor's package-private fields.
   */
  @Override public void injectMembers(GetDestinationsByDistanceInteractorImpl object) {
    object.executor = executor.get();
    object.mainThread = mainThread.get();
    object.mapper = mapper.get();
    object.context = context.get();
  }
}
