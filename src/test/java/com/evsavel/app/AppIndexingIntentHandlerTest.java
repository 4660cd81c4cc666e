package com.evsavel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** Deep links: the manifest routes them to AppIndexingIntentHandler, which opens their screen. */
@RunWith(RobolectricTestRunner.class)
public class AppIndexingIntentHandlerTest {

    /** Resolves the link as Android does, runs the handler, returns the screen it started. */
    private Intent open(String uri) {
        Application app = RuntimeEnvironment.getApplication();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        ResolveInfo target = app.getPackageManager().resolveActivity(view, 0);
        assertEquals(AppIndexingIntentHandler.class.getName(), target.activityInfo.name);
        AppIndexingIntentHandler handler = Robolectric.buildActivity(AppIndexingIntentHandler.class, view).create().get();
        assertTrue(handler.isFinishing());
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void poiLinkOpensThePoiPage() {
        Intent next = open("evsavel://poi/187");
        assertEquals(PoiViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("187", next.getStringExtra("id"));
    }

    @Test
    public void destinationLinkCarriesLevelAndId() {
        Intent next = open("evsavel://destination/city/101");
        assertEquals(DestinationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("id"));
        assertEquals("city", next.getStringExtra("level"));
    }

    @Test
    public void settingsAndSavedLinks() {
        assertEquals(SettingsActivity.class.getName(), open("evsavel://settings").getComponent().getClassName());
        Intent saved = open("evsavel://saved");
        assertEquals(InitActivity.class.getName(), saved.getComponent().getClassName());
        assertEquals("saved", saved.getStringExtra("open_section"));
    }

    @Test
    public void siteHomeSetsTheSiteLanguage() {
        Intent next = open("http://www.evsavel.it/");
        assertEquals(InitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("it", Locale.getDefault().getLanguage());
    }

    @Test
    public void placePhotosLinkWithTrackingParametersOpensTheGallery() {
        Intent next = open("http://www.evsavel.it/foto/posto-preferito/187?utm_source=newsletter");
        assertEquals(GalleryGridActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(187, next.getIntExtra("poi_id", 0));
    }

    @Test
    public void badTripIdOpensNothing() {
        assertNull(open("evsavel://trip/abc"));
    }
}
