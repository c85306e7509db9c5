package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

/**
 * Replacement backend server for tests and runs: a small in-memory stand-in for the app's server
 * (JDK HttpServer + Gson). Every reply is the envelope {"status":"000","message":...,"data":...}
 * computed from what was sent and stored. Routes come from one class per domain ({@link #DOMAINS}),
 * each registering its paths through {@link #get}, {@link #post} and {@link #delete}.
 */
public class StubServer {

    /** The domains served; a new domain is one class implementing {@link Routes} and one entry here. */
    static final Routes[] DOMAINS = {
            new AccountRoutes(), new ProfileRoutes(), new TenantRoutes(), new UploadRoutes(), new PushRoutes(),
            new ConsultRoutes(), new OutpatientRoutes(),
            new ScreeningRoutes(),
            new HospitalRoutes(),
            new QuestionnaireRoutes(),
            new EmrTemplateRoutes(),
            new AlbumRoutes(),
    };

    public interface Routes { void register(StubServer s); }

    /** Returns the envelope's data (null: none), a {@link Raw} reply, or throws {@link Fail}. */
    public interface Handler { Object handle(Req r) throws Exception; }

    /** A failure answered as {"status":status,"message":message} (HTTP 200). */
    public static class Fail extends RuntimeException {
        final String status;
        public Fail(String message) { this("001", message); }
        public Fail(String status, String message) { super(message); this.status = status; }
    }

    /** A reply outside the envelope (stored files, upload target). */
    public static class Raw {
        final int code; final String type; final byte[] body;
        public Raw(int code, String type, byte[] body) { this.code = code; this.type = type; this.body = body; }
    }

    public static class Route {
        final String method; final String[] parts; final Handler handler; boolean open;
        Route(String method, String path, Handler handler) { this.method = method; this.parts = path.split("/"); this.handler = handler; }
        /** Marks the route as served without a token (pre-login). */
        public Route open() { open = true; return this; }
    }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    public final Store store = new Store();
    /** How long {@link #hold} waits for something new before answering "no news". */
    public long holdMillis = 3000;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;

