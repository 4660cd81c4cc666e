/*
 * Dagger 1 binding that creates DestinationActivityPresenter and injects its six fields: two
 * tracking events, the save interactor, the accounts repository, the preference manager and the
 * router. attach resolves each dependency through the Linker. getDependencies reports all of them,
 * plus BasePresenter's members binding, as members-injection dependencies, and get builds a
 * presenter with the no-arg constructor before calling injectMembers. Both get and injectMembers
 * read bindings set in attach, so attach must come first.
 */
package com.evsavel.app.features.destination;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.tracking.events.save.ClickSaveListButtonTrack;
import com.evsavel.app.core.tracking.events.save.ListSavedTrack;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.SharedPreferenceManager;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.features.destination.interactors.SaveDestinationInteractor;

public final class DestinationActivityPresenter$$InjectAdapter extends Binding<DestinationActivityPresenter> {
  private Binding<ListSavedTrack> listSavedTrackAdapter;
  private Binding<ClickSaveListButtonTrack> clickSaveTrackAdapter;
  private Binding<SaveDestinationInteractor> saveInteractorAdapter;
  private Binding<UserAccountsRepository> repositoryAdapter;
  private Binding<SharedPreferenceManager> preferenceManagerAdapter;
  private Binding<Router> routerAdapter;
  private Binding<BasePresenter> basePresenterAdapter;

  public DestinationActivityPresenter$$InjectAdapter() {
    // Unscoped (false), so each get returns a fresh presenter rather than a shared one.
    super("com.evsavel.app.features.destination.DestinationActivityPresenter", "members/com.evsavel.app.features.destination.DestinationActivityPresenter", false, DestinationActivityPresenter.class);
  }

  @Override public void attach(Linker linker) {
    listSavedTrackAdapter = (Binding<ListSavedTrack>) linker.requestBinding("com.evsavel.app.core.tracking.events.save.ListSavedTrack", DestinationActivityPresenter.class, getClass().getClassLoader());
    clickSaveTrackAdapter = (Binding<ClickSaveListButtonTrack>) linker.requestBinding("com.evsavel.app.core.tracking.events.save.ClickSaveListButtonTrack", DestinationActivityPresenter.class, getClass().getClassLoader());
    // Requested by interface key, which DestinationActivityModule binds to
    // SaveDestinationInteractorImpl.
    saveInteractorAdapter = (Binding<SaveDestinationInteractor>) linker.requestBinding("com.evsavel.app.features.destination.interactors.SaveDestinationInteractor", DestinationActivityPresenter.class, getClass().getClassLoader());
    repositoryAdapter = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", DestinationActivityPresenter.class, getClass().getClassLoader());
    preferenceManagerAdapter = (Binding<SharedPreferenceManager>) linker.requestBinding("com.evsavel.app.utils.SharedPreferenceManager", DestinationActivityPresenter.class, getClass().getClassLoader());
    routerAdapter = (Binding<Router>) linker.requestBinding("com.evsavel.app.navigation.Router", DestinationActivityPresenter.class, getClass().getClassLoader());
    // The members/ key fetches BasePresenter's field injector; false lets it have no @Inject
    // members, and true marks the request as library.
    basePresenterAdapter = (Binding<BasePresenter>) linker.requestBinding("members/com.evsavel.app.base.BasePresenter", DestinationActivityPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Every dependency goes into the members set and none into the get set, because they are used
   * only through injectMembers.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(listSavedTrackAdapter);
    injectMembersBindings.add(clickSaveTrackAdapter);
    injectMembersBindings.add(saveInteractorAdapter);
    injectMembersBindings.add(repositoryAdapter);
    injectMembersBindings.add(preferenceManagerAdapter);
    injectMembersBindings.add(routerAdapter);
    injectMembersBindings.add(basePresenterAdapter);
  }

  @Override public DestinationActivityPresenter get() {
    DestinationActivityPresenter result = new DestinationActivityPresenter();
    // The @Inject constructor takes no arguments, so every dependency arrives through field
    // injection here.
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(DestinationActivityPresenter object) {
    object.listSavedTrack = listSavedTrackAdapter.get();
    object.clickSaveListButtonTrack = clickSaveTrackAdapter.get();
    object.saveDestinationInteractor = saveInteractorAdapter.get();
    object.userAccountsRepository = repositoryAdapter.get();
    object.sharedPreferenceManager = preferenceManagerAdapter.get();
    object.router = routerAdapter.get();
    // BasePresenter's fields are filled last, after this class's own six; injectMembers can also
    // be applied to a presenter created elsewhere.
    basePresenterAdapter.injectMembers(object);
  }
}
