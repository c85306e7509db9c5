/*
 * Serves canned device readings over loopback HTTP or HTTPS. A caller starts a device, sets its
 * reading and gives port() to the app. Each request goes through the one handler that Device.start
 * registers at "/": it reads the whole body as UTF-8, passes it to the subclass's serve, turns any
 * RuntimeException into a 500 carrying its text, and closes the exchange in every case. The
 * reading field is volatile, setReading swaps in a whole new value, and each serve copies it to a
 * local once, so one reply uses one reading; while it is null the reply is an empty list, a 001
 * status or a header-only CSV. The screener makes a fresh RSA key pair by running the JDK's
 * keytool into a temporary PKCS12 file, loads it with a random password and deletes the file
 * before it builds the TLS context, and it checks Digest credentials against a nonce fixed for the
 * server's life before it looks at the path.
 */
package stubdevices;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-ins for the three Wi-Fi measuring devices the check registration reads (the vision chart,
 * the refractometer gateway and the vision screener), each a small HTTP(S) server on a free
 * loopback port, answering with the reading the run last gave it (none at first). The app reaches
 * them by the address typed in its device settings screen.
 */
public final class WifiDevices {

    private WifiDevices() {
    }

    /** One device: a loopback server and the reading it answers with. */
    public abstract static class Device {
        HttpServer http;
        volatile Object reading;

        Device start(HttpServer server) {
            http = server;
            http.createContext("/", x -> {
                try {
                    serve(x, read(x.getRequestBody()));
                } catch (RuntimeException e) {
                    reply(x, 500, "text/plain", String.valueOf(e));
                } finally {
                    x.close();
                }
            });
            http.start();
            return this;
        }

        abstract void serve(HttpExchange x, String body) throws IOException;

        public int port() {
            return http.getAddress().getPort();
        }

        /** The device goes away (the address stays saved in the app). */
        public void stop() {
            http.stop(0);
        }
    }

    /** VAT-300 acuity chart (plain HTTP): GET / answers the last test as {resultList:[{model, vision}]}. */
    public static final class VisionChart extends Device {
        public static VisionChart start() throws IOException {
            return (VisionChart) new VisionChart().start(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 5));
        }

        /** A test of both eyes and each eye, vision as the chart shows it, e.g. "4.9(0.8)". */
        public void setReading(String right, String left, String both) {
            JsonArray list = new JsonArray();
            String[][] rows = {{"右眼模式", right}, {"左眼模式", left}, {"双眼模式", both}};
            for (String[] r : rows) {
                JsonObject o = new JsonObject();
                o.addProperty("model", r[0]);
                o.addProperty("vision", r[1]);
                o.addProperty("environment", "");
                o.addProperty("time", "");
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("userName", "");
            o.addProperty("resultTime", "");
            o.addProperty("eyeVision", "");
            o.add("resultList", list);
            reading = o;
        }

        @Override
        void serve(HttpExchange x, String body) throws IOException {
            Object r = reading;
            reply(x, 200, "application/json; charset=utf-8", r == null ? "{\"resultList\":[]}" : r.toString());
        }
    }

    /** KR-800 refractometer gateway (plain HTTP, JSON): device status and the last measurement. */
    public static final class RefractorGateway extends Device {
        public static RefractorGateway start() throws IOException {
            return (RefractorGateway) new RefractorGateway().start(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 5));
        }

        /** The measurement's items (od_sphere, od_cylinder, od_axis, od_vision, os_...), values as text. */
        public void setReading(Map<String, String> items) {
            reading = new Gson().toJsonTree(items);
        }

