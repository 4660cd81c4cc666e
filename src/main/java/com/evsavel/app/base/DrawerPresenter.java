/*
 * Drives the navigation drawer: it routes menu, profile and notification actions through Router,
 * loads the trips badge, unpublished-trip count and user into a DrawerView, and keeps contest
 * state in shared preferences. refreshDrawer caches the stored user in userData, which
 * openActivity, openInbox and the profile and friends methods read, so refreshDrawer should run
 * before them. Interactor callbacks call getView() when they complete, so a view must be attached
 * then.
 */
package com.evsavel.app.base;

import com.evsavel.app.R;
import com.evsavel.app.core.TripsBadge.TripsBadgeStates;
import com.evsavel.app.core.contest.interactors.GetWalktContestInfo;
import com.evsavel.app.core.tracking.events.home.SelectHometownSnackbarTrack;
import com.evsavel.app.core.tracking.events.notifications.local.FirstSaturdayOpenLocalNotificationTrack;
import com.evsavel.app.core.tracking.events.notifications.local.FirstWednesdayOpenLocalNotificationTrack;
import com.evsavel.app.core.tracking.events.notifications.local.LifecycleOpenLocalNotificationTrack;
import com.evsavel.app.core.tracking.parameters.InitBy;
import com.evsavel.app.core.tracking.parameters.Section;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.model.apiresults.ContestInfoWalkt;
import com.evsavel.app.model.apiresults.getuser.GetUserData;
import com.evsavel.app.model.viewmodel.NotificationModel;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.PermissionUtils;
import com.evsavel.app.utils.SharedPreferenceManager;

import javax.inject.Inject;
import javax.inject.Provider;

import unnamed.AccountException;
import com.evsavel.app.features.main.interactors.GetNumberOfUnpublishedTrips;
import com.evsavel.app.features.profiles.header.GetProfileUserData;
import unnamed.RequestCallback;

public class DrawerPresenter extends BasePresenter<DrawerView> {
    /**
     * Filled by field injection after the empty constructor runs; all are null before that.
     */
    @Inject TripsBadgeStates getTripsBadgeState;
    @Inject Router router;
    @Inject PermissionUtils permissionUtils;
    @Inject UserAccountsRepository userAccountsRepository;
    @Inject GetProfileUserData getUserFromApiInteractor;
    @Inject GetNumberOfUnpublishedTrips getNumberOfUnpublishedTrips;
    @Inject GetWalktContestInfo getWalktContestInfo;
    @Inject SharedPreferenceManager sharedPreferenceManager;
    @Inject FirstSaturdayOpenLocalNotificationTrack firstSaturdayOpenNotificationTrack;
    @Inject FirstWednesdayOpenLocalNotificationTrack firstWednesdayOpenNotificationTrack;
    @Inject LifecycleOpenLocalNotificationTrack lifecycleOpenNotificationTrack;
    /**
     * Held as a Provider so trackHometownSnackbar takes a track from it on each call instead of
     * keeping one from injection time.
     */
    @Inject Provider<SelectHometownSnackbarTrack> selectHometownSnackbarTrack;

    /**
     * Cached stored user: set by refreshDrawer, reset to null by clearUser or when getStoredUser
     * throws; methods that read userData.user.id without a null check need it set.
     */
    private GetUserData userData;

    @Inject
    public DrawerPresenter() {
    }

    /**
     * Logged-in users get a drawer refresh and the edit-profile screen for their id; others get
     * the login screen with 1019 and the edit-profile subtitle.
     */
    public void onProfileClicked() {
        if (userAccountsRepository.isLoggedIn()) {
            refreshDrawer();
            router.openEditProfile(userAccountsRepository.getUserId());
        } else
            router.openLogin(1019, R.string.login_subtitle_edit_profile,
                    R.drawable.ic_saved_trips_search, InitBy.EDIT_PROFILE, Section.LATERAL_MENU);
    }

