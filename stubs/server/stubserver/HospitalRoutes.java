package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement server for tests and runs: a hospital's registration: departments, doctors and their slots of the day, patients (visit cards), regions,
 * booking a slot, cancelling it, and paying the fee at the cashier. All of it per hospital (the
 * tenantId header).
 * <p>
 * Payment is billing: a payment code is never charged here. pay/start answers "2" (pending) and
 * pay/status "2" until the order has been queried {@link #QUERIES_BEFORE_FAILED} times, then "3"
 * (failed). Only {@link #markPaid} (a test's own call: the payer confirmed) makes an order pay.
 */
public final class HospitalRoutes implements StubServer.Routes {
    static final int QUERIES_BEFORE_FAILED = 3;
    /** How long a booked order waits for its fee, in seconds (the cashier's countdown). */
    static final int EXPIRE_SECONDS = 1800;

    @Override
    public void register(StubServer s) {
        seedRegions(s);
        s.get("app/schedule/dept/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : s.store.find("departments", d -> r.tenantId().equals(Store.str(d, "tenantId")))) {
                out.add(Store.pick(d, "deptId", "deptName"));
            }
            return Store.page(out, r.qi("pageNo", 1), r.qi("pageSize", 10));
        });
        s.get("app/schedule/doctor/list", r -> {
            String deptId = r.q("deptId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : s.store.find("doctors", d -> r.tenantId().equals(Store.str(d, "tenantId"))
                    && (deptId == null || deptId.equals(Store.str(d, "deptId"))))) {
                JsonObject row = Store.pick(d, "avatar", "bookFee", "bookFeeName", "deptName", "duty", "userName");
                JsonArray slots = new JsonArray();
                for (JsonObject sc : s.store.find("schedules", sc -> Store.str(d, "doctorId").equals(Store.str(sc, "doctorId")))) {
                    slots.add(Store.obj("scheduleId", Long.parseLong(Store.str(sc, "scheduleId")), "time", sc.get("time")));
                }
                row.add("schedules", slots);
                out.add(row);
            }
            return Store.page(out, r.qi("pageNo", 1), r.qi("pageSize", 10));
        });
        s.get("api/search_service/treatment/patients", r -> {
            String name = r.q("name") == null ? "" : r.q("name");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : s.store.find("patients", p -> r.tenantId().equals(Store.str(p, "tenantId")) && Store.str(p, "name").contains(name))) {
                JsonObject row = Store.pick(p, "pid", "name", "gender", "birthday", "phone", "idNo");
                row.addProperty("area", Store.str(p, "area_string"));
                row.addProperty("address", Store.str(p, "adress"));
                out.add(row);
            }
            return Store.page(out, r.qi("pageNo", 1), r.qi("pageSize", 10));
        });
        s.get("region/list", r -> Store.obj("provinces", Store.array(s.store.all("regions"))));
        s.post("app/api/pati_service/manager_service/patient", r -> {
            JsonObject b = r.obj();
            if (empty(Store.str(b, "name"))) throw new StubServer.Fail("请填写姓名");
            if (!"1".equals(Store.str(b, "gender")) && !"2".equals(Store.str(b, "gender"))) throw new StubServer.Fail("请选择性别");
            if (empty(Store.str(b, "birthday"))) throw new StubServer.Fail("请选择出生日期");
            if (Store.str(b, "phone") == null || !Store.str(b, "phone").matches("1\\d{10}")) throw new StubServer.Fail("手机号格式不正确");
            JsonObject p = Store.pick(b, "name", "gender", "birthday", "phone", "idNo", "area", "area_string", "adress");
            p.addProperty("tenantId", r.tenantId());
            return Store.obj("pid", Store.str(s.store.add("patients", "pid", p), "pid"));
        });
        s.post("api/outemr/book/add_book", r -> {
            JsonObject patient = s.store.get("patients", r.s("pid"));
            JsonObject schedule = s.store.get("schedules", r.s("scheduleId"));
            if (patient == null || !r.tenantId().equals(Store.str(patient, "tenantId"))) throw new StubServer.Fail("请选择就诊人");
            if (schedule == null || !r.tenantId().equals(Store.str(schedule, "tenantId"))) throw new StubServer.Fail("号源不存在");
            List<JsonObject> queue = s.store.find("books", b -> Store.str(schedule, "scheduleId").equals(Store.str(b, "scheduleId")));
            for (JsonObject b : queue) {
                if (Store.str(patient, "pid").equals(Store.str(b, "pid")) && !"cancelled".equals(Store.str(b, "state"))) {
                    throw new StubServer.Fail("该就诊人已挂此号");
                }
            }
            JsonObject doctor = s.store.get("doctors", Store.str(schedule, "doctorId"));
            JsonObject book = s.store.add("books", "bookId", Store.obj("tenantId", r.tenantId(), "scheduleId", Store.str(schedule, "scheduleId"),
                    "serialNo", String.valueOf(queue.size() + 1), "pid", Store.str(patient, "pid"), "bookFee", doctor.get("bookFee"),
                    "state", "unpaid", "payerConfirmed", false, "expireAt", System.currentTimeMillis() + EXPIRE_SECONDS * 1000L));
            return Store.obj("expireTime", String.valueOf(EXPIRE_SECONDS), "serialNo", Store.str(book, "serialNo"));
        });
        s.post("book/cancel", r -> {
            JsonObject book = book(s, r.tenantId(), r.s("scheduleId"), r.s("serialNo"));
            if ("paid".equals(Store.str(book, "state"))) throw new StubServer.Fail("订单已支付，不能取消");
            book.addProperty("state", "cancelled");
            s.store.changed();
            return null;
        });
        s.post("pay/start", r -> {
            JsonObject book = book(s, r.tenantId(), r.s("scheduleId"), r.s("serialNo"));
            if (!"unpaid".equals(Store.str(book, "state"))) throw new StubServer.Fail("订单不可支付");
            if (System.currentTimeMillis() > book.get("expireAt").getAsLong()) throw new StubServer.Fail("订单已过期");
            if (!Store.str(book, "pid").equals(r.s("pid"))) throw new StubServer.Fail("就诊人不符");
            if (book.get("bookFee").getAsInt() != r.obj().get("bookFee").getAsInt()) throw new StubServer.Fail("金额不符");
            if (!"0".equals(r.s("payChannel")) && !"1".equals(r.s("payChannel"))) throw new StubServer.Fail("不支持的支付方式");
            if (empty(r.s("payQr"))) throw new StubServer.Fail("付款码为空");
            JsonObject pay = s.store.add("payments", "visiId", Store.obj("bookId", Store.str(book, "bookId"),
                    "payChannel", r.s("payChannel"), "queries", 0));
            return Store.obj("payState", payState(s, book, false), "visiId", Store.str(pay, "visiId"));
        });
        s.get("pay/status", r -> {
            JsonObject pay = s.store.get("payments", r.q("visiId"));
            if (pay == null) throw new StubServer.Fail("支付记录不存在");
            pay.addProperty("queries", pay.get("queries").getAsInt() + 1);
            JsonObject book = s.store.get("books", Store.str(pay, "bookId"));
            String status = payState(s, book, pay.get("queries").getAsInt() >= QUERIES_BEFORE_FAILED);
            return Store.obj("payStatus", status, "visiId", Store.str(pay, "visiId"));
        });
    }

    /** "1" paid once the payer confirmed (then the order is paid), else "2" pending or, when given up, "3". */
    private static String payState(StubServer s, JsonObject book, boolean givenUp) {
        if (book.get("payerConfirmed").getAsBoolean()) {
            book.addProperty("state", "paid");
            s.store.changed();
            return "1";
        }
        return givenUp ? "3" : "2";
    }

    private static JsonObject book(StubServer s, String tenantId, String scheduleId, String serialNo) {
        List<JsonObject> l = s.store.find("books", b -> tenantId.equals(Store.str(b, "tenantId"))
                && Store.str(b, "scheduleId").equals(scheduleId) && Store.str(b, "serialNo").equals(serialNo));
        if (l.isEmpty()) throw new StubServer.Fail("订单不存在");
        return l.get(0);
    }

    private static boolean empty(String v) { return v == null || v.trim().isEmpty(); }

    /** The region table the address wheels offer (province, city, county, with the county codes). */
    private static void seedRegions(StubServer s) {
        String[][] rows = {
                {"110000", "北京市", "北京市", "110101", "东城区"}, {"110000", "北京市", "北京市", "110102", "西城区"},
                {"110000", "北京市", "北京市", "110105", "朝阳区"}, {"310000", "上海市", "上海市", "310101", "黄浦区"},
                {"310000", "上海市", "上海市", "310104", "徐汇区"}, {"440000", "广东省", "广州市", "440104", "越秀区"},
                {"440000", "广东省", "广州市", "440106", "天河区"}, {"440000", "广东省", "深圳市", "440304", "福田区"},
                {"440000", "广东省", "深圳市", "440305", "南山区"},
        };
        for (String[] row : rows) {
            JsonObject p = s.store.get("regions", row[0]);
            if (p == null) p = s.store.add("regions", "code", Store.obj("code", row[0], "name", row[1], "cities", new JsonArray()));
            JsonObject city = null;
            for (com.google.gson.JsonElement c : p.getAsJsonArray("cities")) {
                if (row[2].equals(Store.str(c.getAsJsonObject(), "name"))) city = c.getAsJsonObject();
            }
            if (city == null) p.getAsJsonArray("cities").add(city = Store.obj("name", row[2], "counties", new JsonArray()));
            city.getAsJsonArray("counties").add(Store.obj("name", row[4], "code", row[3]));
        }
    }

    // ---- hooks for tests and runs ----

    public static JsonObject addDepartment(StubServer s, String tenantId, String deptName) {
        return s.store.add("departments", "deptId", Store.obj("tenantId", tenantId, "deptName", deptName));
    }

    /** A doctor of the department with today's slots: 1 morning, 2 afternoon, 3 night. */
    public static JsonObject addDoctor(StubServer s, JsonObject dept, String userName, int bookFee, int... times) {
        JsonObject d = s.store.add("doctors", "doctorId", Store.obj("tenantId", Store.str(dept, "tenantId"), "deptId", Store.str(dept, "deptId"),
                "deptName", Store.str(dept, "deptName"), "userName", userName, "duty", 2, "bookFee", bookFee, "bookFeeName", "普通门诊", "avatar", ""));
        for (int time : times) {
            s.store.add("schedules", "scheduleId", Store.obj("doctorId", Store.str(d, "doctorId"), "tenantId", Store.str(d, "tenantId"), "time", time));
        }
        return d;
    }

    /** A patient who already has a visit card at the hospital. */
    public static JsonObject addPatient(StubServer s, String tenantId, String name, String gender, String birthday, String phone) {
        return s.store.add("patients", "pid", Store.obj("tenantId", tenantId, "name", name, "gender", gender, "birthday", birthday, "phone", phone));
    }

    /** The newest booked order (state "unpaid", "paid" or "cancelled"), or null. */
    public static JsonObject lastBook(StubServer s) {
        List<JsonObject> all = s.store.all("books");
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** The payer confirms: the order's payment (started or next) answers paid. */
    public static void markPaid(StubServer s, JsonObject book) {
        synchronized (s.store) {
            book.addProperty("payerConfirmed", true);
            s.store.changed();
        }
    }
}
