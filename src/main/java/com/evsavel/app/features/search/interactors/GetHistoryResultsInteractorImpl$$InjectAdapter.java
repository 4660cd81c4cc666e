package com.evsavel.app.features.search.interactors;

import com.evsavel.app.features.search.SearchRepository;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;

public final class GetHistoryResultsInteractorImpl$$InjectAdapter extends Binding<GetHistoryResultsInteractorImpl> {
  private Binding<SearchRepository> repository;
  private Binding<MainThread> mainThread;
  private Binding<ThreadExecutor> executor;

  public GetHistoryResultsInteractorImpl$$InjectAdapter() {
    // The first key is for providing, the second for members injection; false marks the binding as
    // not a singleton.
    super("com.evsavel.app.features.search.interactors.GetHistoryResultsInteractorImpl", "members/com.evsavel.app.features.search.interactors.GetHistoryResultsInteractorImpl", false, GetHistoryResultsInteractorImpl.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // These keys must match the bound types' qualified names exactly; a mismatch fails at link
    // time, not at compile time.
    repository = (Binding<SearchRepository>) linker.requestBinding("com.evsavel.app.features.search.SearchRepository", GetHistoryResultsInteractorImpl.class, getClass().getClassLoader());
    mainThread = (Binding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread", GetHistoryResultsInteractorImpl.class, getClass().getClassLoader());
    executor = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", GetHistoryResultsInteractorImpl.class, getClass().getClassLoader());
  }

  /**
   * Used internally to gather dependencies for the
   * given {@code Binding<T>}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go in the members set because they are field injected, not constructor arguments.
    injectMembersBindings.add(repository);
    injectMembersBindings.add(mainThread);
    injectMembersBindings.add(executor);
  }

  /**
   * Returns a new instance of {@code GetHistoryResultsInteractorImpl}
   * with its members injected.
   */
  @Override
  public GetHistoryResultsInteractorImpl get() {
    // The no-arg constructor runs first and the fields are set afterwards, so they are still null
    // inside the constructor.
    GetHistoryResultsInteractorImpl result = new GetHistoryResultsInteractorImpl();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given
   * instance of {@code GetHistoryResultsInteractorImpl}.
   */
  @Override
  public void injectMembers(GetHistoryResultsInteractorImpl object) {
    object.repository = repository.get();
    object.mainThread = mainThread.get();
    object.executor = executor.get();
  }

}