    /**
     * With the preference done_with_first_location true, every item except home and contest first
     * calls goToFallbackScreen, which closes the current screen unless the previous item was
     * discover. Discover stops there when the flag is set; the other items still open their screen
     * afterwards. For example, going from destinations to trips with the flag set closes the
     * current screen and then opens trips.
     */
    public void onMenuItemSelected(int menuItem, int previousMenuItem) {
        //Prevent auto-navigation when user re-selected same menu option
        if (menuItem != previousMenuItem) {
            if (menuItem == R.id.discover) {
                if(sharedPreferenceManager.getBoolean("done_with_first_location", false)) {
                    goToFallbackScreen(previousMenuItem);
                } else {
                    // Marks the navigation as coming from the drawer before opening discover; no
                    // other branch here sets it.
                    router.setFromDrawer(true);
                    router.openDiscover();
                }
            } else if (menuItem == R.id.destinations) {
                if(sharedPreferenceManager.getBoolean("done_with_first_location", false)) {
                    goToFallbackScreen(previousMenuItem);
                }
                router.openMainScreen();
            } else if (menuItem == R.id.activity) {
                if(sharedPreferenceManager.getBoolean("done_with_first_location", false)) {
                    goToFallbackScreen(previousMenuItem);
                }
                openActivity();
            } else if (menuItem == R.id.hotels) {
                if(sharedPreferenceManager.getBoolean("done_with_first_location", false)) {
                    goToFallbackScreen(previousMenuItem);
                }
                openSavedPlaces();
            } else if (menuItem == R.id.settings) {
                if(sharedPreferenceManager.getBoolean("done_with_first_location", false)) {
                    goToFallbackScreen(previousMenuItem);
                }
                openSettings();
            } else if (menuItem == R.id.inbox) {
                if(sharedPreferenceManager.getBoolean("done_with_first_location", false)) {
                    goToFallbackScreen(previousMenuItem);
                }
                openInbox();
            } else if (menuItem == R.id.trips) {
                if(sharedPreferenceManager.getBoolean("done_with_first_location", false)) {
                    goToFallbackScreen(previousMenuItem);
                }
                // InitBy.DRAWER_MENU is passed in string form, with an empty second argument.
                router.openTrips(InitBy.DRAWER_MENU.toString(), "");
            } else if (menuItem == R.id.home) {
                router.openHome();
            } else if (menuItem == R.id.contest) {
                router.openContestSection();
            }
        }
    }

    private void openSettings() {
        router.openSettings();
    }

    /**
     * The parameter is the previously selected item: leaving discover closes nothing, leaving any
     * other item closes the current screen.
     */
    private void goToFallbackScreen(int method) {
        if (method != R.id.discover) {
            router.closeCurrentScreen();
        }
    }

