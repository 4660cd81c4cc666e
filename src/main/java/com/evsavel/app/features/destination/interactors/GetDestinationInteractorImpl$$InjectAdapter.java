package com.evsavel.app.features.destination.interactors;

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
public final class GetDestinationInteractorImpl$$InjectAdapter extends Binding<GetDestinationInteractorImpl> {
  private Binding<DestinationRepository> repositoryAdapter;
  private Binding<ThreadExecutor> executorAdapter;
  private Binding<MainThread> mainThreadAdapter;

  public GetDestinationInteractorImpl$$InjectAdapter() {
    // The false flag marks the binding as unscoped, so get() creates a new instance on every call.
    super("com.evsavel.app.features.destination.interactors.GetDestinationInteractorImpl", "members/com.evsavel.app.features.destination.interactors.GetDestinationInteractorImpl", false, GetDestinationInteractorImpl.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // String keys must name the exact bound types; a wrong key is only detected when the graph
    // links, not at compile time.
    repositoryAdapter = (Binding<DestinationRepository>)linker.requestBinding("com.evsavel.app.features.destination.DestinationRepository", GetDestinationInteractorImpl.class, getClass().getClassLoader());
    executorAdapter = (Binding<ThreadExecutor>)linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", GetDestinationInteractorImpl.class, getClass().getClassLoader());
    mainThreadAdapter = (Binding<MainThread>)linker.requestBinding("com.evsavel.app.base.executor.MainThread", GetDestinationInteractorImpl.class, getClass().getClassLoader());
  }

  /**
   * Adds the bindings of the injected members to {@code injectMembersBindings}.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    // Only members bindings are added; getBindings stays empty because the constructor takes no
    // arguments.
    injectMembersBindings.add(repositoryAdapter);
    injectMembersBindings.add(executorAdapter);
    injectMembersBindings.add(mainThreadAdapter);
  }

  @Override
  public GetDestinationInteractorImpl get() {
    return newInstance();
  }

  /**
   * Creates and injects a new instance of {@link GetDestinationInteractorImpl}.
   */
  public GetDestinationInteractorImpl newInstance() {
    // The no-argument constructor sets nothing, so every field is null until injectMembers runs.
    GetDestinationInteractorImpl result = new GetDestinationInteractorImpl();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the {@code @Inject}-annotated fields on {@code object}.
   */
  @Override
  public void injectMembers(GetDestinationInteractorImpl object) {
    // No supertype binding is chained here, since only this class declares injected fields.
    object.repository = repositoryAdapter.get();
    object.executor = executorAdapter.get();
    object.mainThread = mainThreadAdapter.get();
  }

}
