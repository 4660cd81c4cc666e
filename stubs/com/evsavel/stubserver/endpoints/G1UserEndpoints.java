package com.evsavel.stubserver.endpoints;

import static com.evsavel.stubserver.G1Json.array;
import static com.evsavel.stubserver.G1Json.missing;
import static com.evsavel.stubserver.G1Json.notFound;
import static com.evsavel.stubserver.G1Json.obj;
import static com.evsavel.stubserver.G1Json.t;
import static com.evsavel.stubserver.StubServer.error;
import static com.evsavel.stubserver.StubServer.ok;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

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
 * Stand-in for the app's own API server (see StubServer): G1's user endpoints — sign-up, log-in,
 * profile, follows, contacts, inbox, activity, device tokens. Sign-in through Facebook, Twitter
 * or Google can't be checked here: those connects answer an error (not signed in).
 */
public class G1UserEndpoints implements Endpoints {

    @Override
    public void register(StubServer server) {
        server.g1("/users/get_user", (r, s) -> {
            JsonObject err = missing(r, "user_id");
            if (err != null) {
                return err;
            }
            JsonObject u = s.get("users", r.param("user_id"));
            return u == null ? notFound("user", r.param("user_id")) : ok(profile(r, s, u, r.param("logged_user", "")));
        });
        server.g1("/users/validate_user_login", (r, s) -> {
            JsonObject err = missing(r, "email", "password");
            if (err != null) {
                return err;
            }
            // The app sends the MD5 of the password.
            for (JsonObject u : s.where("users", "email", r.param("email").trim())) {
                if (md5(t(u, "password")).equals(r.param("password")) || t(u, "password").equals(r.param("password"))) {
                    return ok(obj("valid", "true", "user_id", t(u, "id")));
                }
            }
            return ok(obj("valid", "false", "user_id", ""));
        });
        server.g1("/users/signup", (r, s) -> {
            // each refused field is flagged "1", as the app's sign-up form reads it
            JsonObject fields = new JsonObject();
            String name = r.param("name", "").trim();
            String email = r.param("email", "").trim();
            if (name.isEmpty()) {
                fields.addProperty("name", "1");
            }
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                fields.addProperty("email", "1");
            } else if (!s.where("users", "email", email).isEmpty()) {
                fields.addProperty("email", "1");
            }
            if (r.param("password", "").isEmpty()) {
                fields.addProperty("password", "1");
            }
            if (fields.size() > 0) {
                JsonObject answer = error("400", "");
                answer.getAsJsonObject("response").add("message", fields);
                return answer;
            }
            JsonObject u = s.add("users", obj("name", name, "username", email.substring(0, email.indexOf('@')),
                    "email", email, "password", r.param("password"), "avatar", "", "city_id", "", "langs", r.param("lang", "en"),
                    "website", "", "about", "", "header_image", "", "created", G1Json.now()));
            return ok(obj("User", G1Json.user(u)));
        });
        server.g1("/users/edit_user", (r, s) -> {
            JsonObject err = missing(r, "id");
            if (err != null) {
                return err;
            }
            JsonObject u = s.get("users", r.param("id"));
            if (u == null) {
                return notFound("user", r.param("id"));
            }
            for (String field : new String[] {"name", "about", "website"}) {
                if (r.param(field) != null) {
                    u.addProperty(field, r.param(field));
                }
            }
            return ok(obj("User", G1Json.user(u)));
        });
        server.g1("/users/update_user_langs", (r, s) -> {
            JsonObject err = missing(r, "user_id", "user_langs");
            if (err != null) {
                return err;
            }
            JsonObject u = s.get("users", r.param("user_id"));
            if (u == null) {
                return notFound("user", r.param("user_id"));
            }
            u.addProperty("langs", r.param("user_langs").replaceAll("[\\[\\]\"\\s]", ""));
            return ok(new JsonPrimitive(true));
        });
        server.g1("/users/upload_avatar", (r, s) -> {
            JsonObject err = missing(r, "user_id");
            if (err != null) {
                return err;
            }
            JsonObject u = s.get("users", r.param("user_id"));
            byte[] file = G1PoiEndpoints.firstFile(r);
            if (u == null) {
                return notFound("user", r.param("user_id"));
            }
            if (file == null || file.length == 0) {
                return error("400", "missing file");
            }
            u.addProperty("avatar", G1Json.img(r, G1PoiEndpoints.storeImage(s, file), "70"));
            return ok(obj("avatar", t(u, "avatar")));
        });
        server.g1("/users/follow", (r, s) -> follow(r, s, true));
        server.g1("/users/unfollow", (r, s) -> follow(r, s, false));
        server.g1("/users/get_friends", (r, s) -> {
            JsonObject err = missing(r, "user_id");
            if (err != null) {
                return err;
            }
            JsonArray followers = friends(s, r.param("user_id"), "follow_id", "user_id");
            JsonArray following = friends(s, r.param("user_id"), "user_id", "follow_id");
            return ok(obj("Follower", obj("Follower", followers, "data", followers.size()),
                    "Followers", obj("Followers", followers, "data", followers.size()),
                    "Following", obj("Following", following, "data", following.size())));
        });
        server.g1("/users/search", (r, s) -> {
            JsonObject err = missing(r, "keyword");
            if (err != null) {
                return err;
            }
            String q = r.param("keyword").toLowerCase(Locale.ROOT);
            JsonArray out = new JsonArray();
            for (JsonObject u : s.all("users")) {
                if (t(u, "name").toLowerCase(Locale.ROOT).contains(q) || t(u, "username").toLowerCase(Locale.ROOT).contains(q)) {
                    out.add(obj("User", G1Json.user(u), "Following", follows(s, r.param("user_id", ""), t(u, "id")) ? "1" : "0"));
                }
            }
            return ok(out);
        });
        server.g1("/users/get_all_contacts", (r, s) -> {
            JsonObject err = missing(r, "user_id");
            if (err != null) {
                return err;
            }
            // Only the app's own people are known here: address book and networks stay empty.
            JsonArray friends = friends(s, r.param("user_id"), "user_id", "follow_id");
            return ok(obj("AddressBook", obj("Friends", new JsonArray()), "Twitter", obj("Users", new JsonArray()),
                    "Facebook", obj("Users", new JsonArray()), "Evsavel", obj("Friends", friends)));
        });
        server.g1("/users/invite_user", (r, s) -> {
            String email = r.param("email", r.param("to_email", ""));
            if (email.isEmpty()) {
                return missing(r, "email");
            }
            s.add("invitations", obj("user_id", r.param("user_id", ""), "email", email, "created", G1Json.now()));
            return ok(new JsonPrimitive(true));
        });

