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
 * page, under /v2/. A river is a stored public list: its name over its places.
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
    }
}
