/*
 * Answers whether ACCESS_FINE_LOCATION is currently granted, checking against the application
 * Context that injection places in appContext; the result is true only for PERMISSION_GRANTED.
 */
package com.evsavel.app.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import javax.inject.Inject;
import javax.inject.Named;

public class PermissionChecker {

    @Inject @Named("ApplicationContext") Context appContext;

    @Inject
    public PermissionChecker() {
    }

    /**
     * Check permission
     */
    public boolean hasFineLocationPermission() {
        int permissionCheck = ContextCompat.checkSelfPermission(appContext,Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionCheck == PackageManager.PERMISSION_GRANTED;
    }
}
