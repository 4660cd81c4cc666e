package com.evsavel.stubserver.endpoints;

import com.evsavel.stubserver.Endpoints;
import com.evsavel.stubserver.G1Json;
import com.evsavel.stubserver.Store;
import com.evsavel.stubserver.StubRequest;
import com.evsavel.stubserver.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static com.evsavel.stubserver.G1Json.obj;
import static com.evsavel.stubserver.G1Json.t;

/**
 * Stand-in for the app's own API server (see StubServer): the destination page calls of G2's
 * MobileController, under /v2/. A destination (type "c", "z" or "p" and id) comes with one page
 * (20) of its published places of a section (tosee, eat, sleep_all; any other: all), its level as
 * that letter and whether the user saved it as a list; saving it makes a list of the user's with
 * its published places. Under /v1/, a GET of the destination that a page address names (its
 * country, zone and city parts as in the address: "costa-brava") answers in the G1 envelope with
 * its level as that letter. The searcher (POST /v2/destination/multisearcher) finds the cities,
 * zones, countries and published places whose name holds the input, twenty a page, in G1's
 * envelope and result fields.
 */
public class G2DestinationEndpoints implements Endpoints {

    @Override
    public void register(StubServer server) {
        server.on("GET", "/v2/mobile/get_full_destination", (r, s) -> {
            String kind = G1DestinationEndpoints.kind(r.param("type", "c"));
            JsonObject loc = G1Json.location(r, s, kind, r.param("id", ""));
            if (loc == null) {
                return new StubServer.Reply(404, G1Json.notFound("location", r.param("id", "")));
            }
            loc.addProperty("Level", letter(kind));
            loc.add("Picture", obj("hashcode", t(s.get("destinations", r.param("id", "")), "hashcode")));
            loc.addProperty("destination_saved", savedList(s, kind, r.param("id", ""), r.param("user_id", "")) != null);
            String section = r.param("section_key", "all").replace("_all", "");
            if (!section.equals("tosee") && !section.equals("eat") && !section.equals("sleep")) {
                section = "all";
            }
            List<JsonObject> pois = G1DestinationEndpoints.poisOf(r, s, kind, r.param("id", ""), section);
            return obj("Location", loc, "Pois", G1Json.array(G1Json.page(pois, Math.max(1, r.intParam("page", 1)), 20)));
        });
        server.on("GET", "/v1/destination/get_location_by_txt", (r, s) -> {
            String kind = !r.param("city", "").isEmpty() ? "city" : !r.param("zone", "").isEmpty() ? "zone" : "country";
            String wanted = r.param(kind, "");
            for (JsonObject o : s.all(kind.equals("city") ? "destinations" : kind.equals("zone") ? "zones" : "countries")) {
                if (!wanted.isEmpty() && slug(t(o, "name")).equals(wanted)) {
                    JsonObject loc = G1Json.location(r, s, kind, t(o, "id"));
                    loc.addProperty("Level", letter(kind));
                    return StubServer.ok(loc);
                }
            }
            return new StubServer.Reply(404, G1Json.notFound("location", wanted));
        });
        server.on("POST", "/v2/destination/multisearcher", (r, s) -> {
            String q = r.param("input", "").trim().toLowerCase(java.util.Locale.ROOT);
            List<JsonObject> found = new java.util.ArrayList<JsonObject>();
            for (JsonObject d : s.all("destinations")) {
                if (!q.isEmpty() && t(d, "name").toLowerCase(java.util.Locale.ROOT).contains(q)) {
                    found.add(G1DestinationEndpoints.result(r, t(d, "id"), t(d, "name"), t(s.get("countries", t(d, "country_id")), "name"),
                            "c", t(d, "hashcode"), t(d, "id"), t(d, "zone_id"), t(d, "country_id")));
                }
            }
            for (JsonObject z : s.all("zones")) {
                if (!q.isEmpty() && t(z, "name").toLowerCase(java.util.Locale.ROOT).contains(q)) {
                    found.add(G1DestinationEndpoints.result(r, t(z, "id"), t(z, "name"), t(s.get("countries", t(z, "country_id")), "name"),
                            "z", "", "0", t(z, "id"), t(z, "country_id")));
                }
            }
            for (JsonObject c : s.all("countries")) {
                if (!q.isEmpty() && t(c, "name").toLowerCase(java.util.Locale.ROOT).contains(q)) {
                    found.add(G1DestinationEndpoints.result(r, t(c, "id"), t(c, "name"), "", "p", "", "0", "0", t(c, "id")));
                }
            }
            for (JsonObject p : G1PoiEndpoints.published(s)) {
                if (!q.isEmpty() && t(p, "name").toLowerCase(java.util.Locale.ROOT).contains(q)) {
                    List<JsonObject> pics = G1Json.picturesOf(s, t(p, "id"));
                    found.add(G1DestinationEndpoints.result(r, t(p, "id"), t(p, "name"), t(s.get("destinations", t(p, "city_id")), "name"),
                            "poi", pics.isEmpty() ? "" : t(pics.get(0), "hashcode"), t(p, "city_id"), t(p, "zone_id"), t(p, "country_id")));
                }
            }
            return StubServer.ok(G1Json.array(G1Json.page(found, Math.max(1, r.intParam("page", 1)), 20)));
        });
        server.on("GET", "/v2/destination/save_as_list", (r, s) -> {
            String kind = G1DestinationEndpoints.kind(r.param("type", "c"));
            String id = r.param("id", "");
            JsonObject place = s.get(kind.equals("city") ? "destinations" : kind.equals("zone") ? "zones" : "countries", id);
            if (place == null || r.param("user_id", "").isEmpty()) {
                return new StubServer.Reply(404, G1Json.notFound("location", id));
            }
            JsonObject list = savedList(s, kind, id, r.param("user_id"));
            if (list == null) {
                JsonArray pois = new JsonArray();
                JsonArray destinations = new JsonArray();
                destinations.add(id);
                for (JsonObject p : G1PoiEndpoints.published(s)) {
                    if (G1DestinationEndpoints.inLocation(p, kind, id)) {
                        pois.add(t(p, "id"));
                    }
                }
                list = s.add("lists", obj("user_id", r.param("user_id"), "name", t(place, "name"), "public", "1",
                        "created", G1Json.now(), "pois", pois, "destinations", destinations,
                        "editors", new JsonArray(), "saved_from", kind + ":" + id));
            }
            return obj("trip", obj("id", t(list, "id"), "name", t(list, "name"), "poi_count", String.valueOf(list.getAsJsonArray("pois").size())),
                    "thumbnail", obj("hashcode", t(place, "hashcode")));
        });
    }

    /** Lower case, accents dropped, other than letters and digits as "-": "Costa Brava" gives "costa-brava". */
    static String slug(String name) {
        String plain = java.text.Normalizer.normalize(name, java.text.Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return plain.toLowerCase(java.util.Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }

    static String letter(String kind) {
        return kind.equals("zone") ? "z" : kind.equals("country") ? "p" : "c";
    }

    /** The list that the user made by saving this destination, or null. */
    static JsonObject savedList(Store s, String kind, String id, String userId) {
        for (JsonObject list : s.where("lists", "user_id", userId)) {
            if (t(list, "saved_from").equals(kind + ":" + id)) {
                return list;
            }
        }
        return null;
    }
}