        // Inbox: things shared with a user.
        server.g1("/users/get_inbox", (r, s) -> {
            JsonObject err = missing(r, "user_id");
            if (err != null) {
                return err;
            }
            JsonArray out = new JsonArray();
            for (JsonObject in : s.where("inbox", "user_id", r.param("user_id"))) {
                String type = t(in, "type");
                JsonObject element = type.equals("poi") ? s.get("pois", t(in, "element_id")) : s.get("lists", t(in, "element_id"));
                out.add(obj("Inbox", obj("id", t(in, "id"), "message", t(in, "message"), "read", t(in, "read"), "post_time", t(in, "created")),
                        "User", G1Json.user(s, t(in, "from_id")),
                        "Element", obj("id", t(in, "element_id"), "type", type, "name", t(element, "name"))));
            }
            return ok(out);
        });
        server.g1("/users/read_from_inbox", (r, s) -> {
            JsonObject err = missing(r, "user_id", "element_id");
            if (err != null) {
                return err;
            }
            int n = 0;
            for (JsonObject in : s.where("inbox", "user_id", r.param("user_id"))) {
                if (t(in, "element_id").equals(r.param("element_id")) || t(in, "id").equals(r.param("element_id"))) {
                    in.addProperty("read", "1");
                    n++;
                }
            }
            return n == 0 ? notFound("inbox element", r.param("element_id")) : ok(new JsonPrimitive(true));
        });
        server.g1("/users/delete_from_inbox", (r, s) -> {
            String ids = r.param("elemet_id", r.param("element_id", ""));
            JsonObject err = missing(r, "user_id");
            if (err != null || ids.isEmpty()) {
                return err != null ? err : missing(r, "elemet_id");
            }
            List<String> list = new ArrayList<String>();
            if (ids.startsWith("[")) {
                for (JsonElement e : JsonParser.parseString(ids).getAsJsonArray()) {
                    list.add(e.getAsString());
                }
            } else {
                list.add(ids);
            }
            synchronized (s) {
                for (JsonObject in : s.where("inbox", "user_id", r.param("user_id"))) {
                    if (list.contains(t(in, "id"))) {
                        s.remove("inbox", t(in, "id"));
                    }
                }
            }
            return ok(new JsonPrimitive(true));
        });
        server.g1("/users/send_to_inbox", (r, s) -> {
            JsonObject err = missing(r, "element_id", "sender_id", "user_array");
            if (err != null) {
                return err;
            }
            // user_array: [{"type":"evsavel","key":"<user id>"}, ...] as the app sends it, or ids
            String users = r.param("user_array");
            List<String> to = new ArrayList<String>();
            if (users.startsWith("[")) {
                for (JsonElement e : JsonParser.parseString(users).getAsJsonArray()) {
                    to.add(e.isJsonObject() ? t(e.getAsJsonObject(), "key") : e.getAsString());
                }
            } else {
                for (String id : users.split(",")) {
                    to.add(id.trim());
                }
            }
            String type = r.param("type", "trip");
            for (String id : to) {
                if (s.get("users", id) != null) {
                    s.add("inbox", obj("user_id", id, "from_id", r.param("sender_id"), "element_id", r.param("element_id"),
                            "type", type, "message", r.param("message", ""), "read", "0", "created", G1Json.now()));
                }
            }
            return ok(new JsonPrimitive(true));
        });

