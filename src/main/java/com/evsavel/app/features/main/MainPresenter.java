/*
 * Drives the main screen: the active bottom page, the dismissible banner, the missions badge and a
 * few start-up tasks. Every collaborator arrives through the constructor, so the presenter is
 * complete once built. currentPage is its only mutable state. changePage reports each switch to
 * the router with the previous page before recording the new one, and the open...Page methods are
 * fixed-name wrappers around it. Banner clicks and dismissals each send their own tracking event
 * and run UpdateBanner.
 */
package com.evsavel.app.features.main;

import android.os.Handler;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.tracking.events.cristaliza.CristalizaInitTrack;
import com.evsavel.app.core.tracking.parameters.InitBy;
import com.evsavel.app.data.permissions.model.PermissionsResource;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.SharedPreferenceManager;

import javax.inject.Inject;

import unnamed.ApiCallback;
import unnamed.ApiCallbacks;
import com.evsavel.app.data.BadgesDatasource;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import unnamed.BannerLocalInfo;
import com.evsavel.app.domain.auth.SaveIp;
import com.evsavel.app.domain.banner.GetBanner;
import com.evsavel.app.domain.banner.UpdateBanner;
import com.evsavel.app.domain.events.GetEventAvailability;
import com.evsavel.app.features.gamification.GetAllTravelsCities;
import com.evsavel.app.features.gamification.PurgeGamificationData;
import unnamed.RouterTask;
import com.evsavel.app.permissions.GetUserPermissions;
import com.evsavel.app.tracking.HomeViewTrack;
import com.evsavel.app.tracking.banner.BannerClicked;
import com.evsavel.app.tracking.banner.BannerDismissed;
import com.evsavel.app.tracking.banner.BannerShown;
import com.evsavel.app.ui.listener.DataListener;

public class MainPresenter extends BasePresenter<MainView> {
    /**
     * Starts at "DISCOVER_PAGE", so the first changePage reports that page as the previous one
     * even if it was never opened explicitly.
     */
    private String currentPage = "DISCOVER_PAGE";
    private final SharedPreferenceManager preferenceManager;
    private final Router router;
    private final UserAccountsRepository userAccountsRepository;
    private GetUserPermissions getUserPermissions;
    private final HomeViewTrack homeViewTrack;
    private GetAllTravelsCities getAllTravelsCities;
    private PurgeGamificationData purgeGamificationData;
    private BadgesDatasource badgesDatasource;
    private CristalizaInitTrack cristalizaInitTrack;
    private GetBanner getBanner;
    private UpdateBanner updateBanner;
    private BannerShown bannerShownTrack;
    private BannerClicked bannerClickedTrack;
    private BannerDismissed bannerDismissedTrack;
    private SaveIp saveIp;
    private GetEventAvailability getEventAvailability;

    @Inject
    public MainPresenter(SharedPreferenceManager preferenceManager,
                         Router router,
                         UserAccountsRepository userAccountsRepository,
                         PurgeGamificationData purgeGamificationData,
                         GetUserPermissions getUserPermissions,
                         BadgesDatasource badgesDatasource,
                         GetAllTravelsCities getAllTravelsCities,
                         HomeViewTrack homeViewTrack,
                         CristalizaInitTrack cristalizaInitTrack,
                         GetBanner getBanner,
                         UpdateBanner updateBanner,
                         BannerShown bannerShownTrack,
                         BannerClicked bannerClickedTrack,
                         BannerDismissed bannerDismissedTrack,
                         SaveIp saveIp,
                         GetEventAvailability getEventAvailability) {
        this.preferenceManager = preferenceManager;
        this.router = router;
        this.userAccountsRepository = userAccountsRepository;
        this.getUserPermissions = getUserPermissions;
        this.homeViewTrack = homeViewTrack;
        this.getAllTravelsCities = getAllTravelsCities;
        this.purgeGamificationData = purgeGamificationData;
        this.badgesDatasource = badgesDatasource;
        this.cristalizaInitTrack = cristalizaInitTrack;
        this.getBanner = getBanner;
        this.updateBanner = updateBanner;
        this.bannerShownTrack = bannerShownTrack;
        this.bannerClickedTrack = bannerClickedTrack;
        this.bannerDismissedTrack = bannerDismissedTrack;
        this.saveIp = saveIp;
        this.getEventAvailability = getEventAvailability;
    }

    /**
     * The current IP is saved on every call, whether or not the user is logged in. Permissions are
     * fetched only for a logged-in user, and a failed fetch is ignored.
     */
    public void checkPermissions() {
        saveIp.saveCurrentIp();
        if (userAccountsRepository.isLoggedIn()) {
            getUserPermissions.getUserPermissions(new DataListener() {
                @Override
                public void onSuccess(Object data) {
                    handlePermissions((PermissionsResource) data);
                }

                @Override
                public void onError() {
                }

                // This helper belongs to the anonymous listener, not to DataListener, which is why
                // it has no @Override. It opens the permissions screen only when the resource is
                // not accepted.
                public void handlePermissions(PermissionsResource resource) {
                    if (!resource.getAccepted()) {
                        router.openPermissions();
                    }
                }
            });
        }
    }

