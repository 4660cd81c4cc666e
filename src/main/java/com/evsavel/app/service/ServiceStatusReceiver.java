/*
 * Listens for album and POI-cluster start and end actions. In developer mode it matches each of
 * the four but takes no step for any; otherwise it returns at once.
 */
package com.evsavel.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evsavel.app.core.Constants;

public class ServiceStatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Constants.DEVELOPER_MODE) {
            if (intent.getAction().equals("com.evsavel.intent.service.START_CREATE_ALBUMS")) {
            }

            if (intent.getAction().equals("com.evsavel.intent.service.END_CREATE_ALBUMS")) {
            }

            if (intent.getAction().equals("com.evsavel.intent.service.START_CREATE_POI_CLUSTERS")) {
            }

            if (intent.getAction().equals("com.evsavel.intent.service.END_CREATE_POI_CLUSTERS")) {
            }
        }
    }
}
