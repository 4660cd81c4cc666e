/*
 * Creates SaveDestinationInteractorImpl objects for the injection graph and fills their
 * application context, repository, thread executor and main thread fields. attach must run first:
 * it looks up one binding per field by key and stores it. getDependencies reports those four as
 * member dependencies, and get delegates to newInstance, which calls the empty constructor and
 * then injectMembers. Before attach the binding fields are null, and any injection throws a
 * NullPointerException.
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
public final class SaveDestinationInteractorImpl$$InjectAdapter extends Binding<SaveDestinationInteractorImpl> {
  private Binding<Context> contextAdapter;
  private Binding<DestinationRepository> repositoryAdapter;
  private Binding<ThreadExecutor> executorAdapter;
  private Binding<MainThread> mainThreadAdapter;

  public SaveDestinationInteractorImpl$$InjectAdapter() {
    // The plain class name is the key for providing instances, and the "members/" form is the key
    // for injecting fields.
    super("com.evsavel.app.features.destination.interactors.SaveDestinationInteractorImpl", "members/com.evsavel.app.features.destination.interactors.SaveDestinationInteractorImpl", false, SaveDestinationInteractorImpl.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Only a Context bound under the ApplicationContext name matches this key, the same qualifier
    // the target field declares.
    contextAdapter = (Binding<Context>)linker.requestBinding("@javax.inject.Named(value=ApplicationContext)/android.content.Context", SaveDestinationInteractorImpl.class, getClass().getClassLoader());
    repositoryAdapter = (Binding<DestinationRepository>)linker.requestBinding("com.evsavel.app.features.destination.DestinationRepository", SaveDestinationInteractorImpl.class, getClass().getClassLoader());
    executorAdapter = (Binding<ThreadExecutor>)linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", SaveDestinationInteractorImpl.class, getClass().getClassLoader());
    mainThreadAdapter = (Binding<MainThread>)linker.requestBinding("com.evsavel.app.base.executor.MainThread", SaveDestinationInteractorImpl.class, getClass().getClassLoader());
  }

  /**
   * Adds the bindings of the injected members to {@code injectMembersBindings}.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    // getBindings is left untouched because construction needs no arguments; every dependency is a
    // field injection.
    injectMembersBindings.add(contextAdapter);
    injectMembersBindings.add(repositoryAdapter);
    injectMembersBindings.add(executorAdapter);
    injectMembersBindings.add(mainThreadAdapter);
  }

  @Override
  public SaveDestinationInteractorImpl get() {
    return newInstance();
  }

  /**
   * Creates and injects a new instance of {@link SaveDestinationInteractorImpl}.
   */
  public SaveDestinationInteractorImpl newInstance() {
    // Injection happens right after construction, so the returned object has all four fields set
    // before anyone calls execute.
    SaveDestinationInteractorImpl result = new SaveDestinationInteractorImpl();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the {@code @Inject}-annotated fields on {@code object}.
   */
  @Override
  public void injectMembers(SaveDestinationInteractorImpl object) {
    // Each field is read from its binding during this call, so which objects are injected depends
    // on how those bindings are scoped.
    object.context = contextAdapter.get();
    object.repository = repositoryAdapter.get();
    object.executor = executorAdapter.get();
    object.mainThread = mainThreadAdapter.get();
  }

}
