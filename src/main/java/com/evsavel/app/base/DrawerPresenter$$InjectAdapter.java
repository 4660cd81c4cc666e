/*
 * Builds and fills a DrawerPresenter for Dagger's Linker-based graph. attach resolves one Binding
 * per injected field by its key string, and getDependencies reports those bindings so the linker
 * can link them before use. get creates a presenter through the no-argument constructor and hands
 * it to injectMembers, which copies each binding's value into the matching field and then
 * delegates to the BasePresenter members binding. attach must run before get or injectMembers,
 * because every binding field stays null until then.
 */
package com.evsavel.app.base;

import com.evsavel.app.core.TripsBadge.TripsBadgeStates;
import com.evsavel.app.core.contest.interactors.GetWalktContestInfo;
import com.evsavel.app.core.tracking.events.home.SelectHometownSnackbarTrack;
import com.evsavel.app.core.tracking.events.notifications.local.FirstSaturdayOpenLocalNotificationTrack;
import com.evsavel.app.core.tracking.events.notifications.local.FirstWednesdayOpenLocalNotificationTrack;
import com.evsavel.app.core.tracking.events.notifications.local.LifecycleOpenLocalNotificationTrack;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.PermissionUtils;
import com.evsavel.app.utils.SharedPreferenceManager;

import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Binding;
import com.evsavel.app.features.main.interactors.GetNumberOfUnpublishedTrips;
import com.evsavel.app.features.profiles.header.GetProfileUserData;

/**
 * A Binding subclass to inject a DrawerPresenter.
 */
public final class DrawerPresenter$$InjectAdapter extends Binding<DrawerPresenter> {
  /**
   * Each field holds the binding that attach resolves for one injected field of DrawerPresenter;
   * all thirteen are null until attach runs.
   */
  private Binding<TripsBadgeStates> tripsBadgeStatesAdapter;
  private Binding<Router> routerAdapter;
  private Binding<PermissionUtils> permissionUtilsAdapter;
  private Binding<UserAccountsRepository> userAccountsRepositoryAdapter;
  private Binding<GetProfileUserData> getUserFromApiInteractorAdapter;
  private Binding<GetNumberOfUnpublishedTrips> getNumberOfUnpublishedTripsAdapter;
  private Binding<GetWalktContestInfo> getWalktContestInfoAdapter;
  private Binding<SharedPreferenceManager> sharedPreferenceManagerAdapter;
  private Binding<FirstSaturdayOpenLocalNotificationTrack> firstSaturdayOpenNotificationTrackAdapter;
  private Binding<FirstWednesdayOpenLocalNotificationTrack> firstWednesdayOpenNotificationTrackAdapter;
  private Binding<LifecycleOpenLocalNotificationTrack> lifecycleOpenNotificationTrackAdapter;
  /**
   * Keyed as javax.inject.Provider of the track type, so the presenter receives the provider
   * itself and obtains a SelectHometownSnackbarTrack only when it calls get.
   */
  private Binding<Provider<SelectHometownSnackbarTrack>> selectHometownSnackbarTrackProviderAdapter;
  /**
   * Injects the fields declared in the BasePresenter superclass; its members/ key covers field
   * injection only, not construction.
   */
  private Binding<BasePresenter> basePresenterAdapter;

  public DrawerPresenter$$InjectAdapter() {
    // The first key is the one used when something asks for a DrawerPresenter, the second the
    // members-injection key; false marks this binding as not a singleton, so each get builds a new
    // presenter.
    super("com.evsavel.app.base.DrawerPresenter", "members/com.evsavel.app.base.DrawerPresenter", false, DrawerPresenter.class);
  }

