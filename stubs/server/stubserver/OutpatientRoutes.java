package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Replacement server for tests and runs: the doctor's appointments and the patients' outpatient
 * records. Appointments are the registration domain's
 * bookings (HospitalRoutes: "doctors", "schedules", "books", "patients") on the signed-in staff
 * member's own slots, i.e. those of the hospital's doctor (tenantId header) who has the member's
 * name, by day (a schedule's "date", today when it has none) and time (1 morning, 2 afternoon,
 * 3 night); a cancelled booking is none. Records are a patient's visits ("treats", by pid, newest
 * first). A consultation's patient is the hospital's patient file of that member ("member_id").
 * The public static methods are hooks for tests and runs.
 */
public final class OutpatientRoutes implements StubServer.Routes {
    private static final String[] SLOTS = {"morning", "afternoon", "night"};
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private static final String[] DETAIL = {"comp_content", "illn_content", "his_illn_content", "emr_spec_text", "diag_name",
            "emr_trea_suggestion", "recheck_times"};

    @Override
    public void register(StubServer s) {
        s.get("api/outemr/app/appoint_list_by_id", r -> {
            Map<String, JsonObject> days = new TreeMap<>();
            for (JsonObject sc : schedules(s, r)) {
                String date = date(sc), slot = SLOTS[sc.get("time").getAsInt() - 1];
                JsonObject day = days.computeIfAbsent(date, d -> Store.obj("schedule_date", d, "schedule_week", week(d), "appointed_num", 0,
                        "morning_num", 0, "afternoon_num", 0, "night_num", 0));
                int booked = books(s, sc).size();
                day.addProperty(slot + "_num", day.get(slot + "_num").getAsInt() + booked);
                day.addProperty("appointed_num", day.get("appointed_num").getAsInt() + booked);
                day.addProperty(slot + "_schedule_id", Store.str(sc, "scheduleId"));
                day.addProperty(slot + "_fee", Store.str(s.store.get("doctors", Store.str(sc, "doctorId")), "bookFee"));
            }
            return new ArrayList<>(days.values());
        });
        s.get("api/outemr/app/appoint_patient_list_by_id", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sc : schedules(s, r)) {
                if (!date(sc).equals(r.q("sche_date")) || !String.valueOf(sc.get("time")).equals(r.q("sche_timeframe"))) continue;
                JsonObject doctor = s.store.get("doctors", Store.str(sc, "doctorId"));
                for (JsonObject b : books(s, sc)) {
                    JsonObject p = s.store.get("patients", Store.str(b, "pid"));
                    JsonObject treat = newest(s, p);
                    out.add(Store.obj("appo_code", Store.str(b, "bookId"), "visi_serialno", Store.str(b, "serialNo"), "book_fee", Store.str(b, "bookFee"),
                            "depa_name", Store.str(doctor, "deptName"), "outp_type", Store.str(doctor, "bookFeeName"), "trea_date", date(sc),
                            "pati_name", Store.str(p, "name"), "pati_gender", Store.str(p, "gender"), "age", age(Store.str(p, "birthday")),
                            "phone", Store.str(p, "phone"), "id_number", Store.str(p, "idNo") == null ? "" : Store.str(p, "idNo"),
                            "trea_id", treat == null ? "" : Store.str(treat, "trea_id"), "isClose", 0));
                }
            }
            return out;
        });
        s.get("api/diag_service/his_reco/trea_reco/list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : treats(s, s.store.get("patients", Store.str(treat(s, r, r.q("trea_id")), "pid")))) {
                rows.add(0, Store.pick(t, "trea_id", "depa_name", "diag_name", "trea_visi_time", "trea_visi_user_name"));
            }
            return Store.listModel(rows, r.qi("page_num", 1), r.qi("page_size", 10));
        });
        s.get("api/diag_service/clin_reco/view", r -> Store.pick(treat(s, r, r.q("trea_id")), DETAIL));
        s.get("api/pati_service/patirelated/pati_info/{rela_id}", r -> {
            List<JsonObject> l = s.store.find("patients", p -> r.p("rela_id").equals(Store.str(p, "member_id")) && r.tenantId().equals(Store.str(p, "tenantId")));
            if (l.isEmpty()) throw new StubServer.Fail("未找到该患者的档案");
            JsonObject treat = newest(s, l.get(0));
            return Store.obj("pati_id", Store.str(l.get(0), "pid"), "trea_id", treat == null ? "" : Store.str(treat, "trea_id"));
        });
    }

    /** A slot of the doctor on a day ("yyyy-MM-dd"), time 1 morning, 2 afternoon, 3 night. */
    public static JsonObject addSchedule(StubServer s, JsonObject doctor, String date, int time) {
        return s.store.add("schedules", "scheduleId", Store.obj("doctorId", Store.str(doctor, "doctorId"), "tenantId", Store.str(doctor, "tenantId"),
                "time", time, "date", date));
    }

    /** The patient booked (and paid) on the slot, next in its queue, as registration books it. */
    public static JsonObject book(StubServer s, JsonObject schedule, JsonObject patient) {
        return s.store.add("books", "bookId", Store.obj("tenantId", Store.str(schedule, "tenantId"), "scheduleId", Store.str(schedule, "scheduleId"),
                "serialNo", String.valueOf(books(s, schedule).size() + 1), "pid", Store.str(patient, "pid"),
                "bookFee", s.store.get("doctors", Store.str(schedule, "doctorId")).get("bookFee"), "state", "paid"));
    }

    /** A visit of the patient (time "yyyy-MM-dd HH:mm"); details: the record's fields as key, value pairs. */
    public static JsonObject addTreat(StubServer s, JsonObject patient, String time, String dept, String doctor, String diag, Object... details) {
        JsonObject t = Store.obj(details);
        for (Map.Entry<String, com.google.gson.JsonElement> e : Store.obj("pid", Store.str(patient, "pid"), "trea_visi_time", time,
                "depa_name", dept, "trea_visi_user_name", doctor, "diag_name", diag).entrySet()) {
            t.add(e.getKey(), e.getValue());
        }
        return s.store.add("treats", "trea_id", t);
    }

    /** The patient file's member of the patient app (made on first use), whose consultations link to it. */
    public static String memberOf(StubServer s, JsonObject patient) {
        synchronized (s.store) {
            if (!patient.has("member_id")) patient.addProperty("member_id", "M" + s.store.newId());
            return Store.str(patient, "member_id");
        }
    }

    /** Whole years since a "yyyy-MM-dd" birthday, as text ("" when unknown). */
    static String age(String birthday) {
        if (birthday == null || birthday.length() < 10) return "";
        Calendar now = Calendar.getInstance();
        int years = now.get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4));
        if (now.get(Calendar.MONTH) + 1 < Integer.parseInt(birthday.substring(5, 7))
                || now.get(Calendar.MONTH) + 1 == Integer.parseInt(birthday.substring(5, 7)) && now.get(Calendar.DAY_OF_MONTH) < Integer.parseInt(birthday.substring(8, 10))) {
            years--;
        }
        return String.valueOf(years);
    }

    /** The signed-in member's slots: those of the doctor of this hospital with the member's name. */
    private static List<JsonObject> schedules(StubServer s, StubServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : TenantRoutes.members(s, r.account)) {
            if (!r.tenantId().equals(Store.str(m, "tenantId"))) continue;
            for (JsonObject d : s.store.find("doctors", d -> r.tenantId().equals(Store.str(d, "tenantId")) && Store.str(m, "userName").equals(Store.str(d, "userName")))) {
                out.addAll(s.store.find("schedules", sc -> Store.str(d, "doctorId").equals(Store.str(sc, "doctorId"))));
            }
        }
        return out;
    }

    private static List<JsonObject> books(StubServer s, JsonObject schedule) {
        return s.store.find("books", b -> Store.str(schedule, "scheduleId").equals(Store.str(b, "scheduleId")) && !"cancelled".equals(Store.str(b, "state")));
    }

    private static String date(JsonObject schedule) {
        String d = Store.str(schedule, "date");
        return d != null ? d : new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
    }

    private static String week(String date) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
            return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (java.text.ParseException e) {
            return "";
        }
    }

    /** The patient's visits, oldest first (ids rise with time of entry; sorted by visit time). */
    private static List<JsonObject> treats(StubServer s, JsonObject patient) {
        List<JsonObject> l = s.store.find("treats", t -> patient != null && Store.str(patient, "pid").equals(Store.str(t, "pid")));
        l.sort((a, b) -> Store.str(a, "trea_visi_time").compareTo(Store.str(b, "trea_visi_time")));
        return l;
    }

    private static JsonObject newest(StubServer s, JsonObject patient) {
        List<JsonObject> l = treats(s, patient);
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    /** A visit of a patient of this hospital (else "就诊记录不存在"). */
    private static JsonObject treat(StubServer s, StubServer.Req r, String id) {
        JsonObject t = s.store.get("treats", id);
        JsonObject p = t == null ? null : s.store.get("patients", Store.str(t, "pid"));
        if (p == null || !r.tenantId().equals(Store.str(p, "tenantId"))) throw new StubServer.Fail("就诊记录不存在");
        return t;
    }
}
