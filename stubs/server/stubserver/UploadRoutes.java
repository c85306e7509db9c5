package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Replacement server for tests and runs: OSS-style direct uploads. The credential endpoints hand
 * out {key, policy, signature, access key id, url[, file id]}; the upload target ("oss") takes the
 * multipart POST (key, policy, Signature, OSSAccessKeyId, file) when the signature and key match,
 * stores the file under key, and serves it back at GET url/key. Each issued credential is a record
 * in collection "files" (file_id, key, url, kind, owner, size, uploaded). Also the disk quota.
 */
final class UploadRoutes implements StubServer.Routes {
    static final String ACCESS_KEY_ID = "stub-access-key";
    private static final byte[] SECRET = Long.toHexString(AccountRoutes.RANDOM.nextLong()).getBytes(StandardCharsets.UTF_8);
    static final long QUOTA = 1L << 30;

    @Override
    public void register(StubServer s) {
        s.get("app/cert/upload/public/avatar", r -> cred(issue(s, "avatar", Store.str(r.account, "userId"), "jpg", null), "ossAccessKeyId", null));
        s.get("app/cert/upload/material", r -> {
            String owner = r.q("appUserId");
            int count = Integer.parseInt(r.q("count"));
            if (usage(s, owner) + Long.parseLong(r.q("storage")) * 1024 > quota(s, owner)) throw new StubServer.Fail("云盘空间不足");
            List<JsonObject> out = new ArrayList<>();
            for (int i = 0; i < count; i++) out.add(cred(issue(s, "material", owner, "jpg", null), "ossAccessKeyId", "fileId"));
            return out;
        });
        s.post("api/msg_service/msg/file/pre_upload", r ->
                cred(issue(s, "msg", Store.str(r.account, "userId"), r.s("file_extension"), r.obj()), "OSSAccessKeyId", "fileId"));
        for (String kind : new String[]{"file_eye_slit_lamp", "file_cornea"}) {
            s.post("api/outemr/file/" + kind + "/pre_upload", r ->
                    cred(issue(s, kind, Store.str(r.account, "userId"), r.s("file_extension"), r.obj()), "OSS_access_key_id", "file_id"));
        }
        s.get("app/user/quota", r -> Store.obj("storage", String.valueOf(quota(s, r.q("appUserId"))), "usage", String.valueOf(usage(s, r.q("appUserId")))));
        s.post("oss", r -> {
            Map<String, byte[]> p = r.parts();
            if (s.failUploads > 0) {
                s.failUploads--;
                return new StubServer.Raw(503, "text/plain", "ServiceUnavailable".getBytes(StandardCharsets.UTF_8));
            }
            String key = text(p.get("key")), policy = text(p.get("policy"));
            JsonObject f = s.store.first("files", "key", key);
            boolean ok = f != null && p.containsKey("file") && ACCESS_KEY_ID.equals(text(p.get("OSSAccessKeyId")))
                    && sign(policy).equals(text(p.get("Signature")));
            if (ok) {
                JsonObject pol = new JsonParser().parse(new String(Base64.getDecoder().decode(policy), StandardCharsets.UTF_8)).getAsJsonObject();
                ok = key.equals(Store.str(pol.getAsJsonArray("conditions").get(0).getAsJsonObject(), "key"))
                        && pol.get("expiration").getAsLong() > System.currentTimeMillis();
            }
            if (!ok) return new StubServer.Raw(403, "text/plain", "SignatureDoesNotMatch".getBytes(StandardCharsets.UTF_8));
            s.store.blobs.put(key, p.get("file"));
            f.addProperty("size", p.get("file").length);
            f.addProperty("uploaded", true);
            s.store.changed();
            return new StubServer.Raw(204, "text/plain", new byte[0]);
        }).open();
        s.get("oss/*", r -> {
            byte[] b = s.store.blobs.get(r.p("*"));
            if (b == null) return new StubServer.Raw(404, "text/plain", "NoSuchKey".getBytes(StandardCharsets.UTF_8));
            String k = r.p("*").toLowerCase();
            return new StubServer.Raw(200, k.endsWith(".png") ? "image/png" : k.endsWith(".jpg") || k.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream", b);
        }).open();
    }

    /**
     * Issues an upload credential for one file and records it in "files" (extra: request fields
     * kept with it, e.g. msg_session, trea_id). Other domains use the record's file_id and url.
     */
    static JsonObject issue(StubServer s, String kind, String owner, String ext, JsonObject extra) {
        String id = s.store.newId();
        String key = kind + "/" + id + "_" + Long.toHexString(AccountRoutes.RANDOM.nextLong()) + "." + (ext == null || ext.isEmpty() ? "jpg" : ext);
        String policy = Base64.getEncoder().encodeToString(Store.obj("expiration", System.currentTimeMillis() + 3600_000L,
                "conditions", Store.array(Collections.singletonList(Store.obj("key", key)))).toString().getBytes(StandardCharsets.UTF_8));
        JsonObject f = extra == null ? new JsonObject() : extra.deepCopy();
        for (Map.Entry<String, JsonElement> e : Store.obj("file_id", id, "key", key, "url", s.baseUrl() + "oss", "kind", kind,
                "owner", owner == null ? "" : owner, "policy", policy, "signature", sign(policy), "size", 0, "uploaded", false).entrySet()) {
            f.add(e.getKey(), e.getValue());
        }
        return s.store.add("files", "file_id", f);
    }

    /** The credential as a bean reads it: the access key id and file id under the bean's own names. */
    static JsonObject cred(JsonObject f, String accessKeyField, String fileIdField) {
        JsonObject c = Store.pick(f, "key", "policy", "signature", "url");
        c.addProperty(accessKeyField, ACCESS_KEY_ID);
        if (fileIdField != null) c.addProperty(fileIdField, Store.str(f, "file_id"));
        return c;
    }

    /** Bytes stored for the material files of owner. */
    static long usage(StubServer s, String owner) {
        long sum = 0;
        for (JsonObject f : s.store.find("files", f -> "material".equals(Store.str(f, "kind")) && String.valueOf(owner).equals(Store.str(f, "owner")))) {
            sum += f.get("size").getAsLong();
        }
        return sum;
    }

    /** The account's disk quota: its field "quota" when set, else 1 GiB. */
    static long quota(StubServer s, String owner) {
        String q = Store.str(s.store.first("accounts", "userId", owner), "quota");
        return q == null ? QUOTA : Long.parseLong(q);
    }

    /** Base64 HMAC-SHA1 of the policy, as OSS signs a POST policy. */
    static String sign(String policy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET, "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(String.valueOf(policy).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String text(byte[] b) { return b == null ? null : new String(b, StandardCharsets.UTF_8); }
}
