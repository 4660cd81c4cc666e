/*
 * Drives the cloud-settings onboarding page: it stores the Wi-Fi-only choice in shared
 * preferences, requests storage permission and routes the user onward. On grant it shows a loading
 * indicator and runs the asynchronous geo-photo check; when photos are found the view shows that
 * state and navigation waits for onStartSharingClicked, while no photos, an error or a denied
 * permission go through deferCloudSettings, which opens the main screen. The toggle handlers
 * persist each switch as it changes, and wifiOnly and cloudEnabled keep the values last passed to
 * saveAndRequestPermission for the start-sharing track. All getView() calls expect a view to be
 * attached.
 */
package com.evsavel.app.features.walkthrough.cloud_settings;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.tracking.events.cloudsettings.StartSharingTrack;
import com.evsavel.app.core.tracking.events.cloudsettings.ToggleTrack;
import com.evsavel.app.core.tracking.events.permission.Permission;
import com.evsavel.app.core.tracking.events.permission.PermissionAcceptTrack;
import com.evsavel.app.core.tracking.events.walkthrough.OnboardingPageViewEvent;
import com.evsavel.app.core.tracking.parameters.Section;
import com.evsavel.app.data.permissions.model.PermissionsResource;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.PermissionUtils;
import com.evsavel.app.utils.SharedPreferenceManager;

import javax.inject.Inject;

import com.evsavel.app.features.onboarding.interactors.CheckGeoPictures;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.PermissionListener;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.PermissionToken;
import com.evsavel.app.ui.listener.DataListener;
import unnamed.RequestCallback;
import unnamed.SetUserPermissions;

public class CloudSettingsPresenter extends BasePresenter<CloudSettingsView> {
    @Inject
    Router router;

    @Inject
    PermissionUtils permissionUtils;

    @Inject
    SharedPreferenceManager sharedPreferenceManager;

    @Inject
    CheckGeoPictures checkGeoPhotos;

    @Inject
    OnboardingPageViewEvent onboardingPageViewEvent;

    @Inject
    SetUserPermissions setUserPermissions;

    /**
     * Written only by saveAndRequestPermission; the toggle handlers do not update them, so
     * StartSharingTrack reports the values from that call, or false if it never ran.
     */
    private boolean wifiOnly;
    private boolean cloudEnabled;

    public void saveAndRequestPermission(final boolean wifiOnly, final boolean cloudEnabled) {
        this.wifiOnly = wifiOnly;
        this.cloudEnabled = cloudEnabled;
        // Stored before the permission result arrives, so the Wi-Fi choice persists even when
        // permission is denied.
        sharedPreferenceManager.putBoolean("upload_only_with_wifi", wifiOnly);
        permissionUtils.requestStorage(new PermissionListener() {
            @Override public void onPermissionGranted(final PermissionGrantedResponse event) {
                new PermissionAcceptTrack(Permission.CAMERA).send();
                getView().showLoading();
                // The check reports back through the callback; both paths call hideLoading to
                // close the indicator opened just above.
                checkGeoPhotos.execute(new RequestCallback<Boolean>() {
                    @Override public void onSuccess(final Boolean hasGeoPhotos) {
                        getView().hideLoading();

                        // The Boolean is unboxed here, so a null result would throw a
                        // NullPointerException.
                        if (hasGeoPhotos) {
                            getView().showGeoPhotosFound();
                        } else {
                            deferCloudSettings();
                            sharedPreferenceManager.putBoolean("reset_login_for_reset_process", false);
                            sharedPreferenceManager.putBoolean("cloud_preferences", false);
                        }

                    }

                    @Override public void onError(final int codeError) {
                        getView().hideLoading();
                        deferCloudSettings();
                        sharedPreferenceManager.putBoolean("reset_login_for_reset_process", false);
                        sharedPreferenceManager.putBoolean("cloud_preferences", false);
                    }
                });
            }

            @Override
            public void onPermissionRationaleShouldBeShown(final PermissionRequest event, final PermissionToken request) {
            }

            // Denial skips the geo-photo check and the loading indicator and goes straight to the
            // main screen.
            @Override public void onPermissionDenied(final PermissionDeniedResponse event) {
                deferCloudSettings();
            }
        });
    }

    /**
     * The user answered the page that the main screen opens while the server says "not accepted":
     * the server is told, so the main screen stops asking.
     */
    public void acceptPermissions() {
        PermissionsResource answer = new PermissionsResource();
        answer.setAccepted(true);
        // Both listener callbacks are empty, so neither a success nor a failure reaches the view.
        setUserPermissions.setUserPermissions(answer, new DataListener<PermissionsResource>() {
            @Override public void onSuccess(PermissionsResource model) {
            }

            @Override public void onError() {
            }
        });
    }

    /**
     * Sets "cloud_preferences" to false, sends the track with the stored choices, then clears the
     * back stack, opens home and finishes this screen.
     */
    public void onStartSharingClicked() {
        sharedPreferenceManager.putBoolean("cloud_preferences", false);
        new StartSharingTrack(cloudEnabled, wifiOnly).send();
        router.clearBackStack();
        router.openHome();
        router.finishCurrent();
    }

    /**
     * Sets "cloud_preferences" to true and replaces this screen with the main screen
     * (openMain(false)) after clearing the back stack.
     */
    private void deferCloudSettings() {
        sharedPreferenceManager.putBoolean("cloud_preferences", true);
        router.clearBackStack();
        router.openMain(false);
        router.finishCurrent();
    }

    /**
     * With fromUserEvent false the value is still saved, but no toggle event is sent.
     */
    public void onWifiToggled(final boolean isChecked, final boolean fromUserEvent) {
        if (fromUserEvent) {
            new ToggleTrack("wifi", isChecked).send();
        }
        sharedPreferenceManager.putBoolean("upload_only_with_wifi", isChecked);
    }

    public void onCloudToggled(final boolean isChecked, final boolean fromUserEvent) {
        if (fromUserEvent) {
            new ToggleTrack("cloud", isChecked).send();
        }
        // Saved under "cloud_setting", a key separate from the "cloud_preferences" flag used by
        // the navigation paths.
        sharedPreferenceManager.putBoolean("cloud_setting", isChecked);
        if (isChecked) {
            getView().showCloudEnabled();
        } else {
            getView().showCloudDisabled();
        }
    }

    /**
     * Reuses the injected event object: setProperties returns something that can be sent, so the
     * call chains directly into send.
     */
    public void trackPageView() {
        onboardingPageViewEvent
                .setProperties(3, Section.CLOUDSETTINGS)
                .send();
    }
}
