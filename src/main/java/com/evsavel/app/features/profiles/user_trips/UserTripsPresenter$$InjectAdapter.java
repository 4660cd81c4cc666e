/*
 * Dagger binding that builds UserTripsPresenter, fills its twelve injected fields, then passes the
 * same object to the BasePresenter members binding so inherited fields are injected too. attach
 * resolves every binding by key string, getDependencies reports all thirteen so the linker
 * resolves them, and get creates a fresh presenter per call. attach has to run first; before it
 * every binding field is null.
 */
package com.evsavel.app.features.profiles.user_trips;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.base.repository.datasource.PollingMessageDataSource;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.SharedPreferenceManager;

import dagger.Lazy;
import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.features.albums.mytrips.interactors.DeleteTripInteractor;
import com.evsavel.app.features.profiles.user_trips.GetUserTrips;
import com.evsavel.app.utils.IntentUtils;
import com.evsavel.app.features.albums.mytrips.interactors.PauseTripInteractor;
import com.evsavel.app.features.albums.mytrips.interactors.ResumeTripInteractor;
import com.evsavel.app.service.ServiceControl;
import com.evsavel.app.features.albums.mytrips.interactors.ToggleTripPrivacyInteractor;
import com.evsavel.app.features.albums.mytrips.interactors.UpdateTripInteractor;

public final class UserTripsPresenter$$InjectAdapter extends Binding<UserTripsPresenter> {
  private Binding<Router> router;
  /**
   * Bindings typed Lazy hold a wrapper, not the interactor; the interactor is only created when
   * the presenter calls get() on the wrapper, so building the presenter does not build it.
   */
  private Binding<Lazy<GetUserTrips>> getUserTrip;
  private Binding<ServiceControl> serviceControl;
  private Binding<UserAccountsRepository> userAccountsRepository;
  private Binding<SharedPreferenceManager> preferenceManager;
  private Binding<Lazy<UpdateTripInteractor>> updateTripInteractor;
  private Binding<Lazy<PauseTripInteractor>> pauseTripInteractor;
  private Binding<Lazy<ResumeTripInteractor>> resumeTripInteractor;
  private Binding<Lazy<DeleteTripInteractor>> deleteTripInteractor;
  private Binding<IntentUtils> intentUtils;
  private Binding<PollingMessageDataSource> pollingMessageDataSource;
  /**
   * Unlike the four other interactors this one is bound directly, so the presenter receives the
   * interactor itself at injection time.
   */
  private Binding<ToggleTripPrivacyInteractor> toggleTripPrivacyInteractor;
  /**
   * Stands for the BasePresenter fields the presenter inherits; it supplies no object of its own
   * and only its injectMembers is used.
   */
  private Binding<BasePresenter> supertype;

