// The backend's stand-in: a small HTTP server on 127.0.0.1:18080 (the JDK's com.sun.net.httpserver
// and Gson) that answers the app's REST calls on seed data (stubs/server/seed/<area>.json) and keeps
// what the app sends in memory. It issues and checks the bearer tokens of /token (guarding /api/*)
// and of /dbpms/GetNijiSmartToken (guarding /dbpms/*); each area's endpoints are registered by its
// own class (CoreEndpoints, DashEndpoints, SupportEndpoints, DbpmsEndpoints, FcmEndpoints).
package com.renriza.nucleusapp.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;

public final class StubServer {

    public static final String HOST = "127.0.0.1";
    public static final int PORT = 18080;
    /** Token lifetime in seconds, as the token endpoint's expires_in. */
    public static final long TOKEN_SECONDS = 86399;
    /** The Web API's answer to a request without a valid bearer token (NetworkHelper.postLogin drops it, screens skip bodies with "Message"). */
    public static final String DENIED = "{\"Message\": \"Authorization has been denied for this request.\"}";

    /** An endpoint: gets the parsed request, returns the reply (a JsonElement, a String sent as is, a Reply, or any object Gson writes). */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A reply with its own HTTP status (a byte[] body is sent as is, with its content type). */
    public static final class Reply {
        public final int status;
        public final Object body;
        public final String contentType;

        public Reply(int status, Object body) {
            this(status, body, body instanceof byte[] ? "image/png" : null);
        }

        public Reply(int status, Object body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }
    }

    /** A multipart part carrying a file. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] data;

        Part(String name, String fileName, String contentType, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    /** A parsed request: JSON body, form/query/multipart text fields, file parts, headers. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> headers = new HashMap<>();
        public final Map<String, String> form = new LinkedHashMap<>();
        public final Map<String, Part> files = new LinkedHashMap<>();
        public JsonObject json = new JsonObject();
        public JsonElement jsonBody;
        public byte[] body;
        /** The name the bearer token was issued to (null on open paths). */
        public String tokenUser;

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        /** A header by name, any case. */
        public String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        /** A field of the JSON body (as text), else of the form; null when absent. */
        public String str(String key) {
            JsonElement e = json.get(key);
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return form.get(key);
        }

