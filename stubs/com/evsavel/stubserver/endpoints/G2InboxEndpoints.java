package com.evsavel.stubserver.endpoints;

import com.evsavel.stubserver.Endpoints;
import com.evsavel.stubserver.G1Json;
import com.evsavel.stubserver.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static com.evsavel.stubserver.G1Json.obj;
import static com.evsavel.stubserver.G1Json.t;

/**
 * Stand-in for the app's own API server (see StubServer): the calls of G2's UsersController that
 * the app uses: the running contest's modules, a user's friends and following, a user's inbox (UserInboxResult: each entry with its Element, Inbox, sender User,
 * and the Poi or Trip it names) the push-token registry of devices (moved from the
 * anonymous user to the one who logs in), and
 * the feedback that G2's ApiRequests posts.
 */
public class G2InboxEndpoints implements Endpoints {

    @Override
    public void register(StubServer server) {
        server.on("GET", "/v2/user/get_inbox", (r, s) -> {
            String userId = r.param("user_id", "");
            if (s.get("users", userId) == null) {
                return new StubServer.Reply(404, G1Json.notFound("user", userId));
            }
            JsonArray data = new JsonArray();
            for (JsonObject in : s.where("inbox", "user_id", userId)) {
                String type = t(in, "type");
                String elementId = t(in, "element_id");
                JsonObject element = type.equals("poi") ? s.get("pois", elementId) : s.get("lists", elementId);
                JsonObject from = s.get("users", t(in, "from_id"));
                JsonObject entry = obj(
                        "Element", obj("id", elementId, "type", type, "name", t(element, "name")),
                        "Inbox", obj("id", t(in, "id"), "type", type, "read", t(in, "read"),
                                "post_time", t(in, "created"), "message", t(in, "message")),
                        "User", obj("id", t(from, "id"), "username", t(from, "username"), "name", t(from, "name"),
                                "avatar", t(from, "avatar"), "has_avatar", t(from, "avatar").isEmpty() ? "0" : "1"));
                if (type.equals("poi") && element != null) {
                    entry.add("Poi", obj("Poi", obj("id", elementId)));
                } else if (type.equals("trip") && element != null) {
                    entry.add("Trip", obj("Trip", obj("id", elementId, "user_id", t(element, "user_id"), "name", t(element, "name"))));
                }
                data.add(entry);
            }
            return obj("response", obj("status", "ok", "code", "200", "data", data));
        });
        // The contest module of the given type ("walkt", "congrats") that is running today.
        server.on("GET", "/v2/mobile/get_contest_module_by_type", (r, s) -> {
            String today = G1Json.now().substring(0, 10);
            for (JsonObject m : s.where("contests", "type", r.param("type", ""))) {
                if (t(m, "date_on").compareTo(today) <= 0 && t(m, "date_off").compareTo(today) >= 0) {
                    return StubServer.ok(m.deepCopy());
                }
            }
            return new StubServer.Reply(404, StubServer.error("404", "no running contest " + r.param("type", "")));
        });
        // G2's ApiRequests posts the user's feedback unsigned to the v2 API.
        server.on("POST", "/v2/mobile/send_app_feedback", (r, s) -> {
            if (r.param("feedback", "").trim().isEmpty()) {
                return StubServer.error("400", "missing feedback");
            }
            s.add("feedback", obj("user_id", r.param("user_id", ""), "user_email", r.param("user_email", ""),
                    "feedback", r.param("feedback"), "platform", r.param("platform", ""), "created", G1Json.now()));
            return obj("response", obj("status", "ok", "code", "200"));
        });
        // Friends: "follows" holds who (user_id) follows whom (follow_id).
        server.on("GET", "/v2/user/get_friends", (r, s) -> {
            String userId = r.param("user_id", "");
            if (s.get("users", userId) == null) {
                return new StubServer.Reply(404, G1Json.notFound("user", userId));
            }
            JsonArray followers = new JsonArray();
            for (JsonObject f : s.where("follows", "follow_id", userId)) {
                followers.add(obj("User", friend(s.get("users", t(f, "user_id")))));
            }
            JsonArray following = new JsonArray();
            for (JsonObject f : s.where("follows", "user_id", userId)) {
                following.add(obj("User", friend(s.get("users", t(f, "follow_id")))));
            }
            return obj("response", obj("status", "ok", "data", obj("Follower", obj("Follower", followers),
                    "Following", obj("Followings", following))));
        });
        server.on("GET", "/v2/user/follow", (r, s) -> {
            String userId = r.param("user_id", "");
            String followId = r.param("follow_id", "");
            if (s.get("users", userId) == null || s.get("users", followId) == null || userId.equals(followId)) {
                return new StubServer.Reply(404, G1Json.notFound("user", followId));
            }
            for (JsonObject f : s.where("follows", "user_id", userId)) {
                if (t(f, "follow_id").equals(followId)) {
                    return obj("response", obj("status", "ok"));
                }
            }
            s.add("follows", obj("user_id", userId, "follow_id", followId));
            return obj("response", obj("status", "ok"));
        });
        server.on("GET", "/v2/user/unfollow", (r, s) -> {
            for (JsonObject f : s.where("follows", "user_id", r.param("user_id", ""))) {
                if (t(f, "follow_id").equals(r.param("follow_id", ""))) {
                    s.remove("follows", t(f, "id"));
                    return obj("response", obj("status", "ok"));
                }
            }
            return new StubServer.Reply(404, G1Json.notFound("follow", r.param("follow_id", "")));
        });
        // After a login, the devices of the anonymous user belong to the logged-in user.
        server.on("GET", "/v2/user/set_real_user", (r, s) -> {
            String userId = r.param("user_id", "");
            if (s.get("users", userId) == null) {
                return new StubServer.Reply(404, G1Json.notFound("user", userId));
            }
            String fakeId = r.param("fake_user_id", "");
            if (!fakeId.isEmpty()) {
                for (JsonObject d : s.where("devices", "user_id", fakeId)) {
                    d.addProperty("user_id", userId);
                }
            }
            return obj("response", obj("status", "ok"));
        });
        server.on("GET", "/v2/user/register_device", (r, s) -> {
            String token = r.param("token", "");
            String userId = r.param("user_id", "");
            if (token.isEmpty() || userId.isEmpty()) {
                return new StubServer.Reply(400, StubServer.error("400", "missing token or user_id"));
            }
            for (JsonObject d : s.where("devices", "token", token)) {
                s.remove("devices", t(d, "id"));
            }
            s.add("devices", obj("token", token, "user_id", userId, "created", G1Json.now()));
            return obj("response", obj("status", "ok", "code", "200"));
        });
        server.on("GET", "/v2/user/unregister_device", (r, s) -> {
            String token = r.param("token", "");
            for (JsonObject d : s.where("devices", "token", token)) {
                if (t(d, "user_id").equals(r.param("user_id", ""))) {
                    s.remove("devices", t(d, "id"));
                    return obj("response", obj("status", "ok", "code", "200"));
                }
            }
            return new StubServer.Reply(404, G1Json.notFound("device", token));
        });
    }

    private static JsonObject friend(JsonObject u) {
        return obj("id", t(u, "id"), "name", t(u, "name"), "avatar", t(u, "avatar"));
    }
}
