package com.evsavel.stubserver.endpoints;

import com.evsavel.stubserver.Endpoints;
import com.evsavel.stubserver.G1Json;
import com.evsavel.stubserver.Store;
import com.evsavel.stubserver.StubRequest;
import com.evsavel.stubserver.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.evsavel.stubserver.G1Json.obj;
import static com.evsavel.stubserver.G1Json.t;

/**
 * Stand-in for the app's own API server (see StubServer): the around-me calls of G2's
 * AroundMeController, under /v2/. The distances on offer are fixed (1 km to 2000 km); the
 * recommended one is the shortest that holds a published place, else the longest. The places
 * within a distance come nearest first, ten a page, with their distance in metres.
 */
public class G2AroundMeEndpoints implements Endpoints {

    static final int[] DISTANCES = {1000, 2000, 5000, 10000, 20000, 50000, 100000, 200000, 500000, 1000000, 2000000};
    private static final int PAGE = 10;

    @Override
    public void register(StubServer server) {
        server.on("GET", "/v2/pois/best_distance_by_geo", (r, s) -> {
            List<JsonObject> near = nearest(r, s, Double.MAX_VALUE);
            double closest = near.isEmpty() ? Double.MAX_VALUE : metres(r, near.get(0));
            int position = DISTANCES.length - 1;
            for (int i = 0; i < DISTANCES.length; i++) {
                if (closest <= DISTANCES[i]) {
                    position = i;
                    break;
                }
            }
            JsonArray data = new JsonArray();
            for (int d : DISTANCES) {
                data.add(d);
            }
            return obj("response", obj("status", "ok", "data", data), "recommended_distance", DISTANCES[position],
                    "recommended_distance_position", position);
        });
        server.on("GET", "/v2/pois/around_me", (r, s) -> {
            List<JsonObject> near = nearest(r, s, Double.parseDouble(r.param("distance", "0")));
            int page = Math.max(1, r.intParam("page", 1));
            JsonArray out = new JsonArray();
            for (JsonObject p : G1Json.page(near, page, PAGE)) {
                List<JsonObject> pictures = G1Json.picturesOf(s, t(p, "id"));
                String image = pictures.isEmpty() ? "" : G1Json.img(r, t(pictures.get(0), "hashcode"), "308");
                JsonObject city = s.get("destinations", t(p, "city_id"));
                out.add(obj("distance", String.valueOf(Math.round(metres(r, p))), "name", t(p, "name"),
                        "imageHashcode", image, "id", t(p, "id"), "latitude", Double.parseDouble(t(p, "lat")),
                        "longitude", Double.parseDouble(t(p, "lng")), "type", "poi", "city", city == null ? "" : t(city, "name")));
            }
            return out;
        });
    }

    /** Published places within max metres of the request's latitude/longitude, nearest first. */
    static List<JsonObject> nearest(StubRequest r, Store s, double max) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject p : G1PoiEndpoints.published(s)) {
            if (metres(r, p) <= max) {
                out.add(p);
            }
        }
        out.sort(Comparator.comparingDouble((JsonObject p) -> metres(r, p)));
        return out;
    }

    static double metres(StubRequest r, JsonObject poi) {
        return 1000 * G1Json.distanceKm(r.param("latitude", "0"), r.param("longitude", "0"), t(poi, "lat"), t(poi, "lng"));
    }
}
