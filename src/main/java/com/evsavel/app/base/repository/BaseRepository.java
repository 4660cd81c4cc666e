package com.evsavel.app.base.repository;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Base of the G2 repositories: the application context they read with, and whether the device
 * is online (each repository then asks the API or reads what is stored).
 */
public class BaseRepository {

    @Inject @Named("ApplicationContext") protected Context context;

    protected boolean haveInternetConnection() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
