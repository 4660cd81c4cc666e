package com.evsavel.stubserver.endpoints;

import static com.evsavel.stubserver.G1Json.missing;
import static com.evsavel.stubserver.G1Json.notFound;
import static com.evsavel.stubserver.G1Json.obj;
import static com.evsavel.stubserver.G1Json.t;
import static com.evsavel.stubserver.StubServer.error;
import static com.evsavel.stubserver.StubServer.ok;

import java.util.ArrayList;
import java.util.List;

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
 * Stand-in for the app's own API server (see StubServer): G1's lists (trips) — create, edit,
 * delete, save POIs and destinations to them, editors, the store of public lists and purchases.
 */
public class G1TripEndpoints implements Endpoints {

    @Override
    public void register(StubServer server) {
        server.g1("/trips/create_trip", (r, s) -> {
            JsonObject err = missing(r, "user_id", "name");
            if (err != null) {
                return err;
            }
            if (s.get("users", r.param("user_id")) == null) {
                return notFound("user", r.param("user_id"));
            }
            JsonObject list = s.add("lists", newList(r.param("user_id"), r.param("name").trim(), r.param("private", "0")));
            return ok(new JsonPrimitive(t(list, "id")));
        });
        server.g1("/trips/create_trip_from_album", (r, s) -> {
            JsonObject err = missing(r, "user_id", "name");
            if (err != null) {
                return err;
            }
            if (s.get("users", r.param("user_id")) == null) {
                return notFound("user", r.param("user_id"));
            }
            JsonObject list = newList(r.param("user_id"), r.param("name").trim(), r.param("private", "0"));
            String start = "";
            String end = "";
            if (!r.param("poi_data", "").isEmpty()) {
                for (JsonElement e : JsonParser.parseString(r.param("poi_data")).getAsJsonArray()) {
                    JsonObject p = e.getAsJsonObject();
                    if (s.get("pois", t(p, "poi_id")) != null && !G1Json.contains(list.getAsJsonArray("pois"), t(p, "poi_id"))) {
                        list.getAsJsonArray("pois").add(t(p, "poi_id"));
                        String city = t(s.get("pois", t(p, "poi_id")), "city_id");
                        if (!G1Json.contains(list.getAsJsonArray("destinations"), city)) {
                            list.getAsJsonArray("destinations").add(city);
                        }
                    }
                    start = start.isEmpty() || t(p, "date_start").compareTo(start) < 0 ? t(p, "date_start") : start;
                    end = t(p, "date_end").compareTo(end) > 0 ? t(p, "date_end") : end;
                }
            }
            list.addProperty("date_start", start);
            list.addProperty("date_end", end);
            return ok(new JsonPrimitive(Integer.parseInt(t(s.add("lists", list), "id"))));
        });
        server.g1("/trips/edit_trip", (r, s) -> {
            Object checked = editable(r, s);
            if (!(checked instanceof JsonObject) || !((JsonObject) checked).has("Trip")) {
                return checked;
            }
            JsonObject list = ((JsonObject) checked).getAsJsonObject("Trip");
            if (!r.param("name", "").trim().isEmpty()) {
                list.addProperty("name", r.param("name").trim());
            }
            if (r.param("private") != null) {
                list.addProperty("public", r.param("private").equals("1") ? "0" : "1");
            }
            list.addProperty("updated", G1Json.now());
            return ok(new JsonPrimitive(true));
        });
        server.g1("/trips/delete_trip", (r, s) -> {
            JsonObject err = missing(r, "trip_id", "user_id");
            if (err != null) {
                return err;
            }
            JsonObject list = s.get("lists", r.param("trip_id"));
            if (list == null) {
                return notFound("trip", r.param("trip_id"));
            }
            if (!t(list, "user_id").equals(r.param("user_id"))) {
                return error("403", "not the owner of trip " + r.param("trip_id"));
            }
            s.remove("lists", r.param("trip_id"));
            return ok(new JsonPrimitive(true));
        });
        for (String type : new String[] {"poi", "destination", "city", "zone", "country"}) {
            server.g1("/trips/add_" + type, (r, s) -> changeElement(r, s, true));
        }
        server.g1("/trips/delete_poi", (r, s) -> changeElement(r, s, false));
        server.g1("/trips/delete_destination", (r, s) -> changeElement(r, s, false));
        server.g1("/trips/add_editor", (r, s) -> addPerson(r, s, "editors"));
        server.g1("/trips/add_user", (r, s) -> addPerson(r, s, "editors"));
        server.g1("/store/add_sell", (r, s) -> {
            JsonObject err = missing(r, "trip_id", "user_id");
            if (err != null) {
                return err;
            }
            if (s.get("lists", r.param("trip_id")) == null) {
                return notFound("trip", r.param("trip_id"));
            }
            s.add("sales", obj("trip_id", r.param("trip_id"), "user_id", r.param("user_id"), "price_tier", r.param("price_tier", "0"),
                    "created", G1Json.now()));
            return ok(new JsonPrimitive(true));
        });

        server.g1("/trips/get_user_trips", (r, s) -> {
            JsonObject err = missing(r, "user_id");
            if (err != null) {
                return err;
            }
            return ok(userTrips(r, s, r.param("user_id"), r.param("viewer_user_id", r.param("user_id"))));
        });
        server.g1("/trips/get_user_trips_v2", (r, s) -> {
            JsonObject err = missing(r, "user_id");
            if (err != null) {
                return err;
            }
            JsonArray trips = userTrips(r, s, r.param("user_id"), r.param("user_id"));
            for (JsonElement e : trips) {
                JsonObject trip = e.getAsJsonObject();
                trip.add("PoiSetted", obj("is_set",
                        G1Json.contains(G1Json.strings(s.get("lists", t(trip.getAsJsonObject("Trip"), "id")), "pois"), r.param("poi_id", ""))));
            }
            return ok(obj("Trips", trips));
        });
        server.g1("/trips/get_trip", (r, s) -> tripAnswer(r, s, false));
        server.g1("/trips/get_visual_trip", (r, s) -> tripAnswer(r, s, true));
        server.g1("/trips/get_user_travels", (r, s) -> {
            JsonObject err = missing(r, "user_id");
            if (err != null) {
                return err;
            }
            JsonArray out = new JsonArray();
            for (JsonObject l : s.where("lists", "user_id", r.param("user_id"))) {
                if (!t(l, "date_start").isEmpty()) {
                    out.add(obj("trip_id", t(l, "id"), "date_start", t(l, "date_start"), "date_end", t(l, "date_end")));
                }
            }
            return ok(out);
        });
        server.g1("/store/store_trips_for_poi", (r, s) -> {
            JsonObject err = missing(r, "poi_id");
            if (err != null) {
                return err;
            }
            JsonArray out = new JsonArray();
            for (JsonObject l : s.all("lists")) {
                if (t(l, "public").equals("1") && G1Json.contains(G1Json.strings(l, "pois"), r.param("poi_id"))) {
                    out.add(G1Json.trip(r, s, l, r.param("user_id", "")));
                }
            }
            return ok(out);
        });
        // The store: public lists, most POIs first ("promoted" and "popular" alike, as no list
        // is promoted here); "buyed": the lists the user bought.
        for (String section : new String[] {"main_store_trips_list", "promoted_trips_list", "popular_trips_list", "buyed_trips_list"}) {
            server.g1("/store/" + section, (r, s) -> {
                String viewer = r.param("viewer_user_id", r.param("user_id", ""));
                List<JsonObject> lists = new ArrayList<JsonObject>();
                if (section.startsWith("buyed")) {
                    JsonObject err = missing(r, "user_id");
                    if (err != null) {
                        return err;
                    }
                    for (JsonObject sale : s.where("sales", "user_id", r.param("user_id"))) {
                        JsonObject l = s.get("lists", t(sale, "trip_id"));
                        if (l != null && !lists.contains(l)) {
                            lists.add(l);
                        }
                    }
                } else {
                    for (JsonObject l : s.all("lists")) {
                        if (t(l, "public").equals("1")) {
                            lists.add(l);
                        }
                    }
                    lists.sort((a, b) -> G1Json.strings(b, "pois").size() - G1Json.strings(a, "pois").size());
                }
                JsonArray out = new JsonArray();
                for (JsonObject l : lists) {
                    JsonObject trip = G1Json.trip(r, s, l, viewer);
                    boolean bought = false;
                    for (JsonObject sale : s.where("sales", "trip_id", t(l, "id"))) {
                        bought |= t(sale, "user_id").equals(viewer);
                    }
                    trip.getAsJsonObject("Trip").addProperty("in_store", "1");
                    trip.getAsJsonObject("Trip").addProperty("already_bought", bought);
                    trip.getAsJsonObject("Trip").addProperty("viewer_already_bought", bought);
                    trip.getAsJsonObject("Trip").addProperty("saved_count", String.valueOf(s.where("sales", "trip_id", t(l, "id")).size()));
                    out.add(trip);
                }
                return ok(out);
            });
        }
    }

