package com.evsavel.stubserver.endpoints;

import com.evsavel.stubserver.Endpoints;
import com.evsavel.stubserver.G1Json;
import com.evsavel.stubserver.Store;
import com.evsavel.stubserver.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static com.evsavel.stubserver.G1Json.obj;
import static com.evsavel.stubserver.G1Json.t;

/**
 * Stand-in for the app's own API server (see StubServer): one section of a destination as G2's
 * section page asks it (GET /v2/destination/get_section_content, signed in x-evsavel-auth, its
 * params as one base64 JSON "payload"). The destination is named by location_id and level ("c",
 * "z", "p") or by the country, zone and city parts of its page address (is_region: the zone).
 * Each section has one brick for each category that has published places there. The section
 * "all" (or none) gives the destination's description, the pictures of its places, one river of
 * places for each category and a river of the lists that hold it; another section (tosee, eat,
 * sleep, sleep_all, do; section_id: one category) gives a grid of its places (limit/offset: a
 * page; no grid when the page is empty) and the categories that filter it.
 * Every answer has the download block: the id of the list that the user saved the destination as
 * (null when not saved).
 */
public class G2SectionEndpoints implements Endpoints {

    @Override
    public void register(StubServer server) {
        server.on("GET", "/v2/destination/get_section_content", (r, s) -> {
            String auth = r.header("x-evsavel-auth");
            if (auth == null || auth.trim().isEmpty()) {
                return new StubServer.Reply(401, StubServer.error("401", "missing signature"));
            }
            JsonObject payload;
            try {
                payload = JsonParser.parseString(new String(Base64.getDecoder().decode(r.param("payload", "")),
                        StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                return new StubServer.Reply(400, StubServer.error("400", "bad payload"));
            }
            String[] place = payload.has("location_id") ? byId(payload) : byText(s, payload);
            JsonObject location = place == null ? null : s.get(collection(place[0]), place[1]);
            if (location == null) {
                return new StubServer.Reply(404, G1Json.notFound("location", place == null ? "" : place[1]));
            }
            return section(s, payload, place[0], place[1], location);
        });
    }

    /** kind and id of the location that location_id and level name. */
    private static String[] byId(JsonObject payload) {
        return new String[] {G1DestinationEndpoints.kind(t(payload, "level").isEmpty() ? "c" : t(payload, "level")),
                t(payload, "location_id")};
    }

    /** kind and id of the location whose name the address parts give (city, else zone, else country). */
    private static String[] byText(Store s, JsonObject payload) {
        String kind = !t(payload, "city").isEmpty() ? "city" : !t(payload, "zone").isEmpty() ? "zone" : "country";
        String wanted = t(payload, kind);
        for (JsonObject o : s.all(collection(kind))) {
            if (!wanted.isEmpty() && G2DestinationEndpoints.slug(t(o, "name")).equals(G2DestinationEndpoints.slug(wanted))) {
                return new String[] {kind, t(o, "id")};
            }
        }
        return null;
    }

    private static String collection(String kind) {
        return kind.equals("city") ? "destinations" : kind.equals("zone") ? "zones" : "countries";
    }

    private static StubServer.Reply section(Store s, JsonObject payload, String kind, String id, JsonObject location) {
        String section = t(payload, "section").replace("_all", "");
        if (section.isEmpty()) {
            section = "all";
        }
        String categoryId = payload.has("section_id") ? t(payload, "section_id") : "";
        List<JsonObject> placePois = new ArrayList<JsonObject>();
        List<JsonObject> pois = new ArrayList<JsonObject>();
        for (JsonObject p : G1PoiEndpoints.published(s)) {
            if (G1DestinationEndpoints.inLocation(p, kind, id)) {
                placePois.add(p);
                if ((section.equals("all") || t(p, "category_group").equals(section))
                        && (categoryId.isEmpty() || t(p, "category_id").equals(categoryId))) {
                    pois.add(p);
                }
            }
        }
        JsonArray pictures = new JsonArray();
        JsonArray bricks = new JsonArray();
        JsonArray categories = new JsonArray();
        JsonArray blocks = new JsonArray();
        JsonObject saved = G2DestinationEndpoints.savedList(s, kind, id, t(payload, "user_id"));
        blocks.add(obj("name", "", "block_type", "download", "content_type", "list",
                "section_id", saved == null ? JsonNull.INSTANCE : new JsonPrimitive(t(saved, "id")), "items", new JsonArray()));
        for (JsonObject p : pois) {
            for (JsonObject pic : G1Json.picturesOf(s, t(p, "id"))) {
                pictures.add(obj("hashcode", t(pic, "hashcode")));
            }
        }
        for (JsonObject category : s.all("categories")) {
            for (JsonObject p : placePois) {
                if (t(p, "category_id").equals(t(category, "id"))) {
                    bricks.add(obj("name", t(category, "name"), "category_type", t(category, "group"),
                            "category_id", t(category, "id")));
                    break;
                }
            }
            List<JsonObject> ofCategory = new ArrayList<JsonObject>();
            for (JsonObject p : pois) {
                if (t(p, "category_id").equals(t(category, "id"))) {
                    ofCategory.add(p);
                }
            }
            if (ofCategory.isEmpty()) {
                continue;
            }
            categories.add(obj("id", t(category, "id"), "name", t(category, "name"), "subcategories", new JsonArray()));
            if (section.equals("all")) {
                blocks.add(obj("name", t(category, "name"), "block_type", "river", "content_type", contentType(category),
                        "sub_type", t(category, "group"), "items", items(s, ofCategory)));
            }
        }
        if (section.equals("all")) {
            JsonArray lists = new JsonArray();
            for (JsonObject list : s.all("lists")) {
                if (t(list, "public").equals("1") && (kind.equals("city") && G1Json.contains(G1Json.strings(list, "destinations"), id))) {
                    lists.add(obj("id", t(list, "id"), "name", t(list, "name"), "type", "list", "hashcode", t(location, "hashcode")));
                }
            }
            if (lists.size() > 0) {
                blocks.add(obj("name", "Lists", "block_type", "river", "content_type", "list", "items", lists));
            }
        } else {
            int limit = payload.has("limit") ? payload.get("limit").getAsInt() : pois.size();
            int offset = payload.has("offset") ? payload.get("offset").getAsInt() : 0;
            List<JsonObject> page = pois.subList(Math.min(offset, pois.size()), Math.min(offset + limit, pois.size()));
            if (!page.isEmpty()) {
                blocks.add(obj("name", section, "block_type", "grid", "content_type", section.equals("eat") ? "eat" : "poi",
                        "sub_type", section, "items", items(s, page)));
            }
        }
        JsonObject country = s.get("countries", kind.equals("country") ? id : t(location, "country_id"));
        return new StubServer.Reply(200, obj("id", id, "name", t(location, "name"),
                "level", G2DestinationEndpoints.letter(kind), "section", section,
                "title", t(location, "name"), "subtitle", kind.equals("country") ? "" : t(country, "name"),
                "color", color(section), "description", t(location, "description"),
                "pictures", pictures, "bricks", bricks, "categories", categories, "blocks", blocks));
    }

    private static String contentType(JsonObject category) {
        return t(category, "group").equals("eat") ? "eat" : "poi";
    }

    private static JsonArray items(Store s, List<JsonObject> pois) {
        JsonArray items = new JsonArray();
        for (JsonObject p : pois) {
            List<JsonObject> pics = G1Json.picturesOf(s, t(p, "id"));
            items.add(obj("id", t(p, "id"), "name", t(p, "name"), "type", "poi",
                    "hashcode", pics.isEmpty() ? "" : t(pics.get(0), "hashcode"),
                    "category", t(p, "category_group").equals("sleep") ? "hotel" : t(p, "category_group"),
                    "latitude", Double.parseDouble(t(p, "lat")), "longitude", Double.parseDouble(t(p, "lng"))));
        }
        return items;
    }

    /** The header colour of a section. */
    private static String color(String section) {
        switch (section) {
            case "tosee":
                return "#2a7ab0";
            case "eat":
                return "#c0392b";
            case "sleep":
                return "#8e44ad";
            case "do":
                return "#27ae60";
            default:
                return "#34495e";
        }
    }
}
