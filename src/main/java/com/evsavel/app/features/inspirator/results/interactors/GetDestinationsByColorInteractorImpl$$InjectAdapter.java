/*
 * Supplies the Dagger 1 binding for GetDestinationsByColorInteractorImpl. attach asks the Linker
 * for the bindings of the interactor's four dependencies, and getDependencies reports them as
 * members-injection dependencies. get builds an instance with the no-argument constructor and then
 * fills its fields through injectMembers. attach has to run before get or injectMembers, because
 * both read the Binding fields it sets, and those fields stay null until then.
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
public final class GetDestinationsByColorInteractorImpl$$InjectAdapter extends Binding<GetDestinationsByColorInteractorImpl> {
  /**
   * Each of these fields holds the resolved binding for the interactor field with the same name,
   * and attach sets it.
   */
  private Binding<ThreadExecutor> executor;
  private Binding<MainThread> mainThread;
  private Binding<DestinationContentMapper> mapper;
  private Binding<Context> context;

  public GetDestinationsByColorInteractorImpl$$InjectAdapter() {
    // The first key is the provision key and the second is the members-injection key. false marks
    // the binding as not a singleton, so every get() returns a new interactor.
    super(
        "com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByColorInteractorImpl",
        "members/com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByColorInteractorImpl",
        false, GetDestinationsByColorInteractorImpl.class);
  }

  @Override public void attach(Linker linker) {
    executor = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor",
        GetDestinationsByColorInteractorImpl.class, getClass().getClassLoader());
    mainThread = (Binding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread",
        GetDestinationsByColorInteractorImpl.class,
        getClass().getClassLoader());
    mapper = (Binding<DestinationContentMapper>) linker.requestBinding(
        "com.evsavel.app.features.inspirator.filter.mapper.DestinationContentMapper",
        GetDestinationsByColorInteractorImpl.class,
        getClass().getClassLoader());
    // The key carries the Named qualifier, so only a Context bound under the name
    // ApplicationContext satisfies it. This matches the qualified field in the interactor.
    context = (Binding<Context>) linker.requestBinding(
        "@javax.inject.Named(value=ApplicationContext)/android.content.Context",
        GetDestinationsByColorInteractorImpl.class,
        getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(executor);
    injectMembersBindings.add(mainThread);
    injectMembersBindings.add(mapper);
    injectMembersBindings.add(context);
  }

  @Override public GetDestinationsByColorInteractorImpl get() {
    GetDestinationsByColorInteractorImpl result = new GetDestinationsByColorInteractorImpl();
    injectMembers(result);
    return result;
  }

  /**
   * This method assigns the interactor's package-private fields directly, so their names and
   * package must stay in step with this adapter.
   */
  @Override public void injectMembers(GetDestinationsByColorInteractorImpl object) {
    object.executor = executor.get();
    object.mainThread = mainThread.get();
    object.mapper = mapper.get();
    object.context = context.get();
  }
}
