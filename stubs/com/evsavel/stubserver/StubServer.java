package com.evsavel.stubserver;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * STAND-IN for the app's own API server, which cannot be had. The app reaches it at the strings
 * api_domain / debug_api_domain / absolute_domain (http://127.0.0.1:8765/, G1: POSTs of key=value
 * params signed with the x-evsavel-auth header, answers {"response":{"status":…,"data":…}}) and
 * api_base_url (…/v2/) / api_base_url_v1 (…/v1/) (G2's Retrofit services). This is a small HTTP
 * server (JDK com.sun.net.httpserver) on 127.0.0.1, port from the system property stubserver.port
 * (default 8765), over an in-memory Store seeded from stubs/com/evsavel/stubserver/seed.json.
 * Every answer is computed from the store and the request; writes change the store.
 *
 * Run it alone:  mvn -q compile exec:java -Dexec.mainClass=com.evsavel.stubserver.StubServer
 * In a test or host: StubServer.shared() (started once per JVM on the configured port).
 *
 * HOW A PART ADDS ENDPOINTS (no shared file to edit): put a class of your own in the package
 * com.evsavel.stubserver.endpoints (folder stubs/com/evsavel/stubserver/endpoints/), e.g.
 *
 *     public class PoisV2Endpoints implements Endpoints {
 *         public void register(StubServer server) {
 *             server.on("GET", "/v2/pois/{id}", (request, store) -> store.get("pois", request.pathParam("id")));
 *             server.on("POST", "/v2/lists", (request, store) -> store.add("lists", request.json().getAsJsonObject()));
 *         }
 *     }
 *
 * Every public class of that package implementing Endpoints is found and registered at start (in
 * name order). Paths are matched with repeated "/" collapsed and without a trailing "/" (and, failing
 * that, in lower case); a "{name}"
 * segment matches any one segment (request.pathParam("name")); method "*" matches any method. Data
 * a part needs goes into its own collections of the Store (add them to seed.json, or add() them).
 * G1 endpoints (signed, enveloped) are registered with g1(path, endpoint) and answer with ok(data)
 * or error(code, message); g1 serves each also under /v1/ (G2's api_base_url_v1 posts G1's params).
 * G1's endpoints are in endpoints/G1*Endpoints.java, their answers built by G1Json from the Store.
 */
public final class StubServer {
    public static final int DEFAULT_PORT = 8765;
    public static final String ENDPOINTS_PACKAGE = "com.evsavel.stubserver.endpoints";

    private static StubServer shared;

    private final Store store = new Store();
    private final Map<String, Endpoint> exact = new LinkedHashMap<String, Endpoint>();
    private final Map<String, Endpoint> patterns = new LinkedHashMap<String, Endpoint>();
    private HttpServer http;

    /** An answer with its own status and content type. */
    public static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public Reply(int status, JsonElement json) {
            this(status, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer();
        server.start(Integer.getInteger("stubserver.port", DEFAULT_PORT));
        System.out.println("Stub API server on http://127.0.0.1:" + server.port() + "/ (" + server.routes().size() + " routes)");
    }

    /**
     * The server of this JVM, started on first use on the configured port. A class loader of its
     * own (another Robolectric sandbox) finds it running and gets an instance that is not started:
     * the answers still come from the running server and its store.
     */
    public static synchronized StubServer shared() throws IOException {
        if (shared == null) {
            StubServer server = new StubServer();
            if (System.getProperty("stubserver.running") == null) {
                server.start(Integer.getInteger("stubserver.port", DEFAULT_PORT));
                System.setProperty("stubserver.running", String.valueOf(server.port()));
            }
            shared = server;
        }
        return shared;
    }

    public StubServer() {
        registerAll();
    }

    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-api-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
            synchronized (StubServer.class) {
                if (shared == this) {
                    shared = null;
                    System.clearProperty("stubserver.running");
                }
            }
        }
    }

    public int port() {
        return http == null ? Integer.getInteger("stubserver.running", Integer.getInteger("stubserver.port", DEFAULT_PORT))
                : http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    /** Registers an endpoint; a later registration of the same method and path replaces it. */
    public void on(String method, String path, Endpoint endpoint) {
        String key = method.toUpperCase() + " " + normalize(path);
        (key.contains("{") ? patterns : exact).put(key, endpoint);
    }

    /**
     * Registers a G1 endpoint: a POST whose x-evsavel-auth header must be present (the client
     * signs with HMAC over the path and params; the server only asks that it signed), answered
     * with the endpoint's ok(…) / error(…) envelope.
     */
    public void g1(String path, Endpoint endpoint) {
        Endpoint signed = (request, store) -> {
            String auth = request.header("x-evsavel-auth");
            if (auth == null || auth.trim().isEmpty()) {
                return new Reply(401, error("401", "missing signature"));
            }
            return endpoint.answer(request, store);
        };
        on("POST", path.toLowerCase(java.util.Locale.ROOT), signed);
        // G2's Retrofit (api_base_url_v1, RetrofitBuilder.buildV1) posts the same params there.
        on("POST", "/v1" + path.toLowerCase(java.util.Locale.ROOT), signed);
    }

    /** G1's answer envelope: {"response":{"status":"ok","code":"200","data":data}}. */
    public static JsonObject ok(JsonElement data) {
        JsonObject response = new JsonObject();
        response.addProperty("status", "ok");
        response.addProperty("code", "200");
        response.add("data", data == null ? new JsonObject() : data);
        JsonObject out = new JsonObject();
        out.add("response", response);
        return out;
    }

    /** G1's error envelope: {"response":{"status":"error","code":code,"message":message}}. */
    public static JsonObject error(String code, String message) {
        JsonObject response = new JsonObject();
        response.addProperty("status", "error");
        response.addProperty("code", code);
        response.addProperty("message", message);
        JsonObject out = new JsonObject();
        out.add("response", response);
        return out;
    }

    public List<String> routes() {
        List<String> out = new ArrayList<String>(exact.keySet());
        out.addAll(patterns.keySet());
        return out;
    }

    static String normalize(String path) {
        String p = path.replaceAll("/{2,}", "/");
        if (!p.startsWith("/")) {
            p = "/" + p;
        }
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            // G1 joins "http://host/" and "/path": the request line holds "//path", which a URI
            // reads as an authority, so the path is cut from the raw text.
            String raw = exchange.getRequestURI().toString().split("\\?", 2)[0].replaceFirst("^[a-z]+://[^/]*", "");
            String path = normalize(URLDecoder.decode(raw, "UTF-8"));
            StubRequest request = new StubRequest(exchange, path);
            Endpoint endpoint = find(request);
            reply = endpoint == null
                    ? new Reply(404, error("404", "no endpoint " + request.method + " " + path))
                    : toReply(endpoint.answer(request, store));
        } catch (Exception e) {
            reply = new Reply(500, error("500", String.valueOf(e)));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Endpoint find(StubRequest request) {
        Endpoint endpoint = exact.get(request.method + " " + request.path);
        if (endpoint == null) {
            endpoint = exact.get("* " + request.path);
        }
        if (endpoint == null) {
            // G1 writes some paths in other case ("/destination/Get_Closest_City").
            endpoint = exact.get(request.method + " " + request.path.toLowerCase(java.util.Locale.ROOT));
        }
        if (endpoint != null) {
            return endpoint;
        }
        String[] segments = request.path.split("/");
        for (Map.Entry<String, Endpoint> e : patterns.entrySet()) {
            String[] key = e.getKey().split(" ", 2);
            String[] pattern = key[1].split("/");
            if ((!key[0].equals(request.method) && !key[0].equals("*")) || pattern.length != segments.length) {
                continue;
            }
            Map<String, String> values = new LinkedHashMap<String, String>();
            boolean match = true;
            for (int i = 0; i < pattern.length && match; i++) {
                if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                    values.put(pattern[i].substring(1, pattern[i].length() - 1), segments[i]);
                } else {
                    match = pattern[i].equals(segments[i]);
                }
            }
            if (match) {
                request.pathParams.putAll(values);
                return e.getValue();
            }
        }
        return null;
    }

    private static Reply toReply(Object answer) {
        if (answer instanceof Reply) {
            return (Reply) answer;
        }
        if (answer instanceof byte[]) {
            return new Reply(200, "application/octet-stream", (byte[]) answer);
        }
        if (answer instanceof JsonElement) {
            return new Reply(200, (JsonElement) answer);
        }
        if (answer == null) {
            return new Reply(404, error("404", "not found"));
        }
        return new Reply(200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Finds every Endpoints class of ENDPOINTS_PACKAGE on the class path and registers it. */
    private void registerAll() {
        for (String name : endpointClasses()) {
            try {
                Class<?> type = Class.forName(name, true, StubServer.class.getClassLoader());
                if (Endpoints.class.isAssignableFrom(type) && !type.isInterface()
                        && !java.lang.reflect.Modifier.isAbstract(type.getModifiers())) {
                    ((Endpoints) type.getConstructor().newInstance()).register(this);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("stub server: cannot register " + name, e);
            }
        }
    }

    private static TreeSet<String> endpointClasses() {
        TreeSet<String> names = new TreeSet<String>();
        String folder = ENDPOINTS_PACKAGE.replace('.', '/');
        try {
            Enumeration<URL> urls = StubServer.class.getClassLoader().getResources(folder);
            for (URL url : Collections.list(urls)) {
                if (url.getProtocol().equals("file")) {
                    String[] files = new File(URLDecoder.decode(url.getPath(), "UTF-8")).list();
                    for (String file : files == null ? new String[0] : files) {
                        if (file.endsWith(".class") && !file.contains("$")) {
                            names.add(ENDPOINTS_PACKAGE + "." + file.substring(0, file.length() - 6));
                        }
                    }
                } else if (url.getProtocol().equals("jar")) {
                    try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                        for (JarEntry entry : Collections.list(jar.entries())) {
                            String n = entry.getName();
                            if (n.startsWith(folder + "/") && n.endsWith(".class") && !n.contains("$")
                                    && n.indexOf('/', folder.length() + 1) < 0) {
                                names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("stub server: cannot list " + folder, e);
        }
        return names;
    }
}
