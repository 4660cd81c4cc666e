package com.evsavel.stubserver.endpoints;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.evsavel.stubserver.Endpoints;
import com.evsavel.stubserver.G1Json;
import com.evsavel.stubserver.Store;
import com.evsavel.stubserver.StubRequest;
import com.evsavel.stubserver.StubServer;

/**
 * Stand-in for the app's own API server (see StubServer): G2's inspirator requests
 * (com.evsavel.app.requests.ApiRequests): destinations by inspiration (by distance, trip length,
 * colour or continent) and the inspiration home (the destinations of each inspiration).
 * Destinations come from the store's "destinations" and "inspirations"; what the inspirator knows
 * of each destination (colour, continent, days) from the "inspirator" records, keyed by id.
 */
public class InspiratorEndpoints implements Endpoints {

    @Override public void register(StubServer server) {
        server.on("POST", "/v2/destination/get_destinations_by_inspiration", InspiratorEndpoints::byInspiration);
        server.on("POST", "/v2/mobile/get_inspirator_home", InspiratorEndpoints::home);
    }

    static Object byInspiration(StubRequest request, Store store) {
        int limit = request.intParam("limit", 30);
        List<JsonObject> found;
        try {
            found = matching(request, store);
        } catch (IllegalArgumentException e) {
            return StubServer.error("400", e.getMessage());
        }
        JsonArray data = new JsonArray();
        for (JsonObject d : found.subList(0, Math.min(limit, found.size()))) {
            data.add(datum(request, store, d));
        }
        return StubServer.ok(data);
    }

    /**
     * The destinations that match what was sent (G1 and G2 send the same fields): by distance
     * from latitude/longitude (min_value..max_value metres), by trip length (value days), by
     * continent (value) or by colour (value, closest first); a bad request throws.
     */
    public static List<JsonObject> matching(StubRequest request, Store store) {
        String type = request.param("type", "");
        List<JsonObject> found = new ArrayList<JsonObject>();
        switch (type) {
            case "distance": {
                double lat = number(request.param("latitude", ""));
                double lng = number(request.param("longitude", ""));
                double min = number(request.param("min_value", "0"));
                double max = number(request.param("max_value", "0"));
                if (Double.isNaN(lat) || Double.isNaN(lng)) {
                    throw new IllegalArgumentException("missing latitude/longitude");
                }
                for (JsonObject d : store.all("destinations")) {
                    double meters = meters(lat, lng, number(Store.text(d, "lat")), number(Store.text(d, "lng")));
                    if (meters >= min && meters <= max) {
                        found.add(d);
                    }
                }
                break;
            }
            case "time": {
                int days = request.intParam("value", -1);
                for (JsonObject d : store.all("destinations")) {
                    JsonObject info = store.get("inspirator", Store.text(d, "id"));
                    if (info != null && days >= intOf(info, "min_days") && days <= intOf(info, "max_days")) {
                        found.add(d);
                    }
                }
                break;
            }
            case "continent": {
                String continent = request.param("value", "");
                for (JsonObject d : store.all("destinations")) {
                    JsonObject info = store.get("inspirator", Store.text(d, "id"));
                    if (info != null && continent.equals(Store.text(info, "continent"))) {
                        found.add(d);
                    }
                }
                break;
            }
            case "color": {
                final int wanted = color(request.param("value", ""));
                if (wanted < 0) {
                    throw new IllegalArgumentException("bad color " + request.param("value"));
                }
                for (JsonObject d : store.all("destinations")) {
                    JsonObject info = store.get("inspirator", Store.text(d, "id"));
                    if (info != null && color(Store.text(info, "color")) >= 0) {
                        found.add(d);
                    }
                }
                // The closest colours first.
                Collections.sort(found, Comparator.comparingInt(d ->
                        colorDistance(wanted, color(Store.text(store.get("inspirator", Store.text(d, "id")), "color")))));
                break;
            }
            default:
                throw new IllegalArgumentException("unknown inspiration type " + type);
        }
        return found;
    }

    /** One entry per inspiration of the store, with the destinations it lists. */
    static Object home(StubRequest request, Store store) {
        JsonArray data = new JsonArray();
        for (JsonObject inspiration : store.all("inspirations")) {
            JsonArray elements = new JsonArray();
            for (JsonObject d : store.all("destinations")) {
                if (d.has("inspirations") && d.getAsJsonArray("inspirations").contains(inspiration.get("key"))) {
                    elements.add(G1Json.obj("Element", G1Json.obj("id", Store.text(d, "id"), "name", Store.text(d, "name"),
                            "type", Store.text(d, "type"), "picture_hashcode", Store.text(d, "hashcode"))));
                }
            }
            data.add(G1Json.obj("id", Store.text(inspiration, "id"), "name", Store.text(inspiration, "name"),
                    "key", Store.text(inspiration, "key"), "Elements", elements));
        }
        return StubServer.ok(data);
    }

    private static JsonObject datum(StubRequest request, Store store, JsonObject d) {
        JsonObject city = G1Json.obj("id", Store.text(d, "id"), "name", Store.text(d, "name"));
        JsonObject zone = named(store.get("zones", Store.text(d, "zone_id")));
        JsonObject country = named(store.get("countries", Store.text(d, "country_id")));
        JsonObject location = G1Json.obj("level", "c",
                "geocode", G1Json.obj("latitude", Store.text(d, "lat"), "longitude", Store.text(d, "lng")),
                "city", city, "zone", zone, "country", country);
        return G1Json.obj("Inspirator", G1Json.obj("locationId", Store.text(d, "id"), "locationType", "c"),
                "thumbnail", G1Json.obj("500x500", G1Json.img(request, Store.text(d, "hashcode"), "500x500")),
                "location", location);
    }

    private static JsonObject named(JsonObject o) {
        return G1Json.obj("id", Store.text(o, "id"), "name", Store.text(o, "name"));
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static int intOf(JsonObject o, String field) {
        double v = number(Store.text(o, field));
        return Double.isNaN(v) ? -1 : (int) v;
    }

    /** Great-circle distance in metres. */
    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** "#RRGGBB" (G1 sends "RRGGBB") as an int, or -1. */
    private static int color(String text) {
        if (text.startsWith("#")) {
            text = text.substring(1);
        }
        if (text.length() != 6) {
            return -1;
        }
        try {
            return Integer.parseInt(text, 16);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static int colorDistance(int a, int b) {
        int dr = ((a >> 16) & 0xFF) - ((b >> 16) & 0xFF);
        int dg = ((a >> 8) & 0xFF) - ((b >> 8) & 0xFF);
        int db = (a & 0xFF) - (b & 0xFF);
        return dr * dr + dg * dg + db * db;
    }
}
