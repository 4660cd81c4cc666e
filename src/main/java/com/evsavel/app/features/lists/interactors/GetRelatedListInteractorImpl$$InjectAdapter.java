/*
 * Supplies GetRelatedListInteractorImpl instances through Dagger 1's Binding contract. attach
 * resolves bindings for the ApplicationContext-qualified Context, ListRepository, the thread
 * executor and the main-thread poster. getDependencies reports these four so the object graph can
 * be validated. get constructs the interactor with its no-argument constructor and fills the same
 * four fields through injectMembers. attach must have run first, otherwise the binding fields are
 * still null when get or injectMembers reads them.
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
 * Binding that creates instances of {@code GetRelatedListInteractorImpl}
 * and injects their dependencies.
 */
public final class GetRelatedListInteractorImpl$$InjectAdapter extends Binding<GetRelatedListInteractorImpl> {
  private Binding<Context> context;
  private Binding<ListRepository> listRepository;
  private Binding<ThreadExecutor> executor;
  private Binding<MainThread> mainThread;

  public GetRelatedListInteractorImpl$$InjectAdapter() {
    // The two keys cover providing the class and injecting its fields; false leaves the binding
    // unscoped, so each get call builds a new interactor.
    super("com.evsavel.app.features.lists.interactors.GetRelatedListInteractorImpl", "members/com.evsavel.app.features.lists.interactors.GetRelatedListInteractorImpl", false, GetRelatedListInteractorImpl.class);
  }
  
  @Override 
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The qualifier is part of the key, so an unqualified Context binding would not satisfy this
    // field.
    context = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=ApplicationContext)/android.content.Context", GetRelatedListInteractorImpl.class, getClass().getClassLoader());
    listRepository = (Binding<ListRepository>) linker.requestBinding("com.evsavel.app.features.lists.ListRepository", GetRelatedListInteractorImpl.class, getClass().getClassLoader());
    executor = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", GetRelatedListInteractorImpl.class, getClass().getClassLoader());
    mainThread = (Binding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread", GetRelatedListInteractorImpl.class, getClass().getClassLoader());
  }
  
  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The four are listed only as members-injection dependencies, because they are assigned after
    // construction rather than passed to a constructor.
    injectMembersBindings.add(context);
    injectMembersBindings.add(listRepository);
    injectMembersBindings.add(executor);
    injectMembersBindings.add(mainThread);
  }
  
  @Override 
  public GetRelatedListInteractorImpl get() {
    GetRelatedListInteractorImpl result = new GetRelatedListInteractorImpl();
    injectMembers(result);
    return result;
  }
  
  @Override 
  public void injectMembers(GetRelatedListInteractorImpl object) {
    // Assigns directly to package-private fields, which requires this class to live in the
    // interactor's package.
    object.context = context.get();
    object.listRepository = listRepository.get();
    object.executor = executor.get();
    object.mainThread = mainThread.get();
  }

}
