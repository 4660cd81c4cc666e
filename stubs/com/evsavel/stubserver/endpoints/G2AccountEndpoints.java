package com.evsavel.stubserver.endpoints;

import com.evsavel.stubserver.Endpoints;
import com.evsavel.stubserver.G1Json;
import com.evsavel.stubserver.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static com.evsavel.stubserver.G1Json.obj;

/**
 * Stand-in for the app's own API server (see StubServer): the account calls of G2's
 * UserPermissionsApiDataSource: a user's permissions (whether the user accepted them and each
 * one's status; the app sends new ones with the device they were given on), kept on the user as "permissions_accepted" and "permissions"; a user who never
 * answered has accepted none; and deleting or deactivating a user (the answer's data: whether the
 * user is still active).
 */
public class G2AccountEndpoints implements Endpoints {

    @Override
    public void register(StubServer server) {
        server.on("GET", "/v2/user/permissions", (r, s) -> {
            JsonObject u = s.get("users", r.param("user_id", ""));
            if (u == null) {
                return new StubServer.Reply(404, G1Json.notFound("user", r.param("user_id", "")));
            }
            return obj("accepted", u.has("permissions_accepted") && u.get("permissions_accepted").getAsBoolean(),
                    "permissions", u.has("permissions") ? u.getAsJsonArray("permissions").deepCopy() : new JsonArray());
        });
        // What the user now accepts replaces what was stored; the answer is the stored state.
        server.on("POST", "/v2/user/permissions", (r, s) -> {
            JsonObject u = s.get("users", r.param("user_id", ""));
            if (u == null) {
                return new StubServer.Reply(404, G1Json.notFound("user", r.param("user_id", "")));
            }
            JsonObject sent = r.json().getAsJsonObject();
            u.addProperty("permissions_accepted", sent.has("accepted") && sent.get("accepted").getAsBoolean());
            u.add("permissions", sent.has("permissions") ? sent.getAsJsonArray("permissions").deepCopy() : new JsonArray());
            return obj("accepted", u.get("permissions_accepted").getAsBoolean(), "permissions", u.getAsJsonArray("permissions").deepCopy());
        });
        server.on("POST", "/v2/user/delete", (r, s) -> {
            String id = r.param("user_id", "");
            if (!s.remove("users", id)) {
                return new StubServer.Reply(404, G1Json.notFound("user", id));
            }
            return obj("data", false);
        });
        server.on("POST", "/v2/user/deactivate", (r, s) -> {
            JsonObject u = s.get("users", r.param("user_id", ""));
            if (u == null) {
                return new StubServer.Reply(404, G1Json.notFound("user", r.param("user_id", "")));
            }
            u.addProperty("active", false);
            return obj("data", false);
        });
    }
}
