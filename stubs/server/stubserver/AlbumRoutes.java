/*
 * Registers album, favorite and material handlers on the stub server, each reading and writing
 * records in the shared s.store collections and checking the signed-in account through user and
 * own. An album holds a material through that material's albumId, and a favorite holds it through
 * the material's favorites array of ids. Counts, covers and per-album quota usage are therefore
 * worked out again from the materials on every call. newestFirst simply reverses the order that
 * find returns.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

/**
 * Replacement server for tests and runs: the cloud album.
 * Albums ("albums", keyed albumId, of an appUserId; each user's system album comes first, made on
 * first use), favorite folders ("favorites", keyed favoriteId) and materials ("materials", keyed
 * id): a file of {@link UploadRoutes}' "files" (resourceId), uploaded and registered, in one album
 * and any number of favorites. Deleting a material drops its stored file, so the quota usage
 * falls. The older eye-photo set (material/...) keeps its materials here too, with a classify and
 * no album. Also each album's share of the quota and emptying an album.
 */
public final class AlbumRoutes implements StubServer.Routes {
    static final int PAGE_SIZE = 20;

    @Override
    public void register(StubServer s) {
        s.get("app/album/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : albums(s, user(r, r.q("appUserId")))) {
                String id = Store.str(a, "albumId");
                out.add(cover(s, Store.pick(a, "albumId", "name", "system", "systemType", "type"), m -> id.equals(Store.str(m, "albumId"))));
            }
            return out;
        });
        s.get("app/favorite/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            String u = user(r, r.q("appUserId"));
            for (JsonObject f : s.store.find("favorites", f -> u.equals(Store.str(f, "appUserId")))) {
                JsonPrimitive id = new JsonPrimitive(Store.str(f, "favoriteId"));
                out.add(cover(s, Store.pick(f, "favoriteId", "name", "system", "systemType", "type"), m -> m.getAsJsonArray("favorites").contains(id)));
            }
            return out;
        });
        for (String kind : new String[]{"album", "favorite"}) {
            String coll = kind + "s", idKey = kind + "Id";
            s.post("app/" + kind + "/add", r -> Store.str(s.store.add(coll, idKey, Store.obj("appUserId", user(r, r.s("appUserId")),
                    "name", name(r), "system", 0, "systemType", "", "type", "0")), idKey));
            s.post("app/" + kind + "/update", r -> {
                JsonObject f = own(s, coll, user(r, r.s("appUserId")), r.s("id"));
                if (f.get("system").getAsInt() == 1) throw new StubServer.Fail("系统相册不可修改");
                f.addProperty("name", name(r));
                s.store.changed();
                return r.s("id");
            });
            s.post("app/" + kind + "/delete", r -> {
                JsonObject f = own(s, coll, user(r, r.s("appUserId")), r.s("id"));
                if (f.get("system").getAsInt() == 1) throw new StubServer.Fail("系统相册不可删除");
                JsonPrimitive id = new JsonPrimitive(r.s("id"));
                for (JsonObject m : s.store.all("materials")) {
                    if (!kind.equals("album")) {
                        if (m.has("favorites")) m.getAsJsonArray("favorites").remove(id);
                    } else if (id.getAsString().equals(Store.str(m, "albumId"))) drop(s, m); // its pictures go with it
                }
                s.store.remove(coll, r.s("id"));
                return r.s("id");
            });
        }
        s.post("app/album/clean", r -> {
            String id = Store.str(own(s, "albums", user(r, r.s("appUserId")), r.s("id")), "albumId");
            for (JsonObject m : s.store.find("materials", m -> id.equals(Store.str(m, "albumId")))) drop(s, m);
            return null;
        });
        s.get("app/user/quota/ulbums", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : albums(s, user(r, r.q("appUserId")))) {
                long bytes = 0;
                for (JsonObject m : s.store.find("materials", m -> Store.str(a, "albumId").equals(Store.str(m, "albumId")))) {
                    bytes += s.store.get("files", Store.str(m, "resourceId")).get("size").getAsLong();
                }
                out.add(Store.obj("albumId", Store.str(a, "albumId"), "name", Store.str(a, "name"), "storage", String.valueOf(bytes)));
            }
            return out;
        });

        s.get("app/material/list_by_albumId", r -> {
            String id = Store.str(own(s, "albums", user(r, r.q("appUserId")), r.q("albumId")), "albumId");
            return Store.page(pictures(s, m -> id.equals(Store.str(m, "albumId"))), r.qi("pageNo", 1), PAGE_SIZE);
        });
        s.get("app/material/list_by_favoriteId", r -> {
            JsonPrimitive id = new JsonPrimitive(Store.str(own(s, "favorites", user(r, null), r.q("favoriteId")), "favoriteId"));
            return Store.page(pictures(s, m -> m.has("favorites") && m.getAsJsonArray("favorites").contains(id)), r.qi("pageNo", 1), PAGE_SIZE);
        });
        s.post("app/material/delete/{appUserId}", r -> {
            for (JsonObject m : materials(s, r)) drop(s, m);
            return null;
        });
        s.post("app/material/favorite/{appUserId}/{favoriteId}", r -> {
            JsonPrimitive id = new JsonPrimitive(Store.str(own(s, "favorites", user(r, r.p("appUserId")), r.p("favoriteId")), "favoriteId"));
            for (JsonObject m : materials(s, r)) if (!m.getAsJsonArray("favorites").contains(id)) m.getAsJsonArray("favorites").add(id);
            s.store.changed();
            return null;
        });
        s.post("app/material/favorite/remove/{appUserId}/{favoriteId}", r -> {
            JsonPrimitive id = new JsonPrimitive(Store.str(own(s, "favorites", user(r, r.p("appUserId")), r.p("favoriteId")), "favoriteId"));
            for (JsonObject m : materials(s, r)) m.getAsJsonArray("favorites").remove(id);
            s.store.changed();
            return null;
        });
        s.post("app/material/album/move/{appUserId}/{albumId}", r -> {
            String id = Store.str(own(s, "albums", user(r, r.p("appUserId")), r.p("albumId")), "albumId");
            for (JsonObject m : materials(s, r)) m.addProperty("albumId", id);
            s.store.changed();
            return null;
        });
        s.post("app/material/upload", r -> {
            String u = user(r, r.s("appUserId"));
            String album = Store.str(own(s, "albums", u, r.s("albumId")), "albumId");
            JsonObject f = uploaded(s, u, r.s("resourceId"));
            JsonObject m = s.store.first("materials", "resourceId", Store.str(f, "file_id"));
            if (m == null) {
                m = s.store.add("materials", "id", Store.obj("appUserId", u, "resourceId", Store.str(f, "file_id"), "albumId", album,
                        "favorites", new JsonArray(), "shootDate", r.s("shootDate"), "size", r.s("size")));
            }
            return Store.str(m, "id");
        });

        // the older eye-photo set: the server makes the materials when it hands out their credentials
        s.post("material/upload", r -> {
            String u = user(r, null), classify = r.s("classify");
            if (classify == null || !classify.matches("[012]")) throw new StubServer.Fail("分类不正确");
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : r.obj().getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject(), f = UploadRoutes.issue(s, "material", u, "jpg", null);
                s.store.add("materials", "id", Store.obj("appUserId", u, "resourceId", Store.str(f, "file_id"), "classify", classify,
                        "shootDate", Store.str(item, "shootTime"), "place", Store.str(item, "place"), "size", Store.str(item, "size")));
                out.add(UploadRoutes.cred(f, "ossAccessKeyId", "fileId"));
            }
            if (out.isEmpty()) throw new StubServer.Fail("请选择照片");
            return out;
        });
        s.get("material/list_by_date", r -> {
            List<JsonObject> groups = new ArrayList<>();
            JsonObject g = null;
            for (JsonObject m : eyePhotos(s, user(r, null), null)) {
                String date = Store.str(m, "shootDate");
                if (g == null || !Store.str(g, "date").startsWith(date.substring(0, 10))) {
                    groups.add(g = Store.obj("date", date, "place", Store.str(m, "place"), "items", new JsonArray()));
                }
                g.getAsJsonArray("items").add(Store.obj("itemId", Store.str(m, "id"), "itemUrl", url(s, m), "shootTime", date));
            }
            return Store.page(groups, r.qi("pageNo", 1), PAGE_SIZE);
        });
        s.get("material/classify_summary", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (String c : new String[]{"0", "1", "2"}) {
                List<JsonObject> ms = eyePhotos(s, user(r, null), c);
                if (!ms.isEmpty()) {
                    out.add(Store.obj("classify", c, "count", String.valueOf(ms.size()), "coverUrl", url(s, ms.get(0)), "lastMaterialId", Store.str(ms.get(0), "id")));
                }
            }
            return out;
        });
    }

    // ---- hooks for tests and runs ----

    /** A new album of user u (after the system album). */
    public static String addAlbum(StubServer s, String u, String name) {
        albums(s, u);
        return Store.str(s.store.add("albums", "albumId", Store.obj("appUserId", u, "name", name, "system", 0, "systemType", "", "type", "0")), "albumId");
    }

    /** A picture in an album, as if uploaded and registered; its material id. */
    public static String addPicture(StubServer s, String albumId, byte[] jpeg) {
        synchronized (s.store) {
            String u = Store.str(s.store.get("albums", albumId), "appUserId");
            JsonObject f = UploadRoutes.issue(s, "material", u, "jpg", null);
            s.store.blobs.put(Store.str(f, "key"), jpeg);
            f.addProperty("size", jpeg.length);
            f.addProperty("uploaded", true);
            return Store.str(s.store.add("materials", "id", Store.obj("appUserId", u, "resourceId", Store.str(f, "file_id"), "albumId", albumId,
                    "favorites", new JsonArray(), "shootDate", "", "size", String.valueOf(jpeg.length / 1024))), "id");
        }
    }

    /** The material ids in an album (or, for a favorite id, in that favorite), newest first. */
    public static List<String> pictureIds(StubServer s, String albumOrFavoriteId) {
        List<String> out = new ArrayList<>();
        JsonPrimitive id = new JsonPrimitive(albumOrFavoriteId);
        for (JsonObject m : pictures(s, m -> albumOrFavoriteId.equals(Store.str(m, "albumId")) || m.getAsJsonArray("favorites").contains(id))) {
            out.add(Store.str(m, "id"));
        }
        return out;
    }

    /** The signed-in user's userId; a differing appUserId the app sends is refused. */
    private static String user(StubServer.Req r, String appUserId) {
        String u = Store.str(r.account, "userId");
        if (appUserId != null && !appUserId.equals(u)) throw new StubServer.Fail("无权操作");
        return u;
    }

    /** An album or favorite of user u, else a failure. */
    private static JsonObject own(StubServer s, String coll, String u, String id) {
        JsonObject o = s.store.get(coll, id);
        if (o == null || !u.equals(Store.str(o, "appUserId"))) throw new StubServer.Fail(coll.equals("albums") ? "相册不存在" : "收藏夹不存在");
        return o;
    }

    private static String name(StubServer.Req r) throws IOException {
        String name = r.s("name");
        if (name == null || name.trim().isEmpty()) throw new StubServer.Fail("名称不能为空");
        return name.trim();
    }

    /** The albums of u, the system album first (made on first use). */
    private static List<JsonObject> albums(StubServer s, String u) {
        List<JsonObject> all = s.store.find("albums", a -> u.equals(Store.str(a, "appUserId")));
        if (all.isEmpty()) {
            all.add(s.store.add("albums", "albumId", Store.obj("appUserId", u, "name", "默认相册", "system", 1, "systemType", "default", "type", "0")));
        }
        return all;
    }

    /** Adds count, cover and coverId (the newest picture) of the materials matching p to row. */
    private static JsonObject cover(StubServer s, JsonObject row, Predicate<JsonObject> p) {
        List<JsonObject> ms = newestFirst(s.store.find("materials", m -> m.has("albumId") && p.test(m)));
        row.addProperty("count", ms.size());
        row.addProperty("cover", ms.isEmpty() ? "" : url(s, ms.get(0)));
        row.addProperty("coverId", ms.isEmpty() ? 0 : Long.parseLong(Store.str(ms.get(0), "id")));
        return row;
    }

    /** {id, url} of the album materials matching p, newest first. */
    private static List<JsonObject> pictures(StubServer s, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : newestFirst(s.store.find("materials", m -> m.has("albumId") && p.test(m)))) {
            out.add(Store.obj("id", Store.str(m, "id"), "url", url(s, m)));
        }
        return out;
    }

    /** The eye photos of u whose files arrived (of one classify, or all), newest shot first. */
    private static List<JsonObject> eyePhotos(StubServer s, String u, String classify) {
        List<JsonObject> ms = s.store.find("materials", m -> m.has("classify") && u.equals(Store.str(m, "appUserId"))
                && (classify == null || classify.equals(Store.str(m, "classify"))) && s.store.get("files", Store.str(m, "resourceId")).get("uploaded").getAsBoolean());
        ms.sort((a, b) -> Store.str(b, "shootDate").compareTo(Store.str(a, "shootDate")));
        return ms;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> ms) {
        Collections.reverse(ms);
        return ms;
    }

    /** The materials whose ids the JSON array body lists; each must be the user's. */
    private static List<JsonObject> materials(StubServer s, StubServer.Req r) throws IOException {
        String u = user(r, r.p("appUserId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : r.body().getAsJsonArray()) {
            JsonObject m = s.store.get("materials", e.getAsString());
            if (m == null || !u.equals(Store.str(m, "appUserId"))) throw new StubServer.Fail("照片不存在");
            out.add(m);
        }
        return out;
    }

    /** The material file of u that the upload target has received, else a failure. */
    private static JsonObject uploaded(StubServer s, String u, String fileId) {
        JsonObject f = s.store.get("files", fileId);
        if (f == null || !"material".equals(Store.str(f, "kind")) || !u.equals(Store.str(f, "owner")) || !f.get("uploaded").getAsBoolean()) {
            throw new StubServer.Fail("文件未上传");
        }
        return f;
    }

    /** Where the upload target serves a material's file. */
    private static String url(StubServer s, JsonObject m) {
        JsonObject f = s.store.get("files", Store.str(m, "resourceId"));
        return Store.str(f, "url") + "/" + Store.str(f, "key");
    }

    /** Deletes a material with its stored file. */
    private static void drop(StubServer s, JsonObject m) {
        s.store.remove("materials", Store.str(m, "id"));
        JsonObject f = s.store.remove("files", Store.str(m, "resourceId"));
        if (f != null) s.store.blobs.remove(Store.str(f, "key"));
    }
}
