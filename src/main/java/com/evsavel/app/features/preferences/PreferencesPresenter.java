/*
 * Handles the preferences screen's user actions. Most actions forward to Router, and some also
 * send tracking events. Language selection is a two-step flow: onLanguageSelected records the
 * choice and tells the view, then applyLanguage persists a flag, clears stored POIs and asks
 * Router to switch language. applyLanguage needs onLanguageSelected to have run first; otherwise
 * selectedLanguage is still null when handed to changeLanguage.
 */
package com.evsavel.app.features.preferences;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.tracking.events.ChangeNotificationsTrack;
import com.evsavel.app.core.tracking.events.other.ShowDialogTrack;
import com.evsavel.app.core.tracking.events.preferences.BecomeTesterTrack;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.ui.dialogs.RatingDialog;
import com.evsavel.app.utils.SharedPreferenceManager;

import java.util.HashSet;

import javax.inject.Inject;

import com.evsavel.app.features.my_pois.interactors.DeleteAllStoredPois;

public class PreferencesPresenter extends BasePresenter<PreferencesView> {

    @Inject
    SharedPreferenceManager sharedPreferenceManager;
    @Inject
    Router router;
    @Inject
    RatingDialog ratingDialog;
    @Inject
    ShowDialogTrack showDialogTrack;
    @Inject
    DeleteAllStoredPois deleteAllStoredPois;

    /**
     * Holds the choice between onLanguageSelected and applyLanguage. It is not persisted, so a new
     * presenter starts with it unset.
     */
    private String selectedLanguage;

    public void onLanguageSelected(String language) {
        selectedLanguage = language;
        getView().onLanguageChanged();
    }

    public void applyLanguage() {
        // Store that language was selected from the application
        sharedPreferenceManager.putBoolean("language_selected_from_application", true);
        // Delete all stored POI
        deleteAllStoredPois.execute();
        // Apply new language
        router.changeLanguage(selectedLanguage);
    }

    public void openAbout() {
        router.openAbout();
    }

    public void openPrivacy() {
        router.openPrivacy();
    }

    public void openLicenses() {
        router.openLicenses();
    }

    public void openHelp() {
        router.openHelp();
    }

    public void showRatingDialog() {
        router.openRating();
        showDialogTrack.setParametersFromManualShow();
        showDialogTrack.send();
    }

    public void saveNotificationSettings(HashSet<String> notificationSettings) {
        // Each of the three categories sends its own event, enabled when its key is in the set.
        // For the set {"pois-checked"}, the pois event is sent with true and the lists and friends
        // events with false.
        ChangeNotificationsTrack changeNotificationsList = new ChangeNotificationsTrack("lists", "lists", notificationSettings.contains("list-checked"));
        changeNotificationsList.send();

        ChangeNotificationsTrack changeNotificationsPois = new ChangeNotificationsTrack("pois", "pois", notificationSettings.contains("pois-checked"));
        changeNotificationsPois.send();

        ChangeNotificationsTrack changeNotificationsFollowing = new ChangeNotificationsTrack("friends", "friends", notificationSettings.contains("friends-checked"));
        changeNotificationsFollowing.send();
    }

    public void becomeTester() {
        BecomeTesterTrack becomeTesterTrack = new BecomeTesterTrack();
        becomeTesterTrack.send();
        // The tracking event is sent before navigation starts.
        router.openTester();
    }
}
