package com.evsavel.app.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evsavel.app.model.apiresults.PoiCarouselResource;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * A change of the system's language: stored and applied, and the stored places dropped (they are
 * loaded again in it), unless the user picked a language in the app.
 */
@RunWith(RobolectricTestRunner.class)
public class LocaleChangeReceiverTest {

    private final Locale before = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(before);
    }

    @Test
    public void theSystemLanguageIsTakenUnlessOneWasPickedInTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a place stored by the carousel (PoisRealmDatasource's realm)
        Realm pois = Realm.getInstance(new RealmConfiguration.Builder(app).name("carousel_pois.realm").build());
        PoiCarouselResource poi = new Gson().fromJson("{\"idLocatedPoi\":1,\"idRealPoi\":11,\"cityId\":101}", PoiCarouselResource.class);
        pois.executeTransaction(r -> r.copyToRealm(poi));
        assertEquals(1, pois.where(PoiCarouselResource.class).count());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

        Locale.setDefault(Locale.FRANCE);
        new LocaleChangeReceiver().onReceive(app, new Intent(Intent.ACTION_LOCALE_CHANGED));

        assertEquals("fr_FR", prefs.getString("language_selected", ""));
        assertEquals(Locale.FRANCE, app.getResources().getConfiguration().locale);
        for (int i = 0; i < 50 && pois.where(PoiCarouselResource.class).count() > 0; i++) {
            Thread.sleep(100);
        }
        assertEquals(0, pois.where(PoiCarouselResource.class).count());

        prefs.edit().putBoolean("language_selected_from_application", true).commit();
        Locale.setDefault(Locale.GERMANY);
        new LocaleChangeReceiver().onReceive(app, new Intent(Intent.ACTION_LOCALE_CHANGED));
        assertEquals("fr_FR", prefs.getString("language_selected", ""));
    }
}
