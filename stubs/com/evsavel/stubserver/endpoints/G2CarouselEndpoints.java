package com.evsavel.stubserver.endpoints;

import com.evsavel.stubserver.Endpoints;
import com.evsavel.stubserver.G1Json;
import com.evsavel.stubserver.StubServer;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.evsavel.stubserver.G1Json.array;
import static com.evsavel.stubserver.G1Json.obj;
import static com.evsavel.stubserver.G1Json.t;

/**
 * Stand-in for the app's own API server (see StubServer): the places of the rating carousel
 * (G2's CarouselController), under /v2/: the stored places the user did not make, those of the
 * carousel's city when by_carousel=1 names one, the nearest first when a position is given; and
 * what a user already wrote (latest experience), rated (latest rating) and pictured of one place.
 */
public class G2CarouselEndpoints implements Endpoints {

    static final int CAROUSEL_SIZE = 10;

    @Override
    public void register(StubServer server) {
        server.on("GET", "/v2/poi/get_carousel_pois", (r, s) -> {
            String userId = r.param("user_id", "");
            String cityId = "1".equals(r.param("by_carousel", "0")) ? r.param("carousel_id", "") : "";
            String lat = r.param("latitude", "");
            String lng = r.param("longitude", "");
            List<JsonObject> pois = new ArrayList<JsonObject>();
            for (JsonObject poi : s.all("pois")) {
                if (!t(poi, "user_id").equals(userId) && (cityId.isEmpty() || t(poi, "city_id").equals(cityId))) {
                    pois.add(poi);
                }
            }
            if (!lat.isEmpty() && !lng.isEmpty()) {
                pois.sort((a, b) -> Double.compare(G1Json.distanceKm(lat, lng, t(a, "lat"), t(a, "lng")),
                        G1Json.distanceKm(lat, lng, t(b, "lat"), t(b, "lng"))));
            }
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject poi : pois.subList(0, Math.min(CAROUSEL_SIZE, pois.size()))) {
                List<JsonObject> pictures = G1Json.picturesOf(s, t(poi, "id"));
                out.add(obj("idLocatedPoi", Long.parseLong(t(poi, "id")), "idRealPoi", Long.parseLong(t(poi, "id")),
                        "cityId", Long.parseLong(t(poi, "city_id")), "type", 1,
                        "title", t(poi, "name"), "subtitle", t(poi, "address"),
                        "image", pictures.isEmpty() ? "" : G1Json.img(r, t(pictures.get(0), "hashcode"), "308"),
                        "source", "carousel"));
            }
            return array(out);
        });
        server.on("GET", "/v2/poi/get_experience_content", (r, s) -> {
            String poiId = r.param("poi_id", "");
            String userId = r.param("user_id", "");
            String comment = "";
            for (JsonObject exp : G1Json.experiencesOf(s, poiId)) {
                if (t(exp, "user_id").equals(userId)) {
                    comment = t(exp, "content");
                    break;
                }
            }
            String rating = "0";
            for (JsonObject given : s.where("ratings", "poi_id", poiId)) {
                if (t(given, "user_id").equals(userId)) {
                    rating = t(given, "rating");
                }
            }
            List<JsonObject> pictures = new ArrayList<JsonObject>();
            for (JsonObject pic : G1Json.picturesOf(s, poiId)) {
                if (t(pic, "user_id").equals(userId)) {
                    pictures.add(obj("url", G1Json.img(r, t(pic, "hashcode"), "308"), "localReference", "",
                            "needToUpload", false));
                }
            }
            return obj("comment", comment, "rating", rating, "pictures", array(pictures));
        });
    }
}
