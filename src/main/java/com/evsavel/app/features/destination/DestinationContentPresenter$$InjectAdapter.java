/*
 * Builds DestinationContentPresenter instances and fills their injected fields for the object
 * graph. The linker first calls attach to look up one binding per dependency, then getDependencies
 * reports them so the graph can check that they resolve. Only after that may get or injectMembers
 * run, because before attach every binding field is null. get constructs a presenter with its
 * empty constructor and passes it to injectMembers, which fills the presenter's own fields first
 * and then the fields BasePresenter declares.
 */
package com.evsavel.app.features.destination;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.tracking.events.destination.ClickOutTrack;
import com.evsavel.app.core.tracking.events.save.SavePoiTrack;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.SharedPreferenceManager;

import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import com.evsavel.app.features.destination.interactors.GetDestinationInteractor;
import com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor;
import dagger.internal.Binding;

public final class DestinationContentPresenter$$InjectAdapter extends Binding<DestinationContentPresenter> {
  private Binding<GetDestinationInteractor> destinationInteractorBinding;
  private Binding<SavePoiInteractor> savePoiInteractorBinding;
  private Binding<SharedPreferenceManager> sharedPreferenceManagerBinding;
  private Binding<UserAccountsRepository> userAccountsRepositoryBinding;
  private Binding<Router> routerBinding;
  private Binding<SavePoiTrack> savePoiTrackBinding;
  private Binding<Provider<ClickOutTrack>> clickOutTrackProviderBinding;
  private Binding<BasePresenter> basePresenterBinding;

  public DestinationContentPresenter$$InjectAdapter() {
    // The first key provides whole presenters and the "members/" key injects fields into an
    // existing one. The false makes the binding unscoped, so every get builds a new presenter.
    super("com.evsavel.app.features.destination.DestinationContentPresenter", "members/com.evsavel.app.features.destination.DestinationContentPresenter", false, DestinationContentPresenter.class);
  }

  @Override
  public void attach(Linker linker) {
    destinationInteractorBinding = (Binding<GetDestinationInteractor>) linker.requestBinding("com.evsavel.app.features.destination.interactors.GetDestinationInteractor", DestinationContentPresenter.class, getClass().getClassLoader());
    savePoiInteractorBinding = (Binding<SavePoiInteractor>) linker.requestBinding("com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor", DestinationContentPresenter.class, getClass().getClassLoader());
    sharedPreferenceManagerBinding = (Binding<SharedPreferenceManager>) linker.requestBinding("com.evsavel.app.utils.SharedPreferenceManager", DestinationContentPresenter.class, getClass().getClassLoader());
    userAccountsRepositoryBinding = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", DestinationContentPresenter.class, getClass().getClassLoader());
    routerBinding = (Binding<Router>) linker.requestBinding("com.evsavel.app.navigation.Router", DestinationContentPresenter.class, getClass().getClassLoader());
    savePoiTrackBinding = (Binding<SavePoiTrack>) linker.requestBinding("com.evsavel.app.core.tracking.events.save.SavePoiTrack", DestinationContentPresenter.class, getClass().getClassLoader());
    // The key names a Provider of ClickOutTrack rather than ClickOutTrack itself, so the presenter
    // receives a factory it can call for each event instead of a single track.
    clickOutTrackProviderBinding = (Binding<Provider<ClickOutTrack>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.core.tracking.events.destination.ClickOutTrack>", DestinationContentPresenter.class, getClass().getClassLoader());
    // The "members/" key asks for the binding that injects BasePresenter's fields into an existing
    // object, not for one that builds a BasePresenter.
    basePresenterBinding = (Binding<BasePresenter>) linker.requestBinding("members/com.evsavel.app.base.BasePresenter", DestinationContentPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding is reported as a members-injection dependency and none as a provision
    // dependency, since all of them feed field assignments.
    injectMembersBindings.add(destinationInteractorBinding);
    injectMembersBindings.add(savePoiInteractorBinding);
    injectMembersBindings.add(sharedPreferenceManagerBinding);
    injectMembersBindings.add(userAccountsRepositoryBinding);
    injectMembersBindings.add(routerBinding);
    injectMembersBindings.add(savePoiTrackBinding);
    injectMembersBindings.add(clickOutTrackProviderBinding);
    injectMembersBindings.add(basePresenterBinding);
  }

  @Override
  public DestinationContentPresenter get() {
    DestinationContentPresenter result = new DestinationContentPresenter();
    // Reusing injectMembers keeps construction and the injection of an existing presenter
    // identical.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DestinationContentPresenter object) {
    // Fields are assigned directly, which needs them to be non-private in the presenter.
    object.getDestinationInteractor = destinationInteractorBinding.get();
    object.savePoiInteractor = savePoiInteractorBinding.get();
    object.sharedPreferenceManager = sharedPreferenceManagerBinding.get();
    object.userAccountsRepository = userAccountsRepositoryBinding.get();
    object.router = routerBinding.get();
    object.savePoiTrack = savePoiTrackBinding.get();
    object.clickOutTrack = clickOutTrackProviderBinding.get();
    // Superclass fields are injected last, after every subclass field is set.
    basePresenterBinding.injectMembers(object);
  }
}
