package com.evsavel.stubserver.endpoints;

import com.evsavel.stubserver.Endpoint;
import com.evsavel.stubserver.Endpoints;
import com.evsavel.stubserver.G1Json;
import com.evsavel.stubserver.Store;
import com.evsavel.stubserver.StubServer;
import com.google.gson.JsonObject;

import static com.evsavel.stubserver.G1Json.obj;
import static com.evsavel.stubserver.G1Json.t;

/**
 * Stand-in for the app's own API server (see StubServer): the users calls of G2's
 * UsersController and UsersApiDatasource (a user, login check, sign-up, profile pictures), under
 * /v1/ and /v2/; sign-up is a POST, its fields in the form body. Social sign-in always refuses (no
 * Facebook or Google here).
 */
public class G2UserEndpoints implements Endpoints {

    @Override
    public void register(StubServer server) {
        both(server, "GET", "/user/get_user", (r, s) -> {
            JsonObject u = s.get("users", r.param("user_id", ""));
            if (u == null) {
                return new StubServer.Reply(404, G1Json.notFound("user", r.param("user_id", "")));
            }
            String id = t(u, "id");
            String viewer = r.param("viewer_id", "");
            int followers = 0;
            int following = 0;
            boolean viewerFollows = false;
            for (JsonObject f : s.all("follows")) {
                if (t(f, "follow_id").equals(id)) {
                    followers++;
                    viewerFollows |= t(f, "user_id").equals(viewer);
                }
                if (t(f, "user_id").equals(id)) {
                    following++;
                }
            }
            return envelope("ok", obj("user", user(u),
                    "stats", obj("followers", String.valueOf(followers), "following", String.valueOf(following)),
                    "friendInfo", obj("following", String.valueOf(viewerFollows))));
        });
        both(server, "GET", "/user/validate_login", (r, s) -> {
            JsonObject match = null;
            for (JsonObject u : s.all("users")) {
                if ((t(u, "username").equals(r.param("username", "")) || t(u, "email").equals(r.param("username", "")))
                        && t(u, "password").equals(r.param("password", ""))) {
                    match = u;
                }
            }
            return envelope("ok", obj("valid", match != null, "userId", match == null ? "" : t(match, "id")));
        });
        both(server, "POST", "/user/signup", (r, s) -> {
            String username = r.param("username", "");
            String email = r.param("email", "");
            if (username.isEmpty() || email.isEmpty() || r.param("password", "").isEmpty()) {
                return signupError("missing fields");
            }
            for (JsonObject u : s.all("users")) {
                if (t(u, "username").equalsIgnoreCase(username) || t(u, "email").equalsIgnoreCase(email)) {
                    return signupError("user exists");
                }
            }
            JsonObject u = s.add("users", obj("name", username, "username", username, "email", email,
                    "password", r.param("password"), "avatar", "", "created", G1Json.now()));
            return envelope("ok", obj("User", obj("id", t(u, "id"))));
        });
        Endpoint refuse = (r, s) -> new StubServer.Reply(401, StubServer.error("401", "social sign-in unavailable"));
        both(server, "GET", "/user/facebook_connect", refuse);
        both(server, "GET", "/user/google_connect", refuse);
        both(server, "POST", "/user/upload_avatar", (r, s) -> upload(s, r.param("user_key", ""), G1PoiEndpoints.firstFile(r), "avatar"));
        both(server, "POST", "/user/upload_header", (r, s) -> upload(s, r.param("user_id", ""), G1PoiEndpoints.firstFile(r), "header_image"));
    }

    private static void both(StubServer server, String method, String path, Endpoint endpoint) {
        server.on(method, "/v1" + path, endpoint);
        server.on(method, "/v2" + path, endpoint);
    }

    private static Object upload(Store s, String userId, byte[] file, String field) {
        JsonObject u = s.get("users", userId);
        if (u == null) {
            return new StubServer.Reply(404, G1Json.notFound("user", userId));
        }
        if (file == null || file.length == 0) {
            return new StubServer.Reply(400, StubServer.error("400", "missing file"));
        }
        String hash = G1PoiEndpoints.storeImage(s, file);
        u.addProperty(field, hash);
        return obj("response", obj("status", "ok", "hashcode", hash));
    }

    private static JsonObject user(JsonObject u) {
        return obj("id", t(u, "id"), "name", t(u, "name"), "username", t(u, "username"), "avatar", t(u, "avatar"),
                "about", t(u, "about"), "website", t(u, "website"), "headerImage", t(u, "header_image"));
    }

    private static JsonObject envelope(String status, JsonObject data) {
        return obj("response", obj("status", status, "data", data));
    }

    private static JsonObject signupError(String message) {
        return obj("response", obj("status", "error", "messageSignup", message));
    }
}
