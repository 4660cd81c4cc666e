/*
 * Builds OnboardingPresenter and fills its ten injected fields, then runs member injection for
 * BasePresenter. attach resolves one binding per field, plus the supertype, by string key.
 * getDependencies reports all of them as member-injection dependencies. get calls the no-argument
 * constructor and then injectMembers. attach has to run before get or injectMembers, because until
 * then every field binding is null.
 */
package com.evsavel.app.features.onboarding;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.notifications.base.SaveExistingTripsNotifications;
import com.evsavel.app.core.notifications.base.SaveLifecycleNotifications;
import com.evsavel.app.core.tracking.events.walkthrough.OnboardingPageViewEvent;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.RecoverLegacyUsersImpl;
import com.evsavel.app.utils.SharedPreferenceManager;

import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Binding;
import com.evsavel.app.features.accounts.GenerateFakeUserIdInteractor;
import com.evsavel.app.features.trips.trips.interactors.PurgeTrips;
import com.evsavel.app.features.notifications.RegisterDeviceForNotifications;

public final class OnboardingPresenter$$InjectAdapter extends Binding<OnboardingPresenter> {
  private Binding<Router> router;
  private Binding<RecoverLegacyUsersImpl> recoverLegacyUsers;
  private Binding<SharedPreferenceManager> sharedPreferenceManager;
  private Binding<UserAccountsRepository> userAccountsRepository;
  private Binding<SaveExistingTripsNotifications> saveExistingTripsNotifications;
  private Binding<SaveLifecycleNotifications> saveLifecycleNotifications;
  private Binding<GenerateFakeUserIdInteractor> generateFakeUserIdInteractor;
  private Binding<RegisterDeviceForNotifications> registerDeviceForNotifications;
  private Binding<PurgeTrips> purgeTrips;
  /**
   * Holds the binding for a Provider, so the presenter can ask for an event on each call instead
   * of receiving one event when it is injected.
   */
  private Binding<Provider<OnboardingPageViewEvent>> onboardingPageViewEventProvider;
  /**
   * Member-injection binding for the superclass. It sets BasePresenter's own injected fields.
   */
  private Binding<BasePresenter> supertype;

  public OnboardingPresenter$$InjectAdapter() {
    // The arguments are provide key, members key, singleton=false and the class used in linking
    // errors. singleton=false means each get returns a new presenter.
    super("com.evsavel.app.features.onboarding.OnboardingPresenter", "members/com.evsavel.app.features.onboarding.OnboardingPresenter", false, OnboardingPresenter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    router = (Binding<Router>) linker.requestBinding("com.evsavel.app.navigation.Router", OnboardingPresenter.class, getClass().getClassLoader());
    recoverLegacyUsers = (Binding<RecoverLegacyUsersImpl>) linker.requestBinding("com.evsavel.app.utils.RecoverLegacyUsersImpl", OnboardingPresenter.class, getClass().getClassLoader());
    sharedPreferenceManager = (Binding<SharedPreferenceManager>) linker.requestBinding("com.evsavel.app.utils.SharedPreferenceManager", OnboardingPresenter.class, getClass().getClassLoader());
    userAccountsRepository = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", OnboardingPresenter.class, getClass().getClassLoader());
    saveExistingTripsNotifications = (Binding<SaveExistingTripsNotifications>) linker.requestBinding("com.evsavel.app.core.notifications.base.SaveExistingTripsNotifications", OnboardingPresenter.class, getClass().getClassLoader());
    saveLifecycleNotifications = (Binding<SaveLifecycleNotifications>) linker.requestBinding("com.evsavel.app.core.notifications.base.SaveLifecycleNotifications", OnboardingPresenter.class, getClass().getClassLoader());
    generateFakeUserIdInteractor = (Binding<GenerateFakeUserIdInteractor>) linker.requestBinding("com.evsavel.app.features.accounts.GenerateFakeUserIdInteractor", OnboardingPresenter.class, getClass().getClassLoader());
    registerDeviceForNotifications = (Binding<RegisterDeviceForNotifications>) linker.requestBinding("com.evsavel.app.features.notifications.RegisterDeviceForNotifications", OnboardingPresenter.class, getClass().getClassLoader());
    purgeTrips = (Binding<PurgeTrips>) linker.requestBinding("com.evsavel.app.features.trips.trips.interactors.PurgeTrips", OnboardingPresenter.class, getClass().getClassLoader());
    // The key is the full generic Provider type, so the linker supplies a Provider wrapper around
    // the event's binding.
    onboardingPageViewEventProvider = (Binding<Provider<OnboardingPageViewEvent>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.core.tracking.events.walkthrough.OnboardingPageViewEvent>", OnboardingPresenter.class, getClass().getClassLoader());
    // A "members/" key requests field injection, not construction. mustHaveInjections=false lets
    // BasePresenter have no injected fields without failing, and library=true marks the request as
    // library.
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.evsavel.app.base.BasePresenter", OnboardingPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All eleven are field injections and none is a constructor argument, so they all go into
    // injectMembersBindings and getBindings stays empty.
    injectMembersBindings.add(router);
    injectMembersBindings.add(recoverLegacyUsers);
    injectMembersBindings.add(sharedPreferenceManager);
    injectMembersBindings.add(userAccountsRepository);
    injectMembersBindings.add(saveExistingTripsNotifications);
    injectMembersBindings.add(saveLifecycleNotifications);
    injectMembersBindings.add(generateFakeUserIdInteractor);
    injectMembersBindings.add(registerDeviceForNotifications);
    injectMembersBindings.add(purgeTrips);
    injectMembersBindings.add(onboardingPageViewEventProvider);
    injectMembersBindings.add(supertype);
  }

  @Override
  public OnboardingPresenter get() {
    // The constructor runs before any injection, so the presenter's fields are null inside its
    // constructor.
    OnboardingPresenter result = new OnboardingPresenter();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(OnboardingPresenter object) {
    // Direct field writes need package-level access, which is why the presenter's injected fields
    // are not private.
    object.router = router.get();
    object.recoverLegacyUsers = recoverLegacyUsers.get();
    object.sharedPreferenceManager = sharedPreferenceManager.get();
    object.userAccountsRepository = userAccountsRepository.get();
    object.saveExistingTripsNotifications = saveExistingTripsNotifications.get();
    object.saveLifecycleNotifications = saveLifecycleNotifications.get();
    object.generateFakeUserIdInteractor = generateFakeUserIdInteractor.get();
    object.registerDeviceForNotifications = registerDeviceForNotifications.get();
    object.purgeTrips = purgeTrips.get();
    object.onboardingPageViewEventProvider = onboardingPageViewEventProvider.get();
    // Superclass fields are injected last, after all of the subclass's fields are already set.
    supertype.injectMembers(object);
  }

}
