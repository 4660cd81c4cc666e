package com.evsavel.stubserver.endpoints;

import com.evsavel.stubserver.Endpoints;
import com.evsavel.stubserver.G1Json;
import com.evsavel.stubserver.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static com.evsavel.stubserver.G1Json.obj;
import static com.evsavel.stubserver.G1Json.t;

/**
 * Stand-in for the app's own API server (see StubServer): the rivers (blocks) of G2's discover
 * page, under /v2/. A river is a stored public list: its name over its places. The discover page
 * (/v2/discover) is every public list, each as a row (PlaceViewModel) of its places (PlaceItem).
 */
public class G2DiscoverEndpoints implements Endpoints {

    @Override
    public void register(StubServer server) {
        server.on("GET", "/v2/rivers/get_by_id", (r, s) -> {
            JsonObject list = s.get("lists", r.param("id", ""));
            if (list == null || !t(list, "public").equals("1")) {
                return new StubServer.Reply(404, G1Json.notFound("river", r.param("id", "")));
            }
            JsonArray rivers = new JsonArray();
            for (JsonElement poiId : G1Json.strings(list, "pois")) {
                JsonObject poi = s.get("pois", poiId.getAsString());
                if (poi == null) {
                    continue;
                }
                List<JsonObject> pictures = G1Json.picturesOf(s, t(poi, "id"));
                String picture = pictures.isEmpty() ? "" : G1Json.img(r, t(pictures.get(0), "hashcode"), "308x204");
                rivers.add(obj("id", t(poi, "id"), "title", t(poi, "name"), "subtitle", t(poi, "address"),
                        "picture", picture, "type", "poi", "save_button", true, "saved", false));
            }
            return obj("id", t(list, "id"), "title", obj("text", t(list, "name"), "links", new JsonArray()),
                    "subtitle", obj("text", rivers.size() + " places", "links", new JsonArray()),
                    "rivers", rivers);
        });
        server.on("GET", "/v2/discover", (r, s) -> {
            JsonArray rows = new JsonArray();
            for (JsonObject list : s.all("lists")) {
                if (!t(list, "public").equals("1")) {
                    continue;
                }
                JsonArray items = new JsonArray();
                int position = 0;
                for (JsonElement poiId : G1Json.strings(list, "pois")) {
                    JsonObject poi = s.get("pois", poiId.getAsString());
                    if (poi == null) {
                        continue;
                    }
                    List<JsonObject> pictures = G1Json.picturesOf(s, t(poi, "id"));
                    String picture = pictures.isEmpty() ? "" : G1Json.img(r, t(pictures.get(0), "hashcode"), "308x204");
                    items.add(obj("id", t(poi, "id"), "typeValue", "poi", "title", t(poi, "name"),
                            "subtitle", t(poi, "address"), "imageUrl", picture, "sourceId", t(list, "id"),
                            "position", position++));
                }
                rows.add(obj("id", t(list, "id"), "name", t(list, "name"), "description", items.size() + " places",
                        "type", "list", "items", items));
            }
            return rows;
        });
    }
}