    static JsonObject newList(String userId, String name, String isPrivate) {
        return obj("user_id", userId, "name", name, "public", isPrivate.equals("1") ? "0" : "1", "created", G1Json.now(),
                "pois", new JsonArray(), "destinations", new JsonArray(), "editors", new JsonArray());
    }

    /** The list of trip_id if user_id may edit it, as {"Trip": list}; else the error answer. */
    static Object editable(StubRequest r, Store s) {
        JsonObject err = missing(r, "user_id", "trip_id");
        if (err != null) {
            return err;
        }
        JsonObject list = s.get("lists", r.param("trip_id"));
        if (list == null) {
            return notFound("trip", r.param("trip_id"));
        }
        if (!G1Json.canEdit(list, r.param("user_id"))) {
            return error("403", "user " + r.param("user_id") + " may not edit trip " + r.param("trip_id"));
        }
        return obj("Trip", list);
    }

    /** Adds or removes a POI (poi_id) or a destination (id) of a list. */
    static Object changeElement(StubRequest r, Store s, boolean add) {
        Object checked = editable(r, s);
        if (!((JsonObject) checked).has("Trip")) {
            return checked;
        }
        JsonObject list = ((JsonObject) checked).getAsJsonObject("Trip");
        boolean poi = r.param("poi_id") != null;
        String id = poi ? r.param("poi_id") : r.param("id", "");
        if (id.isEmpty()) {
            return missing(r, "id");
        }
        if (add && (poi ? s.get("pois", id) : s.get("destinations", id)) == null) {
            return notFound(poi ? "poi" : "destination", id);
        }
        synchronized (s) {
            JsonArray items = list.getAsJsonArray(poi ? "pois" : "destinations");
            JsonArray kept = new JsonArray();
            for (JsonElement e : items) {
                if (!e.getAsString().equals(id)) {
                    kept.add(e);
                }
            }
            if (add) {
                kept.add(id);
            } else if (kept.size() == items.size()) {
                return notFound(poi ? "poi in trip" : "destination in trip", id);
            }
            list.add(poi ? "pois" : "destinations", kept);
            list.addProperty("updated", G1Json.now());
        }
        return ok(new JsonPrimitive(true));
    }

