/*
 * Provides the Dagger 1 binding for GetDestinationsByDateInteractorImpl. During linking, attach
 * requests bindings for the ThreadExecutor, MainThread, DestinationContentMapper and the Context
 * named ApplicationContext. getDependencies registers them as members-injection dependencies. get
 * creates a fresh interactor and passes it to injectMembers, which sets each field from its
 * binding. Calling get or injectMembers before attach would dereference null Binding fields.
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
public final class GetDestinationsByDateInteractorImpl$$InjectAdapter extends Binding<GetDestinationsByDateInteractorImpl> {
  /**
   * These are the resolved bindings, one per injected field of the interactor. attach assigns
   * them.
   */
  private Binding<ThreadExecutor> executor;
  private Binding<MainThread> mainThread;
  private Binding<DestinationContentMapper> mapper;
  private Binding<Context> context;

  public GetDestinationsByDateInteractorImpl$$InjectAdapter() {
    // The two keys are the provision and members-injection keys for the interactor. false means
    // the binding is not a singleton, so repeated get() calls return separate instances.
    super(
        "com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByDateInteractorImpl",
        "members/com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByDateInteractorImpl",
        false, GetDestinationsByDateInteractorImpl.class);
  }

  @Override public void attach(Linker linker) {
    executor = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor",
        GetDestinationsByDateInteractorImpl.class, getClass().getClassLoader());
    mainThread = (Binding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread",
        GetDestinationsByDateInteractorImpl.class,
        getClass().getClassLoader());
    mapper = (Binding<DestinationContentMapper>) linker.requestBinding(
        "com.evsavel.app.features.inspirator.filter.mapper.DestinationContentMapper",
        GetDestinationsByDateInteractorImpl.class,
        getClass().getClassLoader());
    // The qualifier in this key must match the Named("ApplicationContext") annotation on the
    // interactor's context field.
    context = (Binding<Context>) linker.requestBinding(
        "@javax.inject.Named(value=ApplicationContext)/android.content.Context",
        GetDestinationsByDateInteractorImpl.class,
        getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    // These bindings go into the members-injection set and not the getBindings set, even though
    // get also uses them through injectMembers.
    injectMembersBindings.add(executor);
    injectMembersBindings.add(mainThread);
    injectMembersBindings.add(mapper);
    injectMembersBindings.add(context);
  }

  @Override public GetDestinationsByDateInteractorImpl get() {
    GetDestinationsByDateInteractorImpl result = new GetDestinationsByDateInteractorImpl();
    injectMembers(result);
    return result;
  }

  /**
   * This writes to package-private fields, so the adapter must remain in the interactor's package.
   */
  @Override public void injectMembers(GetDestinationsByDateInteractorImpl object) {
    object.executor = executor.get();
    object.mainThread = mainThread.get();
    object.mapper = mapper.get();
    object.context = context.get();
  }
}