        /** Same as str, with a value for an absent key. */
        public String str(String key, String absent) {
            String v = str(key);
            return v == null ? absent : v;
        }
    }

    private static final String LISTENING = "com.renriza.nucleusapp.server.listening";
    private static StubServer running;

    private final Gson gson = new Gson();
    private HttpServer http;
    private final Map<String, Handler> open = new HashMap<>();
    private final Map<String, Handler> guarded = new HashMap<>();
    private final Map<Class<?>, Object> areas = new HashMap<>();
    /** Issued tokens: access_token -> user name, one map for /api/*, one for /dbpms/*. */
    private final Map<String, String> apiTokens = new HashMap<>();
    private final Map<String, String> dbpmsTokens = new HashMap<>();
    private JsonObject core;

    /**
     * Starts the server (idempotent) and returns it. Robolectric loads test classes once per
     * sandbox, so each sandbox has its own StubServer; the one that calls start() last takes the
     * port over from another sandbox's (the listening HttpServer is kept in the JVM-wide system
     * properties, a JDK type every sandbox shares). While another process holds the port (a second
     * test run on the same machine) it waits up to two minutes.
     */
    public static synchronized StubServer start() {
        if (running == null) {
            running = new StubServer();
        }
        synchronized (System.getProperties()) {
            Object listening = System.getProperties().get(LISTENING);
            if (listening != running.http || running.http == null) {
                if (listening instanceof HttpServer) {
                    ((HttpServer) listening).stop(0);
                }
                running.listen();
                System.getProperties().put(LISTENING, running.http);
            }
        }
        return running;
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = start();
        System.out.println("Stub server on " + server.baseUrl());
        Thread.currentThread().join();
    }

    private StubServer() {
        registerAll();
    }

    private void listen() {
        long deadline = System.currentTimeMillis() + 120_000;
        while (true) {
            try {
                http = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
                break;
            } catch (java.net.BindException busy) {
                if (System.currentTimeMillis() > deadline) {
                    throw new IllegalStateException("stub server can't listen on " + HOST + ":" + PORT, busy);
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            } catch (IOException e) {
                throw new IllegalStateException("stub server can't listen on " + HOST + ":" + PORT, e);
            }
        }
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public String baseUrl() {
        return "http://" + HOST + ":" + PORT + "/";
    }

    // ---- registration (area classes) ----

    /**
     * An endpoint that needs a bearer token: paths under /api/ take the /token ones, under /dbpms/
     * the DBPMS ones. Paths match in any case, as the Web API's routes do.
     */
    public synchronized void post(String path, Handler handler) {
        guarded.put(path.toLowerCase(Locale.ROOT), handler);
    }

    /** An endpoint with no token check (token endpoints, notification read, FCM send). */
    public synchronized void open(String path, Handler handler) {
        open.put(path.toLowerCase(Locale.ROOT), handler);
    }

    /** Keeps an area's state object so tests can read what it stored. */
    public synchronized <T> T attach(T area) {
        areas.put(area.getClass(), area);
        return area;
    }

    public synchronized <T> T area(Class<T> type) {
        return type.cast(areas.get(type));
    }

    /** Drops every stored change: the areas register again on fresh seed data. Issued tokens stay valid. */
    public synchronized void reset() {
        open.clear();
        guarded.clear();
        areas.clear();
        registerAll();
    }

    private void registerAll() {
        core = seed("core");
        open("/token", r -> issue(r, "tokenClients", apiTokens));
        open("/dbpms/GetNijiSmartToken", r -> issue(r, "dbpmsTokenClients", dbpmsTokens));
        CoreEndpoints.register(this);
        DashEndpoints.register(this);
        SupportEndpoints.register(this);
        DbpmsEndpoints.register(this);
        FcmEndpoints.register(this);
    }

    // ---- seed data and shared answers ----

    /**
     * The seed of an area: stubs/server/seed/&lt;area&gt;.json found from the working directory (the
     * project root under mvn and the start command) or one of its parents, else seed/&lt;area&gt;.json
     * on the class path; an empty object when there is none. A fresh copy on each call.
     */
    public JsonObject seed(String area) {
        String name = "stubs/server/seed/" + area + ".json";
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, name);
            if (f.isFile()) {
                try (Reader in = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
                    return JsonParser.parseReader(in).getAsJsonObject();
                } catch (IOException e) {
                    throw new IllegalStateException("can't read " + f, e);
                }
            }
        }
        InputStream in = StubServer.class.getClassLoader().getResourceAsStream("seed/" + area + ".json");
        if (in == null) {
            return new JsonObject();
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("can't read seed " + area, e);
        }
    }

    public Gson gson() {
        return gson;
    }

    /** The seed user (core.json "users") whose UserID is the given one, else null. */
    public JsonObject userById(String userId) {
        return findUser("UserID", userId);
    }

    /** The seed user whose Authentication key is the given one (the app sends it as "password"), else null. */
    public JsonObject userByKey(String authentication) {
        return findUser("Authentication", authentication);
    }

    private synchronized JsonObject findUser(String key, String value) {
        if (value == null || !core.has("users")) {
            return null;
        }
        for (JsonElement e : core.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.has(key) && value.equals(u.get(key).getAsString())) {
                return u;
            }
        }
        return null;
    }

    /** The usual success reply: {"responseStatus","responseMessage","Authentication","data"}. */
    public static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("responseStatus", "Success");
        o.addProperty("responseMessage", "Success");
        o.addProperty("Authentication", "Authentication Success");
        o.add("data", data);
        return o;
    }

    /** The usual refusal: {"responseStatus":"Failed","responseMessage":message,"data":null}. */
    public static JsonObject failed(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("responseStatus", "Failed");
        o.addProperty("responseMessage", message);
        o.add("data", null);
        return o;
    }

    /** The reply for a wrong Authentication key, as the dashboard screens test it. */
    public static JsonObject authenticationFailed() {
        JsonObject o = failed("Authentication Failed");
        o.addProperty("Authentication", "Authentication Failed");
        return o;
    }

    /** Now in UTC as text in the given pattern (the tokens use dd-MM-yyyy HH:mm:ss). */
    public static String utc(String pattern, long millis) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    // ---- tokens ----

    private synchronized Object issue(Request r, String clientsKey, Map<String, String> tokens) {
        String user = r.form.get("UserName");
        String password = r.form.get("Password");
        boolean known = false;
        if ("password".equals(r.form.get("grant_type")) && core.has(clientsKey)) {
            for (JsonElement e : core.getAsJsonArray(clientsKey)) {
                JsonObject c = e.getAsJsonObject();
                known |= c.get("UserName").getAsString().equals(user) && c.get("Password").getAsString().equals(password);
            }
        }
        if (!known) {
            JsonObject o = new JsonObject();
            o.addProperty("error", "invalid_grant");
            o.addProperty("error_description", "The user name or password is incorrect.");
            return new Reply(400, o);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        long now = System.currentTimeMillis();
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("token_type", "bearer");
        o.addProperty("expires_in", TOKEN_SECONDS);
        o.addProperty("userName", user);
        o.addProperty(".issued", utc("dd-MM-yyyy HH:mm:ss", now));
        o.addProperty(".expires", utc("dd-MM-yyyy HH:mm:ss", now + TOKEN_SECONDS * 1000));
        return o;
    }

    /** The user a request's "Authorization: bearer <token>" was issued to, else null. */
    private synchronized String bearer(Request r, Map<String, String> tokens) {
        String h = r.header("Authorization");
        if (h == null) {
            return null;
        }
        String[] p = h.trim().split("\\s+", 2);
        return p.length == 2 && p[0].equalsIgnoreCase("bearer") ? tokens.get(p[1]) : null;
    }

    // ---- HTTP ----

    private void exchange(HttpExchange ex) throws IOException {
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        byte[] bytes;
        try {
            Request r = parse(ex);
            Handler h;
            synchronized (this) {
                String path = r.path.toLowerCase(Locale.ROOT);
                h = open.get(path);
                if (h == null) {
                    h = guarded.get(path);
                    if (h != null) {
                        r.tokenUser = bearer(r, path.startsWith("/dbpms/") ? dbpmsTokens : apiTokens);
                        if (r.tokenUser == null) {
                            h = req -> new Reply(401, DENIED);
                        }
                    }
                }
            }
            Object result;
            if (h == null) {
                JsonObject o = new JsonObject();
                o.addProperty("Message", "No HTTP resource was found that matches the request URI '" + r.path + "'.");
                result = new Reply(404, o);
            } else {
                synchronized (this) {
                    result = h.handle(r);
                }
            }
            if (result instanceof Reply) {
                status = ((Reply) result).status;
                if (((Reply) result).contentType != null) {
                    contentType = ((Reply) result).contentType;
                }
                result = ((Reply) result).body;
            } else if (result instanceof String && ((String) result).startsWith("<html")) {
                contentType = "text/html; charset=utf-8";
            }
            bytes = result instanceof byte[] ? (byte[]) result
                    : (result instanceof String ? (String) result
                    : result instanceof JsonElement ? result.toString() : gson.toJson(result)).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            JsonObject o = new JsonObject();
            o.addProperty("Message", "An error has occurred.");
            o.addProperty("ExceptionMessage", String.valueOf(e));
            bytes = o.toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Request parse(HttpExchange ex) throws IOException {
        Request r = new Request(ex.getRequestMethod(), ex.getRequestURI().getPath());
        for (Map.Entry<String, java.util.List<String>> e : ex.getRequestHeaders().entrySet()) {
            if (!e.getValue().isEmpty()) {
                r.headers.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue().get(0));
            }
        }
        decodeForm(ex.getRequestURI().getRawQuery(), r.form);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
        }
        r.body = buf.toByteArray();
        String type = r.header("Content-Type") == null ? "" : r.header("Content-Type");
        String text = new String(r.body, StandardCharsets.UTF_8);
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(r, type);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(text, r.form);
        } else if (!text.trim().isEmpty()) {
            try {
                r.jsonBody = JsonParser.parseString(text);
                if (r.jsonBody.isJsonObject()) {
                    r.json = r.jsonBody.getAsJsonObject();
                }
            } catch (RuntimeException notJson) {
                decodeForm(text, r.form);
            }
        }
        return r;
    }

    private static void decodeForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static void parseMultipart(Request r, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = r.body;
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // CRLF before the boundary
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd));
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            String partType = null;
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) {
                    partType = line.substring(13).trim();
                }
            }
            if (name != null) {
                if (fileName != null) {
                    r.files.put(name, new Part(name, fileName, partType, data));
                } else {
                    r.form.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attribute(String head, String key) {
        String disposition = "";
        for (String line : head.split("\r\n")) {
            if (line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) {
                disposition = line;
            }
        }
        for (String piece : disposition.split(";")) {
            String p = piece.trim();
            if (p.startsWith(key + "=")) {
                return p.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
