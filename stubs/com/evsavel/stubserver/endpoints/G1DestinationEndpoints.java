package com.evsavel.stubserver.endpoints;

import static com.evsavel.stubserver.G1Json.array;
import static com.evsavel.stubserver.G1Json.missing;
import static com.evsavel.stubserver.G1Json.notFound;
import static com.evsavel.stubserver.G1Json.obj;
import static com.evsavel.stubserver.G1Json.t;
import static com.evsavel.stubserver.StubServer.ok;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.evsavel.stubserver.Endpoints;
import com.evsavel.stubserver.G1Json;
import com.evsavel.stubserver.Store;
import com.evsavel.stubserver.StubRequest;
import com.evsavel.stubserver.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

/**
 * Stand-in for the app's own API server (see StubServer): G1's destinations — a city, zone or
 * country with its POIs and counters, the search box, the closest city, the inspirator (trips by
 * inspiration), home-town suggestions and the photo importer's places.
 */
public class G1DestinationEndpoints implements Endpoints {

    @Override
    public void register(StubServer server) {
        server.g1("/destination/get_location_by_id", (r, s) -> {
            JsonObject err = missing(r, "id");
            if (err != null) {
                return err;
            }
            JsonObject loc = G1Json.location(r, s, kind(r.param("type", "c")), r.param("id"));
            if (loc == null) {
                return notFound("location", r.param("id"));
            }
            JsonArray out = new JsonArray();
            out.add(loc);
            return ok(out);
        });
        server.g1("/destination/get_location_by_txt", (r, s) -> {
            String name = r.param("city", "").isEmpty() ? r.param("zone", "").isEmpty() ? r.param("country", "") : r.param("zone") : r.param("city");
            if (name.isEmpty()) {
                return missing(r, "city");
            }
            String collection = !r.param("city", "").isEmpty() ? "destinations" : !r.param("zone", "").isEmpty() ? "zones" : "countries";
            for (JsonObject o : s.all(collection)) {
                if (t(o, "name").equalsIgnoreCase(name.trim())) {
                    return ok(G1Json.location(r, s, collection.equals("destinations") ? "city" : collection.equals("zones") ? "zone" : "country", t(o, "id")));
                }
            }
            return notFound("location", name);
        });
        server.g1("/destination/get_pois", (r, s) -> {
            String id = r.param("id", r.param("city_id", ""));
            if (id.isEmpty()) {
                return missing(r, "id");
            }
            List<JsonObject> pois = poisOf(r, s, kind(r.param("type", "c")), id, r.param("section_key", r.param("category", "all")));
            return ok(obj("total", pois.size(), "Pois", array(G1Json.page(pois, r.intParam("page", 1), r.intParam("limit", 20)))));
        });
        server.g1("/destination/multisearcher", (r, s) -> {
            JsonObject err = missing(r, "input");
            if (err != null) {
                return err;
            }
            String q = r.param("input").trim().toLowerCase(Locale.ROOT);
            JsonArray out = new JsonArray();
            for (JsonObject d : s.all("destinations")) {
                if (t(d, "name").toLowerCase(Locale.ROOT).contains(q)) {
                    out.add(result(r, t(d, "id"), t(d, "name"), t(s.get("countries", t(d, "country_id")), "name"), "c", t(d, "hashcode"),
                            t(d, "id"), t(d, "zone_id"), t(d, "country_id")));
                }
            }
            for (JsonObject z : s.all("zones")) {
                if (t(z, "name").toLowerCase(Locale.ROOT).contains(q)) {
                    out.add(result(r, t(z, "id"), t(z, "name"), t(s.get("countries", t(z, "country_id")), "name"), "z", "", "0", t(z, "id"), t(z, "country_id")));
                }
            }
            for (JsonObject c : s.all("countries")) {
                if (t(c, "name").toLowerCase(Locale.ROOT).contains(q)) {
                    out.add(result(r, t(c, "id"), t(c, "name"), "", "p", "", "0", "0", t(c, "id")));
                }
            }
            for (JsonObject p : G1PoiEndpoints.published(s)) {
                if (t(p, "name").toLowerCase(Locale.ROOT).contains(q)) {
                    List<JsonObject> pics = G1Json.picturesOf(s, t(p, "id"));
                    JsonObject o = result(r, t(p, "id"), t(p, "name"), t(s.get("destinations", t(p, "city_id")), "name"), "poi",
                            pics.isEmpty() ? "" : t(pics.get(0), "hashcode"), t(p, "city_id"), t(p, "zone_id"), t(p, "country_id"));
                    o.addProperty("media", pics.isEmpty() ? "" : G1Json.img(r, t(pics.get(0), "hashcode"), "500"));
                    out.add(o);
                }
            }
            JsonArray limited = new JsonArray();
            for (int i = 0; i < out.size() && i < r.intParam("limit", 20); i++) {
                limited.add(out.get(i));
            }
            return ok(limited);
        });
        server.g1("/destination/get_closest_city", (r, s) -> {
            JsonObject err = missing(r, "latitude", "longitude");
            if (err != null) {
                return err;
            }
            List<JsonObject> cities = s.all("destinations");
            cities.sort(Comparator.comparing((JsonObject d) -> G1Json.distanceKm(r.param("latitude"), r.param("longitude"), t(d, "lat"), t(d, "lng"))));
            JsonArray out = new JsonArray();
            for (JsonObject d : cities) {
                out.add(G1Json.location(r, s, "city", t(d, "id")));
            }
            return ok(out);
        });
        server.g1("/mobile/get_full_destination", (r, s) -> {
            JsonObject err = missing(r, "id");
            if (err != null) {
                return err;
            }
            String kind = kind(r.param("type", "c"));
            JsonObject loc = G1Json.location(r, s, kind, r.param("id"));
            if (loc == null) {
                return notFound("location", r.param("id"));
            }
            List<JsonObject> pois = poisOf(r, s, kind, r.param("id"), r.param("section_key", "all"));
            JsonObject data = obj("Location", loc,
                    "Counters", obj("categories", counters(r, s, kind, r.param("id"), false), "Location", obj("id", r.param("id"), "Level", t(loc, "Level"))),
                    "Pois", array(G1Json.page(pois, r.intParam("page", 1), r.intParam("limit", 20))), "total", pois.size());
            if (r.param("get_trips", "0").equals("1")) {
                data.add("Trips", tripsIn(r, s, kind, r.param("id")));
            }
            return ok(data);
        });
        server.g1("/mobile/get_city_page", (r, s) -> cityPage(r, s));
        server.g1("/mobile/get_search_sid", (r, s) -> cityPage(r, s));
        server.g1("/mobile/suggest_home_town", (r, s) -> {
            JsonObject err = missing(r, "input");
            if (err != null) {
                return err;
            }
            JsonArray out = new JsonArray();
            for (JsonObject d : s.all("destinations")) {
                if (t(d, "name").toLowerCase(Locale.ROOT).startsWith(r.param("input").trim().toLowerCase(Locale.ROOT)) && out.size() < r.intParam("limit", 10)) {
                    out.add(G1Json.location(r, s, "city", t(d, "id")));
                }
            }
            return ok(out);
        });

        // The inspirator: destinations by distance, trip length, continent or colour, as sent.
        server.g1("/destination/get_destinations_by_inspiration", (r, s) -> {
            List<JsonObject> cities;
            try {
                cities = InspiratorEndpoints.matching(r, s);
            } catch (IllegalArgumentException e) {
                return StubServer.error("400", e.getMessage());
            }
            JsonArray out = new JsonArray();
            for (JsonObject d : cities) {
                JsonObject loc = G1Json.location(r, s, "city", t(d, "id"));
                out.add(obj("Inspirator", obj("color", t(s.get("inspirator", t(d, "id")), "color"), "promoted", "0", "key", r.param("value", "")), "Location", loc,
                        "Geocode", loc.get("Geocode"), "Pictures", loc.get("Pictures"), "Thumbnail", loc.get("Thumbnail")));
            }
            JsonArray limited = new JsonArray();
            for (int i = 0; i < out.size() && i < r.intParam("limit", 40); i++) {
                limited.add(out.get(i));
            }
            return ok(limited);
        });
        // Each inspiration with its destinations, after the section "all" (every destination),
        // which the home shows first.
        server.g1("/mobile/get_inspirator_home", (r, s) -> {
            JsonArray out = new JsonArray();
            JsonArray every = new JsonArray();
            int position = 0;
            for (JsonObject d : s.all("destinations")) {
                every.add(obj("Element", element(s, d, position++)));
            }
            out.add(obj("id", "all", "name", "All", "key", "all", "Elements", every));
            for (JsonObject insp : s.all("inspirations")) {
                JsonArray elements = new JsonArray();
                int order = 0;
                for (JsonObject d : s.all("destinations")) {
                    if (G1Json.contains(G1Json.strings(d, "inspirations"), t(insp, "key"))) {
                        elements.add(obj("Element", element(s, d, order++)));
                    }
                }
                out.add(obj("id", t(insp, "id"), "name", t(insp, "name"), "key", t(insp, "key"), "Elements", elements));
            }
            return ok(out);
        });
        // Destinations for the caller's place: a local caller has none, so every destination.
        server.g1("/web/get_inspirator_home_ip", (r, s) -> {
            JsonArray elements = new JsonArray();
            int order = 0;
            for (JsonObject d : s.all("destinations")) {
                JsonObject e = element(s, d, order++);
                JsonArray locations = new JsonArray();
                locations.add(G1Json.location(r, s, "city", t(d, "id")));
                e.add("Object", obj("Location", locations));
                elements.add(obj("Element", e));
            }
            return ok(obj("destinations", obj("ip", obj("Elements", elements))));
        });

        // The photo importer: the places of groups of positions.
        server.g1("/system/get_album_by_geo", (r, s) -> {
            JsonObject err = missing(r, "geos");
            if (err != null) {
                return err;
            }
            return ok(placesOf(r, s, JsonParser.parseString(r.param("geos")).getAsJsonArray()));
        });
        server.g1("/mobile/get_albums", (r, s) -> {
            JsonObject err = missing(r, "geos");
            if (err != null) {
                return err;
            }
            JsonArray out = new JsonArray();
            for (JsonElement group : JsonParser.parseString(r.param("geos")).getAsJsonArray()) {
                out.add(placesOf(r, s, group.isJsonArray() ? group.getAsJsonArray() : single(group)));
            }
            return ok(out);
        });
        server.g1("/mobile/get_album_smart_name", (r, s) -> {
            JsonObject err = missing(r, "trip");
            if (err != null) {
                return err;
            }
            // The trip (SmartAlbumNameElement[]: suggestions, num_pics per place) is named after
            // the city of most of its pictures: each place's first suggested Location, its City by
            // id, else the city nearest to its Geocode.
            Map<String, Integer> votes = new LinkedHashMap<String, Integer>();
            JsonElement trip = JsonParser.parseString(r.param("trip"));
            for (JsonElement e : trip.isJsonArray() ? trip.getAsJsonArray() : single(trip)) {
                JsonObject city = suggestedCity(s, e);
                if (city != null) {
                    votes.merge(t(city, "name"), Math.max(1, e.getAsJsonObject().has("num_pics") ? e.getAsJsonObject().get("num_pics").getAsInt() : 0), Integer::sum);
                }
            }
            String name = votes.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse("");
            return ok(new JsonPrimitive(name));
        });
    }

