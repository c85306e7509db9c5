package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Replacement server for tests and runs: its in-memory store. Collections of JSON objects keyed by
 * a string id (kept in a field the caller names), stored files ({@link #blobs}), and the two page
 * shapes the app reads. Every change wakes the long polls waiting in {@link StubServer#hold}.
 */
public final class Store {
    private final Map<String, Map<String, JsonObject>> colls = new HashMap<>();
    /** Files stored at the upload target, by key. */
    final Map<String, byte[]> blobs = new HashMap<>();
    private long seq = 1000;

    public synchronized String newId() { return String.valueOf(++seq); }

    private Map<String, JsonObject> coll(String name) { return colls.computeIfAbsent(name, k -> new LinkedHashMap<>()); }

    /** Stores o under its idKey field, giving it a new id when it has none; returns o. */
    public synchronized JsonObject add(String coll, String idKey, JsonObject o) {
        String id = str(o, idKey);
        if (id == null || id.isEmpty()) o.addProperty(idKey, id = newId());
        coll(coll).put(id, o);
        notifyAll();
        return o;
    }

    public synchronized JsonObject get(String coll, String id) { return id == null ? null : coll(coll).get(id); }

    public synchronized JsonObject remove(String coll, String id) {
        notifyAll();
        return coll(coll).remove(id);
    }

    /** All objects of a collection, oldest first (a copy). */
    public synchronized List<JsonObject> all(String coll) { return new ArrayList<>(coll(coll).values()); }

    public synchronized List<JsonObject> find(String coll, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : coll(coll).values()) if (p.test(o)) out.add(o);
        return out;
    }

    public synchronized JsonObject first(String coll, String key, String value) {
        List<JsonObject> l = find(coll, o -> value != null && value.equals(str(o, key)));
        return l.isEmpty() ? null : l.get(0);
    }

    /** Wakes the long polls after a change made in place (fields set on a stored object). */
    public synchronized void changed() { notifyAll(); }

    // ---- plain helpers ----

    /** Builds an object from key, value pairs (values: String, Number, Boolean or JsonElement). */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : StubServer.GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    /** A field as text (null when absent or JSON null). */
    public static String str(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? null : o.get(k).getAsString();
    }

    /** A new object with only the given fields of o (those it has). */
    public static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) if (o.has(k)) out.add(k, o.get(k));
        return out;
    }

    public static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    private static JsonArray slice(List<? extends JsonElement> all, int pageNo, int pageSize) {
        int from = Math.max(0, (pageNo - 1) * pageSize);
        return array(from >= all.size() ? new ArrayList<JsonElement>() : all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    /** The amb/app page shape {list, pageNo, pageSize, totalCount} (pageNo from 1). */
    public static JsonObject page(List<? extends JsonElement> all, int pageNo, int pageSize) {
        return obj("list", slice(all, pageNo, pageSize), "pageNo", pageNo, "pageSize", pageSize, "totalCount", all.size());
    }

    /** The ListModel shape {list, total, pages, page_size, page_num} (page_num from 1). */
    public static JsonObject listModel(List<? extends JsonElement> all, int pageNum, int pageSize) {
        return obj("list", slice(all, pageNum, pageSize), "total", all.size(), "pages", (all.size() + pageSize - 1) / Math.max(1, pageSize),
                "page_size", pageSize, "page_num", pageNum);
    }
}