        // What users did: experiences, newest first.
        server.g1("/users/user_activity", (r, s) -> activity(r, s, false, false));
        server.g1("/users/friends_activity", (r, s) -> activity(r, s, true, false));
        server.g1("/users/user_activity_stream", (r, s) -> activity(r, s, false, true));
        server.g1("/users/friends_activity_stream", (r, s) -> activity(r, s, true, true));

        server.g1("/users/contributed_locations", (r, s) -> {
            JsonObject err = missing(r, "user_id");
            if (err != null) {
                return err;
            }
            Set<String> cities = new LinkedHashSet<String>();
            for (JsonObject e : s.where("experiences", "user_id", r.param("user_id"))) {
                cities.add(t(s.get("pois", t(e, "poi_id")), "city_id"));
            }
            JsonArray out = new JsonArray();
            for (String city : cities) {
                JsonObject loc = G1Json.location(r, s, "city", city);
                if (loc != null) {
                    out.add(loc);
                }
            }
            return ok(out);
        });
        server.g1("/users/contributed_pois", (r, s) -> {
            JsonObject err = missing(r, "user_id");
            if (err != null) {
                return err;
            }
            Set<String> ids = new LinkedHashSet<String>();
            for (JsonObject e : s.where("experiences", "user_id", r.param("user_id"))) {
                ids.add(t(e, "poi_id"));
            }
            JsonArray out = new JsonArray();
            for (String id : ids) {
                JsonObject poi = s.get("pois", id);
                if (poi != null && (r.param("city_id", "").isEmpty() || t(poi, "city_id").equals(r.param("city_id")))) {
                    out.add(G1Json.poi(r, s, poi, -1));
                }
            }
            return ok(out);
        });

        // Networks: no outside sign-in can be checked here.
        for (String network : new String[] {"facebook", "twitter", "google"}) {
            server.g1("/users/" + network + "_connect", (r, s) -> error("401", network + " sign-in is not available"));
            server.g1("/users/" + network + "_disconnect", (r, s) -> {
                JsonObject err = missing(r, "user_id");
                if (err != null) {
                    return err;
                }
                JsonObject u = s.get("users", r.param("user_id"));
                if (u == null) {
                    return notFound("user", r.param("user_id"));
                }
                u.addProperty(network, "0");
                return ok(new JsonPrimitive(true));
            });
        }
        server.g1("/web/get_user_alerts", (r, s) -> {
            JsonObject err = missing(r, "user_id");
            if (err != null) {
                return err;
            }
            JsonObject u = s.get("users", r.param("user_id"));
            if (u == null) {
                return notFound("user", r.param("user_id"));
            }
            return ok(obj("twitter", t(u, "twitter").equals("1") ? "1" : "0", "facebook", t(u, "facebook").equals("1") ? "1" : "0",
                    "google", t(u, "google").equals("1") ? "1" : "0",
                    "inbox", String.valueOf(countUnread(s, t(u, "id")))));
        });

