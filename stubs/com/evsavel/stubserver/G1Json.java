package com.evsavel.stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the app's own API server (see StubServer): the blocks that G1's answers are made
 * of, built from the Store's records, in the keys that G1's parsers read (api/*, model/api/*):
 * "Poi", "City", "Zone", "Country", "Geocode", "Thumbnail", "Comment", "User", "Picture", "Trip" …
 */
public final class G1Json {
    public static final String[] THUMBNAIL_SIZES = {"70x70", "240x240", "308x204", "500x500", "624x424", "980x880", "1024x1024"};

    private G1Json() {
    }

    /** The server's own address as the client reached it, e.g. "http://127.0.0.1:8765/". */
    public static String base(StubRequest request) {
        String host = request.header("Host");
        return "http://" + (host == null ? "127.0.0.1:" + StubServer.DEFAULT_PORT : host) + "/";
    }

    /** The address of a picture: /img/<size>/<hashcode> (original: <hashcode>_original). */
    public static String img(StubRequest request, String hashcode, String size) {
        return base(request) + "img/" + size + "/" + hashcode + (size.equals("original") ? "_original" : "");
    }

    /** The error answer for the first of names that the request lacks (or has blank), else null. */
    public static JsonObject missing(StubRequest request, String... names) {
        for (String name : names) {
            if (request.param(name, "").isEmpty()) {
                return StubServer.error("400", "missing " + name);
            }
        }
        return null;
    }

    /** The error answer for an id that names nothing. */
    public static JsonObject notFound(String what, String id) {
        return StubServer.error("404", "no " + what + " " + id);
    }

    public static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) keyValues[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) keyValues[i], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) keyValues[i], (Boolean) v);
            } else {
                o.addProperty((String) keyValues[i], v == null ? "" : String.valueOf(v));
            }
        }
        return o;
    }

    public static String t(JsonObject o, String field) {
        return Store.text(o, field);
    }

    /** A City, Zone or Country block: id, name, translated, new_name. */
    public static JsonObject place(Store store, String collection, String id) {
        JsonObject p = store.get(collection, id);
        return obj("id", id, "name", t(p, "name"), "translated", "0", "new_name", "");
    }

    public static JsonObject geocode(String id, String latitude, String longitude, double distanceKm) {
        JsonObject g = obj("id", id, "latitude", latitude, "longitude", longitude);
        if (distanceKm >= 0) {
            g.addProperty("distance", String.format(java.util.Locale.US, "%.3f", distanceKm));
        }
        return g;
    }

    public static JsonObject thumbnail(StubRequest request, String hashcode) {
        JsonObject th = obj("hashcode", hashcode);
        for (String size : THUMBNAIL_SIZES) {
            th.addProperty(size, img(request, hashcode, size.substring(0, size.indexOf('x'))));
        }
        return th;
    }

    /**
     * A location as G1 reads it: City, Zone and Country blocks (as far as the level goes),
     * Geocode, Level, LevelTxt, SectionKey, deep_link, Pictures and Thumbnail. kind is
     * "city" (a destination), "zone" or "country".
     */
    public static JsonObject location(StubRequest request, Store store, String kind, String id) {
        JsonObject o = new JsonObject();
        String zoneId = "";
        String countryId = "";
        String level;
        String hashcode = "";
        JsonObject geo = null;
        if (kind.equals("city")) {
            JsonObject d = store.get("destinations", id);
            if (d == null) {
                return null;
            }
            o.add("City", place(store, "destinations", id));
            zoneId = t(d, "zone_id");
            countryId = t(d, "country_id");
            level = "City";
            hashcode = t(d, "hashcode");
            geo = geocode(id, t(d, "lat"), t(d, "lng"), -1);
        } else if (kind.equals("zone")) {
            JsonObject z = store.get("zones", id);
            if (z == null) {
                return null;
            }
            zoneId = id;
            countryId = t(z, "country_id");
            level = "Zone";
        } else {
            if (store.get("countries", id) == null) {
                return null;
            }
            countryId = id;
            level = "Country";
        }
        if (!zoneId.isEmpty()) {
            o.add("Zone", place(store, "zones", zoneId));
        }
        o.add("Country", place(store, "countries", countryId));
        if (geo != null) {
            o.add("Geocode", geo);
        }
        o.addProperty("Level", level.equals("City") ? "3" : level.equals("Zone") ? "2" : "1");
        o.addProperty("LevelTxt", level);
        o.addProperty("SectionKey", "all");
        o.addProperty("deep_link", "evsavel://" + level.toLowerCase() + "/" + id);
        if (!hashcode.isEmpty()) {
            JsonObject picture = obj("id", hashcode, "hashcode", hashcode, "base_uri_name", hashcode,
                    "url", img(request, hashcode, "original"), "url_thumbnail", img(request, hashcode, "308"),
                    "deeplink", "evsavel://" + level.toLowerCase() + "/" + id);
            o.add("Pictures", obj("Picture", picture));
            o.add("Thumbnail", thumbnail(request, hashcode));
        } else {
            o.add("Pictures", new JsonObject());
        }
        return o;
    }

    public static JsonObject user(JsonObject u) {
        JsonObject o = obj("id", t(u, "id"), "name", t(u, "name"), "username", t(u, "username"),
                "avatar", t(u, "avatar"), "website", t(u, "website"), "about", t(u, "about"),
                "header_image", t(u, "header_image"), "has_header_background", t(u, "header_image").isEmpty() ? "0" : "1",
                "email_hash", Integer.toHexString(t(u, "email").hashCode()));
        o.addProperty("Avatar", t(u, "avatar"));
        return o;
    }

    public static JsonObject user(Store store, String id) {
        JsonObject u = store.get("users", id);
        return u == null ? obj("id", id, "name", "", "username", "", "avatar", "") : user(u);
    }

    /** One picture: the Picture block, its User and Thumbnails, with the Picture fields also flat. */
    public static JsonObject picture(StubRequest request, Store store, JsonObject pic) {
        String hash = t(pic, "hashcode");
        JsonObject p = obj("id", t(pic, "id"), "poi_id", t(pic, "poi_id"), "user_id", t(pic, "user_id"),
                "hashcode", hash, "url", img(request, hash, "original"), "url_thumbnail", img(request, hash, "308"),
                "deeplink", "evsavel://picture/" + t(pic, "id"), "comments_count", "0",
                "description", t(pic, "description"), "created", t(pic, "created"));
        JsonObject o = p.deepCopy();
        o.add("Picture", p);
        o.add("User", user(store, t(pic, "user_id")));
        o.add("Thumbnails", obj("thumb_1024x1024", img(request, hash, "1024"), "size_70", img(request, hash, "70"),
                "size_308", img(request, hash, "308"), "size_500", img(request, hash, "500")));
        return o;
    }

    public static JsonObject comment(JsonObject exp) {
        return obj("id", t(exp, "id"), "poi_id", t(exp, "poi_id"), "user_id", t(exp, "user_id"),
                "title", t(exp, "title"), "content", t(exp, "content"), "total_score", "0",
                "post_time", t(exp, "created"), "lang", t(exp, "lang"));
    }

    /** One experience: its Comment and User blocks and the Pictures its author took of the POI. */
    public static JsonObject experience(StubRequest request, Store store, JsonObject exp) {
        JsonObject o = new JsonObject();
        o.add("Comment", comment(exp));
        o.add("User", user(store, t(exp, "user_id")));
        JsonArray pictures = new JsonArray();
        for (JsonObject pic : store.where("pictures", "poi_id", t(exp, "poi_id"))) {
            if (t(pic, "user_id").equals(t(exp, "user_id"))) {
                pictures.add(picture(request, store, pic));
            }
        }
        o.add("Pictures", pictures);
        return o;
    }

    public static List<JsonObject> experiencesOf(Store store, String poiId) {
        List<JsonObject> list = store.where("experiences", "poi_id", poiId);
        list.sort(Comparator.comparing((JsonObject e) -> t(e, "created")).reversed());
        return list;
    }

    public static List<JsonObject> picturesOf(Store store, String poiId) {
        List<JsonObject> list = store.where("pictures", "poi_id", poiId);
        list.sort(Comparator.comparing((JsonObject e) -> t(e, "created")).reversed());
        return list;
    }

    /**
     * A POI as G1's lists read it: Poi, City, Zone, Country, Geocode, Category, Subcategory,
     * Picture and Thumbnail (its newest picture), Comment (its newest experience). distanceKm < 0
     * leaves the distance out.
     */
    public static JsonObject poi(StubRequest request, Store store, JsonObject poi, double distanceKm) {
        String id = t(poi, "id");
        List<JsonObject> experiences = experiencesOf(store, id);
        List<JsonObject> pictures = picturesOf(store, id);
        JsonObject p = poi.deepCopy();
        p.remove("lat");
        p.remove("lng");
        p.addProperty("base_uri", t(poi, "name").toLowerCase().replace(' ', '-'));
        p.addProperty("experiences_count", String.valueOf(experiences.size()));
        p.addProperty("pictures_count", String.valueOf(pictures.size()));
        p.addProperty("likes_count", String.valueOf(store.where("likes", "poi_id", id).size()));
        p.addProperty("total_score", String.valueOf(experiences.size() * 10 + pictures.size()));
        for (String k : new String[] {"extracategory_id", "quality_programme", "selection", "starred", "special_score"}) {
            if (!p.has(k)) {
                p.addProperty(k, "0");
            }
        }
        // the languages this POI has experiences in, each to the id that lists them (the translator asks by it)
        JsonObject ids = new JsonObject();
        for (JsonObject e : experiences) {
            ids.addProperty(t(e, "lang"), id);
        }
        p.add("ids", ids);
        p.addProperty("view_map_zoom", "15");
        p.addProperty("latitude", t(poi, "lat"));
        p.addProperty("longitude", t(poi, "lng"));
        JsonObject o = new JsonObject();
        o.add("Poi", p);
        if (store.get("destinations", t(poi, "city_id")) != null) {
            o.add("City", place(store, "destinations", t(poi, "city_id")));
            p.addProperty("city_name", t(store.get("destinations", t(poi, "city_id")), "name"));
        }
        if (store.get("zones", t(poi, "zone_id")) != null) {
            o.add("Zone", place(store, "zones", t(poi, "zone_id")));
        }
        if (store.get("countries", t(poi, "country_id")) != null) {
            o.add("Country", place(store, "countries", t(poi, "country_id")));
        }
        o.add("Geocode", geocode(id, t(poi, "lat"), t(poi, "lng"), distanceKm));
        JsonObject category = store.get("categories", t(poi, "category_id"));
        o.add("Category", obj("id", t(poi, "category_id"), "name", t(category, "name"), "group", t(poi, "category_group")));
        o.add("Subcategory", obj("id", t(poi, "subcategory_id"), "name", t(category, "name")));
        if (!pictures.isEmpty()) {
            String hash = t(pictures.get(0), "hashcode");
            o.add("Picture", obj("id", t(pictures.get(0), "id"), "hashcode", hash));
            o.add("Thumbnail", thumbnail(request, hash));
        }
        if (!experiences.isEmpty()) {
            JsonObject e = experiences.get(0);
            JsonObject u = store.get("users", t(e, "user_id"));
            o.add("Comment", obj("id", t(e, "id"), "name", t(u, "name"), "avatar", t(u, "avatar"),
                    "content", t(e, "content"), "title", t(e, "title"), "user_id", t(e, "user_id")));
        }
        return o;
    }

    /** A POI as its own page reads it: poi(…) plus all Comments and Pictures. */
    public static JsonObject fullPoi(StubRequest request, Store store, JsonObject poi) {
        JsonObject o = poi(request, store, poi, -1);
        String id = t(poi, "id");
        JsonArray comments = new JsonArray();
        List<JsonObject> experiences = experiencesOf(store, id);
        // the first total_comments of them (the page the app asks for), the total of all
        for (JsonObject e : experiences.subList(0, Math.min(experiences.size(), request.intParam("total_comments", experiences.size())))) {
            comments.add(experience(request, store, e));
        }
        JsonArray pictures = new JsonArray();
        for (JsonObject pic : picturesOf(store, id)) {
            pictures.add(picture(request, store, pic));
        }
        o.add("Comments", obj("Comments", comments, "total", experiences.size()));
        o.add("Pictures", obj("Pictures", pictures, "total", pictures.size()));
        return o;
    }

    public static JsonArray strings(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    public static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** Whether user may edit list: its owner or one of its editors. */
    public static boolean canEdit(JsonObject list, String userId) {
        return t(list, "user_id").equals(userId) || contains(strings(list, "editors"), userId);
    }

    /**
     * A list (trip) as G1 reads it: Trip, Privileges (for viewer), Thumbnail (its first POI's
     * newest picture), TripOwner, and its Pois and Destinations.
     */
    public static JsonObject trip(StubRequest request, Store store, JsonObject list, String viewer) {
        String id = t(list, "id");
        JsonArray poiIds = strings(list, "pois");
        JsonArray destinationIds = strings(list, "destinations");
        JsonObject trip = obj("id", id, "name", t(list, "name"), "url", base(request) + "trip/" + id, "private", t(list, "public").equals("1") ? "0" : "1",
                "starred", "0", "user_id", t(list, "user_id"), "score", "0", "last_update", t(list, "updated").isEmpty() ? t(list, "created") : t(list, "updated"),
                "created", t(list, "created"), "ready_for_sale", "0", "in_store", "0", "promoted", "0",
                "user_count", String.valueOf(1 + strings(list, "editors").size()), "poi_count", String.valueOf(poiIds.size()),
                "destinations_count", String.valueOf(destinationIds.size()), "app_store_inapp_id", "", "price", "0",
                "price_tier", t(list, "price_tier").isEmpty() ? "0" : t(list, "price_tier"), "saved_count", "0", "already_bought", false,
                "viewer_already_bought", false);
        JsonObject o = new JsonObject();
        o.add("Trip", trip);
        boolean edit = canEdit(list, viewer);
        o.add("Privileges", obj("could_edit", edit ? "1" : "0", "is_admin", t(list, "user_id").equals(viewer) ? "1" : "0"));
        JsonArray pois = new JsonArray();
        String hash = "";
        for (JsonElement pid : poiIds) {
            JsonObject poi = store.get("pois", pid.getAsString());
            if (poi != null) {
                pois.add(poi(request, store, poi, -1));
                if (hash.isEmpty() && !picturesOf(store, pid.getAsString()).isEmpty()) {
                    hash = t(picturesOf(store, pid.getAsString()).get(0), "hashcode");
                }
            }
        }
        JsonArray destinations = new JsonArray();
        for (JsonElement did : destinationIds) {
            JsonObject loc = location(request, store, "city", did.getAsString());
            if (loc != null) {
                destinations.add(loc);
            }
        }
        o.add("Thumbnail", obj("hashcode", hash));
        JsonObject owner = user(store, t(list, "user_id"));
        o.add("TripOwner", obj("User", owner));
        o.add("User", owner);
        o.add("Pois", pois);
        o.add("Destinations", destinations);
        JsonArray users = new JsonArray();
        List<String> people = new ArrayList<String>();
        people.add(t(list, "user_id"));
        for (JsonElement e : strings(list, "editors")) {
            people.add(e.getAsString());
        }
        for (String userId : people) {
            users.add(obj("user_id", userId, "is_admin", userId.equals(t(list, "user_id")) ? "1" : "0", "could_edit", "1",
                    "User", user(store, userId)));
        }
        o.add("Users", users);
        o.addProperty("have_dates", !t(list, "date_start").isEmpty());
        return o;
    }

    /**
     * The content of a list as its visual page reads it: for each city a "Map" block (its name,
     * picture and the points of the list's POIs there), followed by a "Poi" block for each POI.
     */
    public static JsonArray visualContent(StubRequest request, Store store, JsonObject list) {
        JsonArray content = new JsonArray();
        List<String> cities = new ArrayList<String>();
        for (JsonElement pid : strings(list, "pois")) {
            JsonObject poi = store.get("pois", pid.getAsString());
            if (poi != null && !cities.contains(t(poi, "city_id"))) {
                cities.add(t(poi, "city_id"));
            }
        }
        for (JsonElement did : strings(list, "destinations")) {
            if (!cities.contains(did.getAsString())) {
                cities.add(did.getAsString());
            }
        }
        for (String city : cities) {
            JsonObject d = store.get("destinations", city);
            JsonArray points = new JsonArray();
            JsonArray group = new JsonArray();
            for (JsonElement pid : strings(list, "pois")) {
                JsonObject poi = store.get("pois", pid.getAsString());
                if (poi != null && t(poi, "city_id").equals(city)) {
                    points.add(obj("latitude", t(poi, "lat"), "longitude", t(poi, "lng")));
                    group.add(poi);
                }
            }
            JsonArray names = new JsonArray();
            names.add(t(d, "name"));
            content.add(obj("type", "Map", "data", obj("group_picture", d == null ? "" : img(request, t(d, "hashcode"), "original"),
                    "group_name", names, "level", "city", "City", place(store, "destinations", city), "points", points,
                    "Pictures", obj("Picture", obj("hashcode", t(d, "hashcode"), "url", d == null ? "" : img(request, t(d, "hashcode"), "original"))))));
            for (JsonElement poi : group) {
                List<JsonObject> pics = picturesOf(store, t(poi.getAsJsonObject(), "id"));
                content.add(obj("type", "Poi", "data", obj("PoiData", poi(request, store, poi.getAsJsonObject(), -1),
                        "selected_pic_hashcode", pics.isEmpty() ? "" : t(pics.get(0), "hashcode"))));
            }
        }
        return content;
    }

    /** Great-circle distance in km. */
    public static double distanceKm(String lat1, String lng1, String lat2, String lng2) {
        try {
            double a1 = Math.toRadians(Double.parseDouble(lat1));
            double a2 = Math.toRadians(Double.parseDouble(lat2));
            double dl = Math.toRadians(Double.parseDouble(lng2) - Double.parseDouble(lng1));
            double h = Math.sin((a2 - a1) / 2) * Math.sin((a2 - a1) / 2)
                    + Math.cos(a1) * Math.cos(a2) * Math.sin(dl / 2) * Math.sin(dl / 2);
            return 2 * 6371 * Math.asin(Math.sqrt(h));
        } catch (NumberFormatException | NullPointerException e) {
            return Double.MAX_VALUE;
        }
    }

    /** The destination nearest to a point, or null when the store has none. */
    public static JsonObject nearestCity(Store store, String lat, String lng) {
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonObject d : store.all("destinations")) {
            double km = distanceKm(lat, lng, t(d, "lat"), t(d, "lng"));
            if (best == null || km < bestKm) {
                best = d;
                bestKm = km;
            }
        }
        return best;
    }

    /** page (from 1) of limit items. */
    public static <T> List<T> page(List<T> all, int page, int limit) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * limit);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<T>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    public static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o);
        }
        return a;
    }

    /** The time now (read through java.time, which Robolectric's clock leaves alone). */
    public static String now() {
        return java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
