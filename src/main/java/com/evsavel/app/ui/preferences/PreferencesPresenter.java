package com.evsavel.app.ui.preferences;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.tracking.events.ChangeNotificationsTrack;
import com.evsavel.app.core.tracking.events.cloudsettings.OpenPrivacyPolicyTrack;
import com.evsavel.app.core.tracking.events.other.ShowDialogTrack;
import com.evsavel.app.core.tracking.events.preferences.BecomeTesterTrack;
import com.evsavel.app.core.tracking.parameters.Section;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.SharedPreferenceManager;

import dagger.Lazy;

import java.util.HashSet;

import javax.inject.Inject;

import com.evsavel.app.features.my_pois.interactors.DeleteAllStoredPois;
import kotlin.Metadata;

@Metadata(d1 = "\u0000R\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000e\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\t\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0003J\u0006\u0010%\u001a\u00020&J\u0006\u0010\'\u001a\u00020&J\u000e\u0010(\u001a\u00020&2\u0006\u0010\n\u001a\u00020\u000bJ\u0014\u0010)\u001a\u00020&2\f\u0010*\u001a\b\u0012\u0004\u0012\u00020\u000b0+J\u0006\u0010,\u001a\u00020&J\u000e\u0010-\u001a\u00020&2\u0006\u0010.\u001a\u00020\u000bJ\u0006\u0010/\u001a\u00020&J\u0006\u00100\u001a\u00020&J\u0006\u00101\u001a\u00020&J\u0006\u00102\u001a\u00020&J\u0006\u00103\u001a\u00020&R\u001e\u0010\u0004\u001a\u00020\u00058\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\u0006\u0010\u0007\"\u0004\b\b\u0010\tR\u0010\u0010\n\u001a\u0004\u0018\u00010\u000bX\u0082\u000e\u00a2\u0006\u0002\n\u0000R$\u0010\f\u001a\b\u0012\u0004\u0012\u00020\u000e0\r8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\u000f\u0010\u0010\"\u0004\b\u0011\u0010\u0012R\u001e\u0010\u0013\u001a\u00020\u00148\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\u0015\u0010\u0016\"\u0004\b\u0017\u0010\u0018R\u001e\u0010\u0019\u001a\u00020\u001a8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\u001b\u0010\u001c\"\u0004\b\u001d\u0010\u001eR\u001e\u0010\u001f\u001a\u00020 8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\u0000\u001a\u0004\b!\u0010\"\"\u0004\b#\u0010$\u00a8\u00064", d2 = {"Lcom/evsavel/app/ui/preferences/PreferencesPresenter;", "Lcom/evsavel/app/base/BasePresenter;", "Lcom/evsavel/app/ui/preferences/PreferencesView;", "()V", "deleteAllStoredPois", "Lcom/evsavel/app/features/my_pois/interactors/DeleteAllStoredPois;", "getDeleteAllStoredPois", "()Lcom/evsavel/app/features/my_pois/interactors/DeleteAllStoredPois;", "setDeleteAllStoredPois", "(Lcom/evsavel/app/features/my_pois/interactors/DeleteAllStoredPois;)V", "languageCode", "", "openPrivacyPolicyTrack", "Ldagger/Lazy;", "Lcom/evsavel/app/core/tracking/events/cloudsettings/OpenPrivacyPolicyTrack;", "getOpenPrivacyPolicyTrack", "()Ldagger/Lazy;", "setOpenPrivacyPolicyTrack", "(Ldagger/Lazy;)V", "router", "Lcom/evsavel/app/navigation/Router;", "getRouter", "()Lcom/evsavel/app/navigation/Router;", "setRouter", "(Lcom/evsavel/app/navigation/Router;)V", "sharedPreferenceManager", "Lcom/evsavel/app/utils/SharedPreferenceManager;", "getSharedPreferenceManager", "()Lcom/evsavel/app/utils/SharedPreferenceManager;", "setSharedPreferenceManager", "(Lcom/evsavel/app/utils/SharedPreferenceManager;)V", "showDialogTrack", "Lcom/evsavel/app/core/tracking/events/other/ShowDialogTrack;", "getShowDialogTrack", "()Lcom/evsavel/app/core/tracking/events/other/ShowDialogTrack;", "setShowDialogTrack", "(Lcom/evsavel/app/core/tracking/events/other/ShowDialogTrack;)V", "becomeTester", "", "confirmChangeLanguage", "onClickChangeLanguage", "onClickNotificationsChange", "notificationValues", "Ljava/util/HashSet;", "onFeedbackClick", "onPrivacyPolicyClick", "privacyPolicyUrl", "openEvsavelFacebook", "openEvsavelGooglePlus", "openEvsavelTwitter", "openPermissionsScreen", "rateApp", "EvsavelApp_evsavelRelease"})
public final class PreferencesPresenter extends BasePresenter<PreferencesView> {
    @Inject
    public Router router;
    @Inject
    public ShowDialogTrack showDialogTrack;
    @Inject
    public DeleteAllStoredPois deleteAllStoredPois;
    @Inject
    public SharedPreferenceManager sharedPreferenceManager;
    @Inject
    public Lazy<OpenPrivacyPolicyTrack> openPrivacyPolicyTrack;
    private String languageCode;
    
    /**
     * Remembers the chosen language and asks the user to confirm the change.
     */
    public final void onClickChangeLanguage(String languageCode) {
        this.languageCode = languageCode;
        getView().showChangeLanguageConfirmationDialog();
    }
    
    public final void confirmChangeLanguage() {
        sharedPreferenceManager.putValue("language_selected_from_application", Boolean.valueOf(true));
        deleteAllStoredPois.execute();
        router.changeLanguage(languageCode);
    }
    
    public final void openFacebookPage() {
        router.openFacebookPage();
    }
    
    public final void openGooglePlusPage() {
        router.openGooglePlusPage();
    }
    
    public final void openTwitterPage() {
        router.openTwitterPage();
    }
    
    public final void openPermissionsScreen() {
        router.openPermissionsScreen();
    }
    
    public final void onFeedbackClick() {
        router.openFeedback();
        showDialogTrack.setParametersFromManualShow();
        showDialogTrack.send();
    }
    
    public final void onClickNotificationsChange(HashSet<String> notificationValues) {
        new ChangeNotificationsTrack("lists", "lists", notificationValues.contains("list-checked")).send();
        new ChangeNotificationsTrack("pois", "pois", notificationValues.contains("pois-checked")).send();
        new ChangeNotificationsTrack("friends", "friends", notificationValues.contains("friends-checked")).send();
        new ChangeNotificationsTrack("trips", "trips", notificationValues.contains("trips-checked")).send();
        new ChangeNotificationsTrack("tours", "tours", notificationValues.contains("tours-checked")).send();
    }
    
    public final void becomeTester() {
        new BecomeTesterTrack().send();
        router.openBecomeTester();
    }
    
    public final void onPrivacyPolicyClick(String privacyPolicyUrl) {
        OpenPrivacyPolicyTrack track = openPrivacyPolicyTrack.get();
        track.setData(Section.SETTINGS);
        track.send();
        router.openUrl(privacyPolicyUrl);
    }
    
    public final void rateApp() {
        router.rateApp(Section.PROFILE.toString());
    }
    
    public PreferencesPresenter() {
        super();
    }
}
