package com.evsavel.app.core.tracking.behavior;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.evsavel.app.base.repository.datasource.navigationhistory.NavigationHistoryDatasource;
import com.evsavel.app.core.tracking.events.search.SearchTrack;
import com.evsavel.app.model.WorldLocation;
import com.evsavel.app.model.viewmodel.PlaceType;
import com.evsavel.app.utils.SharedPreferenceManager;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.NavigationHistoryModel;

/** A search for a destination goes into the navigation history: one entry for each place level it knows. */
@RunWith(RobolectricTestRunner.class)
public class NavigationHistoryTrackingBehaviorTest {

    @Test
    public void aDestinationSearchRecordsItsCityZoneAndCountry() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferenceManager preferences = new SharedPreferenceManager(context);
        SearchTrack search = new SearchTrack(new NavigationHistoryTrackingBehavior(new NavigationHistoryDatasource(preferences)));
        search.buildForDestination("lisb", new WorldLocation("12", "7", "3", null, "Lisboa", "Portugal"));
        search.send();
        // a second search without a zone adds what it knows after the first ones
        search.buildForDestination("port", new WorldLocation("15", null, "3", null, "Porto", "Portugal"));
        search.send();

        NavigationHistoryModel[] history = new Gson().fromJson(preferences.getString("navigation_history", "[]"), NavigationHistoryModel[].class);
        assertEquals(5, history.length);
        assertEquals(NavigationHistoryModel.EventType.SEARCH, history[0].eventType);
        assertEquals(PlaceType.CITY, history[0].placeType);
        assertEquals("12", history[0].id);
        assertEquals(PlaceType.ZONE, history[1].placeType);
        assertEquals("7", history[1].id);
        assertEquals(PlaceType.COUNTRY, history[2].placeType);
        assertEquals("15", history[3].id);
        assertEquals(PlaceType.COUNTRY, history[4].placeType);
    }
}
