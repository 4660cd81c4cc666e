package com.evsavel.app.navigation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.MailTo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.preference.PreferenceManager;

import com.google.android.gms.maps.model.LatLng;
import com.evsavel.app.core.tracking.parameters.InitBy;
import com.evsavel.app.model.PoiSelectorElement;
import com.evsavel.app.model.viewmodel.ListTripItem;
import com.evsavel.app.model.PoiMapViewModel;
import com.evsavel.app.model.apiresults.ContestInfoWalkt;
import com.google.gson.Gson;
import com.evsavel.app.core.tracking.parameters.Section;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.InspiratorFilter;
import unnamed.ContentTab;
import unnamed.SearchDestination;

/**
 * Opens the screens of the app from one activity (ActivityModule gives each activity graph its
 * own Router). Screens are named by class name, so a screen that another part of the program
 * brings in later needs no change here. Where G2 has no screen for a purpose, the G1 screen for it
 * opens (the login, profile settings, the deep-link dispatcher, the rating window).
 */
public class Router {

    static final String MAIN = "com.evsavel.app.ui.activities.MainActivity";
    static final String DESTINATION = "com.evsavel.app.ui.activities.DestinationActivity";
    static final String INSPIRATOR_RESULT = "com.evsavel.app.ui.activities.InspiratorResultActivity";
    static final String LIST = "com.evsavel.app.ui.activities.ListActivity";
    static final String POI = "com.evsavel.app.ui.activities.PoiActivity";
    static final String SAVED_TRIPS = "com.evsavel.app.ui.activities.SavedTripsActivity";
    static final String SAVE_POI_ANIMATION = "com.evsavel.app.ui.activities.FakeSavedTripsActivity";
    static final String USER_PROFILE = "com.evsavel.app.ui.activities.UserProfileActivity";
    static final String USER_ACTIVITY = "com.evsavel.app.ui.activities.ActivityUserActivity";
    static final String USER_INBOX = "com.evsavel.app.ui.activities.UserInboxActivity";
    static final String FRIENDS = "com.evsavel.app.ui.activities.FriendsActivity";
    static final String RIVER_DETAIL = "com.evsavel.app.ui.activities.RiverDetailActivity";
    static final String DESTINATION_MAP = "com.evsavel.app.ui.activities.DestinationMapActivity";
    static final String CONTEST_SUCCESS = "com.evsavel.app.ui.activities.ContestSuccessActivity";
    static final String CONTEST = "com.evsavel.app.ui.activities.ContestActivity";
    static final String FEEDBACK = "com.evsavel.app.ui.activities.FeedbackActivity";
    static final String WEBVIEW = "com.evsavel.app.ui.activities.WebviewActivity";
    static final String CLOUD_SETTINGS = "com.evsavel.app.ui.activities.CloudSettingsActivity";
    static final String WRITE_EXPERIENCE = "com.evsavel.app.ui.activities.WritePoiExperienceActivity";
    static final String PREFERENCES = "com.evsavel.app.ui.preferences.PreferencesActivity";
    static final String LOGIN = "com.evsavel.app.LoginActivity";
    static final String CONFIGURE_PROFILE = "com.evsavel.app.ConfigureMyProfileActivity";
    static final String TRIP_EDIT = "com.evsavel.app.TripEditActivity";
    static final String RATER = "com.evsavel.app.RaterWindowActivity";
    static final String DEEP_LINK_HANDLER = "com.evsavel.app.AppIndexingIntentHandler";
    static final String ABOUT = "com.evsavel.app.AboutEvsavelActivity";
    static final String GAMIFICATION = "com.evsavel.app.ui.missions.GamificationActivity";
    static final String AWARDS = "com.evsavel.app.ui.awards.AwardsActivity";

    private final Activity activity;
    private boolean clearBackStack;
    private boolean fromDrawer;
    private boolean pendingRedirect;

    public Router(Activity activity) {
        this.activity = activity;
        // A screen started with a link to open (a push, a VIEW intent) keeps it until the
        // presenter asks for the redirect.
        pendingRedirect = activity.getIntent() != null && activity.getIntent().getData() != null;
    }

