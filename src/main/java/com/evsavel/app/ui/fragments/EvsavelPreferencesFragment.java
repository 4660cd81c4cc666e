/*
 * Shows the app's settings screen from an XML preference resource and sends user actions to a
 * PreferencesPresenter taken from the dependency object graph. onCreate inflates the entries, then
 * onViewCreated attaches a click or change listener to each one by key, and each listener calls
 * one presenter method. A language change goes to the presenter; the onLanguageChanged view
 * callback then asks the user to confirm a restart before applyLanguage runs. The injected
 * SharedPreferenceManager is used only to seed notification flags.
 */
package com.evsavel.app.ui.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.Preference;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsavel.app.R;
import com.evsavel.app.features.preferences.PreferencesPresenter;
import com.evsavel.app.features.preferences.PreferencesView;
import com.evsavel.app.utils.SharedPreferenceManager;

import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public class EvsavelPreferencesFragment extends PreferenceFragment<PreferencesPresenter> implements PreferencesView {

    @Inject
    SharedPreferenceManager sharedPreferenceManager;

    public PreferencesPresenter getPresenter(){
        // Resolves the presenter from the object graph on every call; createPresenter delegates
        // here.
        PreferencesPresenter presenter = getObjectGraph().get(PreferencesPresenter.class);
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each bind looks up one key among the entries inflated in onCreate, so every key must
        // exist in that XML or findPreference returns null and the call fails.
        bindFeedbackPreference();
        bindLanguagePreference();
        bindNotificationsPreference();
        bindTesterPreference();
        bindFacebookPreference();
        bindGooglePreference();
        bindTwitterPreference();
        bindGplayPreference();
    }

    private void bindTesterPreference() {
        Preference tester = findPreference("becometester");
        tester.setOnPreferenceClickListener(this::onTesterClick);
    }

    private boolean onTesterClick(Preference test) {
        presenter.becomeTester();
        return true;
    }

    private void bindNotificationsPreference() {
        // Seeds defaults: while notifications_album_state reads false (also its default when
        // unset), it and trips-checked are both set to true; later binds change nothing as long as
        // the flag stays true.
        if(!sharedPreferenceManager.getBoolean("notifications_album_state", false)){
            sharedPreferenceManager.saveBoolean("notifications_album_state", true);
            sharedPreferenceManager.saveBoolean("trips-checked", true);
        }
        Preference notifications = findPreference("notifications");
        notifications.setOnPreferenceChangeListener(this::onNotificationsChange);
    }

    private boolean onNotificationsChange(Preference preference, Object value) {
        // The new value is passed on cast to HashSet, so the preference must deliver its selection
        // as one; returning true lets the preference store it.
        presenter.saveNotificationSettings((HashSet)value);
        return true;
    }

    private void bindGplayPreference() {
        Preference gplay = findPreference("gplay");
        gplay.setOnPreferenceClickListener(this::onGplayClick);
    }

    private boolean onGplayClick(Preference gplay) {
        presenter.showRatingDialog();
        return true;
    }

    private void bindLanguagePreference() {
        Preference language = findPreference("language_selected");
        language.setOnPreferenceChangeListener(this::onLanguageChange);
    }

    private boolean onLanguageChange(Preference languagePreference, Object value) {
        // Keeps only the text before the first hyphen: "pt-BR" becomes "pt", while "fr" with no
        // hyphen stays "fr".
        String language = value.toString().split("-")[0];
        presenter.onLanguageSelected(language);
        // Returning false tells Android not to persist the value itself, so the language is stored
        // only through the presenter.
        return false;
    }

    private void bindFeedbackPreference() {
        Preference support = findPreference("feedback");
        support.setOnPreferenceClickListener(this::onFeedbackClick);
    }

    private boolean onFeedbackClick(Preference support) {
        presenter.openAbout();
        return true;
    }

    private void bindTwitterPreference() {
        Preference twitter = findPreference("twitter");
        twitter.setOnPreferenceClickListener(this::onTwitterClick);
    }

    private boolean onTwitterClick(Preference support) {
        presenter.openPrivacy();
        return true;
    }

    private void bindFacebookPreference() {
        Preference facebook = findPreference("facebook");
        facebook.setOnPreferenceClickListener(this::onFacebookClick);
    }

    private boolean onFacebookClick(Preference support) {
        presenter.openLicenses();
        return true;
    }

    private void bindGooglePreference() {
        Preference google = findPreference("google");
        google.setOnPreferenceClickListener(this::onGoogleClick);
    }

    private boolean onGoogleClick(Preference support) {
        presenter.openHelp();
        return true;
    }


    /**
     * The dialog is not cancelable, so back or an outside tap cannot close it; the user must
     * choose OK, which applies the language, or Cancel, which only dismisses.
     */
    @Override
    public void onLanguageChanged() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.profile_restart_app_change_language_title);
        builder.setMessage(R.string.profile_restart_app_change_language_message);
        builder.setPositiveButton(getString(R.string.OK), this::onConfirm);
        builder.setNegativeButton(getString(R.string.dialog_btn_cancel), EvsavelPreferencesFragment::closeDialog);
        builder.setCancelable(false);
        builder.show();
    }

    private static void closeDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onConfirm(DialogInterface dialog, int which) {
        // The positive button dismisses the dialog on its own after this runs.
        presenter.applyLanguage();
    }

    @Override
    protected List<Object> getModules() {
        return null;
    }

    @Override
    public MvpPresenter createPresenter() {
        return getPresenter();
    }
}