    public static StubServer start(int port) {
        System.setProperty("java.awt.headless", "true");
        StubServer s = new StubServer();
        for (Routes d : DOMAINS) d.register(s);
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        s.http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; }));
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { http.stop(0); }

    public Route get(String path, Handler h) { return add("GET", path, h); }

    public Route post(String path, Handler h) { return add("POST", path, h); }

    public Route delete(String path, Handler h) { return add("DELETE", path, h); }

    private Route add(String method, String path, Handler h) {
        Route r = new Route(method, path, h);
        routes.add(r);
        return r;
    }

    /**
     * Long poll: called inside a handler, waits (up to {@link #holdMillis}) until probe gives a
     * non-null value and returns it; else fails with status "002", "no news". Any store change wakes it.
     */
    public Object hold(Supplier<Object> probe) throws InterruptedException {
        long end = System.currentTimeMillis() + holdMillis;
        synchronized (store) {
            Object v;
            while ((v = probe.get()) == null) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) throw new Fail("002", "暂无新数据");
                store.wait(left);
            }
            return v;
        }
    }

    // ---- hooks for tests and runs ----

    public String lastSmsCode(String phone) { return Store.str(store.get("sms", phone), "code"); }

    public String captchaText(String authId) { return Store.str(store.get("captchas", authId), "text"); }

    /** Text of the newest image code, for runs that cannot see the auth_id the app holds. */
    public String lastCaptchaText() {
        List<JsonObject> all = store.all("captchas");
        return all.isEmpty() ? null : Store.str(all.get(all.size() - 1), "text");
    }

    public JsonObject addAccount(String phone, String password, String name) {
        return AccountRoutes.create(this, phone, password, name, true);
    }

    public JsonObject account(String phone) { return store.first("accounts", "phone", phone); }

    public JsonObject addTenant(String name) { return store.add("tenants", "tenantId", Store.obj("name", name)); }

    /** A staff member of a tenant (bound: has its own userId); the test may add fields (deptName, userPost, ...). */
    public JsonObject addMember(String tenantId, String phone, String userName) {
        return store.add("members", "id", Store.obj("tenantId", tenantId, "phone", phone, "userName", userName,
                "userId", store.newId(), "avatar", "", "userJobNum", "", "deptName", "", "userPost", ""));
    }

    public JsonObject setConfig(String tenantId, String code, String value) {
        return store.add("configs", "conf_id", Store.obj("tenantId", tenantId, "conf_code", code, "conf_value", value));
    }

    /** Bytes stored at the upload target under key, or null. */
    public byte[] file(String key) { synchronized (store) { return store.blobs.get(key); } }

    /** The next n POSTs to the upload target fail (HTTP 503), as an object store out of service. */
    public volatile int failUploads;

    /** Replies on these paths (e.g. "api/tena_service/get_config/batch") wait this many ms first, as from a slow server. */
    public final Map<String, Long> lateReplies = new ConcurrentHashMap<>();

    /** Makes every issued token stale (the next call with it gets HTTP 401). */
    public void expireTokens() { for (JsonObject t : store.all("tokens")) store.remove("tokens", Store.str(t, "token")); }

    // ---- dispatch ----

    private void serve(HttpExchange x) throws IOException {
        Object out = null;
        JsonObject env = null;
        int code = 200;
        try {
            String[] parts = x.getRequestURI().getRawPath().substring(1).split("/");
            Req r = null;
            Route route = null;
            for (Route c : routes) {
                if (c.method.equals(x.getRequestMethod()) && (r = Req.match(x, c.parts, parts)) != null) { route = c; break; }
            }
            if (route == null) {
                code = 404;
                throw new Fail("404", "not found");
            }
            Long late = lateReplies.get(x.getRequestURI().getRawPath().substring(1));
            if (late != null) Thread.sleep(late);
            synchronized (store) {
                r.account = store.get("accounts", Store.str(store.get("tokens", x.getRequestHeaders().getFirst("token")), "accountId"));
                if (!route.open && r.account == null) {
                    code = 401;
                    throw new Fail("401", "登录已过期，请重新登录");
                }
                out = route.handler.handle(r);
            }
        } catch (Fail f) {
            env = Store.obj("status", f.status, "message", f.getMessage());
        } catch (Exception e) {
            code = 500;
            env = Store.obj("status", "500", "message", String.valueOf(e));
        }
        if (!(out instanceof Raw)) {
            if (env == null) {
                env = Store.obj("status", "000", "message", "成功");
                if (out != null) env.add("data", GSON.toJsonTree(out));
            }
            out = new Raw(code, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        }
        Raw raw = (Raw) out;
        x.getResponseHeaders().set("Content-Type", raw.type);
        x.sendResponseHeaders(raw.code, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream os = x.getResponseBody()) {
            os.write(raw.body);
        }
    }

    /** One request: query, path parameters, JSON or multipart body, the token's account. */
    public static class Req {
        public final HttpExchange x;
        public JsonObject account;
        final Map<String, String> query = new HashMap<>(), params = new HashMap<>();
        byte[] raw;
        JsonElement json;

        Req(HttpExchange x) { this.x = x; }

        static Req match(HttpExchange x, String[] pattern, String[] parts) {
            boolean rest = pattern[pattern.length - 1].equals("*");
            if (rest ? parts.length < pattern.length : parts.length != pattern.length) return null;
            Req r = new Req(x);
            for (int i = 0; i < pattern.length; i++) {
                String p = pattern[i], v = decode(parts[i]);
                if (p.equals("*")) {
                    StringBuilder sb = new StringBuilder(v);
                    for (int j = i + 1; j < parts.length; j++) sb.append('/').append(decode(parts[j]));
                    r.params.put("*", sb.toString());
                } else if (p.startsWith("{")) r.params.put(p.substring(1, p.length() - 1), v);
                else if (!p.equals(v)) return null;
            }
            String q = x.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                int e = kv.indexOf('=');
                if (e > 0) r.query.put(decode(kv.substring(0, e)), decode(kv.substring(e + 1)));
            }
            return r;
        }

        static String decode(String s) {
            try { return URLDecoder.decode(s, "UTF-8"); } catch (IOException e) { throw new IllegalStateException(e); }
        }

        public String q(String k) { return query.get(k); }

        public int qi(String k, int def) {
            String v = query.get(k);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        }

        public String p(String k) { return params.get(k); }

        public String header(String k) { return x.getRequestHeaders().getFirst(k); }

        /** The tenant the app has chosen (header tenantId; "-1" when none). */
        public String tenantId() { String t = header("tenantId"); return t == null ? "-1" : t; }

        public byte[] bytes() throws IOException {
            if (raw == null) {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                InputStream in = x.getRequestBody();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
                raw = b.toByteArray();
            }
            return raw;
        }

        public JsonElement body() throws IOException {
            if (json == null) {
                String s = new String(bytes(), StandardCharsets.UTF_8).trim();
                json = s.isEmpty() ? JsonNull.INSTANCE : new JsonParser().parse(s);
            }
            return json;
        }

        /** The JSON body as an object (empty when it is none). */
        public JsonObject obj() throws IOException { return body().isJsonObject() ? body().getAsJsonObject() : new JsonObject(); }

        /** A string field of the JSON body, else the query parameter of that name. */
        public String s(String k) throws IOException {
            String v = Store.str(obj(), k);
            return v != null ? v : q(k);
        }

        /** multipart/form-data parts by name (file contents or field text as bytes). */
        public Map<String, byte[]> parts() throws IOException {
            Map<String, byte[]> out = new HashMap<>();
            String type = header("Content-Type");
            if (type == null || !type.contains("boundary=")) return out;
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            byte[] b = bytes(), sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(b, sep, 0);
            while (at >= 0) {
                int headStart = at + sep.length + 2, headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
                int next = indexOf(b, sep, headStart);
                if (headEnd < 0 || next < 0) break;
                String head = new String(b, headStart, headEnd - headStart, StandardCharsets.UTF_8);
                java.util.regex.Matcher n = NAME.matcher(head);
                if (n.find()) {
                    String name = n.group(1);
                    byte[] v = new byte[Math.max(0, next - 2 - (headEnd + 4))];
                    System.arraycopy(b, headEnd + 4, v, 0, v.length);
                    out.put(name, v);
                }
                at = next;
            }
            return out;
        }

        private static final java.util.regex.Pattern NAME = java.util.regex.Pattern.compile("[; ]name=\"([^\"]*)\"");

        private static int indexOf(byte[] a, byte[] p, int from) {
            outer:
            for (int i = from; i <= a.length - p.length; i++) {
                for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
                return i;
            }
            return -1;
        }
    }
}
