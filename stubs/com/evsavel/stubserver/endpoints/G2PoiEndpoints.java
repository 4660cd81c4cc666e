package com.evsavel.stubserver.endpoints;

import com.evsavel.stubserver.Endpoint;
import com.evsavel.stubserver.Endpoints;
import com.evsavel.stubserver.G1Json;
import com.evsavel.stubserver.Store;
import com.evsavel.stubserver.StubRequest;
import com.evsavel.stubserver.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.evsavel.stubserver.G1Json.array;
import static com.evsavel.stubserver.G1Json.obj;
import static com.evsavel.stubserver.G1Json.t;

/**
 * Stand-in for the app's own API server (see StubServer): the places calls of G2's
 * PoisController (requests/controller), under /v1/ and /v2/. Params come as the query; answers
 * are the bare JSON that the controller's types read; a missing param or an unknown place is a
 * 400 / 404 error answer, which Retrofit turns into a RetrofitError.
 */
public class G2PoiEndpoints implements Endpoints {

    private static final int USER_POIS_PAGE = 10;

    @Override
    public void register(StubServer server) {
        both(server, "/poi/get_poi", (r, s) -> {
            JsonObject poi = s.get("pois", r.param("poi_id", ""));
            if (poi == null) {
                return notFound(r.param("poi_id", ""));
            }
            return newPoi(r, s, poi, r.param("user_id", ""));
        });
        both(server, "/poi/get_poi_experiences", (r, s) -> {
            JsonObject poi = s.get("pois", r.param("poi_id", ""));
            if (poi == null) {
                return notFound(r.param("poi_id", ""));
            }
            return array(G1Json.page(comments(r, s, t(poi, "id")), r.intParam("page", 1), 20));
        });
        both(server, "/poi/get_likes", (r, s) -> {
            // user_poi_pairs: "userId-poiId,…", one item of likes per pair, in order.
            JsonArray items = new JsonArray();
            for (String pair : r.param("user_poi_pairs", "").split(",")) {
                int dash = pair.indexOf('-');
                if (dash < 0) {
                    continue;
                }
                JsonArray likes = new JsonArray();
                for (JsonObject exp : s.where("experiences", "poi_id", pair.substring(dash + 1))) {
                    if (!t(exp, "user_id").equals(pair.substring(0, dash))) {
                        continue;
                    }
                    for (JsonObject like : s.where("likes", "experience_id", t(exp, "id"))) {
                        likes.add(obj("User", user(s, t(like, "user_id")), "unixtime", "0"));
                    }
                }
                items.add(obj("likes", likes));
            }
            return obj("response", obj("status", "ok", "likes", items));
        });
        both(server, "/poi/like", (r, s) -> {
            // value 1 likes, 0 takes the like back, the experience of that user at that place.
            String userId = r.param("user_id", "");
            if (userId.isEmpty()) {
                return new StubServer.Reply(400, StubServer.error("400", "missing user_id"));
            }
            for (JsonObject exp : s.where("experiences", "poi_id", r.param("poi_id", ""))) {
                if (!t(exp, "user_id").equals(r.param("experience_user_id", ""))) {
                    continue;
                }
                for (JsonObject like : s.where("likes", "experience_id", t(exp, "id"))) {
                    if (t(like, "user_id").equals(userId)) {
                        s.remove("likes", t(like, "id"));
                    }
                }
                if ("1".equals(r.param("value", "0"))) {
                    s.add("likes", obj("user_id", userId, "experience_id", t(exp, "id"), "poi_id", t(exp, "poi_id")));
                }
                return obj("status", "ok");
            }
            return notFound(r.param("poi_id", ""));
        });
        both(server, "/poi/report", (r, s) -> {
            if (s.get("pois", r.param("id", "")) == null) {
                return notFound(r.param("id", ""));
            }
            s.add("reports", obj("poi_id", r.param("id"), "user_id", r.param("user_id", ""),
                    "report_type", r.param("report_type", ""), "report_mode", r.param("report_mode", "")));
            return obj("status", "ok");
        });
        both(server, "/user/get_user_pois", (r, s) -> {
            String userId = r.param("user_id", "");
            if (userId.isEmpty()) {
                return new StubServer.Reply(400, StubServer.error("400", "missing user_id"));
            }
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject poi : s.where("pois", "user_id", userId)) {
                List<JsonObject> pictures = G1Json.picturesOf(s, t(poi, "id"));
                out.add(obj("poi", obj("id", t(poi, "id"), "name", t(poi, "name"), "saved", savedBy(s, t(poi, "id"), userId)),
                        "picture", obj("hashcode", pictures.isEmpty() ? "" : t(pictures.get(0), "hashcode")),
                        "geocode", obj("latitude", t(poi, "lat"), "longitude", t(poi, "lng"))));
            }
            // Pages are counted from 0.
            return array(G1Json.page(out, r.intParam("page", 0) + 1, USER_POIS_PAGE));
        });
        both(server, "/poi/create_draft", (r, s) -> {
            if (r.param("user_id", "").isEmpty()) {
                return new StubServer.Reply(400, StubServer.error("400", "missing user_id"));
            }
            String poiId = s.get("pois", r.param("poi_id", "")) == null ? "-1" : r.param("poi_id");
            JsonObject draft = s.add("drafts", obj("user_id", r.param("user_id"), "poi_id", poiId,
                    "aux_id", poiId.equals("-1") ? "0" : poiId, "city_id", r.param("city_id", "0"), "private", "0"));
            return obj("response", obj("status", "ok", "DRAFT", obj("ID", t(draft, "id"))));
        });
        both(server, "/poi/publish_fast", (r, s) -> {
            JsonObject draft = s.get("drafts", r.param("draft_id", ""));
            if (draft == null) {
                return notFound(r.param("draft_id", ""));
            }
            JsonObject poi = s.get("pois", t(draft, "poi_id"));
            if (poi == null) {
                poi = s.add("pois", obj("name", r.param("name", ""), "address", r.param("address", ""),
                        "lat", r.param("latitude", ""), "lng", r.param("longitude", ""), "user_id", t(draft, "user_id"),
                        "city_id", t(draft, "city_id"), "category_group", r.param("category_group", "tosee"),
                        "status", "published", "created", G1Json.now()));
                draft.addProperty("poi_id", t(poi, "id"));
                draft.addProperty("aux_id", t(poi, "id"));
            }
            // pictures uploaded to the draft before the place existed now belong to it
            List<JsonObject> pictures = s.where("pictures", "draft_id", t(draft, "id"));
            for (JsonObject picture : pictures) {
                picture.addProperty("poi_id", t(poi, "id"));
            }
            // what is published is the user's experience of the place (the answer's newest comment):
            // pictures published without words make one, which the words published next complete
            if (!pictures.isEmpty() || !r.param("description", "").isEmpty()) {
                JsonObject experience = null;
                for (JsonObject mine : s.where("experiences", "poi_id", t(poi, "id"))) {
                    if (t(mine, "user_id").equals(t(draft, "user_id")) && t(mine, "content").isEmpty()) {
                        experience = mine;
                    }
                }
                if (experience == null) {
                    s.add("experiences", obj("poi_id", t(poi, "id"), "user_id", t(draft, "user_id"), "lang", "en",
                            "created", G1Json.now(), "content", r.param("description", ""), "title", ""));
                } else {
                    experience.addProperty("content", r.param("description", ""));
                }
            }
            return getPoi(s, poi);
        });
        both(server, "/media/get_ticket", (r, s) -> {
            if (s.get("drafts", r.param("draft_id", "")) == null) {
                return new StubServer.Reply(404, G1Json.notFound("draft", r.param("draft_id", "")));
            }
            JsonObject ticket = obj("draft_id", r.param("draft_id"), "type", r.param("type", "picture"));
            ticket.addProperty("id", "t" + s.nextId("tickets") + "-" + java.util.UUID.randomUUID());
            s.add("tickets", ticket);
            return obj("response", obj("status", "ok",
                    "TICKET", obj("TICKET", t(ticket, "id"), "UPLOAD_URL", G1Json.base(r) + "media/upload")));
        });
        both(server, "/poi/rating", (r, s) -> {
            if (s.get("pois", r.param("poi_id", "")) == null) {
                return notFound(r.param("poi_id", ""));
            }
            // 0 stars (a place opened to rate, not rated yet) is no rating: nothing is stored
            if (r.intParam("rating", 0) > 0) {
                s.add("ratings", obj("poi_id", r.param("poi_id"), "user_id", r.param("user_id", ""), "rating", r.param("rating")));
            }
            return obj("status", "ok");
        });
    }

    private static void both(StubServer server, String path, Endpoint endpoint) {
        server.on("GET", "/v1" + path, endpoint);
        server.on("GET", "/v2" + path, endpoint);
    }

    private static StubServer.Reply notFound(String id) {
        return new StubServer.Reply(404, G1Json.notFound("poi", id));
    }

    private static boolean savedBy(Store s, String poiId, String userId) {
        for (JsonObject list : s.where("lists", "user_id", userId)) {
            if (G1Json.contains(G1Json.strings(list, "pois"), poiId)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject user(Store s, String id) {
        JsonObject u = s.get("users", id);
        return obj("id", id, "name", t(u, "name"), "username", t(u, "username"), "avatar", t(u, "avatar"),
                "location", "");
    }

    private static JsonObject place(Store s, String collection, String id) {
        return obj("id", id, "name", t(s.get(collection, id), "name"));
    }

    private static List<JsonObject> comments(StubRequest r, Store s, String poiId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject exp : G1Json.experiencesOf(s, poiId)) {
            JsonArray pictures = new JsonArray();
            for (JsonObject pic : G1Json.picturesOf(s, poiId)) {
                if (t(pic, "user_id").equals(t(exp, "user_id"))) {
                    pictures.add(obj("id", t(pic, "id"), "hashcode", t(pic, "hashcode"), "baseColor", "#777777"));
                }
            }
            JsonObject u = s.get("users", t(exp, "user_id"));
            out.add(obj("comment", obj("title", t(exp, "title"), "content", t(exp, "content"),
                            "originalTitle", t(exp, "title"), "originalContent", t(exp, "content")),
                    "user", obj("id", t(exp, "user_id"), "name", t(u, "name"), "avatar", t(u, "avatar")),
                    "pictures", pictures));
        }
        return out;
    }

    private static JsonObject newPoi(StubRequest r, Store s, JsonObject poi, String userId) {
        String id = t(poi, "id");
        JsonArray pictures = new JsonArray();
        for (JsonObject pic : G1Json.picturesOf(s, id)) {
            pictures.add(obj("picture", obj("id", t(pic, "id"), "hashcode", t(pic, "hashcode"), "baseColor", "#777777")));
        }
        List<JsonObject> comments = comments(r, s, id);
        double sum = 0;
        List<JsonObject> ratings = s.where("ratings", "poi_id", id);
        for (JsonObject rating : ratings) {
            sum += Double.parseDouble(t(rating, "rating"));
        }
        JsonArray relatedTrips = new JsonArray();
        for (JsonObject list : s.all("lists")) {
            if (G1Json.contains(G1Json.strings(list, "pois"), id) && "1".equals(t(list, "public"))) {
                relatedTrips.add(obj("tripId", t(list, "id"), "poiContained", true,
                        "trip", obj("trip", obj("id", t(list, "id"), "name", t(list, "name")),
                                "users", array(java.util.Collections.singletonList(obj("user", user(s, t(list, "user_id"))))),
                                "thumbnail", obj("hashcode", "list" + t(list, "id")))));
            }
        }
        JsonArray relatedPois = new JsonArray();
        for (JsonObject other : s.where("pois", "city_id", t(poi, "city_id"))) {
            if (t(other, "id").equals(id)) {
                continue;
            }
            List<JsonObject> otherPictures = G1Json.picturesOf(s, t(other, "id"));
            relatedPois.add(obj("poi", obj("id", Integer.parseInt(t(other, "id")), "name", t(other, "name"),
                            "saved", savedBy(s, t(other, "id"), userId)),
                    "picture", obj("hashcode", otherPictures.isEmpty() ? "" : t(otherPictures.get(0), "hashcode"), "baseColor", "777777"),
                    "city", place(s, "destinations", t(other, "city_id")), "zone", place(s, "zones", t(other, "zone_id")),
                    "country", place(s, "countries", t(other, "country_id")), "comment", obj("avatar", "")));
        }
        return obj("poi", obj("id", Integer.parseInt(id), "realId", id, "name", t(poi, "name"), "address", t(poi, "address"),
                        "telephone", t(poi, "telephone"), "website", t(poi, "website"), "baseUri", "/" + t(poi, "name").toLowerCase().replace(' ', '-'),
                        "saved", savedBy(s, id, userId), "schedule", ""),
                "geocode", obj("latitude", Double.parseDouble(t(poi, "lat")), "longitude", Double.parseDouble(t(poi, "lng"))),
                "pictures", obj("total", String.valueOf(pictures.size()), "pictures", pictures),
                "comments", obj("total", String.valueOf(comments.size()), "comments", array(comments)),
                "city", place(s, "destinations", t(poi, "city_id")), "zone", place(s, "zones", t(poi, "zone_id")),
                "country", place(s, "countries", t(poi, "country_id")),
                "ratingpoi", obj("rating", ratings.isEmpty() ? "0" : String.valueOf(sum / ratings.size()), "nReviews", String.valueOf(ratings.size())),
                "subcategory", obj("id", t(poi, "subcategory_id")),
                "relatedTrips", relatedTrips, "relatedPois", relatedPois);
    }

    private static JsonObject getPoi(Store s, JsonObject poi) {
        String id = t(poi, "id");
        JsonArray comments = new JsonArray();
        for (JsonObject exp : G1Json.experiencesOf(s, id)) {
            comments.add(obj("COMMENT", obj("ID", Integer.parseInt(t(exp, "id")))));
        }
        JsonObject city = s.get("destinations", t(poi, "city_id"));
        return obj("response", obj("status", "ok", "poi", obj(
                "POI", obj("ID", Integer.parseInt(id), "REAL_ID", Integer.parseInt(id), "NAME", t(poi, "name"),
                        "BASE_URI", "/" + t(poi, "name").toLowerCase().replace(' ', '-'), "CITY_ID", t(poi, "city_id"),
                        "TOTAL_SCORE", "", "SPECIAL_SCORE", "0"),
                "CITY", obj("ID", intOr(t(poi, "city_id")), "NAME", t(city, "name")),
                "ZONE", obj("ID", intOr(t(city, "zone_id")), "NAME", t(s.get("zones", t(city, "zone_id")), "name")),
                "COUNTRY", obj("ID", intOr(t(city, "country_id")), "NAME", t(s.get("countries", t(city, "country_id")), "name")),
                "COMMENTS", obj("COMMENTS", comments))));
    }

    private static int intOr(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
