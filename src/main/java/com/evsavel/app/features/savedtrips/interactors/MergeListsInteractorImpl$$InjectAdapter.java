/*
 * Lets Dagger create and fill a MergeListsInteractorImpl. attach requests four bindings from the
 * Linker by type key and stores them. getDependencies reports each of them as a member dependency.
 * get makes the object with its no-argument constructor and passes it to injectMembers, which
 * copies one value from each binding into the matching field. attach has to run first, or those
 * binding fields are still null.
 */
package com.evsavel.app.features.savedtrips.interactors;

import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.features.savedtrips.repository.SavedTripsRepository;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;

public final class MergeListsInteractorImpl$$InjectAdapter extends Binding<MergeListsInteractorImpl> {
  private Binding<ThreadExecutor> threadExecutor;
  private Binding<MainThread> mainThread;
  private Binding<SavedTripsRepository> savedTripsRepository;
  private Binding<UserAccountsRepository> userAccountsRepository;

  public MergeListsInteractorImpl$$InjectAdapter() {
    // The first key provides instances and the second injects members. The false flag keeps the
    // binding from being a singleton, so each get call yields a separate interactor with its own
    // callback and list ids.
    super("com.evsavel.app.features.savedtrips.interactors.MergeListsInteractorImpl", "members/com.evsavel.app.features.savedtrips.interactors.MergeListsInteractorImpl", false, com.evsavel.app.features.savedtrips.interactors.MergeListsInteractorImpl.class);
  }

  @Override
  public void attach(Linker linker) {
    threadExecutor = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", com.evsavel.app.features.savedtrips.interactors.MergeListsInteractorImpl.class, getClass().getClassLoader());
    mainThread = (Binding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread", com.evsavel.app.features.savedtrips.interactors.MergeListsInteractorImpl.class, getClass().getClassLoader());
    savedTripsRepository = (Binding<SavedTripsRepository>) linker.requestBinding("com.evsavel.app.features.savedtrips.repository.SavedTripsRepository", com.evsavel.app.features.savedtrips.interactors.MergeListsInteractorImpl.class, getClass().getClassLoader());
    userAccountsRepository = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", com.evsavel.app.features.savedtrips.interactors.MergeListsInteractorImpl.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Nothing goes into getBindings, because the constructor used in get takes no arguments; all
    // four dependencies arrive through fields.
    injectMembersBindings.add(threadExecutor);
    injectMembersBindings.add(mainThread);
    injectMembersBindings.add(savedTripsRepository);
    injectMembersBindings.add(userAccountsRepository);
  }

  @Override
  public MergeListsInteractorImpl get() {
    // Each call makes a new interactor and returns it only after injectMembers has set all four
    // fields.
    com.evsavel.app.features.savedtrips.interactors.MergeListsInteractorImpl result = new com.evsavel.app.features.savedtrips.interactors.MergeListsInteractorImpl();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.evsavel.app.features.savedtrips.interactors.MergeListsInteractorImpl object) {
    object.threadExecutor = threadExecutor.get();
    object.mainThread = mainThread.get();
    object.savedTripsRepository = savedTripsRepository.get();
    object.userAccountsRepository = userAccountsRepository.get();
  }
}
