package com.evsavel.stubserver.endpoints;

import com.evsavel.stubserver.Endpoints;
import com.evsavel.stubserver.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static com.evsavel.stubserver.G1Json.obj;
import static com.evsavel.stubserver.G1Json.t;

/**
 * Stand-in for the app's own API server (see StubServer): the tours sold at a place (G2's
 * ToursController), under /v2/: the stored tours whose location id and level are the ones asked.
 */
public class G2TourEndpoints implements Endpoints {

    @Override
    public void register(StubServer server) {
        server.on("GET", "/v2/tours/get_by_location", (r, s) -> {
            JsonArray tours = new JsonArray();
            for (JsonObject tour : s.all("tours")) {
                if (t(tour, "location_id").equals(r.param("id", "")) && t(tour, "level").equals(r.param("level", ""))) {
                    tours.add(obj("id", t(tour, "id"), "title", t(tour, "title"),
                            "star_module", "1".equals(t(tour, "star_module"))));
                }
            }
            return obj("tours", tours);
        });
    }
}
