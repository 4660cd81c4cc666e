/*
 * Lets Dagger create and fill a RemoveSavedTripInteractorImpl. attach looks up four bindings
 * through the Linker by type key and keeps them. getDependencies lists each of them as a member
 * dependency. get constructs the object with no arguments and passes it to injectMembers, which
 * copies one value from each binding into the field of the same name. attach must run before get
 * or injectMembers, since the binding fields start out null.
 */
package com.evsavel.app.features.savedtrips.interactors;

import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.features.savedtrips.repository.SavedTripsRepository;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;

public final class RemoveSavedTripInteractorImpl$$InjectAdapter extends Binding<RemoveSavedTripInteractorImpl> {
  private Binding<MainThread> mainThread;
  private Binding<ThreadExecutor> executor;
  private Binding<SavedTripsRepository> savedTripsRepository;
  private Binding<UserAccountsRepository> userAccountsRepository;

  public RemoveSavedTripInteractorImpl$$InjectAdapter() {
    // There is one key to provide an instance and one to inject members into an existing one. The
    // false flag means the binding is not a singleton, so every get call returns a new interactor.
    super("com.evsavel.app.features.savedtrips.interactors.RemoveSavedTripInteractorImpl", "members/com.evsavel.app.features.savedtrips.interactors.RemoveSavedTripInteractorImpl", false, com.evsavel.app.features.savedtrips.interactors.RemoveSavedTripInteractorImpl.class);
  }

  @Override
  public void attach(Linker linker) {
    mainThread = (Binding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread", com.evsavel.app.features.savedtrips.interactors.RemoveSavedTripInteractorImpl.class, getClass().getClassLoader());
    // The field is called executor, but it is requested under the plain ThreadExecutor type key,
    // the same key the other interactors use.
    executor = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", com.evsavel.app.features.savedtrips.interactors.RemoveSavedTripInteractorImpl.class, getClass().getClassLoader());
    savedTripsRepository = (Binding<SavedTripsRepository>) linker.requestBinding("com.evsavel.app.features.savedtrips.repository.SavedTripsRepository", com.evsavel.app.features.savedtrips.interactors.RemoveSavedTripInteractorImpl.class, getClass().getClassLoader());
    userAccountsRepository = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", com.evsavel.app.features.savedtrips.interactors.RemoveSavedTripInteractorImpl.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings receives nothing because no constructor arguments are needed; all four
    // dependencies are set as fields.
    injectMembersBindings.add(mainThread);
    injectMembersBindings.add(executor);
    injectMembersBindings.add(savedTripsRepository);
    injectMembersBindings.add(userAccountsRepository);
  }

  @Override
  public RemoveSavedTripInteractorImpl get() {
    com.evsavel.app.features.savedtrips.interactors.RemoveSavedTripInteractorImpl result = new com.evsavel.app.features.savedtrips.interactors.RemoveSavedTripInteractorImpl();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.evsavel.app.features.savedtrips.interactors.RemoveSavedTripInteractorImpl object) {
    // The package-private fields can be assigned directly because this class shares the
    // interactor's package.
    object.mainThread = mainThread.get();
    object.executor = executor.get();
    object.savedTripsRepository = savedTripsRepository.get();
    object.userAccountsRepository = userAccountsRepository.get();
  }
}
