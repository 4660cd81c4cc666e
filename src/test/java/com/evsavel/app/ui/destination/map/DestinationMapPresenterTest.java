package com.evsavel.app.ui.destination.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.evsavel.app.navigation.Router;
import com.evsavel.app.ui.destination.map.model.MapItem;
import com.evsavel.app.ui.destination.map.model.MapItemType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A tap on a map item opens the screen of what the item is. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DestinationMapPresenterTest {

    @Test
    public void eachKindOfItemOpensItsOwnScreen() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).get();
        DestinationMapPresenter presenter = new DestinationMapPresenter(new Router(activity));

        presenter.onItemClick(new MapItem("187", "Sagrada Familia", "poi187", MapItemType.POI, 41.4, 2.17));
        Intent poi = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.evsavel.app.ui.activities.PoiActivity", poi.getComponent().getClassName());
        assertEquals("187", poi.getStringExtra("poi_id"));

        presenter.onItemClick(new MapItem("101", "Barcelona", "dest101", MapItemType.DESTINATION, 41.4, 2.17));
        Intent destination = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.evsavel.app.ui.activities.DestinationActivity", destination.getComponent().getClassName());
        assertEquals("101", destination.getStringExtra("id"));
        assertEquals("c", destination.getStringExtra("type"));

        presenter.onItemClick(new MapItem("301", "Barcelona weekend", "", MapItemType.OTHER, 41.4, 2.17));
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.evsavel.app.ui.activities.ListActivity", list.getComponent().getClassName());
        assertEquals("301", list.getStringExtra("trip_id"));
    }
}