    static JsonObject addPerson(StubRequest r, Store s, String role) {
        JsonObject err = missing(r, "trip_id", "user_id");
        if (err != null) {
            return err;
        }
        JsonObject list = s.get("lists", r.param("trip_id"));
        if (list == null) {
            return notFound("trip", r.param("trip_id"));
        }
        if (s.get("users", r.param("user_id")) == null) {
            return notFound("user", r.param("user_id"));
        }
        synchronized (s) {
            if (!G1Json.canEdit(list, r.param("user_id"))) {
                list.getAsJsonArray(role).add(r.param("user_id"));
            }
        }
        return ok(new JsonPrimitive(true));
    }

    /** The lists of userId that viewer may see: all when they are the same, else the public ones. */
    static JsonArray userTrips(StubRequest r, Store s, String userId, String viewer) {
        JsonArray out = new JsonArray();
        for (JsonObject l : s.all("lists")) {
            boolean mine = G1Json.canEdit(l, userId);
            if (mine && (userId.equals(viewer) || t(l, "public").equals("1") || G1Json.canEdit(l, viewer))) {
                out.add(G1Json.trip(r, s, l, viewer));
            }
        }
        return out;
    }

    static JsonObject tripAnswer(StubRequest r, Store s, boolean visual) {
        JsonObject err = missing(r, "trip_id");
        if (err != null) {
            return err;
        }
        JsonObject list = s.get("lists", r.param("trip_id"));
        if (list == null) {
            return notFound("trip", r.param("trip_id"));
        }
        String viewer = r.param("user_id", "");
        if (!t(list, "public").equals("1") && !G1Json.canEdit(list, viewer)
                && !r.param("privacy_key", "").equals(t(list, "privacy_key").isEmpty() ? "-" : t(list, "privacy_key"))) {
            return error("403", "trip " + r.param("trip_id") + " is private");
        }
        JsonObject trip = G1Json.trip(r, s, list, viewer);
        if (visual) {
            trip.add("Content", G1Json.visualContent(r, s, list));
        }
        return ok(trip);
    }
}
