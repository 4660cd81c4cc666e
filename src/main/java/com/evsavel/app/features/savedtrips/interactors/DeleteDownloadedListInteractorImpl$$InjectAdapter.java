/*
 * Lets Dagger create and fill a DeleteDownloadedListInteractorImpl. attach looks up four bindings
 * through the Linker by key and keeps them in fields. getDependencies reports each of them as a
 * member dependency. get builds the object with its no-argument constructor and passes it to
 * injectMembers, which copies one value from each binding into the matching field. attach must run
 * before get or injectMembers, because until then the binding fields are null.
 */
package com.evsavel.app.features.savedtrips.interactors;

import android.content.Context;

import com.evsavel.app.base.repository.datasource.ListsDataSource;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;

public final class DeleteDownloadedListInteractorImpl$$InjectAdapter extends Binding<DeleteDownloadedListInteractorImpl> {
  private Binding<ThreadExecutor> threadExecutor;
  private Binding<MainThread> mainThread;
  private Binding<ListsDataSource> listsDataSource;
  private Binding<Context> context;

  public DeleteDownloadedListInteractorImpl$$InjectAdapter() {
    // The first key is used to provide an instance and the second to inject members into one. The
    // false flag marks the binding as not a singleton, so each get call returns a new interactor.
    super("com.evsavel.app.features.savedtrips.interactors.DeleteDownloadedListInteractorImpl", "members/com.evsavel.app.features.savedtrips.interactors.DeleteDownloadedListInteractorImpl", false, com.evsavel.app.features.savedtrips.interactors.DeleteDownloadedListInteractorImpl.class);
  }

  @Override
  public void attach(Linker linker) {
    threadExecutor = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", com.evsavel.app.features.savedtrips.interactors.DeleteDownloadedListInteractorImpl.class, getClass().getClassLoader());
    mainThread = (Binding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread", com.evsavel.app.features.savedtrips.interactors.DeleteDownloadedListInteractorImpl.class, getClass().getClassLoader());
    listsDataSource = (Binding<ListsDataSource>) linker.requestBinding("com.evsavel.app.base.repository.datasource.ListsDataSource", com.evsavel.app.features.savedtrips.interactors.DeleteDownloadedListInteractorImpl.class, getClass().getClassLoader());
    // The Context is requested under a key qualified with the ApplicationContext name, which
    // matches the @Named field, so an unqualified Context binding does not satisfy it.
    context = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=ApplicationContext)/android.content.Context", com.evsavel.app.features.savedtrips.interactors.DeleteDownloadedListInteractorImpl.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four bindings go into the members set and none into getBindings, because the interactor
    // receives them through fields rather than constructor arguments.
    injectMembersBindings.add(threadExecutor);
    injectMembersBindings.add(mainThread);
    injectMembersBindings.add(listsDataSource);
    injectMembersBindings.add(context);
  }

  @Override
  public DeleteDownloadedListInteractorImpl get() {
    com.evsavel.app.features.savedtrips.interactors.DeleteDownloadedListInteractorImpl result = new com.evsavel.app.features.savedtrips.interactors.DeleteDownloadedListInteractorImpl();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.evsavel.app.features.savedtrips.interactors.DeleteDownloadedListInteractorImpl object) {
    object.threadExecutor = threadExecutor.get();
    object.mainThread = mainThread.get();
    object.listsDataSource = listsDataSource.get();
    object.context = context.get();
  }
}