        @Override
        void serve(HttpExchange x, String body) throws IOException {
            String path = x.getRequestURI().getPath();
            JsonObject out = new JsonObject();
            if (path.equals("/api/get_device_status")) {
                String model = body.isEmpty() ? null : new JsonParser().parse(body).getAsJsonObject().get("model").getAsString();
                if (!"TOPCON_KR800".equals(model)) {
                    reply(x, 400, "text/plain; charset=utf-8", "unknown model " + model);
                    return;
                }
                out.addProperty("status", "000");
                out.addProperty("message", "online");
            } else if (path.equals("/api/device/data")) {
                Object r = reading;
                out.addProperty("status", r == null ? "001" : "000");
                out.addProperty("message", r == null ? "暂无数据" : "");
                if (r != null) {
                    JsonObject data = new JsonObject();
                    data.add("items", (JsonObject) r);
                    out.add("data", data);
                }
            } else {
                reply(x, 404, "text/plain", "not found");
                return;
            }
            reply(x, 200, "application/json; charset=utf-8", out.toString());
        }
    }

    /**
     * VS-100 vision screener (HTTPS with a self-signed certificate, HTTP Digest authentication,
     * MD5 with qop=auth): GET /db/SpotResultsExtended.csv answers a header line and the last
     * result as one CSV row of 72 fields.
     */
    public static final class VisionScreener extends Device {
        private final String user, password, realm = "spot";
        private final String nonce = Long.toHexString(new SecureRandom().nextLong());

        private VisionScreener(String user, String password) {
            this.user = user;
            this.password = password;
        }

        /** A screener accepting these credentials. */
        public static VisionScreener start(String user, String password) throws Exception {
            File dir = Files.createTempDirectory("vs100").toFile();
            File store = new File(dir, "device.p12");
            String pass = Long.toHexString(new SecureRandom().nextLong());
            Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair",
                    "-alias", "device", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=127.0.0.1",
                    "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", pass, "-keypass", pass)
                    .redirectErrorStream(true).start();
            read(p.getInputStream());
            if (p.waitFor() != 0) throw new IOException("keytool failed");
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                ks.load(in, pass.toCharArray());
            }
            store.delete();
            dir.delete();
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass.toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 5);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            return (VisionScreener) new VisionScreener(user, password).start(https);
        }

        /** One screening: sphere, cylinder and axis of each eye and the remark the screener gives each. */
        public void setReading(String odSphere, String odCylinder, String odAxis, String odRemark,
                               String osSphere, String osCylinder, String osAxis, String osRemark) {
            String[] f = new String[72];
            Arrays.fill(f, "");
            f[21] = odRemark;
            f[32] = osRemark;
            f[66] = osSphere;
            f[67] = osCylinder;
            f[68] = osAxis;
            f[69] = odSphere;
            f[70] = odCylinder;
            f[71] = odAxis;
            reading = String.join(",", f);
        }

        @Override
        void serve(HttpExchange x, String body) throws IOException {
            if (!authorized(x)) {
                x.getResponseHeaders().add("WWW-Authenticate",
                        "Digest realm=\"" + realm + "\", qop=\"auth\", nonce=\"" + nonce + "\", algorithm=MD5");
                reply(x, 401, "text/plain", "unauthorized");
                return;
            }
            if (!x.getRequestURI().getPath().equals("/db/SpotResultsExtended.csv")) {
                reply(x, 404, "text/plain", "not found");
                return;
            }
            Object r = reading;
            StringBuilder csv = new StringBuilder();
            for (int i = 0; i < 72; i++) csv.append(i == 0 ? "" : ",").append("F").append(i);
            csv.append("\r\n");
            if (r != null) csv.append(r).append("\r\n");
            reply(x, 200, "text/csv; charset=utf-8", csv.toString());
        }

        private boolean authorized(HttpExchange x) {
            String h = x.getRequestHeaders().getFirst("Authorization");
            if (h == null || !h.startsWith("Digest ")) return false;
            Map<String, String> a = new HashMap<>();
            Matcher m = Pattern.compile("(\\w+)=(?:\"([^\"]*)\"|([^,\\s]*))").matcher(h.substring(7));
            while (m.find()) a.put(m.group(1), m.group(2) != null ? m.group(2) : m.group(3));
            if (!user.equals(a.get("username")) || !nonce.equals(a.get("nonce"))) return false;
            String ha1 = md5(user + ":" + realm + ":" + password), ha2 = md5(x.getRequestMethod() + ":" + a.get("uri"));
            String expected = "auth".equals(a.get("qop"))
                    ? md5(ha1 + ":" + nonce + ":" + a.get("nc") + ":" + a.get("cnonce") + ":auth:" + ha2)
                    : md5(ha1 + ":" + nonce + ":" + ha2);
            return expected.equals(a.get("response"));
        }
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.ISO_8859_1))) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    static void reply(HttpExchange x, int code, String type, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream os = x.getResponseBody()) {
            os.write(b);
        }
    }
}
