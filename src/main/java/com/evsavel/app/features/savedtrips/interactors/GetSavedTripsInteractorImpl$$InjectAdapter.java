/*
 * Lets Dagger create and fill a GetSavedTripsInteractorImpl. attach resolves five bindings through
 * the Linker by their type keys and stores them. getDependencies lists each of them as a member
 * dependency. get calls the class's empty @Inject constructor and then injectMembers, which
 * assigns one value from each binding to the field of the same name. Calling get or injectMembers
 * before attach fails on the null binding fields.
 */
package com.evsavel.app.features.savedtrips.interactors;

import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.features.lists.ListRepository;
import com.evsavel.app.features.savedtrips.repository.SavedTripsRepository;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;

public final class GetSavedTripsInteractorImpl$$InjectAdapter extends Binding<GetSavedTripsInteractorImpl> {
  private Binding<MainThread> mainThread;
  private Binding<ThreadExecutor> executor;
  private Binding<UserAccountsRepository> userAccountsRepository;
  private Binding<ListRepository> listRepository;
  private Binding<SavedTripsRepository> savedTripsRepository;

  public GetSavedTripsInteractorImpl$$InjectAdapter() {
    // The object is registered under a provide key and a members key. The false flag means it is
    // not a singleton, so every get call builds a fresh interactor with its own request fields.
    super("com.evsavel.app.features.savedtrips.interactors.GetSavedTripsInteractorImpl", "members/com.evsavel.app.features.savedtrips.interactors.GetSavedTripsInteractorImpl", false, com.evsavel.app.features.savedtrips.interactors.GetSavedTripsInteractorImpl.class);
  }

  @Override
  public void attach(Linker linker) {
    mainThread = (Binding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread", com.evsavel.app.features.savedtrips.interactors.GetSavedTripsInteractorImpl.class, getClass().getClassLoader());
    // The field is named executor here, but the key is the plain ThreadExecutor type with no
    // qualifier.
    executor = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", com.evsavel.app.features.savedtrips.interactors.GetSavedTripsInteractorImpl.class, getClass().getClassLoader());
    userAccountsRepository = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", com.evsavel.app.features.savedtrips.interactors.GetSavedTripsInteractorImpl.class, getClass().getClassLoader());
    listRepository = (Binding<ListRepository>) linker.requestBinding("com.evsavel.app.features.lists.ListRepository", com.evsavel.app.features.savedtrips.interactors.GetSavedTripsInteractorImpl.class, getClass().getClassLoader());
    savedTripsRepository = (Binding<SavedTripsRepository>) linker.requestBinding("com.evsavel.app.features.savedtrips.repository.SavedTripsRepository", com.evsavel.app.features.savedtrips.interactors.GetSavedTripsInteractorImpl.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings stays empty because the constructor takes no arguments; all five dependencies
    // reach the object through field assignment.
    injectMembersBindings.add(mainThread);
    injectMembersBindings.add(executor);
    injectMembersBindings.add(userAccountsRepository);
    injectMembersBindings.add(listRepository);
    injectMembersBindings.add(savedTripsRepository);
  }

  @Override
  public GetSavedTripsInteractorImpl get() {
    com.evsavel.app.features.savedtrips.interactors.GetSavedTripsInteractorImpl result = new com.evsavel.app.features.savedtrips.interactors.GetSavedTripsInteractorImpl();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.evsavel.app.features.savedtrips.interactors.GetSavedTripsInteractorImpl object) {
    // These assignments write the interactor's package-private fields directly, which is possible
    // because this class is in the same package.
    object.mainThread = mainThread.get();
    object.executor = executor.get();
    object.userAccountsRepository = userAccountsRepository.get();
    object.listRepository = listRepository.get();
    object.savedTripsRepository = savedTripsRepository.get();
  }
}
