package com.evsavel.app.features.inspirator.results.interactors;

import android.content.Context;

import com.evsavel.app.features.inspirator.filter.mapper.DestinationContentMapper;

import dagger.internal.Linker;

import java.util.Set;

import unnamed.InjectBinding;
import unnamed.MainThread;
import unnamed.ThreadExecutor;

/**
 * Implementation of the binding resolution for the injected class.
 */
public final class GetDestinationsByColorInteractorImpl$$InjectAdapter extends InjectBinding<GetDestinationsByColorInteractorImpl> {
  /**
   * These bindings are filled in attach() and stay null until then, so get() and injectMembers()
   * work only after linking.
   */
  private InjectBinding<ThreadExecutor> executor;
  private InjectBinding<MainThread> mainThread;
  private InjectBinding<DestinationContentMapper> mapper;
  private InjectBinding<Context> context;

  public GetDestinationsByColorInteractorImpl$$InjectAdapter() {
    super(
        "com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByColorInteractorImpl",
        "members/com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByColorInteractorImpl",
        false, GetDestinationsByColorInteractorImpl.class);
  }

  @Override public void attach(Linker linker) {
    executor = (InjectBinding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor",
        GetDestinationsByColorInteractorImpl.class, getClass().getClassLoader());
    mainThread = (InjectBinding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread",
        GetDestinationsByColorInteractorImpl.class,
        getClass().getClassLoader());
    mapper = (InjectBinding<DestinationContentMapper>) linker.requestBinding(
        "com.evsavel.app.features.inspirator.filter.mapper.DestinationContentMapper",
        GetDestinationsByColorInteractorImpl.class,
        getClass().getClassLoader());
    context = (InjectBinding<Context>) linker.requestBinding(
        "@javax.inject.Named(value=ApplicationContext)/android.content.Context",
        GetDestinationsByColorInteractorImpl.class,
        getClass().getClassLoader());
  }

  /**
   * All four dependencies are field injections and the constructor takes no arguments, so nothing
   * goes into getBindings.
   */
  @Override public void getDependencies(Set<InjectBinding<?>> getBindings,
      Set<InjectBinding<?>> injectMembersBindings) {
    injectMembersBindings.add(executor);
    injectMembersBindings.add(mainThread);
    injectMembersBindings.add(mapper);
    injectMembersBindings.add(context);
  }

  /**
   * Fields are assigned only after the constructor returns, so the constructor must not use them.
   */
  @Override public GetDestinationsByColorInteractorImpl get() {
    GetDestinationsByColorInteractorImpl result = new GetDestinationsByColorInteractorImpl();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(GetDestinationsByColorInteractorImpl object) {
    object.executor = executor.get();
    object.mainThread = mainThread.get();
    object.mapper = mapper.get();
    object.context = context.get();
  }
}