  public UserTripsPresenter$$InjectAdapter() {
    // The members/ key lets field injection be requested on an existing presenter; false means the
    // binding is not treated as a singleton.
    super("com.evsavel.app.features.profiles.user_trips.UserTripsPresenter", "members/com.evsavel.app.features.profiles.user_trips.UserTripsPresenter", false, UserTripsPresenter.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    router = (Binding<Router>) linker.requestBinding("com.evsavel.app.navigation.Router", UserTripsPresenter.class, getClass().getClassLoader());
    // The key names the Lazy type itself, so the linker resolves a Lazy binding around
    // GetUserTrips rather than GetUserTrips directly.
    getUserTrip = (Binding<Lazy<GetUserTrips>>) linker.requestBinding("dagger.Lazy<com.evsavel.app.features.profiles.user_trips.GetUserTrips>", UserTripsPresenter.class, getClass().getClassLoader());
    serviceControl = (Binding<ServiceControl>) linker.requestBinding("com.evsavel.app.service.ServiceControl", UserTripsPresenter.class, getClass().getClassLoader());
    userAccountsRepository = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", UserTripsPresenter.class, getClass().getClassLoader());
    preferenceManager = (Binding<SharedPreferenceManager>) linker.requestBinding("com.evsavel.app.utils.SharedPreferenceManager", UserTripsPresenter.class, getClass().getClassLoader());
    updateTripInteractor = (Binding<Lazy<UpdateTripInteractor>>) linker.requestBinding("dagger.Lazy<com.evsavel.app.features.albums.mytrips.interactors.UpdateTripInteractor>", UserTripsPresenter.class, getClass().getClassLoader());
    pauseTripInteractor = (Binding<Lazy<PauseTripInteractor>>) linker.requestBinding("dagger.Lazy<com.evsavel.app.features.albums.mytrips.interactors.PauseTripInteractor>", UserTripsPresenter.class, getClass().getClassLoader());
    resumeTripInteractor = (Binding<Lazy<ResumeTripInteractor>>) linker.requestBinding("dagger.Lazy<com.evsavel.app.features.albums.mytrips.interactors.ResumeTripInteractor>", UserTripsPresenter.class, getClass().getClassLoader());
    deleteTripInteractor = (Binding<Lazy<DeleteTripInteractor>>) linker.requestBinding("dagger.Lazy<com.evsavel.app.features.albums.mytrips.interactors.DeleteTripInteractor>", UserTripsPresenter.class, getClass().getClassLoader());
    intentUtils = (Binding<IntentUtils>) linker.requestBinding("com.evsavel.app.utils.IntentUtils", UserTripsPresenter.class, getClass().getClassLoader());
    pollingMessageDataSource = (Binding<PollingMessageDataSource>) linker.requestBinding("com.evsavel.app.base.repository.datasource.PollingMessageDataSource", UserTripsPresenter.class, getClass().getClassLoader());
    toggleTripPrivacyInteractor = (Binding<ToggleTripPrivacyInteractor>) linker.requestBinding("com.evsavel.app.features.albums.mytrips.interactors.ToggleTripPrivacyInteractor", UserTripsPresenter.class, getClass().getClassLoader());
    // Requested under the members/ key because only its injectMembers is called, never get().
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.evsavel.app.base.BasePresenter", UserTripsPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into the members set and none into getBindings, since the presenter is
    // built with its no-argument constructor.
    injectMembersBindings.add(router);
    injectMembersBindings.add(getUserTrip);
    injectMembersBindings.add(serviceControl);
    injectMembersBindings.add(userAccountsRepository);
    injectMembersBindings.add(preferenceManager);
    injectMembersBindings.add(updateTripInteractor);
    injectMembersBindings.add(pauseTripInteractor);
    injectMembersBindings.add(resumeTripInteractor);
    injectMembersBindings.add(deleteTripInteractor);
    injectMembersBindings.add(intentUtils);
    injectMembersBindings.add(pollingMessageDataSource);
    injectMembersBindings.add(toggleTripPrivacyInteractor);
    // Reported too, so the linker also resolves what BasePresenter needs.
    injectMembersBindings.add(supertype);
  }

  @Override
  public UserTripsPresenter get() {
    // Builds a new presenter on every call and injects it before returning it.
    UserTripsPresenter result = new UserTripsPresenter();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(UserTripsPresenter object) {
    object.router = router.get();
    // Stores the Lazy wrapper; the GetUserTrips object appears only on the presenter's first
    // getUserTrip.get().
    object.getUserTrip = getUserTrip.get();
    object.serviceControl = serviceControl.get();
    object.userAccountsRepository = userAccountsRepository.get();
    object.preferenceManager = preferenceManager.get();
    object.updateTripInteractor = updateTripInteractor.get();
    object.pauseTripInteractor = pauseTripInteractor.get();
    object.resumeTripInteractor = resumeTripInteractor.get();
    object.deleteTripInteractor = deleteTripInteractor.get();
    object.intentUtils = intentUtils.get();
    object.pollingMessageDataSource = pollingMessageDataSource.get();
    object.toggleTripPrivacyInteractor = toggleTripPrivacyInteractor.get();
    // Superclass fields are filled last, on the same object, after the twelve own fields.
    supertype.injectMembers(object);
  }

}
