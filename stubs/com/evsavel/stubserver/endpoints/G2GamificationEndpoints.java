package com.evsavel.stubserver.endpoints;

import com.evsavel.stubserver.Endpoints;
import com.evsavel.stubserver.G1Json;
import com.evsavel.stubserver.StubServer;
import com.evsavel.stubserver.Store;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashSet;
import java.util.Set;

import static com.evsavel.stubserver.G1Json.obj;
import static com.evsavel.stubserver.G1Json.t;

/**
 * Stand-in for the app's own API server (see StubServer): the calls of G2's missions and
 * awards: a featured flag by name and language (collection "featured_flags", its "value" is the
 * answer), the city a place lies in (the destination nearest to the place, if within the radius in
 * km), and the cities of the places a user has written about or pictured.
 */
public class G2GamificationEndpoints implements Endpoints {

    @Override
    public void register(StubServer server) {
        server.on("GET", "/v2/mobile/get_featured_flag", (r, s) -> {
            JsonObject payload = JsonParser.parseString(r.param("payload", "{}")).getAsJsonObject();
            String name = t(payload, "flagName");
            String lang = payload.has("filterParams") ? t(payload.getAsJsonObject("filterParams"), "lang") : "";
            JsonObject found = null;
            for (JsonObject flag : s.where("featured_flags", "name", name)) {
                if (found == null || t(flag, "lang").equals(lang)) {
                    found = flag;
                }
            }
            if (found == null) {
                return new StubServer.Reply(404, G1Json.notFound("flag", name));
            }
            return found.get("value").deepCopy();
        });
        server.on("GET", "/v2/gamification/get_city_by_poi", (r, s) -> {
            JsonObject poi = s.get("pois", r.param("poi_id", ""));
            JsonObject city = poi == null ? null : G1Json.nearestCity(s, t(poi, "lat"), t(poi, "lng"));
            double radius = Double.parseDouble(r.param("radius", "0"));
            if (city == null || G1Json.distanceKm(t(poi, "lat"), t(poi, "lng"), t(city, "lat"), t(city, "lng")) > radius) {
                return new StubServer.Reply(404, G1Json.notFound("city of poi", r.param("poi_id", "")));
            }
            return city(city);
        });
        server.on("GET", "/v2/gamification/get_user_cities", (r, s) -> {
            String userId = r.param("user_id", "");
            Set<String> cityIds = new LinkedHashSet<String>();
            for (String collection : new String[] {"experiences", "pictures"}) {
                for (JsonObject o : s.where(collection, "user_id", userId)) {
                    cityIds.add(t(s.get("pois", t(o, "poi_id")), "city_id"));
                }
            }
            JsonArray cities = new JsonArray();
            for (String id : cityIds) {
                JsonObject city = s.get("destinations", id);
                if (city != null) {
                    cities.add(city(city));
                }
            }
            return cities;
        });
    }

    private static JsonObject city(JsonObject destination) {
        return obj("City", obj("id", Integer.parseInt(Store.text(destination, "id")), "name", t(destination, "name")),
                "Picture", obj("hashcode", t(destination, "hashcode")));
    }
}
