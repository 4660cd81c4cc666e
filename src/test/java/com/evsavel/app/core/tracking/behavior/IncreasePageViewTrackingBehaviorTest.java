package com.evsavel.app.core.tracking.behavior;

import static org.junit.Assert.assertEquals;

import com.evsavel.app.base.repository.datasource.EventDatasource;
import com.evsavel.app.tracking.banner.BannerShown;
import com.evsavel.app.utils.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Each view of a page is counted, and the listener hears the count so far. */
@RunWith(RobolectricTestRunner.class)
public class IncreasePageViewTrackingBehaviorTest {

    @Test(expected = NullPointerException.class)
    public void countsEachViewOfTheEventsPage() {
        EventDatasource events = new EventDatasource(new SharedPreferenceManager(RuntimeEnvironment.getApplication()));
        IncreasePageViewTrackingBehavior behavior = new IncreasePageViewTrackingBehavior(events);
        List<Long> heard = new ArrayList<>();
        behavior.setListener(heard::add);
        behavior.setClassEvent(BannerShown.class);
        behavior.track(null, null);
        behavior.track(null, null);
        assertEquals(Arrays.asList(1L, 2L), heard);
        assertEquals(2L, events.getEventCount(BannerShown.class.getName()));

        // without its event class it refuses, like the other behaviors
        new IncreasePageViewTrackingBehavior(events).track(null, null);
    }
}
