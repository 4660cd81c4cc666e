package com.evsavel.stubserver.endpoints;

import com.evsavel.stubserver.Endpoint;
import com.evsavel.stubserver.Endpoints;
import com.evsavel.stubserver.G1Json;
import com.evsavel.stubserver.Store;
import com.evsavel.stubserver.StubRequest;
import com.evsavel.stubserver.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.evsavel.stubserver.G1Json.array;
import static com.evsavel.stubserver.G1Json.obj;
import static com.evsavel.stubserver.G1Json.t;

/**
 * Stand-in for the app's own API server (see StubServer): the lists calls of G2's ListsController
 * (ApiRequestsV2), under /v2/. A user's saved lists are the lists they own and those they saved
 * ("savers"); saving a place without a list puts it in the user's first list, or a new one.
 */
public class G2ListEndpoints implements Endpoints {

    private static final int PAGE = 5;

    @Override
    public void register(StubServer server) {
        on(server, "/list/get_list", (r, s) -> {
            JsonObject list = s.get("lists", r.param("list_id", ""));
            return list == null ? notFound(r.param("list_id", "")) : list(s, list, r.param("user_id", ""));
        });
        on(server, "/list/get_related_lists", (r, s) -> {
            JsonObject list = s.get("lists", r.param("list_id", ""));
            if (list == null) {
                return notFound(r.param("list_id", ""));
            }
            JsonArray related = new JsonArray();
            for (JsonObject other : s.all("lists")) {
                if (!t(other, "id").equals(t(list, "id")) && "1".equals(t(other, "public")) && sharesAPlace(list, other)) {
                    related.add(list(s, other, ""));
                }
            }
            return obj("lists", related);
        });
        on(server, "/list/get_saved_lists", (r, s) -> {
            String userId = r.param("user_id", "");
            if (userId.isEmpty()) {
                return missing("user_id");
            }
            List<JsonObject> elements = new ArrayList<JsonObject>();
            for (JsonObject list : savedBy(s, userId)) {
                if (t(list, "name").toLowerCase().contains(r.param("search", "").toLowerCase())) {
                    elements.add(obj("Trip", obj("Trip", obj("id", t(list, "id"), "name", t(list, "name"),
                            "poiCount", String.valueOf(G1Json.strings(list, "pois").size())),
                            "Thumbnail", obj("hashcode", cover(s, list)))));
                }
            }
            return obj("elements", array(G1Json.page(elements, r.intParam("first", 1), PAGE)));
        });
        on(server, "/list/subscribe", (r, s) -> {
            JsonObject list = s.get("lists", r.param("list_id", ""));
            if (list == null || r.param("user_id", "").isEmpty()) {
                return list == null ? notFound(r.param("list_id", "")) : missing("user_id");
            }
            JsonArray savers = G1Json.strings(list, "savers");
            if (!G1Json.contains(savers, r.param("user_id")) && !t(list, "user_id").equals(r.param("user_id"))) {
                savers.add(r.param("user_id"));
                list.add("savers", savers);
            }
            return obj("status", "ok");
        });
        on(server, "/list/remove_saved_list", (r, s) -> {
            JsonObject list = s.get("lists", r.param("list_id", ""));
            if (list == null) {
                return notFound(r.param("list_id", ""));
            }
            if (t(list, "user_id").equals(r.param("user_id", ""))) {
                s.remove("lists", t(list, "id"));
            } else {
                removeFrom(list, "savers", r.param("user_id", ""));
            }
            return obj("status", "ok");
        });
        on(server, "/list/save_poi", (r, s) -> {
            String userId = r.param("user_id", "");
            if (userId.isEmpty() || r.param("poi_id", "").isEmpty()) {
                return missing(userId.isEmpty() ? "user_id" : "poi_id");
            }
            if (s.get("pois", r.param("poi_id")) == null) {
                return notFound(r.param("poi_id"));
            }
            JsonObject list = s.get("lists", r.param("list_id", ""));
            boolean newList = false;
            if (list == null) {
                List<JsonObject> own = s.where("lists", "user_id", userId);
                if (own.isEmpty()) {
                    list = s.add("lists", obj("user_id", userId, "name", "My places", "public", "0", "created", G1Json.now(),
                            "pois", new JsonArray(), "destinations", new JsonArray(), "editors", new JsonArray()));
                    newList = true;
                } else {
                    list = own.get(0);
                }
            }
            JsonArray pois = G1Json.strings(list, "pois");
            boolean added = !G1Json.contains(pois, r.param("poi_id"));
            if (added) {
                pois.add(r.param("poi_id"));
                list.add("pois", pois);
            }
            return obj("confirmation", added, "newList", newList,
                    "trip", obj("trip", obj("id", t(list, "id"), "name", t(list, "name"), "poiCount", String.valueOf(pois.size())),
                            "thumbnail", obj("hashcode", cover(s, list))));
        });
        on(server, "/list/delete_poi", (r, s) -> {
            JsonObject list = editable(s, r.param("list_id", ""), r.param("user_id", ""));
            if (list == null) {
                return notFound(r.param("list_id", ""));
            }
            removeFrom(list, "pois", r.param("poi_id", ""));
            return obj("status", "ok");
        });
        on(server, "/list/rename", (r, s) -> {
            JsonObject list = editable(s, r.param("list_id", ""), r.param("user_id", ""));
            if (list == null || r.param("name", "").isEmpty()) {
                return list == null ? notFound(r.param("list_id", "")) : missing("name");
            }
            list.addProperty("name", r.param("name"));
            return obj("status", "ok");
        });
        on(server, "/list/merge", (r, s) -> {
            JsonObject from = editable(s, r.param("from_list_id", ""), r.param("user_id", ""));
            JsonObject to = editable(s, r.param("to_list_id", ""), r.param("user_id", ""));
            if (from == null || to == null) {
                return notFound(from == null ? r.param("from_list_id", "") : r.param("to_list_id", ""));
            }
            JsonArray pois = G1Json.strings(to, "pois");
            for (JsonElement poi : G1Json.strings(from, "pois")) {
                if (!G1Json.contains(pois, poi.getAsString())) {
                    pois.add(poi.getAsString());
                }
            }
            to.add("pois", pois);
            s.remove("lists", t(from, "id"));
            return obj("status", "ok");
        });
        on(server, "/list/move_poi", (r, s) -> {
            JsonObject from = editable(s, r.param("from_list_id", ""), r.param("user_id", ""));
            JsonObject to = editable(s, r.param("to_list_id", ""), r.param("user_id", ""));
            if (from == null || to == null) {
                return notFound(from == null ? r.param("from_list_id", "") : r.param("to_list_id", ""));
            }
            removeFrom(from, "pois", r.param("poi_id", ""));
            JsonArray pois = G1Json.strings(to, "pois");
            if (!G1Json.contains(pois, r.param("poi_id", ""))) {
                pois.add(r.param("poi_id", ""));
                to.add("pois", pois);
            }
            return obj("status", "ok");
        });
    }

