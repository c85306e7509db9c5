package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Replacement server for tests and runs: symptom questionnaires of a hospital's patients.
 * A questionnaire belongs to one visit ("treatments", keyed treatId) of a
 * patient of the registration domain ("patients", {@link HospitalRoutes}); the saved body is kept
 * whole under its trea_id and is what questionnaire/detail answers. List type "0" is the visits
 * without a questionnaire yet, "1" those with one. Visits are kept minimal here ({@link #addVisit}).
 */
public final class QuestionnaireRoutes implements StubServer.Routes {
    static final int PAGE_SIZE = 10;

    @Override
    public void register(StubServer s) {
        s.get("app/questionnaire/patient/list", r -> {
            String name = r.q("name") == null ? "" : r.q("name");
            boolean done = "1".equals(r.q("type"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : s.store.find("treatments", t -> r.tenantId().equals(Store.str(t, "tenantId")))) {
                JsonObject p = s.store.get("patients", Store.str(t, "pid"));
                if (p == null || !Store.str(p, "name").contains(name)) continue;
                if ((s.store.get("questionnaires", Store.str(t, "treatId")) != null) != done) continue;
                JsonObject row = Store.pick(p, "pid", "name", "gender", "birthday", "phone", "idNo", "avatar");
                row.addProperty("area", Store.str(p, "area_string"));
                row.addProperty("address", Store.str(p, "adress"));
                row.addProperty("treatId", Store.str(t, "treatId"));
                row.addProperty("treatTime", Store.str(t, "treatTime"));
                rows.add(row);
            }
            Collections.reverse(rows); // newest visit first
            return Store.page(rows, r.qi("pageNo", 1), PAGE_SIZE);
        });
        s.get("questionnaire/detail", r -> {
            String treatId = visit(s, r, r.q("treatId"));
            JsonObject saved = s.store.get("questionnaires", treatId);
            return saved != null ? saved : Store.obj("trea_id", treatId, "is_first_follow", "1");
        });
        s.post("questionnaire/save", r -> {
            JsonObject b = r.obj().deepCopy();
            String treatId = visit(s, r, Store.str(b, "trea_id"));
            String kind = Store.str(b, "is_first_follow");
            if ("1".equals(kind)) {
                JsonObject h = b.has("personal_history") && b.get("personal_history").isJsonObject() ? b.getAsJsonObject("personal_history") : null;
                if (empty(h, "history_diagnosis") || empty(h, "squint_correction") || empty(h, "visual_training")) throw new StubServer.Fail("请填写个人史");
            } else if ("2".equals(kind)) {
                JsonObject f = b.has("follow_up_time") && b.get("follow_up_time").isJsonObject() ? b.getAsJsonObject("follow_up_time") : null;
                String time = Store.str(f, "follow_up_time");
                if (time == null || !time.matches("[1-6]") || ("6".equals(time) && empty(f, "follow_up"))) throw new StubServer.Fail("请选择随访时间");
            } else {
                throw new StubServer.Fail("问卷类型不正确");
            }
            JsonObject q = b.has("symptom_questionnaire") && b.get("symptom_questionnaire").isJsonObject() ? b.getAsJsonObject("symptom_questionnaire") : null;
            for (int i = 1; i <= 16; i++) {
                String a = Store.str(q, String.format("question_%02d", i));
                if (a == null || !a.matches("[1-4]")) throw new StubServer.Fail(String.format("症状问卷问题%02d未填写", i));
            }
            b.addProperty("trea_id", treatId);
            s.store.add("questionnaires", "trea_id", b);
            return null;
        });
    }

    /** The treatId of a visit of the request's hospital; fails when there is none. */
    private static String visit(StubServer s, StubServer.Req r, String treatId) {
        JsonObject t = s.store.get("treatments", treatId);
        if (t == null || !r.tenantId().equals(Store.str(t, "tenantId"))) throw new StubServer.Fail("就诊记录不存在");
        return treatId;
    }

    private static boolean empty(JsonObject o, String k) {
        String v = Store.str(o, k);
        return v == null || v.isEmpty();
    }

    /** Test and run hook: a visit now of a patient (HospitalRoutes.addPatient); returns it (treatId, treatTime). */
    public static JsonObject addVisit(StubServer s, JsonObject patient) {
        return s.store.add("treatments", "treatId", Store.obj("tenantId", Store.str(patient, "tenantId"), "pid", Store.str(patient, "pid"),
                "treatTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
    }
}
