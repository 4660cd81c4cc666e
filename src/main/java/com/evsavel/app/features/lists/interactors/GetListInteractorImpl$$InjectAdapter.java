/*
 * Supplies GetListInteractorImpl instances through Dagger 1's Binding contract. attach resolves
 * bindings for the ApplicationContext-qualified Context, ListRepository, the thread executor and
 * the main-thread poster. getDependencies reports all four as members-injection dependencies. get
 * builds an instance with the no-argument constructor and then assigns each field from its binding
 * in injectMembers. Calling get or injectMembers before attach would hit null binding fields.
 */
package com.evsavel.app.features.lists.interactors;

import android.content.Context;

import com.evsavel.app.features.lists.ListRepository;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;

/**
 * Binding that creates instances of {@code GetListInteractorImpl}
 * and injects their dependencies.
 */
public final class GetListInteractorImpl$$InjectAdapter extends Binding<GetListInteractorImpl> {
  private Binding<Context> context;
  private Binding<ListRepository> listRepository;
  private Binding<ThreadExecutor> executor;
  private Binding<MainThread> mainThread;

  public GetListInteractorImpl$$InjectAdapter() {
    // false marks the binding as unscoped, so each get call returns a new interactor rather than a
    // shared one.
    super("com.evsavel.app.features.lists.interactors.GetListInteractorImpl", "members/com.evsavel.app.features.lists.interactors.GetListInteractorImpl", false, GetListInteractorImpl.class);
  }
  
  @Override 
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Because of the @Named qualifier in the key, only a Context bound as ApplicationContext can
    // satisfy this dependency.
    context = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=ApplicationContext)/android.content.Context", GetListInteractorImpl.class, getClass().getClassLoader());
    listRepository = (Binding<ListRepository>) linker.requestBinding("com.evsavel.app.features.lists.ListRepository", GetListInteractorImpl.class, getClass().getClassLoader());
    executor = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", GetListInteractorImpl.class, getClass().getClassLoader());
    mainThread = (Binding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread", GetListInteractorImpl.class, getClass().getClassLoader());
  }
  
  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The four are listed as members-injection dependencies because they are set as fields after
    // construction.
    injectMembersBindings.add(context);
    injectMembersBindings.add(listRepository);
    injectMembersBindings.add(executor);
    injectMembersBindings.add(mainThread);
  }
  
  @Override 
  public GetListInteractorImpl get() {
    GetListInteractorImpl result = new GetListInteractorImpl();
    injectMembers(result);
    return result;
  }
  
  @Override 
  public void injectMembers(GetListInteractorImpl object) {
    object.context = context.get();
    // The repository comes from its own binding, so its fields, including inherited ones, are
    // already injected when it is assigned here.
    object.listRepository = listRepository.get();
    object.executor = executor.get();
    object.mainThread = mainThread.get();
  }

}
