package com.evsavel.stubserver.endpoints;

import com.evsavel.stubserver.Endpoint;
import com.evsavel.stubserver.Endpoints;
import com.evsavel.stubserver.G1Json;
import com.evsavel.stubserver.Store;
import com.evsavel.stubserver.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static com.evsavel.stubserver.G1Json.obj;
import static com.evsavel.stubserver.G1Json.t;

/**
 * Stand-in for the app's own API server (see StubServer): the calls of G2's PollingController
 * (ApiRequestsV2), under /v2/, for the trips-from-photos upload that PollingService follows.
 * "polling_messages" holds the messages about an upload (trip_reference, type, json, tripId); each
 * is handed out once. The pictures the messages name live in "pictures" (the sent thumbnail and
 * original are counted there, as bytes, with the sender), the trips made of them in
 * "upload_trips". An unknown picture, trip or user is a 404, which Retrofit turns into an error.
 */
public class G2PollingEndpoints implements Endpoints {

    @Override
    public void register(StubServer server) {
        server.on("GET", "/v2/polling/get_messages", (r, s) -> {
            JsonArray messages = new JsonArray();
            synchronized (s) {
                for (JsonObject message : s.where("polling_messages", "trip_reference", r.param("trip_reference", ""))) {
                    messages.add(obj("id", t(message, "id"), "type", t(message, "type"), "json", t(message, "json"),
                            "tripId", t(message, "tripId")));
                    s.remove("polling_messages", t(message, "id"));
                }
            }
            return messages;
        });
        server.on("POST", "/v2/pictures/upload_thumbnail", upload("thumbnail"));
        server.on("POST", "/v2/pictures/upload_original", upload("original"));
        server.on("GET", "/v2/pictures/delete_picture", (r, s) -> {
            return s.remove("pictures", r.param("id", "")) ? obj("status", "ok") : notFound("picture", r.param("id", ""));
        });
        server.on("GET", "/v2/trips/get_trip", (r, s) -> {
            JsonObject trip = s.get("upload_trips", r.param("trip_id", ""));
            return trip == null ? notFound("trip", r.param("trip_id", "")) : trip.deepCopy();
        });
        server.on("GET", "/v2/users/set_hometown", (r, s) -> {
            synchronized (s) {
                JsonObject user = s.get("users", r.param("user_id", ""));
                if (user == null) {
                    return notFound("user", r.param("user_id", ""));
                }
                user.addProperty("city_id", r.param("city_id", ""));
                return obj("status", "ok");
            }
        });
    }

    private static Endpoint upload(String kind) {
        return (r, s) -> {
            synchronized (s) {
                JsonObject picture = s.get("pictures", r.param("id", ""));
                byte[] file = r.file("picture");
                if (picture == null || file == null) {
                    return notFound("picture", r.param("id", ""));
                }
                picture.addProperty(kind + "_bytes", file.length);
                if (r.param("user_id") != null) {
                    picture.addProperty("user_id", r.param("user_id"));
                }
                return obj("status", "ok");
            }
        };
    }

    private static StubServer.Reply notFound(String what, String id) {
        return new StubServer.Reply(404, G1Json.notFound(what, id));
    }
}
