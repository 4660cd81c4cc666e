package com.evsavel.app.domain.permissions;

import android.Manifest;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.single.PermissionListener;

import javax.inject.Inject;

/**
 * Asks the system for the permissions a screen needs (pictures from storage, the microphone for
 * speech) and answers the given listener.
 */
public class SystemPermissionsRequester {

    @Inject
    public SystemPermissionsRequester() {
    }

    public void requestStoragePermission(PermissionListener listener) {
        Dexter.checkPermission(listener, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public void requestMicrophonePermission(PermissionListener listener) {
        Dexter.checkPermission(listener, Manifest.permission.RECORD_AUDIO);
    }
}