    /** "c"/"city", "z"/"zone", "p"/"country" as location kinds. */
    static String kind(String type) {
        return type.startsWith("z") ? "zone" : type.equals("p") || type.startsWith("co") ? "country" : "city";
    }

    static boolean inLocation(JsonObject poi, String kind, String id) {
        return t(poi, kind.equals("city") ? "city_id" : kind.equals("zone") ? "zone_id" : "country_id").equals(id);
    }

    /** Published POIs of a location (of a category group unless section is "all"; "sleep_all" is "sleep"), busiest first. */
    static List<JsonObject> poisOf(StubRequest r, Store s, String kind, String id, String section) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject p : G1PoiEndpoints.published(s)) {
            if (inLocation(p, kind, id) && (section.equals("all") || t(p, "category_group").startsWith(section.replace("_all", "")))) {
                out.add(G1Json.fullPoi(r, s, p));
            }
        }
        out.sort(Comparator.comparing((JsonObject p) -> -Integer.parseInt(t(p.getAsJsonObject("Poi"), "total_score"))));
        return out;
    }

    static JsonObject counters(StubRequest r, Store s, String kind, String id, boolean numbers) {
        int eat = 0;
        int doing = 0;
        int tosee = 0;
        int sleep = 0;
        for (JsonObject p : G1PoiEndpoints.published(s)) {
            if (inLocation(p, kind, id)) {
                String g = t(p, "category_group");
                eat += g.startsWith("eat") ? 1 : 0;
                doing += g.startsWith("do") ? 1 : 0;
                tosee += g.startsWith("tosee") ? 1 : 0;
                sleep += g.startsWith("sleep") ? 1 : 0;
            }
        }
        return numbers ? obj("eat", eat, "do", doing, "tosee", tosee, "sleep_all", sleep)
                : obj("eat", String.valueOf(eat), "do", String.valueOf(doing), "tosee", String.valueOf(tosee), "sleep_all", String.valueOf(sleep));
    }

    static JsonArray tripsIn(StubRequest r, Store s, String kind, String id) {
        JsonArray out = new JsonArray();
        for (JsonObject l : s.all("lists")) {
            boolean in = kind.equals("city") && G1Json.contains(G1Json.strings(l, "destinations"), id);
            for (JsonElement p : G1Json.strings(l, "pois")) {
                JsonObject poi = s.get("pois", p.getAsString());
                in |= poi != null && inLocation(poi, kind, id);
            }
            if (in && t(l, "public").equals("1")) {
                out.add(G1Json.trip(r, s, l, r.param("user_id", "")));
            }
        }
        return out;
    }

    static JsonObject cityPage(StubRequest r, Store s) {
        JsonObject err = missing(r, "city_id");
        if (err != null) {
            return err;
        }
        JsonObject loc = G1Json.location(r, s, "city", r.param("city_id"));
        if (loc == null) {
            return notFound("city", r.param("city_id"));
        }
        List<JsonObject> pois = poisOf(r, s, "city", r.param("city_id"), "all");
        int pictures = 0;
        JsonObject picturesBySection = new JsonObject();
        for (JsonObject p : pois) {
            String poiId = t(p.getAsJsonObject("Poi"), "id");
            List<JsonObject> pics = G1Json.picturesOf(s, poiId);
            pictures += pics.size();
            String group = t(p.getAsJsonObject("Poi"), "category_group");
            String section = group.startsWith("sleep") ? "sleep" : group.startsWith("eat") ? "eat" : "tosee";
            if (!pics.isEmpty()) {
                JsonObject picture = obj("Picture", G1Json.picture(r, s, pics.get(0)));
                if (!picturesBySection.has("all")) {
                    picturesBySection.add("all", picture);
                }
                if (!picturesBySection.has(section)) {
                    picturesBySection.add(section, picture);
                }
            }
        }
        // A section without a picture of its own shows the city's picture.
        JsonObject cityPicture = obj("Picture", obj("id", t(s.get("destinations", r.param("city_id")), "hashcode"),
                "hashcode", t(s.get("destinations", r.param("city_id")), "hashcode")));
        for (String section : new String[] {"all", "tosee", "eat", "sleep"}) {
            if (!picturesBySection.has(section)) {
                picturesBySection.add(section, cityPicture);
            }
        }
        JsonObject sleep = new JsonObject();
        for (String k : new String[] {"sleep_hotels", "sleep_hostals", "sleep_apartments", "sleep_aparthotels", "sleep_hostels", "sleep_rural", "sleep_bungalows", "sleep_resorts"}) {
            sleep.addProperty(k, 0);
        }
        // The seed's places to sleep are hotels.
        sleep.add("sleep_hotels", counters(r, s, "city", r.param("city_id"), true).get("sleep_all"));
        JsonObject counters = obj("pictures", pictures, "videos", 0, "categories", counters(r, s, "city", r.param("city_id"), true), "sleep_categories", sleep);
        // A search id for the hotel search of these dates (see the lodges endpoints).
        String sid = "sid-" + r.param("city_id") + "-" + r.param("date_in", "") + "-" + r.param("date_out", "") + "-" + r.param("adults", "2");
        // The kind of city page the seed gives the city ("soho": the transactional page), else "city".
        String type = t(s.get("destinations", r.param("city_id")), "city_page");
        return ok(obj("type", type.isEmpty() ? "city" : type, "Location", loc, "destination_counters", counters,
                "destination_highlights", obj("TopPois", array(G1Json.page(pois, 1, 5)), "Airports", new JsonArray()),
                "pictures", picturesBySection, "Trips", tripsIn(r, s, "city", r.param("city_id")), "lodges_sid", sid));
    }

    static JsonObject result(StubRequest r, String id, String value, String info, String type, String hashcode,
            String cityId, String zoneId, String countryId) {
        return obj("id", id, "real_id", id, "value", value, "info", info, "uri", "evsavel://" + (type.equals("poi") ? "poi" : kind(type)) + "/" + id,
                "type", type, "icon", type, "media", hashcode.isEmpty() ? "" : G1Json.img(r, hashcode, "500"), "hashcode", hashcode,
                "city_id", cityId, "zone_id", zoneId, "country_id", countryId, "region_id", "0");
    }

    static JsonObject element(Store s, JsonObject d, int order) {
        return obj("category_id", 0, "id", Integer.parseInt(t(d, "id")), "type", "city", "picture_id", t(d, "hashcode"),
                "picture_hashcode", t(d, "hashcode"), "order", order, "home_featured", 0, "name", t(d, "name"),
                "subtitle", t(s.get("countries", t(d, "country_id")), "name"));
    }

    static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    static JsonObject nearest(Store s, JsonElement geo) {
        if (!geo.isJsonObject()) {
            return null;
        }
        JsonObject g = geo.getAsJsonObject();
        return G1Json.nearestCity(s, G1PoiEndpoints.lat(g), G1PoiEndpoints.lon(g));
    }

    /** The city of a place's first suggested Location: by City id, else nearest to its Geocode. */
    static JsonObject suggestedCity(Store s, JsonElement place) {
        if (!place.isJsonObject() || !place.getAsJsonObject().has("suggestions")
                || place.getAsJsonObject().getAsJsonArray("suggestions").size() == 0) {
            return null;
        }
        JsonObject location = place.getAsJsonObject().getAsJsonArray("suggestions").get(0).getAsJsonObject();
        if (location.has("City") && location.get("City").isJsonObject()) {
            JsonObject city = s.get("destinations", t(location.getAsJsonObject("City"), "id"));
            if (city != null) {
                return city;
            }
        }
        return location.has("Geocode") && location.get("Geocode").isJsonObject()
                && !t(location.getAsJsonObject("Geocode"), "latitude").isEmpty() ? nearest(s, location.get("Geocode")) : null;
    }

    /** The nearest city of each position, each city once. */
    static JsonArray placesOf(StubRequest r, Store s, JsonArray geos) {
        JsonArray out = new JsonArray();
        List<String> seen = new ArrayList<String>();
        for (JsonElement geo : geos) {
            JsonObject city = nearest(s, geo);
            if (city != null && !seen.contains(t(city, "id"))) {
                seen.add(t(city, "id"));
                out.add(G1Json.location(r, s, "city", t(city, "id")));
            }
        }
        return out;
    }
}