    public void loadBanner() {
        getBanner.execute(new DataListener() {
            @Override
            public void onSuccess(Object data) {
                handleBanner((BannerLocalInfo) data);
            }

            public void handleBanner(BannerLocalInfo bannerInfo) {
                // A hidden banner is neither tracked nor shown. Otherwise the shown event is sent
                // before the view displays the banner.
                if (!bannerInfo.isHidden()) {
                    bannerShownTrack.send();
                    getView().showBanner(bannerInfo.getBannerInfo());
                }
            }

            @Override
            public void onError() {
                getView().showMessage("Error banner");
            }
        });
    }

    public void openHomeScreen() {
        router.openHomeScreen();
    }

    public void loadMissionBadges() {
        long missionBadges = badgesDatasource.getBadgeCount(BadgesDatasource.BadgeType.missions());

        // A zero count leaves the view untouched, so an earlier badge is not cleared here.
        // openMissionsPage resets the stored count instead.
        if (missionBadges > 0) {
            getView().showMissionBadges(missionBadges);
        }
    }

    public void changePage(String page) {
        // The router receives the new page and the old one, so currentPage must be updated only
        // after this call. Switching from discover to missions reports ("MISSIONS_PAGE",
        // "DISCOVER_PAGE").
        router.onPageChanged(page, currentPage);
        currentPage = page;
    }

    public void openFromHomeButton(String id, String type, String title) {
        router.openItem(InitBy.HOME_BUTTON, id, type, title);
    }

    public void openDiscoverPage() {
        changePage("DISCOVER_PAGE");
    }

    public void openInspiratorPage() {
        changePage("INSPIRATOR_PAGE");
    }

    public void openMissionsPage() {
        changePage("MISSIONS_PAGE");
        // The badge count is reset only after the page change has been reported.
        badgesDatasource.resetBadgeCount(BadgesDatasource.BadgeType.missions());
    }

    public void openProfilePage() {
        changePage("PROFILE_PAGE");
    }

    public void openBottomBar(boolean delayed) {
        router.openFromBottomBar(InitBy.BOTTOM_BAR.toString(), null);

        if (delayed) {
            // When delayed, the router is used twice: immediately above, then again through a
            // RouterTask posted 1000 ms later. new Handler() binds to the calling thread's Looper,
            // so this must run on a thread that has one, such as the main thread.
            new Handler().postDelayed(RouterTask.create(router), 1000);
        }
    }

    public void cleanUp() {
        // The home view event is sent before the router is released.
        homeViewTrack.send();

        router.release();
    }

    public String getCurrentPage() {
        // String.valueOf turns a null page into the text "null", which happens only after
        // changePage(null).
        return String.valueOf(currentPage);
    }

    public boolean isLoggedIn() {
        return userAccountsRepository.isLoggedIn();
    }

    /**
     * Nothing happens when isAllFetched is false. Otherwise the stored get_all_missions flag is
     * set to false before the purge is scheduled. All travel cities are fetched from onFinnish, so
     * the refetch waits for the purge callback to finish.
     */
    public void loadAllMissions(boolean isAllFetched) {
        if (isAllFetched) {
            preferenceManager.save("get_all_missions", false);
            purgeGamificationData.schedule(new ApiCallback() {
                @Override
                public void onFinnish() {
                    getAllTravelsCities.execute();
                }

                @Override
                public void onSuccess(Object data) {
                    ApiCallbacks.onSuccess(this, data);
                }

                @Override
                public void onError(int code) {
                    ApiCallbacks.onError(this, code);
                }
            });
        }
    }

    public void sendInitTrack(String trackData) {
        // The data is set before send so that this event carries trackData.
        cristalizaInitTrack.setData(trackData);
        cristalizaInitTrack.send();
    }

    public boolean hasAccount() {
        // Returns the same result as isLoggedIn, since both ask the accounts repository.
        return userAccountsRepository.isLoggedIn();
    }

    public void onBannerClick(String bannerId) {
        // On a click, the banner update runs first, then the click event carrying the id is sent,
        // and then the id is handed to openLink. Dismissal, below, sends its event before the
        // update.
        updateBanner.execute();
        bannerClickedTrack.setBannerId(bannerId);
        bannerClickedTrack.send();
        router.openLink(bannerId);
    }

    public void onBannerDismiss(String bannerId) {
        bannerDismissedTrack.setBannerId(bannerId);
        bannerDismissedTrack.send();
        updateBanner.execute();
    }
}
