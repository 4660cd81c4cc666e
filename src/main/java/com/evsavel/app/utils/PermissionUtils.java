/*
 * Requests single runtime permissions through Dexter and sends show, accept and deny tracking
 * events around each request. Each public request method names one manifest permission and calls
 * requestPermission. That method uses checkPermission to predict whether the system dialog will
 * appear, then wraps the caller's listener so tracking is sent around each forwarded callback.
 * Checks use the activity Context held weakly in contextRef, and a first-time flag for each
 * permission is stored in SharedPreferenceManager, keyed by the permission string.
 */
package com.evsavel.app.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.evsavel.app.base.BaseActivity;
import com.evsavel.app.core.tracking.events.permission.Permission;
import com.evsavel.app.core.tracking.events.permission.PermissionAcceptTrack;
import com.evsavel.app.core.tracking.events.permission.PermissionDeniedTrack;
import com.evsavel.app.core.tracking.events.permission.PermissionShowTrack;

import java.lang.ref.WeakReference;

import javax.inject.Inject;
import javax.inject.Named;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

public class PermissionUtils {

    /**
     * Weak so this object does not keep the activity alive; get() returns null once the activity
     * has been collected.
     */
    WeakReference<Context> contextRef;

    @Inject
    SharedPreferenceManager sharedPreferenceManager;

    @Inject
    public PermissionUtils(@Named("ActivityContext") Context activityContext) {
        this.contextRef = new WeakReference<>(activityContext);
    }

    public boolean hasFineLocationPermission() {
        int permissionCheck = ContextCompat.checkSelfPermission(contextRef.get(), Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionCheck == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Check permission
     */
    public boolean checkPermission(String permission) {
        // Returns true when a dialog is expected: the permission is denied and either no flag is
        // stored yet or Android says a rationale should be shown. That branch also stores false,
        // so a first call on a denied permission returns true, and later calls return true only
        // while the rationale case holds.
        boolean wasShown = false;
        if (ContextCompat.checkSelfPermission(contextRef.get(), permission) == PackageManager.PERMISSION_DENIED) {
            // The cast requires the injected activity Context to be a BaseActivity, else a
            // ClassCastException is thrown.
            if (isFirstTime(permission) || ActivityCompat.shouldShowRequestPermissionRationale((BaseActivity) contextRef.get(), permission)) {
                wasShown = true;
                sharedPreferenceManager.putBoolean(permission, false);
            }
        } else {
            // Reached only when the first query was not DENIED; this second query returns true
            // only if the status is no longer GRANTED.
            boolean isGranted = isPermissionGranted(permission);
            if (!isGranted) {
                wasShown = true;
            }
        }
        return wasShown;
    }

    /**
     * Does nothing when Dexter.isRequestOngoing() returns true. Otherwise it tracks show, accept and deny around the
     * request and forwards every event to listener.
     */
    private void requestPermission(final PermissionListener listener, final String permission) {
        if (!Dexter.isRequestOngoing()) {

            //Send tracking track
            boolean wasShown = false;
            // checkPermission also writes the first-time flag, so it has to run here, before
            // Dexter starts the request, to see the state from before the request.
            if (checkPermission(permission)) {
                wasShown = true;
                new PermissionShowTrack(Permission.fromManifestString(permission)).send();
            }

            final boolean finalWasShown = wasShown;
            Dexter.checkPermission(new PermissionListener() {
                @Override
                public void onPermissionGranted(PermissionGrantedResponse event) {

                    // Accept is tracked only when a show was tracked, while deny below is tracked
                    // on every denial, after the caller has been notified.
                    if (finalWasShown) {
                        //Sent tracking accept
                        new PermissionAcceptTrack(Permission.fromManifestString(permission)).send();
                    }

                    listener.onPermissionGranted(event);
                }

                @Override
                public void onPermissionDenied(PermissionDeniedResponse event) {
                    listener.onPermissionDenied(event);

                    //Sent tracking denied
                    new PermissionDeniedTrack(Permission.fromManifestString(permission)).send();
                }

                @Override
                public void onPermissionRationaleShouldBeShown(PermissionRequest event, PermissionToken request) {
                    //Continue
                    request.continuePermissionRequest();
                    // The request is already continued above, so the system dialog proceeds
                    // whatever the caller does with this token.
                    listener.onPermissionRationaleShouldBeShown(event, request);
                }
            }, permission);
        }
    }

    private boolean isPermissionGranted(String permission) {
        int permissionCheck = ContextCompat.checkSelfPermission(contextRef.get(), permission);
        return permissionCheck == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isFirstTime(String permission) {
        // A permission with no stored value reads as true; checkPermission writes false once a
        // dialog is expected.
        boolean isFirst = sharedPreferenceManager.getBoolean(permission, (Boolean) true);
        return isFirst;
    }

    public void requestFineLocation(PermissionListener permissionListener) {
        requestPermission(permissionListener, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public void requestAccounts(PermissionListener permissionListener) {
        requestPermission(permissionListener, Manifest.permission.GET_ACCOUNTS);
    }

    public void requestStorage(PermissionListener permissionListener) {
        requestPermission(permissionListener, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