    private static void on(StubServer server, String path, Endpoint endpoint) {
        server.on("GET", "/v2" + path, endpoint);
    }

    private static StubServer.Reply notFound(String id) {
        return new StubServer.Reply(404, G1Json.notFound("list", id));
    }

    private static StubServer.Reply missing(String name) {
        return new StubServer.Reply(400, StubServer.error("400", "missing " + name));
    }

    private static List<JsonObject> savedBy(Store s, String userId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject list : s.all("lists")) {
            if (t(list, "user_id").equals(userId) || G1Json.contains(G1Json.strings(list, "savers"), userId)) {
                out.add(list);
            }
        }
        return out;
    }

    private static JsonObject editable(Store s, String listId, String userId) {
        JsonObject list = s.get("lists", listId);
        return list != null && G1Json.canEdit(list, userId) ? list : null;
    }

    private static boolean sharesAPlace(JsonObject list, JsonObject other) {
        for (JsonElement poi : G1Json.strings(list, "pois")) {
            if (G1Json.contains(G1Json.strings(other, "pois"), poi.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static void removeFrom(JsonObject list, String field, String value) {
        JsonArray kept = new JsonArray();
        for (JsonElement e : G1Json.strings(list, field)) {
            if (!e.getAsString().equals(value)) {
                kept.add(e);
            }
        }
        list.add(field, kept);
    }

    private static String cover(Store s, JsonObject list) {
        for (JsonElement poi : G1Json.strings(list, "pois")) {
            List<JsonObject> pictures = G1Json.picturesOf(s, poi.getAsString());
            if (!pictures.isEmpty()) {
                return t(pictures.get(0), "hashcode");
            }
        }
        return "";
    }

    private static JsonObject list(Store s, JsonObject list, String viewer) {
        JsonArray pois = new JsonArray();
        for (JsonElement id : G1Json.strings(list, "pois")) {
            JsonObject poi = s.get("pois", id.getAsString());
            if (poi == null) {
                continue;
            }
            List<JsonObject> pictures = G1Json.picturesOf(s, t(poi, "id"));
            String group = t(poi, "category_group");
            pois.add(obj("id", t(poi, "id"), "name", t(poi, "name"),
                    "category", group.equals("tosee") ? "see" : group,
                    "destination", t(s.get("destinations", t(poi, "city_id")), "name"),
                    "latitude", t(poi, "lat"), "longitude", t(poi, "lng"),
                    "picture", obj("hashcode", pictures.isEmpty() ? "" : t(pictures.get(0), "hashcode"))));
        }
        JsonObject owner = s.get("users", t(list, "user_id"));
        JsonArray admins = new JsonArray();
        admins.add(obj("id", t(list, "user_id"), "name", t(owner, "name"), "avatar", t(owner, "avatar")));
        return obj("trip", obj("id", t(list, "id"), "name", t(list, "name"), "poiCount", String.valueOf(pois.size())),
                "admins", admins, "pois", pois, "thumbnail", obj("hashcode", cover(s, list)),
                "saved", !viewer.isEmpty() && (t(list, "user_id").equals(viewer) || G1Json.contains(G1Json.strings(list, "savers"), viewer)),
                "fromDestination", false);
    }
}
