/*
 * Presenter for the onboarding screen. Its public methods are separate entry points, each using
 * fields that the inject adapter fills. Boolean flags in SharedPreferenceManager make registration
 * and trip purging run until they succeed, and after that skip them. The Router's pending-redirect
 * flag decides whether leaving onboarding triggers a redirect. No method can run before injection,
 * since every field starts null.
 */
package com.evsavel.app.features.onboarding;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.notifications.base.SaveExistingTripsNotifications;
import com.evsavel.app.core.notifications.base.SaveLifecycleNotifications;
import com.evsavel.app.core.tracking.events.walkthrough.OnboardingPageViewEvent;
import com.evsavel.app.core.tracking.parameters.Section;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.RecoverLegacyUsersImpl;
import com.evsavel.app.utils.SharedPreferenceManager;

import javax.inject.Inject;
import javax.inject.Provider;

import com.evsavel.app.features.accounts.GenerateFakeUserIdInteractor;
import com.evsavel.app.features.trips.trips.interactors.PurgeTrips;
import com.evsavel.app.features.notifications.RegisterDeviceForNotifications;
import unnamed.RequestCallback;

public class OnboardingPresenter extends BasePresenter<OnboardingView> {

    @Inject Router router;
    @Inject RecoverLegacyUsersImpl recoverLegacyUsers;
    @Inject SharedPreferenceManager sharedPreferenceManager;
    @Inject UserAccountsRepository userAccountsRepository;
    @Inject SaveExistingTripsNotifications saveExistingTripsNotifications;
    @Inject SaveLifecycleNotifications saveLifecycleNotifications;
    @Inject GenerateFakeUserIdInteractor generateFakeUserIdInteractor;
    @Inject RegisterDeviceForNotifications registerDeviceForNotifications;
    @Inject PurgeTrips purgeTrips;
    @Inject Provider<OnboardingPageViewEvent> onboardingPageViewEventProvider;

    /**
     * Does nothing unless a redirect is pending. It clears "previous_section" and the pending flag
     * before redirecting, so a second call does nothing until a redirect is set pending again.
     */
    public void resetPreviousSection() {
        if (router.hasPendingRedirect()) {
            sharedPreferenceManager.setValue("previous_section", "");
            router.setPendingRedirect(false);
            router.performRedirect();
        }
    }

    public boolean canRoute() {
        return router.hasPendingRedirect();
    }

    public void recoverLegacyAccounts() {
        // Runs recovery only when no account is logged in. Both callbacks are empty, so the result
        // changes no state here.
        if(!userAccountsRepository.isLoggedIn()) {
            recoverLegacyUsers.execute(new RequestCallback<String>() {

                @Override
                public void onSuccess(String s) {
                }

                @Override
                public void onError(int i) {

                }
            });
        }
    }

    public void saveNotifications() {
        // Lifecycle notifications are saved before those for existing trips.
        saveLifecycleNotifications.saveAllLifecycleNotifications();
        saveExistingTripsNotifications.saveAllExistingTripsNotification();
    }

    // Anonymous users get a generated id once so the device can be registered for notifications
    public void generateFakeUserAndRegister() {
        if(!userAccountsRepository.isLoggedIn() &&
                !sharedPreferenceManager.getValue("device_token_registered", false)) {
            generateFakeUserIdInteractor.execute(
                    new GenerateFakeUserIdInteractor.Callback() {

                        @Override
                        public void onSuccess(String userId) {
                            // The flag is set before registering, and register's outcome is not
                            // awaited. After a successful id generation, later calls skip
                            // generation even if registration fails.
                            sharedPreferenceManager.setValue("device_token_registered", true);
                            sharedPreferenceManager.setValue("fake_user_id", userId);
                            // Passes null as the second argument to register.
                            registerDeviceForNotifications.register(userId, null);
                        }

                        @Override
                        public void onError() {
                            // Leaving the flag false means the next call tries to generate an id
                            // again.
                            sharedPreferenceManager.setValue("device_token_registered", false);
                        }
                    });
        }
    }

    public void purgeOldTrips() {
        // Once a purge has succeeded the flag is true and this returns at once. An error leaves it
        // false, so the next call retries.
        if(!sharedPreferenceManager.getValue("trips_purged", false)) {
            purgeTrips.execute(new PurgeTrips.Callback() {

                @Override
                public void onSuccess() {
                    sharedPreferenceManager.setValue("trips_purged",
                            true);
                }

                @Override
                public void onError() {

                }
            });
        }
    }

    public void trackPageView(int position) {
        // Position is zero-based and the event receives position+1. For example, positions 0 and 1
        // send pages 1 and 2 under ONBOARDING, and position 2 sends page 3 under CLOUDSETTINGS.
        if(position > 1) {
            onboardingPageViewEventProvider.get().setProperties(position+1, Section.CLOUDSETTINGS).send();
        } else {
            onboardingPageViewEventProvider.get().setProperties(position+1, Section.ONBOARDING).send();
        }
    }
}