        // Devices for push notifications.
        server.g1("/users/register_user_app", (r, s) -> registerDevice(r, s));
        server.g1("/notifications/register_device_token", (r, s) -> registerDevice(r, s));
        server.g1("/users/unregister_user_app", (r, s) -> unregisterDevice(r, s));
        server.g1("/notifications/unregister_device_token", (r, s) -> unregisterDevice(r, s));
        server.g1("/notifications/update_badge", (r, s) -> {
            String token = r.param("device_token", r.param("udid", ""));
            String userId = r.param("user_id", "");
            if (token.isEmpty() && userId.isEmpty()) {
                return missing(r, "device_token");
            }
            for (JsonObject d : s.all("devices")) {
                if (t(d, "device_token").equals(token) || t(d, "user_id").equals(userId)) {
                    d.addProperty("badge", r.param("badge", "0"));
                }
            }
            return ok(new JsonPrimitive(true));
        });
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean follows(Store s, String userId, String targetId) {
        for (JsonObject f : s.where("follows", "user_id", userId)) {
            if (t(f, "follow_id").equals(targetId)) {
                return true;
            }
        }
        return false;
    }

    static int countUnread(Store s, String userId) {
        int n = 0;
        for (JsonObject in : s.where("inbox", "user_id", userId)) {
            n += t(in, "read").equals("1") ? 0 : 1;
        }
        return n;
    }

    /** {User} entries of the users that userId's follows point at (by: user_id, other: follow_id) or back. */
    static JsonArray friends(Store s, String userId, String by, String other) {
        JsonArray out = new JsonArray();
        for (JsonObject f : s.where("follows", by, userId)) {
            JsonObject u = s.get("users", t(f, other));
            if (u != null) {
                out.add(obj("User", G1Json.user(u), "isFake", false));
            }
        }
        return out;
    }

    static JsonObject follow(StubRequest r, Store s, boolean follow) {
        JsonObject err = missing(r, "user_id", "target_user_id");
        if (err != null) {
            return err;
        }
        String userId = r.param("user_id");
        String target = r.param("target_user_id");
        if (s.get("users", userId) == null || s.get("users", target) == null) {
            return notFound("user", s.get("users", userId) == null ? userId : target);
        }
        synchronized (s) {
            for (JsonObject f : s.where("follows", "user_id", userId)) {
                if (t(f, "follow_id").equals(target)) {
                    s.remove("follows", t(f, "id"));
                }
            }
            if (follow) {
                s.add("follows", obj("user_id", userId, "follow_id", target));
            }
        }
        return ok(new JsonPrimitive(true));
    }

    static JsonObject profile(StubRequest r, Store s, JsonObject u, String viewer) {
        String id = t(u, "id");
        int likesReceived = 0;
        for (JsonObject like : s.all("likes")) {
            likesReceived += t(s.get("experiences", t(like, "experience_id")), "user_id").equals(id) ? 1 : 0;
        }
        int publicTrips = 0;
        List<JsonObject> lists = s.where("lists", "user_id", id);
        for (JsonObject l : lists) {
            publicTrips += t(l, "public").equals("1") ? 1 : 0;
        }
        Set<String> pois = new LinkedHashSet<String>();
        for (JsonObject e : s.where("experiences", "user_id", id)) {
            pois.add(t(e, "poi_id"));
        }
        JsonObject o = obj("User", G1Json.user(u),
                "Stats", obj("pois_with_comments", String.valueOf(pois.size()),
                        "following", String.valueOf(s.where("follows", "user_id", id).size()),
                        "followers", String.valueOf(s.where("follows", "follow_id", id).size()),
                        "likes_received", String.valueOf(likesReceived),
                        "likes_done", String.valueOf(s.where("likes", "user_id", id).size()),
                        "trips", String.valueOf(lists.size()), "public_trips", String.valueOf(publicTrips),
                        "private_trips", String.valueOf(lists.size() - publicTrips), "buyed_trips", "0"));
        JsonObject city = s.get("destinations", t(u, "city_id"));
        if (city != null) {
            o.add("City", G1Json.place(s, "destinations", t(city, "id")));
            o.add("Country", G1Json.place(s, "countries", t(city, "country_id")));
        }
        JsonArray langs = new JsonArray();
        for (String l : t(u, "langs").split("[,-]")) {
            if (!l.trim().isEmpty()) {
                langs.add(l.trim());
            }
        }
        o.add("langs", langs);
        if (!viewer.isEmpty()) {
            o.add("Friendship", obj("you_follow", String.valueOf(follows(s, viewer, id)), "follows_you", String.valueOf(follows(s, id, viewer))));
        }
        return o;
    }

