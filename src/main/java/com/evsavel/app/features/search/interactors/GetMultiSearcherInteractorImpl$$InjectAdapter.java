package com.evsavel.app.features.search.interactors;

import android.content.Context;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;

public final class GetMultiSearcherInteractorImpl$$InjectAdapter extends Binding<GetMultiSearcherInteractorImpl> {
  private Binding<Context> context;
  private Binding<MainThread> mainThread;
  private Binding<ThreadExecutor> executor;

  public GetMultiSearcherInteractorImpl$$InjectAdapter() {
    // false marks the binding as unscoped, so every get() builds a new interactor with its own
    // query state.
    super("com.evsavel.app.features.search.interactors.GetMultiSearcherInteractorImpl", "members/com.evsavel.app.features.search.interactors.GetMultiSearcherInteractorImpl", false, GetMultiSearcherInteractorImpl.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // The key carries the Named qualifier, so only the binding registered as ApplicationContext
    // satisfies it.
    context = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=ApplicationContext)/android.content.Context", GetMultiSearcherInteractorImpl.class, getClass().getClassLoader());
    mainThread = (Binding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread", GetMultiSearcherInteractorImpl.class, getClass().getClassLoader());
    executor = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", GetMultiSearcherInteractorImpl.class, getClass().getClassLoader());
  }

  /**
   * Used internally to gather dependencies for the
   * given {@code Binding<T>}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(context);
    injectMembersBindings.add(mainThread);
    injectMembersBindings.add(executor);
  }

  /**
   * Returns a new instance of {@code GetMultiSearcherInteractorImpl}
   * with its members injected.
   */
  @Override
  public GetMultiSearcherInteractorImpl get() {
    // Built with the no-arg constructor, so destinationId stays null on instances created here.
    GetMultiSearcherInteractorImpl result = new GetMultiSearcherInteractorImpl();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given
   * instance of {@code GetMultiSearcherInteractorImpl}.
   */
  @Override
  public void injectMembers(GetMultiSearcherInteractorImpl object) {
    object.context = context.get();
    object.mainThread = mainThread.get();
    object.executor = executor.get();
  }

}
