package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement server for tests and runs: school screening. Screening organs, schools, grades ("groups"), classes and students; the exam plan every
 * student is examined by ("exam_items", with the device list "exam_devices"), the screening
 * conclusions ("screening_configs"); what save_exam and save_screening store ("screenings", one per
 * rela_id). A student's status is 1 (nothing saved), 2 (exam results saved) or 3 (conclusion
 * saved). The public static methods are the hooks tests and runs seed the data with.
 */
public final class ScreeningRoutes implements StubServer.Routes {

    private static final String P = "api/screening_service/";

    @Override
    public void register(StubServer s) {
        s.get(P + "screening_institution/institution_list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : s.store.all("organs")) out.add(Store.pick(o, "organ_id", "organ_name"));
            return out;
        });
        s.get(P + "school_service/get_school", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : s.store.all("schools")) out.add(Store.pick(o, "school_id", "school_name"));
            return Store.listModel(out, 1, Math.max(1, out.size()));
        });
        s.get(P + "school_service/get_grade", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : s.store.find("grades", g -> eq(g, "school_id", r.q("school_id")))) out.add(Store.pick(o, "group_id", "group_name"));
            return Store.listModel(out, 1, Math.max(1, out.size()));
        });
        s.get(P + "school_service/get_class", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : s.store.find("classes", c -> eq(c, "group_id", r.q("group_id")))) out.add(Store.pick(o, "class_id", "class_name"));
            return Store.listModel(out, 1, Math.max(1, out.size()));
        });
        s.get(P + "screening_service/screening_list", r -> {
            String name = r.q("student_name") == null ? "" : r.q("student_name");
            List<JsonObject> hits = s.store.find("students", st -> eq(st, "school_id", r.q("school_id"))
                    && (empty(r.q("group_id")) || eq(st, "group_id", r.q("group_id")))
                    && (empty(r.q("class_id")) || eq(st, "class_id", r.q("class_id")))
                    && Store.str(st, "student_name").contains(name));
            int[] totals = new int[4];
            List<JsonObject> out = new ArrayList<>();
            int status = r.qi("student_status", 1);
            for (JsonObject st : hits) {
                int st1 = status(s, st);
                totals[st1]++;
                if (st1 == status) {
                    JsonObject row = student(st);
                    row.addProperty("student_status", st1);
                    out.add(row);
                }
            }
            JsonObject page = Store.listModel(out, r.qi("page_num", 1), r.qi("page_size", 20));
            page.addProperty("stay_total", totals[1]);
            page.addProperty("proceed_total", totals[2]);
            page.addProperty("complete_total", totals[3]);
            return page;
        });
        s.get(P + "screening_service/query_student_by_id", r -> {
            JsonObject st = s.store.get("students", r.q("student_id"));
            if (st == null) throw new StubServer.Fail("未找到该学生");
            return Store.pick(st, "rela_id");
        });
        s.get(P + "school_service/student_info", r -> {
            JsonObject st = s.store.get("students", r.q("student_id"));
            if (st == null) throw new StubServer.Fail("未找到该学生");
            return student(st);
        });
        s.get(P + "screening_service/config_list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.store.find("screening_configs", c -> eq(c, "type", r.q("type")))) out.add(Store.pick(c, "screening_id", "screening_context"));
            return Store.listModel(out, 1, Math.max(1, out.size()));
        });
        s.get(P + "screening_service/exam_info", r -> {
            JsonObject st = relation(s, r.q("student_id"), r.q("rela_id"));
            JsonObject saved = s.store.get("screenings", Store.str(st, "rela_id"));
            JsonArray list = new JsonArray();
            for (JsonObject item : s.store.all("exam_items")) {
                JsonObject out = item.deepCopy();
                out.remove("item_id");
                JsonElement kept = saved == null || !saved.has("items") ? null : saved.getAsJsonObject("items").get(Store.str(item, "exam_code"));
                if (kept != null) for (String k : kept.getAsJsonObject().keySet()) out.add(k, kept.getAsJsonObject().get(k));
                list.add(out);
            }
            JsonArray devices = new JsonArray();
            for (JsonObject d : s.store.all("exam_devices")) devices.add(Store.pick(d, "exam_device_type", "list"));
            JsonObject out = Store.obj("rela_id", Store.str(st, "rela_id"), "list", list, "device_list", devices,
                    "screening_data_id", saved == null ? "" : Store.str(saved, "screening_data_id"));
            if (saved != null) {
                for (String k : new String[]{"examList", "screening_doctor_id", "screening_doctor_name", "screening_other_result", "screening_remark"}) {
                    if (saved.has(k)) out.add(k, saved.get(k));
                }
            }
            return out;
        });
        s.post(P + "screening_service/save_exam", r -> {
            JsonObject body = r.obj(), st = relation(s, Store.str(body, "student_id"), Store.str(body, "rela_id"));
            JsonObject saved = saved(s, st);
            JsonObject items = saved.has("items") ? saved.getAsJsonObject("items") : new JsonObject();
            if (body.has("list")) for (JsonElement e : body.getAsJsonArray("list")) {
                JsonObject item = e.getAsJsonObject();
                if (Store.str(item, "exam_code") != null) items.add(Store.str(item, "exam_code"), item);
            }
            saved.add("items", items);
            saved.addProperty("screening_organ_id", Store.str(body, "screening_organ_id"));
            s.store.changed();
            return null;
        });
        s.post(P + "screening_service/save_screening", r -> {
            JsonObject body = r.obj(), st = relation(s, Store.str(body, "student_id"), Store.str(body, "rela_id"));
            JsonObject saved = s.store.get("screenings", Store.str(st, "rela_id"));
            if (saved == null) throw new StubServer.Fail("请先录入检查结果");
            String doctorId = Store.str(body, "screening_doctor_id");
            JsonObject doctor = doctorId == null ? null : s.store.first("members", "userId", doctorId);
            saved.addProperty("screening_doctor_id", doctorId == null ? "" : doctorId);
            saved.addProperty("screening_doctor_name", doctor == null ? "" : Store.str(doctor, "userName"));
            saved.addProperty("screening_other_result", Store.str(body, "screening_other_result"));
            saved.addProperty("screening_remark", Store.str(body, "screening_remark"));
            saved.add("examList", body.has("list") ? body.get("list") : new JsonArray());
            saved.addProperty("concluded", true);
            s.store.changed();
            return null;
        });
    }

    private static boolean eq(JsonObject o, String k, String v) { return v != null && v.equals(Store.str(o, k)); }

    private static boolean empty(String v) { return v == null || v.isEmpty(); }

    private static JsonObject student(JsonObject st) {
        return Store.pick(st, "student_id", "rela_id", "student_name", "student_gender", "student_birthday", "school_id", "school_name",
                "group_id", "group_name", "class_id", "class_name");
    }

    private static int status(StubServer s, JsonObject st) {
        JsonObject saved = s.store.get("screenings", Store.str(st, "rela_id"));
        return saved == null ? 1 : saved.has("concluded") ? 3 : 2;
    }

    /** The student of a screening relation; both ids must name the same student. */
    private static JsonObject relation(StubServer s, String studentId, String relaId) {
        JsonObject st = s.store.get("students", studentId);
        if (st == null || !eq(st, "rela_id", relaId)) throw new StubServer.Fail("未找到该学生的筛查信息");
        return st;
    }

    private static JsonObject saved(StubServer s, JsonObject st) {
        JsonObject saved = s.store.get("screenings", Store.str(st, "rela_id"));
        return saved != null ? saved : s.store.add("screenings", "rela_id",
                Store.obj("rela_id", Store.str(st, "rela_id"), "screening_data_id", s.store.newId()));
    }

    // ---- hooks for tests and runs ----

    public static JsonObject addOrgan(StubServer s, String name) {
        return s.store.add("organs", "organ_id", Store.obj("organ_name", name));
    }

    /** A school with one grade and one class in it; returns the class (class_id, group_id, school_id and the names). */
    public static JsonObject addClass(StubServer s, String school, String grade, String clazz) {
        JsonObject sc = s.store.first("schools", "school_name", school);
        if (sc == null) sc = s.store.add("schools", "school_id", Store.obj("school_name", school));
        JsonObject g = s.store.add("grades", "group_id", Store.obj("group_name", grade, "school_id", Store.str(sc, "school_id")));
        return s.store.add("classes", "class_id", Store.obj("class_name", clazz, "group_id", Store.str(g, "group_id"), "group_name", grade,
                "school_id", Store.str(sc, "school_id"), "school_name", school));
    }

    /** A student of the class (gender "1" male, "2" female; birthday yyyy-MM-dd) with a new screening relation. */
    public static JsonObject addStudent(StubServer s, JsonObject clazz, String name, String gender, String birthday) {
        JsonObject st = Store.pick(clazz, "class_id", "class_name", "group_id", "group_name", "school_id", "school_name");
        st.addProperty("student_name", name);
        st.addProperty("student_gender", gender);
        st.addProperty("student_birthday", birthday);
        st.addProperty("rela_id", s.store.newId());
        return s.store.add("students", "student_id", st);
    }

    /** An exam item of the plan (exam_code, exam_name_custom and any further fields, e.g. exam_report_collect). */
    public static JsonObject addExamItem(StubServer s, String code, String name, Object... more) {
        JsonObject item = Store.obj(more);
        item.addProperty("exam_code", code);
        item.addProperty("exam_name_custom", name);
        return s.store.add("exam_items", "item_id", item);
    }

    /** Marks exam items as read from a device of the type (1 or 2). */
    public static void addExamDevice(StubServer s, int type, String... codes) {
        JsonArray list = new JsonArray();
        for (String c : codes) list.add(Store.obj("exam_code", c, "exam_key_list", new JsonArray()));
        s.store.add("exam_devices", "device_id", Store.obj("exam_device_type", type, "list", list));
    }

    /** A screening conclusion of type 1 offered on the conclusion page. */
    public static JsonObject addConclusion(StubServer s, String text) {
        return s.store.add("screening_configs", "screening_id", Store.obj("screening_context", text, "type", "1"));
    }

    /** What was saved for the student's relation (items by exam_code, the conclusion), or null. */
    public static JsonObject screening(StubServer s, JsonObject student) {
        return s.store.get("screenings", Store.str(student, "rela_id"));
    }
}