    /**
     * Experiences of user_id (or of the users user_id follows), newest first, page by page
     * (limit, fakePageNumber / page, before_date). stream: the Activity form of the streams.
     */
    static Object activity(StubRequest r, Store s, boolean friends, boolean stream) {
        JsonObject err = missing(r, "user_id");
        if (err != null) {
            return err;
        }
        Set<String> who = new LinkedHashSet<String>();
        if (friends) {
            for (JsonObject f : s.where("follows", "user_id", r.param("user_id"))) {
                who.add(t(f, "follow_id"));
            }
        } else {
            who.add(r.param("target_user_id", r.param("user_id")));
        }
        List<JsonObject> experiences = new ArrayList<JsonObject>();
        for (JsonObject e : s.all("experiences")) {
            if (who.contains(t(e, "user_id")) && (r.param("before_date", "").isEmpty() || t(e, "created").compareTo(r.param("before_date")) < 0)) {
                experiences.add(e);
            }
        }
        experiences.sort(Comparator.comparing((JsonObject e) -> t(e, "created")).reversed());
        experiences = G1Json.page(experiences, r.intParam("fakePageNumber", r.intParam("page", 1)), r.intParam("limit", 20));
        JsonArray out = new JsonArray();
        for (JsonObject e : experiences) {
            JsonObject poi = s.get("pois", t(e, "poi_id"));
            JsonObject poiBlock = poi == null ? new JsonObject() : G1Json.poi(r, s, poi, -1).getAsJsonObject("Poi");
            JsonArray pictures = new JsonArray();
            for (JsonObject pic : G1Json.picturesOf(s, t(e, "poi_id"))) {
                if (t(pic, "user_id").equals(t(e, "user_id"))) {
                    pictures.add(obj("Picture", G1Json.picture(r, s, pic)));
                }
            }
            if (!stream) {
                out.add(obj("User", G1Json.user(s, t(e, "user_id")), "Poi", poiBlock, "Comment", G1Json.comment(e), "Pictures", pictures));
                continue;
            }
            JsonArray likes = new JsonArray();
            boolean liked = false;
            for (JsonObject like : s.where("likes", "experience_id", t(e, "id"))) {
                JsonObject u = G1Json.user(s, t(like, "user_id"));
                likes.add(obj("User", u, "user", u, "unixtime", t(like, "created")));
                liked |= t(like, "user_id").equals(r.param("user_id"));
            }
            JsonObject a = obj("id", t(e, "id"), "comment_content", t(e, "content"), "post_time", t(e, "created"), "promoted", "0",
                    "Poi", poiBlock, "User", G1Json.user(s, t(e, "user_id")),
                    "likes", obj("User", G1Json.user(s, t(e, "user_id")), "activity_id", t(e, "user_id") + "-" + t(e, "poi_id"),
                            "liked", liked, "Poi", poiBlock, "Likes", likes));
            if (pictures.size() > 0) {
                // the stream's Picture is the picture itself, with its thumbnails
                a.add("Picture", pictures.get(0).getAsJsonObject().get("Picture"));
                a.add("BestPicture", pictures.get(0).getAsJsonObject().get("Picture"));
            }
            out.add(obj("Activity", a));
        }
        JsonObject answer = ok(out);
        answer.addProperty("status", "ok");
        return answer;
    }

    static JsonObject registerDevice(StubRequest r, Store s) {
        String token = r.param("device_token", r.param("udid", ""));
        if (token.isEmpty()) {
            return missing(r, "device_token");
        }
        synchronized (s) {
            for (JsonObject d : s.where("devices", "device_token", token)) {
                s.remove("devices", t(d, "id"));
            }
            JsonObject device = new JsonObject();
            for (java.util.Map.Entry<String, String> p : r.params().entrySet()) {
                device.addProperty(p.getKey(), p.getValue());
            }
            device.addProperty("device_token", token);
            s.add("devices", device);
        }
        return ok(new JsonPrimitive(true));
    }

    static JsonObject unregisterDevice(StubRequest r, Store s) {
        String token = r.param("device_token", r.param("udid", ""));
        String userId = r.param("user_id", "");
        if (token.isEmpty() && userId.isEmpty()) {
            return missing(r, "device_token");
        }
        synchronized (s) {
            for (JsonObject d : s.all("devices")) {
                if (t(d, "device_token").equals(token) || (token.isEmpty() && t(d, "user_id").equals(userId))) {
                    s.remove("devices", t(d, "id"));
                }
            }
        }
        return ok(new JsonPrimitive(true));
    }
}
