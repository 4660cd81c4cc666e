package com.evsavel.app.model.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.evsavel.app.model.FullPoi;
import com.evsavel.app.model.api.response.GetPoi;
import com.evsavel.app.model.api.response.MobileGetFullDestination;
import com.evsavel.app.model.api.response.PoisCreateDraft;
import com.evsavel.stubserver.StubServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** G1's API calls against the stand-in server: a destination, and a new POI published through a draft. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiCallsPublishTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        StubServer.shared();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void fullDestinationGivesItsLocationAndItsPois() {
        MobileGetFullDestination destination = ApiCalls.getMobileGetFullDestination(app, 101, 1, "city", "all", false, 0);
        assertEquals("Barcelona", destination.response.data.LOCATION.CITY.NAME);
        assertEquals("Spain", destination.response.data.LOCATION.COUNTRY.NAME);
        boolean found = false;
        for (FullPoi poi : destination.response.data.POIS) {
            found |= poi.POI.NAME.equals("Sagrada Familia");
        }
        assertTrue(found);
    }

    @Test
    public void aDraftIsPublishedAsAPoiWithItsExperienceAndIsGoneAfterwards() {
        PoisCreateDraft draft = ApiCalls.getPoisCreateDraft(app, "5", 0, 0);
        int draftId = draft.response.DRAFT.ID;
        assertTrue(draftId > 0);
        assertTrue(ApiCalls.checkIfDraftExist(app, draftId));

        GetPoi published = ApiCalls.publishPoiFast(app, draftId, "Bunkers del Carmel", "Carrer de Mari Lavern", "tosee",
                "The widest view of the city.", "41.4193", "2.1617", false);
        assertNotNull(published);
        FullPoi poi = ApiCalls.getPoi(app, "" + published.response.POI.POI.ID, "4", false, 0);
        assertEquals("Bunkers del Carmel", poi.POI.NAME);
        assertEquals("Barcelona", poi.CITY.NAME);
        assertEquals("The widest view of the city.", poi.COMMENTS.COMMENTS.get(0).COMMENT.CONTENT);
        assertFalse(ApiCalls.checkIfDraftExist(app, draftId));

        // without a user id the server makes no draft: an error answer without a draft, which
        // PublishService's getDraftId reads as id 0 ("ask again")
        PoisCreateDraft none = ApiCalls.getPoisCreateDraft(app, "", 0, 0);
        assertEquals("error", none.response.status);
        assertNull(none.response.DRAFT);
    }
}
