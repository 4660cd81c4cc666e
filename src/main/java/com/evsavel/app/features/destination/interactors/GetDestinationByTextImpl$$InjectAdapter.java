/*
 * Builds GetDestinationByTextImpl objects for the injection graph and fills their four injected
 * fields. attach resolves one binding per dependency by key, getDependencies reports them as
 * member dependencies, and get goes through newInstance, which calls the no-argument constructor
 * and then injectMembers. The binding fields start null, so attach has to run before get or
 * injectMembers, or the first call on a binding throws a NullPointerException.
 */
package com.evsavel.app.features.destination.interactors;

import android.content.Context;

import com.evsavel.app.features.destination.DestinationRepository;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;

/**
 * A {@code Binding<InjectedClass>} implementation which satisfies
 * dependencies of instances of InjectedClass.
 */
public final class GetDestinationByTextImpl$$InjectAdapter extends Binding<GetDestinationByTextImpl> {
  private Binding<Context> contextAdapter;
  private Binding<DestinationRepository> repositoryAdapter;
  private Binding<ThreadExecutor> executorAdapter;
  private Binding<MainThread> mainThreadAdapter;

  public GetDestinationByTextImpl$$InjectAdapter() {
    super("com.evsavel.app.features.destination.interactors.GetDestinationByTextImpl", "members/com.evsavel.app.features.destination.interactors.GetDestinationByTextImpl", false, GetDestinationByTextImpl.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The qualifier is part of the key string, so a Context bound without that name does not
    // satisfy this request.
    contextAdapter = (Binding<Context>)linker.requestBinding("@javax.inject.Named(value=ApplicationContext)/android.content.Context", GetDestinationByTextImpl.class, getClass().getClassLoader());
    repositoryAdapter = (Binding<DestinationRepository>)linker.requestBinding("com.evsavel.app.features.destination.DestinationRepository", GetDestinationByTextImpl.class, getClass().getClassLoader());
    executorAdapter = (Binding<ThreadExecutor>)linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", GetDestinationByTextImpl.class, getClass().getClassLoader());
    mainThreadAdapter = (Binding<MainThread>)linker.requestBinding("com.evsavel.app.base.executor.MainThread", GetDestinationByTextImpl.class, getClass().getClassLoader());
  }

  /**
   * Adds the bindings of the injected members to {@code injectMembersBindings}.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    // All four go into injectMembersBindings and none into getBindings, because the constructor
    // takes no arguments and every dependency arrives through a field.
    injectMembersBindings.add(contextAdapter);
    injectMembersBindings.add(repositoryAdapter);
    injectMembersBindings.add(executorAdapter);
    injectMembersBindings.add(mainThreadAdapter);
  }

  @Override
  public GetDestinationByTextImpl get() {
    // Nothing is cached here: each get call builds and injects a new object.
    return newInstance();
  }

  /**
   * Creates and injects a new instance of {@link GetDestinationByTextImpl}.
   */
  public GetDestinationByTextImpl newInstance() {
    GetDestinationByTextImpl result = new GetDestinationByTextImpl();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the {@code @Inject}-annotated fields on {@code object}.
   */
  @Override
  public void injectMembers(GetDestinationByTextImpl object) {
    // Each field is read from its binding during this call.
    object.context = contextAdapter.get();
    object.repository = repositoryAdapter.get();
    object.executor = executorAdapter.get();
    object.mainThread = mainThreadAdapter.get();
  }

}
