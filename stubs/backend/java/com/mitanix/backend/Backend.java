// Local stand-in backend (not the product's servers): one in-memory HTTP server on 127.0.0.1 that answers
// every server address the app and its bundled libraries call, for tests and local runs. See README.
package com.mitanix.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * The server: routes requests to the handlers of each API area and keeps their state in memory.
 * Portal and access-library paths live under /{locale}/api/v7/, the others at the root.
 * Start it with {@link #start(int)} (0 picks a free port) or from the command line with {@link #main}.
 */
public final class Backend {
    /** The system property the app's code reads to send every server call here. */
    public static final String PROPERTY = "swp.backend";

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** Stands in seed.json for this backend's own address (the seed's pictures): answers give the address it was started on. */
    static final String OWN_ADDRESS = "{backend}";

    final JsonObject seed;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;
    private Duration clockOffset = Duration.ZERO;
    private long nextId = 1000;

    final AuthArea auth;
    private final AccessArea access;

    public Backend(JsonObject seed) {
        this.seed = seed;
        this.auth = new AuthArea(this);
        new ContentArea(this);
        new CommunityArea(this);
        new BookingArea(this);
        this.access = new AccessArea(this);
    }

    /** A backend on the seed file shipped with it (stubs/backend/seed.json, on the class path). */
    public static Backend withShippedSeed() {
        try (InputStream in = Backend.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json is not on the class path");
            return new Backend(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Binds 127.0.0.1:port (0 = any free port) and returns the base address, e.g. http://127.0.0.1:41234. */
    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        return url();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The last challenge code issued for this e-mail (also printed on the console), or null. */
    public String challengeCode(String email) {
        return auth.challengeCode(email);
    }

    /** The log items the logger's collector (POST /api/v1/logs) has received so far. */
    public synchronized List<JsonObject> receivedLogs() {
        return new ArrayList<>(access.logs);
    }

    /** Moves this backend's clock forward, e.g. past a token's expiry. */
    public synchronized void advanceClock(Duration by) {
        clockOffset = clockOffset.plus(by);
    }

    /**
     * The server's time runs ahead of the wall clock by whatever advanceClock has added. Token
     * expiry and issueTokens use this offset time.
     */
    synchronized Instant now() {
        return Instant.now().plus(clockOffset);
    }

    synchronized long newId() {
        return ++nextId;
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    // ---- routing ----

    interface Handler {
        Object handle(Req r);
    }

    /** A pattern "/{locale}/api/v7/users/{id}": literal segments must match, {name} takes any one segment. */
    void on(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern.substring(1).split("/"), handler));
    }

    /** Registers a path of the portal API (and the access library), which sit under /{locale}/api/v7/. */
    void api(String method, String path, Handler handler) {
        on(method, "/{locale}/api/v7/" + path, handler);
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String[] segments, Handler handler) {
            this.method = method;
            this.segments = segments;
            this.handler = handler;
        }

        /** -1 when the path does not match, else the number of literal segments matched. */
        int score(String[] path, Map<String, String> params) {
            if (path.length != segments.length) return -1;
            int literals = 0;
            for (int i = 0; i < path.length; i++) {
                String s = segments[i];
                if (s.startsWith("{")) {
                    params.put(s.substring(1, s.length() - 1), path[i]);
                } else if (s.equals(path[i])) {
                    literals++;
                } else {
                    return -1;
                }
            }
            return literals;
        }
    }

    /** An error the callers handle: the HTTP status plus the ApiError body (code, error, user_message). */
    static final class ApiException extends RuntimeException {
        final int status;
        final Integer code;

        ApiException(int status, Integer code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    static ApiException notFound(String what) {
        return new ApiException(404, 404, what + " not found");
    }

    /** A reply with its own status and a raw body (for the callers that read plain text or bytes). */
    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, String body) {
            this(status, contentType, body.getBytes(StandardCharsets.UTF_8));
        }

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    static final Reply NO_CONTENT = new Reply(204, null, "");

    private void serve(HttpExchange ex) throws IOException {
        String rawPath = ex.getRequestURI().getRawPath();
        String[] path = rawPath.replaceAll("^/+|/+$", "").split("/");
        for (int i = 0; i < path.length; i++) path[i] = URLDecoder.decode(path[i], StandardCharsets.UTF_8);
        String method = ex.getRequestMethod();
        Route best = null;
        Map<String, String> bestParams = null;
        int bestScore = -1;
        boolean pathKnown = false;
        for (Route route : routes) {
            Map<String, String> params = new LinkedHashMap<>();
            int score = route.score(path, params);
            if (score < 0) continue;
            pathKnown = true;
            if (route.method.equals(method) && score > bestScore) {
                best = route;
                bestParams = params;
                bestScore = score;
            }
        }
        byte[] bodyBytes = ex.getRequestBody().readAllBytes();
        Object result;
        int status = 200;
        try {
            if (best == null) {
                throw pathKnown ? new ApiException(405, 405, method + " not allowed on " + rawPath) : notFound(rawPath);
            }
            Req req = new Req(this, ex, method, bestParams, query(ex.getRequestURI().getRawQuery()), bodyBytes);
            synchronized (this) {
                result = best.handler.handle(req);
            }
        } catch (ApiException e) {
            status = e.status;
            result = obj("code", e.code, "error", e.getMessage(), "user_message", e.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            result = obj("code", 400, "error", String.valueOf(e), "user_message", "Bad request");
        }
        log(method + " " + ex.getRequestURI() + " -> " + (result instanceof Reply ? ((Reply) result).status : status));
        String contentType = "application/json; charset=utf-8";
        byte[] out;
        if (result instanceof Reply) {
            Reply reply = (Reply) result;
            status = reply.status;
            contentType = reply.contentType;
            out = reply.body;
        } else {
            out = GSON.toJson(result == null ? JsonNull.INSTANCE : (JsonElement) result).replace(OWN_ADDRESS, url()).getBytes(StandardCharsets.UTF_8);
        }
        if (contentType != null) ex.getResponseHeaders().set("Content-Type", contentType);
        if (out.length == 0) {
            ex.sendResponseHeaders(status, -1);
        } else {
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            q.put(k, v);
        }
        return q;
    }

    /** One request: path parameters, query, headers and body. */
    static final class Req {
        final Backend backend;
        final HttpExchange exchange;
        final String method;
        final Map<String, String> params;
        final Map<String, String> query;
        final byte[] body;

        Req(Backend backend, HttpExchange exchange, String method, Map<String, String> params, Map<String, String> query, byte[] body) {
            this.backend = backend;
            this.exchange = exchange;
            this.method = method;
            this.params = params;
            this.query = query;
            this.body = body;
        }

        String param(String name) {
            return params.get(name);
        }

        long id(String name) {
            try {
                return Long.parseLong(params.get(name));
            } catch (NumberFormatException e) {
                throw notFound(name + " " + params.get(name));
            }
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        int queryInt(String name, int fallback) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
        }

        String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        JsonObject json() {
            JsonElement e = JsonParser.parseString(bodyText().isEmpty() ? "{}" : bodyText());
            if (e.isJsonArray() && e.getAsJsonArray().size() > 0) e = e.getAsJsonArray().get(0);
            if (!e.isJsonObject()) throw new ApiException(400, 400, "a JSON object was expected");
            return e.getAsJsonObject();
        }

        /** The signed-in user of the Access-Token header: 401 without a known token, 403 when it has expired. */
        JsonObject user() {
            return backend.auth.userOf(this);
        }

        /** The signed-in user, or null for a caller without Access-Token (browsing anonymously). */
        JsonObject userOrNull() {
            return header("Access-Token") == null ? null : user();
        }
    }

    // ---- JSON helpers ----

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], json(keysAndValues[i + 1]));
        }
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object item : (List<?>) v) a.add(json(item));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonArray seedArray(Backend b, String key) {
        JsonElement e = b.seed.get(key);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    /** A deep copy of every seed item of this list, to keep as mutable state. */
    static List<JsonObject> copyList(Backend b, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seedArray(b, key)) list.add(e.getAsJsonObject().deepCopy());
        return list;
    }

    static JsonObject byId(Iterable<JsonObject> items, long id, String what) {
        for (JsonObject o : items) {
            if (o.has("id") && !o.get("id").isJsonNull() && o.get("id").getAsLong() == id) return o;
        }
        throw notFound(what + " " + id);
    }

    static JsonObject byKey(Iterable<JsonObject> items, String key, String value, String what) {
        for (JsonObject o : items) {
            if (value != null && value.equals(str(o, key))) return o;
        }
        throw notFound(what + " " + value);
    }

    /** One page of items under listKey, with the paging object (is_last, total_items) the list responses carry. */
    static JsonObject page(List<? extends JsonElement> items, Req r, int defaultLimit, String listKey) {
        int offset = Math.max(0, r.queryInt("offset", 0));
        int limit = r.queryInt("limit", defaultLimit);
        if (limit <= 0) limit = defaultLimit;
        JsonArray slice = new JsonArray();
        long end = Math.min(items.size(), (long) offset + limit);
        for (int i = offset; i < end; i++) slice.add(items.get(i));
        return obj("paging", obj("is_last", end >= items.size(), "total_items", items.size()), listKey, slice);
    }

    /** A date-time as the app sends it (ISO, e.g. 2026-12-14T09:00:00+01:00) or as the API gives it (2026-12-14T09:00:00+0100). */
    static OffsetDateTime time(String text) {
        if (text == null) throw new ApiException(400, 400, "a date is missing");
        try {
            return OffsetDateTime.parse(text);
        } catch (DateTimeParseException e) {
            try {
                return OffsetDateTime.parse(text, API_TIME_PARSER);
            } catch (DateTimeParseException e2) {
                throw new ApiException(400, 400, "bad date " + text);
            }
        }
    }

    private static final DateTimeFormatter API_TIME_PARSER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[.SSS]Z");

    /** Copies every key of the update over the target (a null value clears the key), leaving "id" as it is. */
    static void merge(JsonObject target, JsonObject update) {
        for (Map.Entry<String, JsonElement> e : update.entrySet()) {
            if (e.getKey().equals("id")) continue;
            target.add(e.getKey(), e.getValue().deepCopy());
        }
    }

    /** Starts the backend alone: `java com.mitanix.backend.Backend [port] [seed.json]` (port 8080 by default). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Backend backend = args.length > 1
                ? new Backend(JsonParser.parseString(Files.readString(Path.of(args[1]))).getAsJsonObject())
                : withShippedSeed();
        String url = backend.start(port);
        log("listening on " + url + " - point the app at it with -D" + PROPERTY + "=" + url);
    }
}
