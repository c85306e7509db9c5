package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement server for tests and runs: the cloud disk's use per album and clearing an album
 * (survey area-F §1.5 table 9: quota/ulbums, album/clean; the quota itself is in {@link UploadRoutes}).
 * An album is a record of collection "albums" (albumId, appUserId, name); a picture in it one of
 * "materials" (id, appUserId, albumId, resourceId = the upload record's file_id in "files").
 */
public final class DiskRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer s) {
        s.get("app/user/quota/ulbums", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : s.store.find("albums", a -> String.valueOf(r.q("appUserId")).equals(Store.str(a, "appUserId")))) {
                long sum = 0;
                for (JsonObject f : files(s, Store.str(a, "albumId"))) sum += f.get("size").getAsLong();
                out.add(Store.obj("albumId", Store.str(a, "albumId"), "name", Store.str(a, "name"), "storage", String.valueOf(sum)));
            }
            return out;
        });
        s.post("app/album/clean", r -> {
            JsonObject a = s.store.get("albums", r.s("id"));
            if (a == null || !Store.str(a, "appUserId").equals(r.s("appUserId"))) throw new StubServer.Fail("相册不存在");
            for (JsonObject m : s.store.find("materials", m -> Store.str(a, "albumId").equals(Store.str(m, "albumId")))) {
                s.store.remove("materials", Store.str(m, "id"));
                JsonObject f = s.store.remove("files", Store.str(m, "resourceId"));
                if (f != null) s.store.blobs.remove(Store.str(f, "key"));
            }
            return null;
        });
    }

    /** The upload records of the pictures in an album. */
    private static List<JsonObject> files(StubServer s, String albumId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : s.store.find("materials", m -> albumId.equals(Store.str(m, "albumId")))) {
            JsonObject f = s.store.get("files", Store.str(m, "resourceId"));
            if (f != null) out.add(f);
        }
        return out;
    }

    // ---- hooks for tests and runs ----

    /** A new album of the user (appUserId = the account's userId). */
    public static JsonObject addAlbum(StubServer s, String appUserId, String name) {
        return s.store.add("albums", "albumId", Store.obj("appUserId", appUserId, "name", name));
    }

    /** A picture already uploaded into an album: its file stored and registered as a material. */
    public static JsonObject addPicture(StubServer s, JsonObject album, byte[] file) {
        String owner = Store.str(album, "appUserId");
        JsonObject f = UploadRoutes.issue(s, "material", owner, "jpg", null);
        s.store.blobs.put(Store.str(f, "key"), file);
        f.addProperty("size", file.length);
        f.addProperty("uploaded", true);
        return s.store.add("materials", "id", Store.obj("appUserId", owner, "albumId", Store.str(album, "albumId"),
                "resourceId", Store.str(f, "file_id"), "size", (file.length + 1023) / 1024));
    }
}
