/*
 * On any broadcast it receives, injects itself from the application graph. Unless the user picked
 * a language inside the app, it then stores the current default locale as the selected language,
 * reapplies it to the application and runs DeleteAllStoredPois.
 */
package com.evsavel.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.evsavel.app.EvsavelApplication;
import com.evsavel.app.utils.SharedPreferenceManager;

import java.util.Locale;

import javax.inject.Inject;

import com.evsavel.app.features.my_pois.interactors.DeleteAllStoredPois;

public class LocaleChangeReceiver extends BroadcastReceiver {


    @Inject SharedPreferenceManager sharedPreferenceManager;

    @Inject DeleteAllStoredPois deleteAllStoredPois;

    @Override public void onReceive(Context context, Intent intent) {
        Context appContext = context.getApplicationContext();
        ((EvsavelApplication) context.getApplicationContext()).getObjectGraph()
                .inject(this);
        // The default locale string joins language and country with an underscore, for example
        // es_ES for Spanish in Spain.
        onLocaleChanged(appContext, Locale.getDefault()
                .toString());

    }

    private void onLocaleChanged(Context context, String newLocale){
        if(!sharedPreferenceManager.getBoolean("language_selected_from_application",false)) {
            Log.i("Locale changed", "locale = " + newLocale);
            sharedPreferenceManager.putString("language_selected", newLocale);
            ((EvsavelApplication) context).updateLocale(context);
            deleteAllStoredPois.execute();
        }
    }

}