  /**
   * Used internally by Dagger to fetch the dependencies of {@link DrawerPresenter}.
   */
  @Override
  public void attach(Linker linker) {
    // Each request passes DrawerPresenter.class as the requester and this adapter's class loader
    // for loading bound classes; a key string must match the fully qualified field type exactly,
    // or the linker resolves a different binding or none.
    tripsBadgeStatesAdapter = (Binding<TripsBadgeStates>) linker.requestBinding("com.evsavel.app.core.TripsBadge.TripsBadgeStates", DrawerPresenter.class, getClass().getClassLoader());
    routerAdapter = (Binding<Router>) linker.requestBinding("com.evsavel.app.navigation.Router", DrawerPresenter.class, getClass().getClassLoader());
    permissionUtilsAdapter = (Binding<PermissionUtils>) linker.requestBinding("com.evsavel.app.utils.PermissionUtils", DrawerPresenter.class, getClass().getClassLoader());
    userAccountsRepositoryAdapter = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", DrawerPresenter.class, getClass().getClassLoader());
    getUserFromApiInteractorAdapter = (Binding<GetProfileUserData>) linker.requestBinding("com.evsavel.app.features.profiles.header.GetProfileUserData", DrawerPresenter.class, getClass().getClassLoader());
    getNumberOfUnpublishedTripsAdapter = (Binding<GetNumberOfUnpublishedTrips>) linker.requestBinding("com.evsavel.app.features.main.interactors.GetNumberOfUnpublishedTrips", DrawerPresenter.class, getClass().getClassLoader());
    getWalktContestInfoAdapter = (Binding<GetWalktContestInfo>) linker.requestBinding("com.evsavel.app.core.contest.interactors.GetWalktContestInfo", DrawerPresenter.class, getClass().getClassLoader());
    sharedPreferenceManagerAdapter = (Binding<SharedPreferenceManager>) linker.requestBinding("com.evsavel.app.utils.SharedPreferenceManager", DrawerPresenter.class, getClass().getClassLoader());
    firstSaturdayOpenNotificationTrackAdapter = (Binding<FirstSaturdayOpenLocalNotificationTrack>) linker.requestBinding("com.evsavel.app.core.tracking.events.notifications.local.FirstSaturdayOpenLocalNotificationTrack", DrawerPresenter.class, getClass().getClassLoader());
    firstWednesdayOpenNotificationTrackAdapter = (Binding<FirstWednesdayOpenLocalNotificationTrack>) linker.requestBinding("com.evsavel.app.core.tracking.events.notifications.local.FirstWednesdayOpenLocalNotificationTrack", DrawerPresenter.class, getClass().getClassLoader());
    lifecycleOpenNotificationTrackAdapter = (Binding<LifecycleOpenLocalNotificationTrack>) linker.requestBinding("com.evsavel.app.core.tracking.events.notifications.local.LifecycleOpenLocalNotificationTrack", DrawerPresenter.class, getClass().getClassLoader());
    selectHometownSnackbarTrackProviderAdapter = (Binding<Provider<SelectHometownSnackbarTrack>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.core.tracking.events.home.SelectHometownSnackbarTrack>", DrawerPresenter.class, getClass().getClassLoader());
    // Unlike the requests above, this one asks for the superclass's members/ binding with two
    // extra flags, so BasePresenter only has its fields filled and never has to be built through
    // the graph.
    basePresenterAdapter = (Binding<BasePresenter>) linker.requestBinding("members/com.evsavel.app.base.BasePresenter", DrawerPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Collects the bindings that the members of {@link DrawerPresenter} depend on.
   */
  @Override
  public void getDependencies(Set bindings, Set injectMembersBindings) {
    // Every binding goes into injectMembersBindings and none into bindings, because
    // DrawerPresenter's constructor takes no arguments and all its dependencies arrive as fields.
    injectMembersBindings.add(tripsBadgeStatesAdapter);
    injectMembersBindings.add(routerAdapter);
    injectMembersBindings.add(permissionUtilsAdapter);
    injectMembersBindings.add(userAccountsRepositoryAdapter);
    injectMembersBindings.add(getUserFromApiInteractorAdapter);
    injectMembersBindings.add(getNumberOfUnpublishedTripsAdapter);
    injectMembersBindings.add(getWalktContestInfoAdapter);
    injectMembersBindings.add(sharedPreferenceManagerAdapter);
    injectMembersBindings.add(firstSaturdayOpenNotificationTrackAdapter);
    injectMembersBindings.add(firstWednesdayOpenNotificationTrackAdapter);
    injectMembersBindings.add(lifecycleOpenNotificationTrackAdapter);
    injectMembersBindings.add(selectHometownSnackbarTrackProviderAdapter);
    injectMembersBindings.add(basePresenterAdapter);
  }

  /**
   * Construction and field injection happen back to back, so callers of get receive a presenter
   * whose injected fields have all been set.
   */
  @Override
  public DrawerPresenter get() {
    DrawerPresenter result = new DrawerPresenter();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DrawerPresenter object) {
    // Each get returns whatever its binding yields, a shared instance if that binding is scoped;
    // the assignments write straight into DrawerPresenter's package-private fields, which needs
    // this adapter in the same package.
    object.getTripsBadgeState = tripsBadgeStatesAdapter.get();
    object.router = routerAdapter.get();
    object.permissionUtils = permissionUtilsAdapter.get();
    object.userAccountsRepository = userAccountsRepositoryAdapter.get();
    object.getUserFromApiInteractor = getUserFromApiInteractorAdapter.get();
    object.getNumberOfUnpublishedTrips = getNumberOfUnpublishedTripsAdapter.get();
    object.getWalktContestInfo = getWalktContestInfoAdapter.get();
    object.sharedPreferenceManager = sharedPreferenceManagerAdapter.get();
    object.firstSaturdayOpenNotificationTrack = firstSaturdayOpenNotificationTrackAdapter.get();
    object.firstWednesdayOpenNotificationTrack = firstWednesdayOpenNotificationTrackAdapter.get();
    object.lifecycleOpenNotificationTrack = lifecycleOpenNotificationTrackAdapter.get();
    // Stores the Provider object rather than a track, so the presenter asks it for a track later.
    object.selectHometownSnackbarTrack = selectHometownSnackbarTrackProviderAdapter.get();
    // Superclass fields are filled last, after all of DrawerPresenter's own fields.
    basePresenterAdapter.injectMembers(object);
  }
}