    /**
     * Starts three independent requests whose callbacks may finish in any order: the badge flag,
     * the unpublished count, and the user profile.
     */
    public void refreshDrawer() {
        getTripsBadgeState.shouldShowBadge(new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if(result) {
                    getView().showTripsBadge();
                } else {
                    getView().hideTripsBadge();
                }
            }

            @Override
            public void onError(int errorStringId) {
                //NoOp
            }
        });
        getNumberOfUnpublishedTrips.execute(new RequestCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                getView().showUnpublishedTripsCount(result);
            }

            @Override
            public void onError(int errorStringId) {
                // A failed count hides the trips badge, so this callback and the badge callback
                // above can override each other depending on which runs last.
                getView().hideTripsBadge();
            }
        });

        try {
            // If getStoredUser throws AccountException, the catch clears userData, shows the
            // logged-out drawer and makes no API request; otherwise the stored user is shown at
            // once.
            userData = userAccountsRepository.getStoredUser();
            getView().showUser(userData);
            // The fresh API result replaces the shown user on success but is not written back to
            // userData, so later navigation still uses the stored copy.
            getUserFromApiInteractor.execute(true, userData.user.id, new RequestCallback<GetUserData>() {
                @Override
                public void onSuccess(GetUserData result) {
                    getView().showUser(result);
                }

                @Override
                public void onError(int errorStringId) {
                    //NoOp
                }
            });
        } catch (AccountException e) {
            e.printStackTrace();
            userData = null;
            getView().showLoggedOut();
        }
    }

    /**
     * Clears the account in the repository and the cached userData, then shows the logged-out
     * drawer.
     */
    public void clearUser() {
        userAccountsRepository.clearUser();
        userData = null;
        getView().showLoggedOut();
    }

    /**
     * Uses the cached userData, not the repository, to decide login state; when it is null the
     * login screen opens with 1020 and the activity subtitle.
     */
    public void openActivity() {
        if(userData != null) {
            router.openUserActivity(userData.user.id);
        } else {
            router.openLogin(1020, R.string.login_subtitle_activity,
                    R.drawable.ic_saved_trips_search, InitBy.USER_ACTIVITY, Section.LATERAL_MENU);
        }
    }

    /**
     * onFollowersClick passes true and onFollowingClick false to the same router call, both
     * reading userData without a null check.
     */
    public void onFollowersClick() {
        router.openFriends(userData.user.id, true);
    }

    public void onFollowingClick() {
        router.openFriends(userData.user.id, false);
    }

    public void openSavedPlaces() {
        router.openSavedPlaces();
    }

    /**
     * Same pattern as openActivity, falling back to login with 1024 and the inbox subtitle when no
     * user is cached.
     */
    public void openInbox() {
        if(userData != null) {
            router.openInbox(userData.user.id);
        } else {
            router.openLogin(1024, R.string.login_subtitle_inbox,
                    R.drawable.ic_saved_trips_search, InitBy.USER_INBOX, Section.LATERAL_MENU);
        }
    }

    /**
     * openOwnProfile and openOwnPhotos share router.openProfile and differ only in the boolean.
     */
    public void openOwnProfile() {
        router.openProfile(userData.user.id, true);
    }

    public void openOwnPhotos() {
        router.openProfile(userData.user.id, false);
    }

    /**
     * The router takes the image URL before the name, the reverse of this method's parameter
     * order.
     */
    public void openDestination(String id, String name, String imageUrl) {
        router.navigateToDestination(id, imageUrl, name);
    }

    /**
     * Only first opens are tracked: with a model the lifecycle event is sent, without one the
     * event is chosen by day; first false sends nothing.
     */
    public void onNotificationOpened(boolean first, int day, NotificationModel model) {
        if (first && model != null) {
            trackNotificationOpened(model);
        } else if (first){
            trackFirstOpenNotification(day);
        }
    }

    /**
     * The event takes the model's tracking key and message before send.
     */
    private void trackNotificationOpened(NotificationModel model) {
        lifecycleOpenNotificationTrack.setProperties(model.trackingKey, model.message);
        lifecycleOpenNotificationTrack.send();
    }

    /**
     * Day 2 sends the Wednesday event and day 1 the Saturday event; any other day sends nothing.
     */
    private void trackFirstOpenNotification(int day) {
        if (day == 2) {
            firstWednesdayOpenNotificationTrack.send();
        } else if (day == 1) {
            firstSaturdayOpenNotificationTrack.send();
        }
    }

    /**
     * True when the hometown_selected preference is set or the user is logged in, so a logged-in
     * user counts as having a hometown.
     */
    public boolean hasHometown() {
        boolean hasHometown = sharedPreferenceManager.getBoolean("hometown_selected", false);
        boolean isLoggedIn = userAccountsRepository.isLoggedIn();
        return (hasHometown || isLoggedIn);
    }

    public void openHome() {
        router.openMainScreen();
    }

    /**
     * On success the contest entry is shown and its name and main CTA action are stored; with
     * openIfLast, handleContestOpen runs after the name is stored, so it always finds a matching
     * name and counts this open.
     */
    public void loadContestInfo(final boolean openIfLast) {
        getWalktContestInfo.execute(new GetWalktContestInfo.Listener() {
            @Override
            public void onSuccess(ContestInfoWalkt contestInfo) {
                getView().setContestVisible(true);
                // A new name resets the open count before it is stored, so handleContestOpen then
                // counts this contest from 0.
                if (!sharedPreferenceManager.getString("contest_name", "")
                        .equals(contestInfo.response.data.name)) {
                    sharedPreferenceManager.putLong("contest_open_count", 0L);
                }
                sharedPreferenceManager.putString("contest_name", contestInfo.response.data.name);
                sharedPreferenceManager
                        .putString("last_contest_action",
                            contestInfo.response.data.configValue.mainCtaAction);
                if(openIfLast) {
                    handleContestOpen(contestInfo);
                }
            }

            @Override
            public void onError() {
                // Hides the contest entry and blanks both stored keys, so the next successful load
                // sees a new name and resets the open count.
                getView().setContestVisible(false);
                sharedPreferenceManager.putString("contest_name", "");
                sharedPreferenceManager.putString("last_contest_action", "");
            }
        });
    }

    // Shows the contest when its stored open count reaches 2, and counts this open.
    public void handleContestOpen(ContestInfoWalkt contestInfo) {
        // Trace for one contest name: opens reading 0 and 1 show nothing and store 1 and 2; the
        // next reads 2, shows the contest and stores 3; the count never equals 2 again, so each
        // name is shown once.
        long openCount = 0;
        if(sharedPreferenceManager.getString("contest_name", "")
                .equals(contestInfo.response.data.name)) {
            openCount = sharedPreferenceManager.getLong("contest_open_count", 0L);
            if(openCount == 2) {
                getView().showContest(contestInfo);
            }
            openCount++;
            sharedPreferenceManager.putLong("contest_open_count", openCount);
        } else {
            // A different stored name resets the count to 0 without showing or counting this open.
            sharedPreferenceManager.putLong("contest_open_count", openCount);    
        }
    }

    public void openContest(ContestInfoWalkt contestData) {
        router.openContest(contestData);
    }

    /**
     * Takes a track from the provider, sets the section on it and sends it.
     */
    public void trackHometownSnackbar(Section section) {
        SelectHometownSnackbarTrack track = selectHometownSnackbarTrack.get();
        track.setData(section);
        track.send();
    }
}
