package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Replacement server for tests and runs: outpatient EMR templates, standard terms and earlier exam
 * records. Slit-lamp ("slit_templates"), ophthalmoscope
 * ("opht_templates") and mydriasis fundus ("mydriasis_templates") templates are saved by the exam
 * views with a type, 1 personal or 0 department: a personal template is listed to its author only,
 * a department one to everyone of the hospital (and of the department, when the app sends one in
 * header depaid). Terms ("terms") and exam records ("exam_records") are seeded by the hooks.
 */
public final class EmrTemplateRoutes implements StubServer.Routes {

    private static final String T = "api/outemr/template/";

    @Override
    public void register(StubServer s) {
        s.post(T + "eyehealth/slitlamp", r -> save(s, r, "slit_templates", "slit_", "slit_name", "slit_type"));
        s.get(T + "eyehealth/slitlamps", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : visible(s, r, "slit_templates", "slit_", "slit_type")) {
                out.add(Store.pick(t, "slit_id", "slit_name", "slit_type", "slit_userid", "slit_username"));
            }
            return out;
        });
        s.get(T + "eyehealth/slitlamp", r -> one(s, r, "slit_templates", "slit_", "slit_type", r.q("slit_id")));

        s.post(T + "eyehealth/ophthalmoscope", r -> save(s, r, "opht_templates", "opht_", "opht_name", "opht_type"));
        s.get(T + "eyehealth/ophthalmoscopes", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : visible(s, r, "opht_templates", "opht_", "opht_type")) out.add(Store.pick(t, "opht_id", "opht_name"));
            return out;
        });
        s.get(T + "eyehealth/ophthalmoscope", r -> one(s, r, "opht_templates", "opht_", "opht_type", r.q("opht_id")));

        // The app saves a new mydriasis template through "update"; a body with a known term_id updates it.
        s.post(T + "eyehealth/mydriasis/update", r -> save(s, r, "mydriasis_templates", "term_", "term_content", "term_person_type"));
        s.get(T + "eyehealth/mydriasis/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : visible(s, r, "mydriasis_templates", "term_", "term_person_type")) {
                JsonObject row = Store.pick(t, "term_id", "term_content", "term_person_type", "term_userid");
                row.addProperty("term_user_name", Store.str(t, "term_username"));
                out.add(row);
            }
            return Store.listModel(out, 1, r.qi("page_size", 10));
        });
        s.get(T + "eyehealth/mydriasis", r -> one(s, r, "mydriasis_templates", "term_", "term_person_type", r.q("term_id")));

        s.get(T + "terms/terms", r -> {
            String word = r.q("term_content") == null ? "" : r.q("term_content");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : visible(s, r, "terms", "term_", "term_type")) {
                if (Store.str(t, "term_common_type").equals(r.q("term_common_type")) && Store.str(t, "term_content").contains(word)) {
                    out.add(Store.pick(t, "term_id", "term_content", "term_type", "term_common_type", "term_depa_id", "term_depa_name",
                            "term_userid", "term_username"));
                }
            }
            return out;
        });

        s.get("api/outemr/all_exam/record_data/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rec : s.store.find("exam_records", e -> Store.str(e, "trea_id").equals(r.q("trea_id"))
                    && Store.str(e, "exam_code").equals(r.q("exam_code")))) {
                out.add(0, Store.pick(rec, "serial_number", "opera_time", "opera_user", "exam_name", "data_join_text"));
            }
            return out;
        });
    }

    /** Stores the body as a template of the signed-in user (id, author, department, hospital added). */
    private static Object save(StubServer s, StubServer.Req r, String coll, String p, String nameKey, String typeKey) throws Exception {
        JsonObject body = r.obj();
        if (Store.str(body, nameKey) == null || Store.str(body, nameKey).trim().isEmpty()) throw new StubServer.Fail("请输入模板名称");
        if (!"0".equals(Store.str(body, typeKey)) && !"1".equals(Store.str(body, typeKey))) throw new StubServer.Fail("模板类型不正确");
        JsonObject t = s.store.get(coll, Store.str(body, p + "id"));
        if (t != null && !mine(r, t, p)) throw new StubServer.Fail("无权修改该模板");
        if (t == null) t = new JsonObject();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) t.add(e.getKey(), e.getValue());
        t.addProperty(p + "userid", Store.str(r.account, "userId"));
        t.addProperty(p + "username", Store.str(r.account, "name"));
        t.addProperty(p + "depa_id", r.header("depaid") == null ? "" : r.header("depaid"));
        t.addProperty("tenantId", r.tenantId());
        s.store.add(coll, p + "id", t);
        return null;
    }

    /** One template by id, when the user may see it. */
    private static JsonObject one(StubServer s, StubServer.Req r, String coll, String p, String typeKey, String id) {
        JsonObject t = s.store.get(coll, id);
        if (t == null || !seen(r, t, p, typeKey)) throw new StubServer.Fail("模板不存在");
        return t;
    }

    private static List<JsonObject> visible(StubServer s, StubServer.Req r, String coll, String p, String typeKey) {
        return s.store.find(coll, t -> seen(r, t, p, typeKey));
    }

    /** Personal (type 1): its author only; department (0): the hospital, and the department when one is sent. */
    private static boolean seen(StubServer.Req r, JsonObject t, String p, String typeKey) {
        if ("1".equals(Store.str(t, typeKey))) return mine(r, t, p);
        String depa = r.header("depaid");
        return r.tenantId().equals(Store.str(t, "tenantId")) && (depa == null || depa.isEmpty() || depa.equals(Store.str(t, p + "depa_id")));
    }

    private static boolean mine(StubServer.Req r, JsonObject t, String p) {
        return String.valueOf(Store.str(r.account, "userId")).equals(Store.str(t, p + "userid"));
    }

    // ---- hooks for tests and runs ----

    /** A department term of the hospital (type: 1 refraction operation, 2 eye disease, 3 eye operation, ...). */
    public static JsonObject addTerm(StubServer s, String tenantId, int commonType, String content) {
        return s.store.add("terms", "term_id", Store.obj("term_content", content, "term_common_type", commonType, "term_type", 0,
                "term_depa_id", "", "term_depa_name", "", "term_userid", "", "term_username", "", "tenantId", tenantId));
    }

    /** An earlier record of one exam item in a treatment (data_join_text: the values as one line). */
    public static JsonObject addRecord(StubServer s, String treaId, String examCode, String examName, String user, String time,
                                       String text) {
        return s.store.add("exam_records", "serial_number", Store.obj("trea_id", treaId, "exam_code", examCode, "exam_name", examName,
                "opera_user", user, "opera_time", time, "data_join_text", text));
    }
}