    private Intent intentFor(String className) {
        Intent intent = new Intent().setClassName(activity, className);
        if (clearBackStack) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            clearBackStack = false;
        }
        if (fromDrawer) {
            intent.putExtra("from_navigation", true);
            fromDrawer = false;
        }
        return intent;
    }

    private void start(Intent intent) {
        activity.startActivity(intent);
    }

    private void startForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * For links that another app may open (a browser, the dialer, a mail client).
     */
    private void startOutside(Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    // ---- this screen and the back stack

    /**
     * The next screen opened starts a new task, so back does not return to the screens before.
     */
    public void clearBackStack() {
        clearBackStack = true;
    }

    public void setFromDrawer(boolean fromDrawer) {
        this.fromDrawer = fromDrawer;
    }

    public void finishCurrent() {
        activity.finish();
    }

    public void closeCurrentScreen() {
        activity.finish();
    }

    public void closeScreen() {
        activity.finish();
    }

    public void closeOnError() {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    public void goBack() {
        activity.onBackPressed();
    }

    /**
     * Closes this screen and hands resultCode and the given extras to the screen that opened it.
     */
    public void finishWithResult(int resultCode, HashMap extras) {
        Intent data = new Intent();
        if (extras != null) {
            for (Object entry : extras.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                data.putExtra(String.valueOf(e.getKey()), (Serializable) e.getValue());
            }
        }
        activity.setResult(resultCode, data);
        activity.finish();
    }

    /**
     * The awards of the missions (the progress screens' awards footer), for result requestCode,
     * with the given extras.
     */
    public void navigate(int requestCode, HashMap extras) {
        Intent intent = intentFor(AWARDS);
        if (extras != null) {
            for (Object entry : extras.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                intent.putExtra(String.valueOf(e.getKey()), (Serializable) e.getValue());
            }
        }
        startForResult(intent, requestCode);
    }

    /**
     * Without animation the screen change shows at once.
     */
    public void applyTransition(boolean animated) {
        if (!animated) {
            activity.overridePendingTransition(0, 0);
        }
    }

    // ---- pending redirect (a link that opened the app before onboarding)

    public boolean hasPendingRedirect() {
        return pendingRedirect;
    }

    public void setPendingRedirect(boolean pendingRedirect) {
        this.pendingRedirect = pendingRedirect;
    }

    public void performRedirect() {
        Uri link = activity.getIntent().getData();
        if (link != null) {
            openDeepLink(link.toString());
        }
    }

    /**
     * The screen is going away: nothing pending is kept for it.
     */
    public void release() {
        clearBackStack = false;
        fromDrawer = false;
        pendingRedirect = false;
    }

    // ---- main screen

    public void openMain(boolean checkSection) {
        Intent intent = intentFor(MAIN);
        intent.putExtra("check_section", checkSection);
        start(intent);
    }

    public void openMainScreen() {
        start(intentFor(MAIN));
    }

    public void openHome() {
        start(intentFor(MAIN));
    }

    public void openHomeScreen() {
        start(intentFor(MAIN));
    }

    /**
     * The main screen shows another page of its bottom bar; it is kept as the page to show again
     * when the screen is created anew.
     */
    public void onPageChanged(String page, String previousPage) {
        activity.getIntent().putExtra("initial_home_page", page);
    }

    public void openDiscover() {
        Intent intent = intentFor(MAIN);
        intent.putExtra("initial_home_page", "DISCOVER_PAGE");
        start(intent);
    }

    public void openChallenges() {
        Intent intent = intentFor(MAIN);
        intent.putExtra("initial_home_page", "MISSIONS_PAGE");
        intent.putExtra("check_section", true);
        start(intent);
    }

    /**
     * Stores the language, applies it to the application's resources as Evsavel does at start,
     * and opens the main screen again in it.
     */
    public void changeLanguage(String languageCode) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("language_selected", languageCode).apply();
        String[] parts = languageCode.split("_");
        Locale locale = parts.length == 2 ? new Locale(parts[0], parts[1]) : new Locale(languageCode);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        Resources resources = activity.getApplication().getResources();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        clearBackStack();
        openMain(false);
        activity.finish();
    }

    // ---- destinations and lists

    public void openDestination(String id, String type, String name, String imageUrl) {
        Intent intent = intentFor(DESTINATION);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("trip_name", name);
        intent.putExtra("imageUrl", imageUrl);
        start(intent);
    }

    public void openDestination(String id, String name, String imageUrl, boolean fromDeepLink) {
        Intent intent = intentFor(DESTINATION);
        intent.putExtra("id", id);
        intent.putExtra("trip_name", name);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("url_deeplink", fromDeepLink);
        start(intent);
    }

    public void navigateToDestination(String id, String imageUrl, String name) {
        openDestination(id, name, imageUrl, false);
    }

    public void openDestination(InitBy initBy, String id, String type, String name) {
        Intent intent = intentFor(DESTINATION);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("trip_name", name);
        intent.putExtra("init_by", initBy);
        start(intent);
    }

    /**
     * A place picked on a destination's map.
     */
    public void navigateToDestinationMap(String id, String imageUrl, String name) {
        openPoi(id, imageUrl, name);
    }

    /**
     * A map item that is neither a place nor a destination: a list.
     */
    public void openMapItem(String id, String title, InitBy initBy) {
        openList(id, title, null, false);
    }

    /**
     * One river (block) of the discover page with all its items. It answers 3019 when places were
     * saved there.
     */
    public void openRiverDetail(String id, String title, String imageUrl, boolean fromDeepLink) {
        Intent intent = intentFor(RIVER_DETAIL);
        intent.putExtra("block_id", id);
        intent.putExtra("title", title);
        startForResult(intent, 1044);
    }

    /**
     * The river of one destination type (a city, a zone …).
     */
    public void openRiverDetailWithType(String id, String type, String title, String imageUrl) {
        openRiverDetail(id, title, imageUrl, false);
    }

    /**
     * The destinations that the inspirator finds for one filter value.
     */
    public void applyFilter(InspiratorFilter filter, int progress, LatLng latLng) {
        Intent intent = intentFor(INSPIRATOR_RESULT);
        intent.putExtra("inspirator_type", filter);
        intent.putExtra("inspirator_progress", progress);
        intent.putExtra("lat_lng", latLng);
        start(intent);
    }

    /**
     * A city given by its link (evsavel://destination/… or the site's address).
     */
    public void openCity(String cityLink) {
        Intent intent = intentFor(DESTINATION);
        intent.putExtra("url_deeplink", true);
        intent.putExtra("deep_link_uri", cityLink);
        start(intent);
    }

    public void openList(String id, String title, String imageUrl, boolean fromDeepLink) {
        Intent intent = intentFor(LIST);
        intent.putExtra("trip_id", id);
        intent.putExtra("trip_name", title);
        intent.putExtra("trip_image_url", imageUrl);
        intent.putExtra("is_deep_link", fromDeepLink);
        start(intent);
    }

    public void openRelatedTrip(String id, String title, String imageUrl, boolean fromDeepLink) {
        openList(id, title, imageUrl, fromDeepLink);
    }

    public void openSavedList(String id, String title, String imageUrl, boolean subscribe) {
        Intent intent = intentFor(LIST);
        intent.putExtra("trip_id", id);
        intent.putExtra("trip_name", title);
        intent.putExtra("trip_image_url", imageUrl);
        intent.putExtra("subscribe_flag", subscribe);
        start(intent);
    }

    public void navigateToTrip(String id) {
        Intent intent = intentFor(LIST);
        intent.putExtra("trip_id", id);
        start(intent);
    }

    public void openTripDetail(String id) {
        navigateToTrip(id);
    }

    /**
     * The G1 list editor: places and name of one of the user's lists.
     */
    public void openTripEditor(String id, boolean migrated) {
        Intent intent = intentFor(TRIP_EDIT);
        intent.putExtra("trip_id", id);
        start(intent);
    }

    public void openSavedTrips() {
        start(intentFor(SAVED_TRIPS));
    }

    public void openTrips(String initBy, String origin) {
        Intent intent = intentFor(SAVED_TRIPS);
        intent.putExtra("init_by", initBy);
        start(intent);
    }

    public void openSavedPlaces() {
        start(intentFor(SAVED_TRIPS));
    }

    // ---- places

    public void openPoi(String id, String imageUrl, String name) {
        Intent intent = intentFor(POI);
        intent.putExtra("poi_id", id);
        intent.putExtra("poi_name", name);
        intent.putExtra("poi_image", imageUrl);
        start(intent);
    }

    public void navigateToPoi(String id, String name, String imageUrl, boolean fromNotification) {
        Intent intent = intentFor(POI);
        intent.putExtra("poi_id", id);
        intent.putExtra("poi_name", name);
        intent.putExtra("poi_image", imageUrl);
        intent.putExtra("from_notification", fromNotification);
        start(intent);
    }

    /**
     * A page's link shared (its one caller is the destination page's Share): offered to the apps
     * that take text, as G1's shares are.
     */
    public void openPoi(String poiLink) {
        com.evsavel.app.core.Router.startShareActivityWithPlainText(activity, "", poiLink, false);
    }

    public void openPoiDetail(String id, String imageUrl, String name) {
        openPoi(id, imageUrl, name);
    }

    public void navigate(String id, String imageUrl, String name) {
        openPoi(id, imageUrl, name);
    }

    public void openPoiDetail(String url, String title) {
        Intent intent = intentFor(WEBVIEW);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        start(intent);
    }

    public void openTrip(String id) {
        navigateToTrip(id);
    }

    /**
     * The trip, place or element an inbox row names.
     */
    public void openTrip(com.evsavel.app.model.apiresults.UserInboxResult.Trip trip) {
        openTrip(trip.Trip.id);
    }

    public void openPoi(com.evsavel.app.model.apiresults.UserInboxResult.Poi poi) {
        openPoi(poi.Poi.id, null, null);
    }

    public void openElement(String id) {
        openTrip(id);
    }

    public void openListFromFragment(Fragment fragment, String id, String title) {
        Intent intent = intentFor(LIST);
        intent.putExtra("trip_id", id);
        intent.putExtra("trip_name", title);
        fragment.startActivity(intent);
    }

    /**
     * Writing an experience of an existing place: the picture picker for that place, which goes on
     * to the writer with the pictures chosen.
     */
    public void openUploadPoi(Section section, int rating, String poiId, String poiName, String address,
                              int width, int height, String initBy, String cityId, String origin) {
        PoiSelectorElement place = new PoiSelectorElement();
        place.poiId = poiId;
        place.poiName = poiName;
        place.poiAddress = address;
        place.cityId = cityId;
        openPoiSelector(place);
    }

    public void openListDetails(Fragment fragment, ListTripItem trip) {
        openListFromFragment(fragment, trip.id, trip.title);
    }

    public void openSavePoiAnimation(View view, String name, String imageUrl, String poiId, int listCount,
                                     boolean fromDestination) {
        Intent intent = intentFor(SAVE_POI_ANIMATION);
        intent.putExtra("poi_id", poiId);
        intent.putExtra("from_destination", fromDestination);
        // The view saved from is the screen's shared element: its reveal waits for the end of
        // that element's enter transition.
        activity.startActivity(intent, view == null ? null : android.support.v4.app.ActivityOptionsCompat
                .makeSceneTransitionAnimation(activity, view, "saved_trips").toBundle());
    }

    public void showSavePoiAnimation(View view, String name, String imageUrl, String poiId, int listCount,
                                     boolean fromDestination) {
        openSavePoiAnimation(view, name, imageUrl, poiId, listCount, fromDestination);
    }

    /**
     * The places of a destination or a list on the map, titled by the section (else the name).
     */
    public void openMap(List<PoiMapViewModel> pois, String name, String title) {
        Intent intent = intentFor(DESTINATION_MAP);
        intent.putParcelableArrayListExtra("pois", new ArrayList<>(pois));
        intent.putExtra("trip_name", name);
        intent.putExtra("destination_section", title);
        start(intent);
    }

    public void openPoiMap(ArrayList<PoiMapViewModel> pois, String name, String title) {
        openMap(pois, name, title);
    }

    /**
     * An item of a list or of the home: a place ("poi"), a list ("trip", "list") or else a
     * destination of that type.
     */
    public void openItem(InitBy initBy, String id, String type, String title) {
        if ("poi".equals(type)) {
            openPoi(id, null, title);
        } else if ("trip".equals(type) || "list".equals(type)) {
            openList(id, title, null, false);
        } else {
            openDestination(id, type, title, null);
        }
    }

    // ---- users

    public void openProfile(String userId, boolean ownProfile) {
        Intent intent = intentFor(USER_PROFILE);
        intent.putExtra("user_id", userId);
        start(intent);
    }

    public void openProfile(String userId) {
        openProfile(userId, false);
    }

    public void openUserProfile(String userId) {
        openProfile(userId, false);
    }

    public void openUserActivity(String userId) {
        Intent intent = intentFor(USER_ACTIVITY);
        intent.putExtra("user_id", userId);
        start(intent);
    }

    /**
     * The users who follow a user (followers) or whom the user follows.
     */
    public void openFriends(String userId, boolean followers) {
        Intent intent = intentFor(FRIENDS);
        intent.putExtra("user_id", userId);
        intent.putExtra("followers", followers);
        start(intent);
    }

    public void openInbox(String userId) {
        Intent intent = intentFor(USER_INBOX);
        intent.putExtra("user_id", userId);
        start(intent);
    }

    /**
     * The signed-in user's settings (G1's screen, which shows them for the id it is given), for result
     * 1025: RESULT_OK after its log out.
     */
    public void openEditProfile(String userId) {
        Intent intent = intentFor(CONFIGURE_PROFILE);
        intent.putExtra("id", userId);
        startForResult(intent, 1025);
    }

    // ---- login (G1's login screen; the result comes back with requestCode)

    public void openLogin(int requestCode, int textRes, int iconRes, InitBy initBy, Section section) {
        openLogin(requestCode, textRes, initBy, section);
    }

    public void openLogin(int requestCode, int textRes, InitBy initBy, Section section) {
        Intent intent = intentFor(LOGIN);
        intent.putExtra("first_usage", false);
        intent.putExtra("why_login_text", activity.getString(textRes));
        intent.putExtra("init_by", String.valueOf(initBy));
        intent.putExtra("section", String.valueOf(section));
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startForResult(intent, requestCode);
    }

    public void openLoginForResult(int requestCode, int textRes, int iconRes, InitBy initBy, Section section) {
        openLogin(requestCode, textRes, initBy, section);
    }

    public void navigateToLogin(int requestCode, int textRes, int iconRes, InitBy initBy, Section section) {
        openLogin(requestCode, textRes, initBy, section);
    }

    public void navigateForResult(int requestCode, int textRes, int iconRes, InitBy initBy, Section section) {
        openLogin(requestCode, textRes, initBy, section);
    }

    public void openForResult(int requestCode, int textRes, int iconRes, InitBy initBy, Section section) {
        openLogin(requestCode, textRes, initBy, section);
    }

    // ---- contest, missions, experiences

    public void openContest(ContestInfoWalkt contestInfo) {
        Intent intent = intentFor(CONTEST);
        intent.putExtra("contest_info", new Gson().toJson(contestInfo));
        start(intent);
    }

    /**
     * The contest's information pages; the screen loads the contest itself.
     */
    public void navigateToContestInfo(String contestName) {
        start(intentFor(CONTEST));
    }

    /**
     * The pages shown after taking part in a contest.
     */
    public void navigateToContestParticipation(String contestName, String contestId) {
        start(intentFor(CONTEST_SUCCESS));
    }

    public void openContestSection() {
        start(intentFor(CONTEST));
    }

    /**
     * The contest that asked the user to share a place.
     */
    public void openShareContest() {
        openContestSection();
    }

    /**
     * Adding an experience: the picture picker, which goes on to the writer with the pictures chosen.
     */
    public void openCompose(String initBy, String origin) {
        openPoiSelector((PoiSelectorElement) null);
    }

    public void openAddExperiences(String initBy, String origin) {
        openCompose(initBy, origin);
    }

    /**
     * A contest button's action is a link.
     */
    public void openAction(String action) {
        openDeepLink(action);
    }

    public void openActionWithOrigin(String action, String origin) {
        openDeepLink(action);
    }

    // ---- settings and app pages

    public void openSettings() {
        start(intentFor(PREFERENCES));
    }

    public void openPermissions() {
        start(intentFor(CLOUD_SETTINGS));
    }

    public void openPermissionsScreen() {
        start(intentFor(CLOUD_SETTINGS));
    }

    public void openFeedback() {
        start(intentFor(FEEDBACK));
    }

    public void openRating() {
        start(intentFor(RATER));
    }

    public void rateApp(String section) {
        start(intentFor(RATER));
    }

    // ---- links

    public void openUrl(String url) {
        Intent intent = intentFor(WEBVIEW);
        intent.putExtra("url", url);
        start(intent);
    }

    public void openLink(String url) {
        openUrl(url);
    }

    /**
     * Shows html when there is some, else opens url.
     */
    public void openLink(String title, String text, String url, String html) {
        Intent intent = intentFor(WEBVIEW);
        if (html != null && !html.isEmpty()) {
            intent.putExtra("content", html);
        } else {
            intent.putExtra("url", url);
        }
        start(intent);
    }

    public void openBookingPath(String url) {
        openUrl(url);
    }

    public void openClickOut(String url) {
        if (url != null) {
            openUrl(url);
        }
    }

    public void openPrivacy() {
        openUrl(activity.getString(com.evsavel.app.R.string.PrivacyPoliticsUrl));
    }

    public void openDeepLink(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClassName(activity, DEEP_LINK_HANDLER);
        start(intent);
    }

    public void dial(String phoneNumber) {
        startOutside(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    public void openMailComposer(MailTo mailTo) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + mailTo.getTo()));
        intent.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject());
        intent.putExtra(Intent.EXTRA_TEXT, mailTo.getBody());
        startOutside(intent);
    }

    // ---- screens reached from the preferences, the main screen's bar, places and lists

    /**
     * G2 has no about screen of its own: G1's.
     */
    public void openAbout() {
        start(intentFor(ABOUT));
    }

    /**
     * The app's pages on the social networks, as G1's settings open them.
     */
    public void openFacebookPage() {
        startOutside(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(com.evsavel.app.R.string.facebook_account))));
    }

    public void openTwitterPage() {
        startOutside(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(com.evsavel.app.R.string.twitter_account))));
    }

    public void openGooglePlusPage() {
        startOutside(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(com.evsavel.app.R.string.gplus_account))));
    }

    /**
     * The mission progress after a review (the city mission as the JSON its fragments read); it
     * answers 3028, as GamificationActivity.startScreen opens it.
     */
    public void openChallenge(Object cityMission, String imageUrl, boolean isNewPoi) {
        Intent intent = intentFor(GAMIFICATION);
        intent.putExtra("gamification_data", new Gson().toJson(cityMission));
        intent.putExtra("is_new_poi", isNewPoi);
        intent.putExtra("imageUrl", imageUrl);
        startForResult(intent, 3028);
    }

    /**
     * Stars given to a place: writing its experience, through the picture picker for that place.
     */
    public void navigateTo(String poiId, String poiName, int rating, String origin) {
        PoiSelectorElement place = new PoiSelectorElement();
        place.poiId = poiId;
        place.poiName = poiName;
        openPoiSelector(place);
    }

    /**
     * The main screen's bar button that adds an experience.
     */
    public void openFromBottomBar(String initBy, String origin) {
        openCompose(initBy, origin);
    }

    public void openFromFragment(Fragment fragment, String id, String title) {
        openListFromFragment(fragment, id, title);
    }

    // ---- missions and contests

    public void openContestDialog() {
        start(intentFor("com.evsavel.app.ui.contest.popup.ContestPopUpActivity"));
    }

    public void openContestDetail() {
        start(intentFor("com.evsavel.app.ui.contest.detail.ContestDetailActivity"));
    }

    public void openMissionDetail(String missionId, String missionName) {
        Intent intent = intentFor("com.evsavel.app.ui.missions.detail.MissionDetailActivity");
        intent.putExtra("mission_id", missionId);
        intent.putExtra("mission_name", missionName);
        start(intent);
    }

    /**
     * A place shared during the contest (ContestDetailPresenter): its experience, by the place.
     */
    public void openExperience(String poiId, String imageUrl, String poiName) {
        Intent intent = intentFor(EXPERIENCE);
        intent.putExtra("poi_id", poiId);
        intent.putExtra("poi_name", poiName);
        ArrayList<String> images = new ArrayList<>();
        images.add(imageUrl);
        intent.putStringArrayListExtra("images", images);
        start(intent);
    }

    // ---- the settings screen's help, licenses and beta-tester rows

    public void openHelp() {
        openUrl(activity.getString(com.evsavel.app.R.string.HelpUrl));
    }

    public void openLicenses() {
        openUrl(activity.getString(com.evsavel.app.R.string.LicensesUrl));
    }

    /**
     * The store's page where a user joins the app's beta tests.
     */
    public void openBecomeTester() {
        startOutside(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/apps/testing/" + activity.getPackageName())));
    }

    public void openTester() {
        openBecomeTester();
    }

    // ---- destinations

    /**
     * A destination just saved as a list: the save animation, as for a place saved from it.
     */
    public void openSavedList(View view, String name, String imageUrl, String id, int listCount,
                              boolean fromDestination) {
        openSavePoiAnimation(view, name, imageUrl, id, listCount, fromDestination);
    }

    /**
     * Publishing a place (given, or null for a new one): the picture picker, which goes on to the
     * experience writer with the pictures chosen.
     */
    public void openPoiSelector(PoiSelectorElement place) {
        Intent intent = intentFor(GALLERY_BUCKETS);
        intent.putExtra("from_poi_section", place != null);
        intent.putExtra("selected_poi", place);
        start(intent);
    }

    // ---- search (ui.activities.SearchActivity)

    static final String SEARCH = "com.evsavel.app.ui.activities.SearchActivity";

    public void openSearchForResult(int requestCode, SearchDestination destination, String query) {
        Intent intent = intentFor(SEARCH);
        intent.putExtra("search_destination", destination);
        intent.putExtra("query", query);
        startForResult(intent, requestCode);
    }

    public void openSearch(String query, String origin, String section) {
        Intent intent = intentFor(SEARCH);
        intent.putExtra("query", query);
        intent.putExtra("origin", origin);
        intent.putExtra("section", section);
        start(intent);
    }

    // ---- a place's page (PoiPresenter)

    static final String EXPERIENCE = "com.evsavel.app.ui.activities.ExperienceActivity";

    /**
     * The place page passes its place's id first, then its name.
     */
    public void openExperience(String poiId, String poiName, ArrayList<com.evsavel.app.model.User> usersLikes,
                               String title, String text, ArrayList<String> images, ArrayList<String> picturesIds,
                               boolean liked, String ownerAvatar, String ownerName, String ownerId,
                               int experienceType, boolean fromTrip) {
        Intent intent = intentFor(EXPERIENCE);
        intent.putExtra("poi_name", poiName);
        intent.putExtra("poi_id", poiId);
        intent.putExtra("users_likes", new Gson().toJson(usersLikes));
        intent.putExtra("title", title);
        intent.putExtra("text", text);
        intent.putStringArrayListExtra("images", images);
        intent.putStringArrayListExtra("pictures_ids", picturesIds);
        intent.putExtra("liked", liked);
        intent.putExtra("owner_avatar", ownerAvatar);
        intent.putExtra("owner_name", ownerName);
        intent.putExtra("owner_id", ownerId);
        intent.putExtra("experience_type", experienceType);
        intent.putExtra("from_trip", fromTrip);
        startForResult(intent, 12396);
    }

    public void openNavigation(String name, String address, double latitude, double longitude) {
        startOutside(new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + latitude + "," + longitude + "?q=" + Uri.encode(name + ", " + address))));
    }

    /**
     * The search screen on the given content (a mission's places), for a result.
     */
    public void openContentWithExtras(int requestCode, unnamed.ContentTab contentTab, HashMap<String, Object> extras) {
        Intent intent = intentFor("com.evsavel.app.ui.activities.SearchActivity");
        intent.putExtra("content_tab", contentTab);
        for (java.util.Map.Entry<String, Object> extra : extras.entrySet()) {
            intent.putExtra(extra.getKey(), String.valueOf(extra.getValue()));
        }
        startForResult(intent, requestCode);
    }

    public void openContentWithInitBy(String initBy, String origin, unnamed.ContentTab contentTab) {
        Intent intent = intentFor("com.evsavel.app.ui.activities.SearchActivity");
        intent.putExtra("content_tab", contentTab);
        intent.putExtra("init_by", initBy);
        start(intent);
    }

    // ---- writing an experience (WritePoiExperiencePresenter)

    /**
     * The place just published, with the first of its pictures.
     */
    public void openPoi(PoiSelectorElement place, String picturePath) {
        openPoi(place.poiId, picturePath, place.poiName);
    }

    /**
     * The picture picker, for result 1015: it answers the pictures chosen.
     */
    public void openPhotoSelector(ArrayList<String> photos, String contributionId, int position) {
        Intent intent = intentFor(GALLERY_BUCKETS);
        intent.putExtra("return_pictures", true);
        startForResult(intent, 1015);
    }

    /**
     * Closes the current screen, without a result
     * (RouterTask, posted by MainPresenter.openBottomBar after the composer opened).
     */
    public void navigate() {
        activity.finish();
    }

    /**
     * The search screen on places (the carousel's place search), from the given section.
     */
    public void openSearchPois(SearchDestination destination, String origin) {
        Intent intent = intentFor(SEARCH);
        intent.putExtra("search_destination", destination);
        intent.putExtra("origin", origin);
        start(intent);
    }

    // ---- a list's pages (ListActivityPresenter, ListCategoryPresenter)

    /**
     * Choosing one of the destinations of a list's places, to filter its pages by; the choice
     * comes back to the list for request 1038 as "destination_name".
     */
    public void openListDestinations(Activity from, java.util.List<String> destinationNames, String listId) {
        Intent intent = intentFor(SEARCH);
        intent.putStringArrayListExtra("destinations", new ArrayList<String>(destinationNames));
        intent.putExtra("list_id", listId);
        from.startActivityForResult(intent, 1038);
    }

    public void openForResult(int requestCode, ContentTab contentTab, HashMap<String, Object> params) {
        Intent intent = intentFor(SEARCH);
        intent.putExtra("content_tab", contentTab);
        intent.putExtra("params", params);
        startForResult(intent, requestCode);
    }

    static final String TOURS = "com.evsavel.app.ui.tours.ToursActivity";

    /**
     * The tours of a place; this program has no tours screen, so nothing opens.
     */
    public void openTours(String locationId, String locationLevel, String title, String cityId, String zoneId,
                          String countryId, boolean starModule) {
        Intent intent = intentFor(TOURS);
        intent.putExtra("location_id", locationId);
        intent.putExtra("location_level", locationLevel);
        intent.putExtra("title", title);
        intent.putExtra("star_module", starModule);
        startOutside(intent);
    }

    static final String POIS_RATING_DETAIL = "com.evsavel.app.ui.activities.PoisRatingDetailActivity";

    /**
     * Rating and reviewing one place of the rating carousel (PoisRatingPresenter); the three views
     * are the card's picture, name and line that the screen takes over.
     */
    public void openPoiDetail(Section section, View picture, View title, View subtitle, int position, String poiId,
                              String poiName, String poiSubtitle, int carouselId, int positionCarousel, String source,
                              String sectionOrigin, String cityId) {
        Intent intent = intentFor(POIS_RATING_DETAIL);
        intent.putExtra("section", section.toString());
        intent.putExtra("position", position);
        intent.putExtra("poi_id", poiId);
        intent.putExtra("poi_name", poiName);
        intent.putExtra("poi_subtitle", poiSubtitle);
        intent.putExtra("carousel_id", carouselId);
        intent.putExtra("position_carousel", positionCarousel);
        intent.putExtra("source", source);
        intent.putExtra("section_origin", sectionOrigin);
        intent.putExtra("city_id", cityId);
        start(intent);
    }

    /**
     * A place of a river, opened for a result (its page answers 3019 with "poi_id" when it was
     * saved).
     */
    public void openGalleryForResult(int requestCode, String id, String imageUrl, String name) {
        Intent intent = intentFor(POI);
        intent.putExtra("poi_id", id);
        intent.putExtra("poi_name", name);
        intent.putExtra("poi_image", imageUrl);
        startForResult(intent, requestCode);
    }

    static final String AROUND_ME = "com.evsavel.app.features.aroundme.AroundMeActivity";

    /**
     * The places around the user (the discover page's around-me button).
     */
    public void openAroundMe() {
        start(intentFor(AROUND_ME));
    }

    /**
     * The download of a destination saved as a list (its download button): the list's page, where
     * the list is downloaded.
     */
    public void openDestinationDownload(String listId, String name) {
        Intent intent = intentFor(LIST);
        intent.putExtra("trip_id", listId);
        intent.putExtra("trip_name", name);
        start(intent);
    }

    // ---- the picture picker (ui.activities.GalleryBucketsActivity)

    static final String GALLERY_BUCKETS = "com.evsavel.app.ui.activities.GalleryBucketsActivity";
    static final String GALLERY_BUCKET = "com.evsavel.app.CustomGalleryActivity";

    /**
     * The pictures of one bucket of the device, for result 1015: they answer the pictures chosen
     * under "selected_images" ("path*id|" each).
     */
    public void openGalleryBucket(String bucketName) {
        Intent intent = intentFor(GALLERY_BUCKET);
        intent.putExtra("media", "");
        intent.putExtra("album_name", bucketName);
        startForResult(intent, 1015);
    }

    /**
     * The experience writer with the pictures chosen in the picker, for the place given (or a new
     * one), for result 1029 (3010 when the writing is dropped).
     */
    public void openPoiWriter(ArrayList<String> picturesPaths, PoiSelectorElement place) {
        Intent intent = intentFor(WRITE_EXPERIENCE);
        intent.putStringArrayListExtra("pictures_paths", picturesPaths);
        intent.putExtra("is_existing_poi", place != null);
        intent.putExtra("selected_poi", place);
        startForResult(intent, 1029);
    }

    static final String DESTINATION_SECTION = "com.evsavel.app.ui.destination.sections.DestinationSectionActivity";

    /**
     * One section of a destination (tosee, eat, sleep …; sectionId: one of its categories, 0 for
     * all).
     */
    public void openDestinationSection(InitBy initBy, String destinationId, String destinationName, String level,
                                       String sectionTag, int sectionId) {
        Intent intent = intentFor(DESTINATION_SECTION);
        intent.putExtra("destination_id", destinationId);
        intent.putExtra("destination_name", destinationName);
        intent.putExtra("level", level);
        intent.putExtra("section_tag", sectionTag);
        intent.putExtra("section_id", sectionId);
        intent.putExtra("init_by", String.valueOf(initBy));
        start(intent);
    }

    /**
     * The system's speech recognizer (free speech); the text comes back to the screen as the
     * result of 1051. Nothing opens where no recognizer is installed.
     */
    public void openSpeechRecognizer() {
        Intent intent = new Intent(android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(android.speech.RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                android.speech.RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        try {
            startForResult(intent, 1051);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
