package com.evsavel.stubserver.endpoints;

import static com.evsavel.stubserver.G1Json.array;
import static com.evsavel.stubserver.G1Json.distanceKm;
import static com.evsavel.stubserver.G1Json.missing;
import static com.evsavel.stubserver.G1Json.notFound;
import static com.evsavel.stubserver.G1Json.obj;
import static com.evsavel.stubserver.G1Json.t;
import static com.evsavel.stubserver.StubServer.error;
import static com.evsavel.stubserver.StubServer.ok;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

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
 * Stand-in for the app's own API server (see StubServer): G1's POI endpoints — a POI, its
 * pictures, experiences and likes, POIs near a point or by name, and publishing: draft, media
 * ticket, picture upload, publish.
 */
public class G1PoiEndpoints implements Endpoints {

    @Override
    public void register(StubServer server) {
        server.g1("/pois/get_poi", (r, s) -> {
            String id = r.param("id", r.param("poi_id", ""));
            if (id.isEmpty()) {
                return missing(r, "id");
            }
            JsonObject poi = s.get("pois", id);
            return poi == null ? notFound("poi", id) : ok(G1Json.fullPoi(r, s, poi));
        });
        server.g1("/pois/get_pictures", (r, s) -> {
            JsonObject err = missing(r, "poi_id");
            if (err != null) {
                return err;
            }
            List<JsonObject> pictures = new ArrayList<JsonObject>();
            for (JsonObject pic : G1Json.picturesOf(s, r.param("poi_id"))) {
                if (r.param("user_id", "").isEmpty() || t(pic, "user_id").equals(r.param("user_id"))) {
                    pictures.add(G1Json.picture(r, s, pic));
                }
            }
            int total = pictures.size();
            return ok(obj("total", total, "Pictures", array(G1Json.page(pictures, r.intParam("page", 1), r.intParam("limit", 20)))));
        });
        server.g1("/pois/get_picture_by_id", (r, s) -> {
            JsonObject err = missing(r, "picture_id");
            if (err != null) {
                return err;
            }
            JsonObject pic = s.get("pictures", r.param("picture_id"));
            return pic == null ? notFound("picture", r.param("picture_id")) : ok(G1Json.picture(r, s, pic));
        });
        server.g1("/pois/get_comments", (r, s) -> {
            JsonObject err = missing(r, "poi_id");
            if (err != null) {
                return err;
            }
            List<JsonObject> comments = new ArrayList<JsonObject>();
            for (JsonObject e : G1Json.experiencesOf(s, r.param("poi_id"))) {
                if ((r.param("force_lang", "").isEmpty() || t(e, "lang").equals(r.param("force_lang")))
                        && (r.param("user_id", "").isEmpty() || t(e, "user_id").equals(r.param("user_id")))) {
                    comments.add(G1Json.experience(r, s, e));
                }
            }
            return ok(obj("total", comments.size(), "Comments", array(G1Json.page(comments, r.intParam("page", 1), r.intParam("limit", 20)))));
        });
        server.g1("/pois/get_comments_lang_free", (r, s) -> {
            JsonObject err = missing(r, "poi_id");
            if (err != null) {
                return err;
            }
            JsonArray out = new JsonArray();
            for (JsonObject e : G1Json.experiencesOf(s, r.param("poi_id"))) {
                out.add(obj("Comment", G1Json.comment(e), "User", G1Json.user(s, t(e, "user_id"))));
            }
            return ok(out);
        });
        server.g1("/pois/get_comments_by_user_poi_and_trip", (r, s) -> {
            JsonObject err = missing(r, "user_id", "poi_ids");
            if (err != null) {
                return err;
            }
            JsonArray out = new JsonArray();
            for (String poiId : r.param("poi_ids").split(",")) {
                for (JsonObject e : s.where("experiences", "poi_id", poiId.trim())) {
                    if (t(e, "user_id").equals(r.param("user_id"))) {
                        JsonObject x = G1Json.experience(r, s, e);
                        x.add("PoiInfo", obj("id", poiId.trim(), "original_id", poiId.trim()));
                        out.add(x);
                    }
                }
            }
            return ok(out);
        });
        // No translation engine stands behind this server: the text comes back as written.
        server.g1("/pois/translate_comment", (r, s) -> {
            JsonObject err = missing(r, "comment_id");
            if (err != null) {
                return err;
            }
            JsonObject e = s.get("experiences", r.param("comment_id"));
            return e == null ? notFound("comment", r.param("comment_id"))
                    : ok(obj("comment_id", t(e, "id"), "translated_text", t(e, "content"), "to_lang", r.param("to_lang", t(e, "lang"))));
        });
        server.g1("/pois/nearby", (r, s) -> {
            JsonObject err = missing(r, "latitude", "longitude");
            if (err != null) {
                return err;
            }
            double radiusKm = r.intParam("radio", 0) > 0 ? r.intParam("radio", 0) / 1000.0 : Double.MAX_VALUE;
            return ok(obj("evsavel", array(near(r, s, radiusKm, null, r.intParam("limit", 40))), "factual", new JsonArray()));
        });
        server.g1("/pois/searcher", (r, s) -> {
            JsonObject err = missing(r, "search");
            if (err != null) {
                return err;
            }
            // Only the app's own POIs are here: a search of an outside source finds nothing.
            if (r.param("source", "evsavel").equals("factual")) {
                return ok(new JsonArray());
            }
            String q = r.param("search").toLowerCase(Locale.ROOT);
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject p : published(s)) {
                if (t(p, "name").toLowerCase(Locale.ROOT).contains(q) || t(p, "address").toLowerCase(Locale.ROOT).contains(q)) {
                    found.add(G1Json.poi(r, s, p, r.param("latitude") == null ? -1
                            : distanceKm(r.param("latitude"), r.param("longitude"), t(p, "lat"), t(p, "lng"))));
                }
            }
            return ok(array(G1Json.page(found, 1, r.intParam("limit", 100))));
        });
        server.g1("/pois/popularity_nearby", (r, s) -> {
            JsonObject err = missing(r, "latitude", "longitude");
            if (err != null) {
                return err;
            }
            String section = r.param("section_key", "all");
            List<JsonObject> pois = near(r, s, Double.MAX_VALUE, section.equals("all") ? null : section, Integer.MAX_VALUE);
            pois.sort(Comparator.comparing((JsonObject p) -> -Integer.parseInt(t(p.getAsJsonObject("Poi"), "total_score"))));
            JsonArray pics = new JsonArray();
            for (JsonObject p : pois) {
                for (JsonObject pic : G1Json.picturesOf(s, t(p.getAsJsonObject("Poi"), "id"))) {
                    pics.add(obj("Picture", G1Json.picture(r, s, pic)));
                }
            }
            int limit = r.intParam("limit", 20);
            List<JsonObject> pagePois = G1Json.page(pois, r.intParam("page", 1), limit);
            List<JsonElement> pagePics = new ArrayList<JsonElement>();
            pics.forEach(pagePics::add);
            JsonArray picsOut = new JsonArray();
            G1Json.page(pagePics, r.intParam("page", 1), limit).forEach(picsOut::add);
            return ok(obj("total", pois.size(), "Pois", array(pagePois), "Pics", picsOut));
        });
        server.g1("/pois/popularity_nearby_poi", (r, s) -> {
            JsonObject err = missing(r, "poi_id");
            if (err != null) {
                return err;
            }
            JsonObject poi = s.get("pois", r.param("poi_id"));
            if (poi == null) {
                return notFound("poi", r.param("poi_id"));
            }
            double maxKm = r.intParam("max_distance", 40000) / 1000.0;
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject p : near(r, s, maxKm, null, Integer.MAX_VALUE)) {
                if (!t(p.getAsJsonObject("Poi"), "id").equals(t(poi, "id"))) {
                    out.add(p);
                }
            }
            return ok(obj("Pois", array(out)));
        });
        server.g1("/pois/report_poi", (r, s) -> {
            JsonObject err = missing(r, "id", "report_type");
            if (err != null) {
                return err;
            }
            if (s.get("pois", r.param("id")) == null) {
                return notFound("poi", r.param("id"));
            }
            s.add("reports", obj("poi_id", r.param("id"), "aux_id", r.param("aux_id", ""), "report_type", r.param("report_type"),
                    "report_mode", r.param("report_mode", ""), "created", G1Json.now()));
            return ok(new JsonPrimitive(true));
        });

        // Publishing: a draft, tickets for its pictures, the uploads, then publish.
        server.g1("/pois/create_draft", (r, s) -> {
            JsonObject err = missing(r, "user_id");
            if (err != null) {
                return err;
            }
            if (s.get("users", r.param("user_id")) == null) {
                return notFound("user", r.param("user_id"));
            }
            String poiId = r.param("poi_id", "0");
            if (!poiId.equals("0") && s.get("pois", poiId) == null) {
                return notFound("poi", poiId);
            }
            JsonObject draft = s.add("drafts", obj("aux_id", poiId, "user_id", r.param("user_id"),
                    "draft_type", poiId.equals("0") ? "poi" : "comment", "content", "", "created", G1Json.now(),
                    "private", r.param("private", "0")));
            return ok(draftJson(draft));
        });
        server.g1("/pois/read_draft", (r, s) -> {
            JsonObject err = missing(r, "draft_id");
            if (err != null) {
                return err;
            }
            JsonObject draft = s.get("drafts", r.param("draft_id"));
            if (draft == null) {
                return notFound("draft", r.param("draft_id"));
            }
            JsonObject d = draftJson(draft);
            d.add("Comment", obj("content", t(draft, "content")));
            d.addProperty("pictures", s.where("pictures", "draft_id", t(draft, "id")).size());
            return ok(d);
        });
        server.g1("/pois/delete_draft", (r, s) -> {
            JsonObject err = missing(r, "draft_id");
            if (err != null) {
                return err;
            }
            synchronized (s) {
                if (!s.remove("drafts", r.param("draft_id"))) {
                    return notFound("draft", r.param("draft_id"));
                }
                for (JsonObject pic : s.where("pictures", "draft_id", r.param("draft_id"))) {
                    s.remove("pictures", t(pic, "id"));
                }
            }
            return ok(new JsonPrimitive(true));
        });
        server.g1("/media/get_ticket", (r, s) -> {
            JsonObject err = missing(r, "draft_id");
            if (err != null) {
                return err;
            }
            if (s.get("drafts", r.param("draft_id")) == null) {
                return notFound("draft", r.param("draft_id"));
            }
            return ticket(r, s, obj("draft_id", r.param("draft_id"), "type", r.param("type", "picture")));
        });
        server.g1("/users/get_avatar_ticket", (r, s) -> {
            JsonObject err = missing(r, "user_id");
            if (err != null) {
                return err;
            }
            if (s.get("users", r.param("user_id")) == null) {
                return notFound("user", r.param("user_id"));
            }
            return ticket(r, s, obj("user_id", r.param("user_id"), "type", "header"));
        });
        // The upload_url of a ticket: multipart "ticket" and "Filedata". A picture of a draft
        // waits for publish; a header ticket sets the user's header image.
        server.on("POST", "/media/upload", (r, s) -> {
            JsonObject ticket = s.get("tickets", r.param("ticket", ""));
            byte[] file = firstFile(r);
            if (ticket == null) {
                return error("400", "invalid ticket");
            }
            if (file == null || file.length == 0) {
                return error("400", "toosmall");
            }
            synchronized (s) {
                s.remove("tickets", t(ticket, "id"));
                String hash = storeImage(s, file);
                if (t(ticket, "type").equals("header")) {
                    s.get("users", t(ticket, "user_id")).addProperty("header_image", G1Json.img(r, hash, "original"));
                } else {
                    JsonObject draft = s.get("drafts", t(ticket, "draft_id"));
                    s.add("pictures", obj("poi_id", t(draft, "aux_id").equals("0") ? "" : t(draft, "aux_id"), "draft_id", t(draft, "id"),
                            "user_id", t(draft, "user_id"), "hashcode", hash, "description", "", "created", G1Json.now(),
                            "latitude", r.param("latitude", ""), "longitude", r.param("longitude", ""), "private", r.param("private", t(draft, "private"))));
                }
                JsonObject answer = ok(obj("hashcode", hash, "url", G1Json.img(r, hash, "original")));
                answer.getAsJsonObject("response").addProperty("message", "");
                return answer;
            }
        });
        server.g1("/pois/publish", (r, s) -> {
            JsonObject err = missing(r, "draft_id");
            if (err != null) {
                return err;
            }
            synchronized (s) {
                JsonObject draft = s.get("drafts", r.param("draft_id"));
                if (draft == null) {
                    return notFound("draft", r.param("draft_id"));
                }
                String poiId = r.param("poi_id", t(draft, "aux_id"));
                JsonObject poi = poiId.equals("0") ? null : s.get("pois", poiId);
                if (poi == null) {
                    if (r.param("dataPoiName", "").trim().isEmpty()) {
                        return missing(r, "dataPoiName");
                    }
                    String lat = r.param("dataGeocodeLatitude", "0");
                    String lng = r.param("dataGeocodeLongitude", "0");
                    JsonObject city = G1Json.nearestCity(s, lat, lng);
                    String group = r.param("dataPoiCategoryGroup", "tosee");
                    JsonObject category = null;
                    for (JsonObject c : s.all("categories")) {
                        if (group.startsWith(t(c, "group"))) {
                            category = c;
                        }
                    }
                    poi = s.add("pois", obj("name", r.param("dataPoiName").trim(), "city_id", t(city, "id"),
                            "zone_id", t(city, "zone_id"), "country_id", t(city, "country_id"),
                            "category_id", category == null ? "1" : t(category, "id"), "subcategory_id", "0",
                            "category_group", group, "address", r.param("dataPoiAddress", ""), "lat", lat, "lng", lng,
                            "telephone", r.param("dataPoiTelephone", ""), "website", r.param("dataPoiWebsite", ""),
                            "zip", r.param("dataPoiZipCode", ""), "user_id", t(draft, "user_id"), "status", "published",
                            "private", t(draft, "private"), "created", G1Json.now()));
                }
                String content = r.param("dataCommentContent", "");
                if (!content.trim().isEmpty()) {
                    s.add("experiences", obj("poi_id", t(poi, "id"), "user_id", t(draft, "user_id"),
                            "title", r.param("dataCommentTitle", ""), "content", content.trim(),
                            "lang", r.param("lang", "en"), "created", G1Json.now()));
                }
                for (JsonObject pic : s.where("pictures", "draft_id", t(draft, "id"))) {
                    pic.addProperty("poi_id", t(poi, "id"));
                    pic.remove("draft_id");
                }
                s.remove("drafts", t(draft, "id"));
                return ok(G1Json.fullPoi(r, s, poi));
            }
        });

        // Likes of experiences, by "userId-poiId" pairs (an experience is one user's on one POI).
        server.g1("/pois/like", (r, s) -> {
            JsonObject err = missing(r, "poi_id", "user_id", "liker_user_id");
            if (err != null) {
                return err;
            }
            synchronized (s) {
                JsonObject experience = experienceOf(s, r.param("user_id"), r.param("poi_id"));
                if (experience == null) {
                    return notFound("experience", r.param("user_id") + "-" + r.param("poi_id"));
                }
                JsonObject like = likeOf(s, r.param("liker_user_id"), t(experience, "id"));
                if (r.param("like", "1").equals("1") && like == null) {
                    s.add("likes", obj("user_id", r.param("liker_user_id"), "experience_id", t(experience, "id"),
                            "poi_id", r.param("poi_id"), "created", G1Json.now()));
                } else if (!r.param("like", "1").equals("1") && like != null) {
                    s.remove("likes", t(like, "id"));
                }
                return ok(obj("likes", s.where("likes", "experience_id", t(experience, "id")).size()));
            }
        });
        server.g1("/pois/get_likes", (r, s) -> {
            JsonObject err = missing(r, "user_poi_pairs");
            if (err != null) {
                return err;
            }
            JsonArray out = new JsonArray();
            for (String pair : r.param("user_poi_pairs").split(",")) {
                String[] up = pair.trim().split("-");
                JsonObject experience = up.length == 2 ? experienceOf(s, up[0], up[1]) : null;
                if (experience == null) {
                    continue;
                }
                JsonArray likes = new JsonArray();
                for (JsonObject like : s.where("likes", "experience_id", t(experience, "id"))) {
                    JsonObject u = G1Json.user(s, t(like, "user_id"));
                    likes.add(obj("User", u, "user", u, "unixtime", t(like, "created")));
                }
                JsonObject poi = s.get("pois", up[1]);
                out.add(obj("User", G1Json.user(s, up[0]), "activity_id", pair.trim(),
                        "liked", likeOf(s, r.param("user_id", ""), t(experience, "id")) != null,
                        "Poi", poi == null ? new JsonObject() : G1Json.poi(r, s, poi, -1).getAsJsonObject("Poi"), "Likes", likes));
            }
            return ok(out);
        });
        server.g1("/pois/likes_by_user", (r, s) -> likesAnswer(r, s, true));
        server.g1("/pois/likes_received_by_user", (r, s) -> likesAnswer(r, s, false));

        // The photo importer: suggestions of POIs and places for pictures by their position.
        server.g1("/mobile/get_coarse_poi", (r, s) -> {
            JsonObject err = missing(r, "pics");
            if (err != null) {
                return err;
            }
            double[] c = centre(r.param("pics"));
            JsonArray out = new JsonArray();
            for (JsonObject p : near(r, s, 2, null, 10, c)) {
                JsonObject poi = p.getAsJsonObject("Poi");
                out.add(obj("id", Integer.parseInt(t(poi, "id")), "poi_id", Integer.parseInt(t(poi, "id")), "poi_name", t(poi, "name"),
                        "distance", Double.parseDouble(t(p.getAsJsonObject("Geocode"), "distance")),
                        "latitude", Double.parseDouble(t(poi, "latitude")), "longitude", Double.parseDouble(t(poi, "longitude")),
                        "special_score", 0, "address", t(poi, "address")));
            }
            return ok(out);
        });
        server.g1("/mobile/get_accurate_poi", (r, s) -> {
            JsonObject err = missing(r, "pics");
            if (err != null) {
                return err;
            }
            double[] c = centre(r.param("pics"));
            JsonArray out = new JsonArray();
            for (JsonObject p : near(r, s, 2, null, 10, c)) {
                JsonObject poi = p.getAsJsonObject("Poi");
                out.add(obj("id", Integer.parseInt(t(poi, "id")), "name", t(poi, "name"), "special_score", 0,
                        "distance", Double.parseDouble(t(p.getAsJsonObject("Geocode"), "distance")),
                        "PoiData", obj("Poi", obj("address", t(poi, "address")), "Geocode", p.getAsJsonObject("Geocode"))));
            }
            return ok(obj("pois", out));
        });
        server.g1("/mobile/get_coarse_cluster", (r, s) -> {
            JsonObject err = missing(r, "pics");
            if (err != null) {
                return err;
            }
            // Pictures within 1 km of a cluster's first picture join that cluster.
            List<JsonArray> clusters = new ArrayList<JsonArray>();
            List<JsonObject> firsts = new ArrayList<JsonObject>();
            for (JsonElement e : JsonParser.parseString(r.param("pics")).getAsJsonArray()) {
                JsonObject pic = e.getAsJsonObject();
                int found = -1;
                for (int i = 0; i < firsts.size() && found < 0; i++) {
                    if (distanceKm(lat(pic), lon(pic), lat(firsts.get(i)), lon(firsts.get(i))) < 1) {
                        found = i;
                    }
                }
                if (found < 0) {
                    firsts.add(pic);
                    clusters.add(new JsonArray());
                    found = clusters.size() - 1;
                }
                clusters.get(found).add(pic);
            }
            JsonArray out = new JsonArray();
            for (JsonArray cl : clusters) {
                out.add(obj("elements", cl));
            }
            return ok(out);
        });
        server.g1("/mobile/upload_temp_thumb", (r, s) -> {
            byte[] file = firstFile(r);
            if (file == null || file.length == 0) {
                return error("400", "missing file");
            }
            return ok(new JsonPrimitive(G1Json.img(r, storeImage(s, file), "original")));
        });
    }

    static JsonObject draftJson(JsonObject draft) {
        return obj("id", Integer.parseInt(t(draft, "id")), "aux_id", Integer.parseInt(t(draft, "aux_id")),
                "user_id", Integer.parseInt(t(draft, "user_id")), "draft_type", t(draft, "draft_type"),
                "content", t(draft, "content"), "created", t(draft, "created"), "private", Integer.parseInt(t(draft, "private")));
    }

    static JsonObject ticket(StubRequest r, Store s, JsonObject ticket) {
        ticket.addProperty("id", "t" + s.nextId("tickets") + "-" + java.util.UUID.randomUUID());
        s.add("tickets", ticket);
        return ok(obj("ticket", t(ticket, "id"), "upload_url", G1Json.base(r) + "media/upload"));
    }

    /** Keeps uploaded picture bytes (served under /img/…); returns their hashcode. */
    public static String storeImage(Store s, byte[] bytes) {
        String hash = "up" + s.nextId("images");
        s.add("images", obj("id", String.valueOf(s.nextId("images")), "hashcode", hash,
                "bytes", java.util.Base64.getEncoder().encodeToString(bytes)));
        return hash;
    }

    static byte[] firstFile(StubRequest r) {
        return r.files().isEmpty() ? null : r.files().values().iterator().next();
    }

    static List<JsonObject> published(Store s) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject p : s.all("pois")) {
            if (t(p, "status").equals("published")) {
                out.add(p);
            }
        }
        return out;
    }

    static List<JsonObject> near(StubRequest r, Store s, double radiusKm, String group, int limit) {
        return near(r, s, radiusKm, group, limit, new double[] {Double.parseDouble(r.param("latitude")), Double.parseDouble(r.param("longitude"))});
    }

    /** Published POIs within radiusKm of a point, nearest first, as poi blocks with distance. */
    static List<JsonObject> near(StubRequest r, Store s, double radiusKm, String group, int limit, double[] point) {
        List<Object[]> found = new ArrayList<Object[]>();
        for (JsonObject p : published(s)) {
            double km = distanceKm(String.valueOf(point[0]), String.valueOf(point[1]), t(p, "lat"), t(p, "lng"));
            if (km <= radiusKm && (group == null || t(p, "category_group").startsWith(group))) {
                found.add(new Object[] {km, p});
            }
        }
        found.sort(Comparator.comparing((Object[] o) -> (Double) o[0]));
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (Object[] o : found.subList(0, Math.min(limit, found.size()))) {
            out.add(G1Json.poi(r, s, (JsonObject) o[1], (Double) o[0]));
        }
        return out;
    }

    static String lat(JsonObject pic) {
        return t(pic, pic.has("lat") ? "lat" : "latitude");
    }

    static String lon(JsonObject pic) {
        return t(pic, pic.has("lon") ? "lon" : pic.has("lng") ? "lng" : "longitude");
    }

    /** The mean position of a JSON array of pictures (lat/lon or latitude/longitude). */
    static double[] centre(String picsJson) {
        double lat = 0;
        double lon = 0;
        int n = 0;
        for (JsonElement e : JsonParser.parseString(picsJson).getAsJsonArray()) {
            try {
                lat += Double.parseDouble(lat(e.getAsJsonObject()));
                lon += Double.parseDouble(lon(e.getAsJsonObject()));
                n++;
            } catch (NumberFormatException ignored) {
                // a picture without a position takes no part
            }
        }
        return n == 0 ? new double[] {0, 0} : new double[] {lat / n, lon / n};
    }

    static JsonObject experienceOf(Store s, String userId, String poiId) {
        for (JsonObject e : s.where("experiences", "poi_id", poiId)) {
            if (t(e, "user_id").equals(userId)) {
                return e;
            }
        }
        return null;
    }

    static JsonObject likeOf(Store s, String likerId, String experienceId) {
        for (JsonObject l : s.where("likes", "experience_id", experienceId)) {
            if (t(l, "user_id").equals(likerId)) {
                return l;
            }
        }
        return null;
    }

    /** Likes that user_id gave (done) or that user_id's experiences got. */
    static JsonObject likesAnswer(StubRequest r, Store s, boolean done) {
        JsonObject err = missing(r, "user_id");
        if (err != null) {
            return err;
        }
        String userId = r.param("user_id");
        JsonArray out = new JsonArray();
        for (JsonObject like : s.all("likes")) {
            JsonObject e = s.get("experiences", t(like, "experience_id"));
            if (e == null || !(done ? t(like, "user_id") : t(e, "user_id")).equals(userId)) {
                continue;
            }
            JsonObject poi = s.get("pois", t(e, "poi_id"));
            List<JsonObject> pics = G1Json.picturesOf(s, t(e, "poi_id"));
            JsonObject activity = obj("id", t(e, "id"), "Poi", poi == null ? new JsonObject() : G1Json.poi(r, s, poi, -1).getAsJsonObject("Poi"),
                    "User", G1Json.user(s, t(e, "user_id")));
            if (!pics.isEmpty()) {
                activity.add("Picture", obj("Picture", G1Json.picture(r, s, pics.get(0))));
            }
            out.add(obj("Activity", activity, "User", G1Json.user(s, t(like, "user_id")), "timestamp", t(like, "created")));
        }
        return ok(out);
    }
}
