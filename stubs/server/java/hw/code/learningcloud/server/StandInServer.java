package hw.code.learningcloud.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the learning platform's backend, which cannot be had: a small HTTP server on
 * 127.0.0.1 that answers the paths the app calls, in the envelope GJsonCallback parses
 * ({"Code","Msg","Success","Data"}), over state seeded from seed.json. Usage: StandInServer <port>.
 * All paths live under /mapi, the gateway base the app stores after login.
 */
public class StandInServer {
    public static final int OK = 100000;

    /** One request: its path, form and query parameters, and headers. */
    public static class Req {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final byte[] body;
        private final HttpExchange exchange;

        Req(HttpExchange exchange, byte[] body) {
            this.exchange = exchange;
            this.path = exchange.getRequestURI().getPath().replaceFirst("^/mapi", "");
            this.body = body;
            parse(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int i = pair.indexOf('=');
                try {
                    String key = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                    params.put(key, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }

        public String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public String header(String name) {
            String v = exchange.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }
    }

    /** Thrown by a route to answer with an error envelope. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A path's answer: the envelope's Data, or raw bytes when it returns a Raw. */
    public interface Route {
        Object handle(Req req) throws Exception;
    }

    /** A non-JSON answer (a file). */
    public static class Raw {
        final byte[] bytes;
        final String type;

        public Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    public final JsonObject db;
    public final Gson gson = new Gson();
    private final Map<String, Route> routes = new HashMap<>();
    /** Session token -> {user, carrier}; a user's older gateway tokens of a carrier answer 100113. */
    private final Map<String, String[]> sessions = new HashMap<>();
    private final Map<String, String> latestToken = new HashMap<>();
    private HttpServer server;

    public StandInServer() {
        InputStream in = StandInServer.class.getResourceAsStream("/seed.json");
        db = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        SsoRoutes.register(this);
        SsoRoutes.registerAccount(this);
        HomeRoutes.register(this);
        AccountRoutes.register(this);
        ContentRoutes.register(this);
        LiveRoutes.register(this);
        ZoneRoutes.register(this);
        StudyRoutes.register(this);
        ExamRoutes.register(this);
        UserRoutes.register(this);
    }

    /** Serves the path with the route; returns the route it served before, if any. */
    public Route route(String path, Route route) {
        return routes.put(path.toLowerCase(), route);
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
        LiveRoutes.startChat(this);
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        LiveRoutes.stopChat(this);
    }

    /** The base the app logs in to and stores as its gateway host. */
    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/mapi";
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        Req req = new Req(exchange, body);
        Route route = routes.get(req.path.toLowerCase());
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        if (route == null) {
            status = 404;
            out = "{}".getBytes(StandardCharsets.UTF_8);
        } else {
            JsonObject env = new JsonObject();
            try {
                Object data;
                synchronized (this) {
                    data = route.handle(req);
                }
                if (data instanceof Raw) {
                    send(exchange, 200, ((Raw) data).type, ((Raw) data).bytes);
                    return;
                }
                env.addProperty("Code", OK);
                env.addProperty("Msg", "");
                env.addProperty("Success", true);
                env.add("Data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
            } catch (Fail f) {
                env.addProperty("Code", f.code);
                env.addProperty("Msg", f.getMessage());
                env.addProperty("Success", false);
                env.add("Data", null);
            } catch (Exception e) {
                status = 500;
                env.addProperty("Msg", String.valueOf(e));
            }
            out = env.toString().getBytes(StandardCharsets.UTF_8);
        }
        send(exchange, status, type, out);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] out) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }

    // ---- state helpers shared by the routes ----

    public JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** The first row of a table whose field equals the value, or a 404 with the message. */
    public JsonObject require(String table, String field, String value, String missing) {
        JsonObject o = find(table, field, value);
        if (o == null) {
            throw new Fail(404, missing);
        }
        return o;
    }

    /** The first row of a table whose field equals the value (compared as text), or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equalsIgnoreCase(value)) {
                return o;
            }
        }
        return null;
    }

    /** Rows PageIndex (from 1) of PageSize, as the app pages its lists. */
    public JsonArray page(Iterable<? extends JsonElement> rows, Req req) {
        return page(rows, req.intParam("PageIndex", 1), req.intParam("PageSize", 10));
    }

    /** Page index (from 1) of the given size. */
    public JsonArray page(Iterable<? extends JsonElement> rows, int index, int size) {
        JsonArray out = new JsonArray();
        int i = 0;
        for (JsonElement row : rows) {
            if (i >= (index - 1) * size && i < index * size) {
                out.add(row);
            }
            i++;
        }
        return out;
    }

    /** The rows of a table that have the field equal to the value (compared as text). */
    public JsonArray rows(String table, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : table(table)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                out.add(e);
            }
        }
        return out;
    }

    /** How many rows of a table have the field equal to the value (compared as text). */
    public int count(String table, String field, String value) {
        return rows(table, field, value).size();
    }

    public String newId() {
        return UUID.randomUUID().toString();
    }

    /** Starts a gateway session of a user in a carrier; the user's earlier sessions end. */
    public String openSession(String userId, String carrierId) {
        String token = newId();
        sessions.put(token, new String[]{userId, carrierId});
        latestToken.put(userId + "/" + carrierId, token);
        return token;
    }

    /** Starts an SSO session (not tied to a carrier). */
    public String openSsoSession(String userId) {
        String token = "sso-" + newId();
        sessions.put(token, new String[]{userId, null});
        return token;
    }

    /**
     * The signed-in user of a gateway call (x-api-token); 100113 when the same account has signed
     * in again since, 8000101 when the token is unknown.
     */
    public JsonObject user(Req req) {
        String[] s = sessions.get(req.header("x-api-token"));
        if (s == null) {
            throw new Fail(8000101, "token invalid");
        }
        if (s[1] != null && !req.header("x-api-token").equals(latestToken.get(s[0] + "/" + s[1]))) {
            throw new Fail(100113, "Your account has signed in on another device.");
        }
        return find("users", "Id", s[0]);
    }

    /** The carrier of the gateway session. */
    public JsonObject carrier(Req req) {
        user(req);
        return find("carriers", "Id", sessions.get(req.header("x-api-token"))[1]);
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = new StandInServer();
        s.start(Integer.parseInt(args[0]));
        System.out.println("stand-in server at " + s.base());
    }
}
