package com.evsavel.stubserver.endpoints;

import static com.evsavel.stubserver.G1Json.missing;
import static com.evsavel.stubserver.G1Json.obj;
import static com.evsavel.stubserver.G1Json.t;
import static com.evsavel.stubserver.StubServer.error;
import static com.evsavel.stubserver.StubServer.ok;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.Base64;
import java.util.Locale;

import javax.imageio.ImageIO;

import com.evsavel.stubserver.Endpoints;
import com.evsavel.stubserver.G1Json;
import com.evsavel.stubserver.Store;
import com.evsavel.stubserver.StubRequest;
import com.evsavel.stubserver.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Stand-in for the app's own API server (see StubServer): G1's statistics, shares, feedback,
 * campaign modules, hotel search and the pictures under /img/. Partners that stand outside the
 * server (restaurant and hotel booking) have no answer here: those endpoints answer an error, as
 * do the contest modules while no contest of the type runs, and the sponsor modules while the
 * store holds none.
 */
public class G1MiscEndpoints implements Endpoints {

    @Override
    public void register(StubServer server) {
        server.g1("/stats/track_batch", (r, s) -> record(r, s, "stats", "data"));
        server.g1("/stats/track_search", (r, s) -> record(r, s, "stats", "sid"));
        // The caller looks for "OK" in the answer.
        server.g1("/stats/track_visit", (r, s) -> {
            Object answer = record(r, s, "stats", "vid");
            if (((JsonObject) answer).getAsJsonObject("response").get("status").getAsString().equals("ok")) {
                ((JsonObject) answer).getAsJsonObject("response").addProperty("data", "OK");
            }
            return answer;
        });
        server.g1("/shares/share", (r, s) -> record(r, s, "shares", "to_email"));
        server.g1("/mobile/send_app_feedback", (r, s) -> record(r, s, "feedback", "feedback"));
        server.g1("/mobile/register_user_campaign", (r, s) -> record(r, s, "campaigns", "user_id"));

        // The contest module of the given type ("walkt", "congrats") that is running today.
        server.g1("/mobile/get_contest_module_by_type", (r, s) -> {
            String today = G1Json.now().substring(0, 10);
            for (JsonObject m : s.where("contests", "type", r.param("type", ""))) {
                if (t(m, "date_on").compareTo(today) <= 0 && t(m, "date_off").compareTo(today) >= 0) {
                    return ok(m.deepCopy());
                }
            }
            // G1 reads a module without data as no contest.
            JsonObject none = error("404", "no running contest " + r.param("type", ""));
            none.getAsJsonObject("response").add("data", JsonNull.INSTANCE);
            return none;
        });
        server.g1("/mobile/get_viral_loops_module", (r, s) -> module(r, s, "contests", "viral"));
        server.g1("/mobile/get_patrohome_tablet", (r, s) -> module(r, s, "sponsors", r.param("platform", "android")));
        // The next weekend, Friday to Sunday.
        server.g1("/web/get_best_transactional_dates", (r, s) -> {
            LocalDate friday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.FRIDAY));
            return ok(obj("initial_date", friday.toString(), "final_date", friday.plusDays(2).toString(), "name", "weekend", "web_version", "1"));
        });
        server.g1("/searchengines/get_booking_hotel_availability", (r, s) -> error("503", "no hotel booking partner"));
        server.g1("/searchengines/get_eltenedor_by_poi", (r, s) -> error("503", "no restaurant booking partner"));

        // Hotel search: the POIs of the "sleep" group of a city.
        server.g1("/searchengines/get_lodges_autosource", (r, s) -> {
            JsonObject err = missing(r, "input");
            if (err != null) {
                return err;
            }
            JsonArray cities = new JsonArray();
            for (JsonObject d : s.all("destinations")) {
                if (t(d, "name").toLowerCase(Locale.ROOT).startsWith(r.param("input").trim().toLowerCase(Locale.ROOT))) {
                    JsonObject loc = G1Json.location(r, s, "city", t(d, "id"));
                    JsonObject e = obj("id", t(d, "id"), "name", t(d, "name"), "type", "city", "icon", "city",
                            "info", t(s.get("countries", t(d, "country_id")), "name"), "picture", G1Json.img(r, t(d, "hashcode"), "308"),
                            "Total", String.valueOf(hotels(s, t(d, "id")).size()));
                    for (String k : new String[] {"City", "Zone", "Country", "Geocode"}) {
                        e.add(k, loc.get(k));
                    }
                    cities.add(e);
                }
            }
            return ok(obj("Mode", "cities", "Cities", cities));
        });
        server.g1("/searchengines/lodges_search", (r, s) -> {
            JsonObject err = missing(r, "city_id");
            if (err != null) {
                return err;
            }
            return ok(obj("sid", "sid-" + r.param("city_id") + "-" + r.param("date_in", "") + "-" + r.param("date_out", "") + "-" + r.param("adults", "2")));
        });
        // Both fetches answer a search in the shape the app reads, empty for a sid or city without hotels.
        server.g1("/searchengines/lodges_fetch", (r, s) -> {
            String[] sid = r.param("sid", "").split("-");
            return lodges(r, s, sid.length < 2 ? "" : sid[1]);
        });
        server.g1("/mobile/fetch_hotels", (r, s) -> {
            String city = r.param("city_id", "");
            if (city.isEmpty() && r.param("sid", "").split("-").length > 1) {
                city = r.param("sid").split("-")[1];
            }
            return lodges(r, s, city);
        });

        // Pictures: /img/<size>/<hashcode>[_original]. Uploads come back as sent; pictures of
        // the seed are drawn as a plain tile of one colour.
        server.on("GET", "/img/{size}/{file}", (r, s) -> {
            String hash = r.pathParam("file").replace("_original", "");
            for (JsonObject image : s.where("images", "hashcode", hash)) {
                return new StubServer.Reply(200, "image/jpeg", Base64.getDecoder().decode(t(image, "bytes")));
            }
            return new StubServer.Reply(200, "image/png", tile(hash, r.pathParam("size")));
        });
    }

    /** Stores the request's params in collection; the error answer when field is missing. */
    static Object record(StubRequest r, Store s, String collection, String field) {
        JsonObject err = missing(r, field);
        if (err != null) {
            return err;
        }
        JsonObject o = new JsonObject();
        for (java.util.Map.Entry<String, String> p : r.params().entrySet()) {
            if (!p.getKey().equals("id")) {
                o.addProperty(p.getKey(), p.getValue());
            }
        }
        o.addProperty("created", G1Json.now());
        s.add(collection, o);
        return ok(new JsonPrimitive(true));
    }

    static Object module(StubRequest r, Store s, String collection, String type) {
        for (JsonObject m : s.where(collection, "type", type)) {
            return ok(m.deepCopy());
        }
        return error("404", "no " + collection + " module " + type);
    }

    static java.util.List<JsonObject> hotels(Store s, String cityId) {
        java.util.List<JsonObject> out = new java.util.ArrayList<JsonObject>();
        for (JsonObject p : G1PoiEndpoints.published(s)) {
            if (t(p, "city_id").equals(cityId) && t(p, "category_group").startsWith("sleep")) {
                out.add(p);
            }
        }
        return out;
    }

    /**
     * The hotels of a city that have rates in the store, each with its providers (cheapest first,
     * price for the whole stay) and the cheapest price as the hotel's. The search is over at once:
     * every provider of the city has answered.
     */
    static JsonObject lodges(StubRequest r, Store s, String cityId) {
        int nights = nights(r);
        JsonArray results = new JsonArray();
        java.util.Set<String> shops = new java.util.TreeSet<String>();
        for (JsonObject p : hotels(s, cityId)) {
            java.util.List<JsonObject> rates = s.where("hotel_rates", "poi_id", t(p, "id"));
            if (rates.isEmpty()) {
                continue;
            }
            rates.sort(java.util.Comparator.comparingDouble((JsonObject rate) -> Double.parseDouble(t(rate, "price_per_night"))));
            JsonArray providers = new JsonArray();
            for (JsonObject rate : rates) {
                shops.add(t(rate, "shop"));
                providers.add(obj("shop", t(rate, "shop"), "price", Double.parseDouble(t(rate, "price_per_night")) * nights, "activado", true));
            }
            double perNight = Double.parseDouble(t(rates.get(0), "price_per_night"));
            java.util.List<JsonObject> pics = G1Json.picturesOf(s, t(p, "id"));
            JsonObject row = obj("name", t(p, "name"), "shop", t(rates.get(0), "shop"), "imageurl", pics.isEmpty() ? "" : G1Json.img(r, t(pics.get(0), "hashcode"), "308"),
                    "address", t(p, "address"), "rating", "0", "latitude", t(p, "lat"), "longitude", t(p, "lng"), "geodist", 0,
                    "price", perNight * nights, "special_score", "0", "opinion_score", 0, "quality_programme", "0", "selection_url", "",
                    "hotel_type", t(p, "category_group"), "hotel_id", t(p, "id"), "poi_id", t(p, "id"), "discount", 0, "is_poi", true,
                    "providers", providers, "moreInfo", G1Json.poi(r, s, p, -1));
            // GetLodgesFetch.ResultItem reads this one under its field name.
            row.addProperty("PRICE_PER_NIGHT", (int) perNight);
            results.add(row);
        }
        return ok(obj("search_status", "complete", "providers", obj("total", shops.size(), "completed", shops.size(), "from", ""), "results", results));
    }

    /**
     * The nights of the stay: the request's nights, else the dates of its sid (yyyy-MM-dd, see
     * lodges_search) or its date_in/date_out (dd/MM/yyyy); at least one.
     */
    static int nights(StubRequest r) {
        try {
            if (!r.param("nights", "").isEmpty()) {
                return Math.max(1, Integer.parseInt(r.param("nights")));
            }
            java.util.List<LocalDate> dates = new java.util.ArrayList<LocalDate>();
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\d{4}-\\d{2}-\\d{2}").matcher(r.param("sid", ""));
            while (m.find()) {
                dates.add(LocalDate.parse(m.group()));
            }
            if (dates.size() < 2 && !r.param("date_in", "").isEmpty() && !r.param("date_out", "").isEmpty()) {
                java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy");
                dates = java.util.Arrays.asList(LocalDate.parse(r.param("date_in"), f), LocalDate.parse(r.param("date_out"), f));
            }
            if (dates.size() >= 2) {
                return (int) Math.max(1, java.time.temporal.ChronoUnit.DAYS.between(dates.get(0), dates.get(1)));
            }
        } catch (RuntimeException e) {
            // unreadable dates: one night
        }
        return 1;
    }

    /** A plain PNG tile whose colour follows the hashcode. */
    static byte[] tile(String hash, String size) throws java.io.IOException {
        int side;
        try {
            side = Math.max(8, Math.min(256, Integer.parseInt(size)));
        } catch (NumberFormatException e) {
            side = 256;
        }
        BufferedImage image = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
        Color colour = Color.getHSBColor((hash.hashCode() & 0xff) / 255f, 0.4f, 0.8f);
        for (int x = 0; x < side; x++) {
            for (int y = 0; y < side; y++) {
                image.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
