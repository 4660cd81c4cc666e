package com.evsavel.app.requests.datasources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evsavel.app.features.my_pois.interactors.AddRealmPoi;
import com.evsavel.app.features.my_pois.interactors.DeleteRealmPoiCarousel;
import com.evsavel.app.features.my_pois.interactors.GetRealmPoisCarousel;
import com.evsavel.app.model.apiresults.PoiCarouselResource;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The POI carousel's store, with the interactors its Dagger adapter hands it. */
@RunWith(RobolectricTestRunner.class)
public class PoisRealmDatasourceTest {

    private PoisRealmDatasource datasource() {
        PoisRealmDatasource datasource = new PoisRealmDatasource(RuntimeEnvironment.getApplication());
        datasource.addRealmPoi = new AddRealmPoi();
        datasource.deleteRealmPoiCarousel = new DeleteRealmPoiCarousel();
        datasource.getRealmPoisCarousel = new GetRealmPoisCarousel();
        datasource.deleteAllStoredPoi();
        return datasource;
    }

    /** As the carousel API sends it. */
    private static PoiCarouselResource poi(long located, long real, long city) {
        return new Gson().fromJson("{\"idLocatedPoi\":" + located + ",\"idRealPoi\":" + real + ",\"cityId\":" + city + "}", PoiCarouselResource.class);
    }

    private static long[] located(ArrayList<PoiCarouselResource> pois) {
        long[] ids = new long[pois.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = pois.get(i).getIdLocatedPoi();
        return ids;
    }

    @Test
    public void storedPoisComeNewestFirstThenThePoiAndItsCityLead() {
        PoisRealmDatasource datasource = datasource();
        datasource.addAllRealmPois(new ArrayList<>(Arrays.asList(poi(1, 11, 101), poi(2, 12, 201), poi(3, 13, 101), poi(4, 14, 201))));
        assertEquals(Arrays.toString(new long[]{4, 3, 2, 1}), Arrays.toString(located(datasource.getAllStoredPois())));
        // the place asked for, then the rest of its city, then the others
        assertEquals(Arrays.toString(new long[]{2, 3, 1, 4}), Arrays.toString(located(datasource.getAllStoredPois("101", "12"))));
        // an unknown place: its city still comes first
        assertEquals(Arrays.toString(new long[]{4, 2, 3, 1}), Arrays.toString(located(datasource.getAllStoredPois("201", "99"))));
    }

    @Test
    public void deletesByLocatedIdAndRemembersLocations() {
        PoisRealmDatasource datasource = datasource();
        datasource.addAllRealmPois(new ArrayList<>(Arrays.asList(poi(1, 11, 101), poi(2, 12, 201), poi(3, 13, 101))));
        datasource.deleteSpecificPois(new ArrayList<>(Arrays.asList("1", "3")));
        assertEquals(Arrays.toString(new long[]{2}), Arrays.toString(located(datasource.getAllStoredPois())));
        datasource.deletePoi("2");
        assertEquals(0, datasource.getAllStoredPois().size());

        assertFalse(datasource.isExistingEntry("41.39_2.17"));
        datasource.saveLocationEntry("41.39_2.17");
        assertTrue(datasource.isExistingEntry("41.39_2.17"));
    }
}
