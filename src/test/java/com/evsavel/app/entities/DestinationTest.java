package com.evsavel.app.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A visited destination is kept in the G1 database and read back by id and level. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DestinationTest {

    private Destination stored() {
        Destination d = new Destination();
        d.id = "187";
        d.Destination_name = "O'Porto";
        d.Destination_level = "1";
        d.Destination_level_txt = "City";
        d.Geocode_latitude = "41.15";
        d.Picture_hashcode = "abc";
        return d;
    }

    @Test
    public void storesAndReadsBack() {
        Application app = RuntimeEnvironment.getApplication();
        stored().setOnDatabase(app, false);

        Destination read = new Destination();
        read.setFromId(app, "187", "city");
        assertTrue(read.setted);
        assertEquals("O'Porto", read.Destination_name);
        assertEquals("41.15", read.Geocode_latitude);
        assertEquals("abc", read.Picture_hashcode);
        assertEquals("1", read.Destination_level);
    }

    @Test
    public void miniInfoKeepsTheStoredRowAndOtherLevelsDoNotMatch() {
        Application app = RuntimeEnvironment.getApplication();
        stored().setOnDatabase(app, false);
        Destination newer = stored();
        newer.Destination_name = "Porto";
        newer.setOnDatabase(app, true);

        Destination read = new Destination();
        read.setFromId(app, "187", "1");
        assertEquals("O'Porto", read.Destination_name);

        Destination other = new Destination();
        other.setFromId(app, "187", "Zone");
        assertFalse(other.setted);
        assertEquals("", other.Destination_name);
    }
}
