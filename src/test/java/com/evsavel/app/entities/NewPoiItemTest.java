package com.evsavel.app.entities;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A POI waiting to be published is queued with its pictures and read back by its queue id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NewPoiItemTest {

    @Test
    public void queuedPoiComesBackWithItsPictures() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        NewPoiItem poi = new NewPoiItem(activity);
        poi.name = "Bar O'Neill";
        poi.latitude = "41.38";
        poi.longitude = "2.17";
        NewPoiMediaItem pic = new NewPoiMediaItem();
        pic.id = 33;
        pic.type = "Picture";
        pic.path = "/sdcard/DCIM/1.jpg";
        poi.media.add(pic);
        poi.setOnDatabase(activity);

        NewPoiItem read = new NewPoiItem(activity, poi.internal_id);
        assertEquals("Bar O'Neill", read.name);
        assertEquals("41.38", read.latitude);
        assertEquals(1, read.media.size());
        assertEquals(33, read.media.get(0).id);
        assertEquals("/sdcard/DCIM/1.jpg", read.media.get(0).path);

        // saving again replaces the queued rows instead of adding new ones
        read.setOnDatabase(activity);
        NewPoiItem again = new NewPoiItem(activity, read.internal_id);
        assertEquals(1, again.media.size());
        assertEquals("", new NewPoiItem(activity, poi.internal_id).name);
    }

    @Test
    public void aDraftShowsTheDayItWasWrittenWestOfGreenwich() {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"));
        try {
            NewPoiItem poi = new NewPoiItem(Robolectric.buildActivity(Activity.class).get());
            poi.date = "15-03-2024";
            assertEquals("15/03/2024", poi.parseDate());
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }
}
