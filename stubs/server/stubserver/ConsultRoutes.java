package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

/**
 * Replacement server for tests and runs: consultation messages.
 * Sessions between a doctor's account and a patient ("sessions"), their messages ("msgs", ids
 * rising with time; from_to "0" doctor, "1" patient), unread counts (patient messages the doctor
 * has not yet seen in the chat) and two long polls: new_session answers, one by one, the session
 * of each patient message newer than the doctor's last list load; new_msg each patient message of
 * a session newer than its last chat load. A closed session refuses new messages with "0007".
 * The public static methods are the hooks for tests and runs (the patient's side).
 */
public final class ConsultRoutes implements StubServer.Routes {
    static final String CLOSED = "0007";
    private static final String M = "api/msg_service/msg/";

    @Override
    public void register(StubServer s) {
        s.get(M + "doctor/session_list", r -> {
            String doctor = Store.str(r.account, "accountId"), after = r.q("msg_id");
            if (after == null) mark(s, "sessions:" + doctor);
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject o : s.store.find("sessions", o -> doctor.equals(Store.str(o, "doctor")))) all.add(row(s, o));
            all.sort((a, b) -> Long.compare(order(b), order(a)));
            int from = 0;
            for (int i = 0; after != null && i < all.size(); i++) if (after.equals(Store.str(all.get(i), "session_id"))) from = i + 1;
            List<JsonObject> page = all.subList(from, Math.min(all.size(), from + r.qi("page_size", 10)));
            return Store.obj("list", Store.array(page), "total", all.size());
        });
        s.get(M + "doctor/unread_count", r -> {
            int unread = 0;
            for (JsonObject o : s.store.find("sessions", o -> Store.str(r.account, "accountId").equals(Store.str(o, "doctor")))) {
                unread += row(s, o).get("unread_count").getAsInt();
            }
            return Store.obj("unread_count", unread);
        });
        s.get(M + "doctor/new_session", r -> {
            String doctor = Store.str(r.account, "accountId");
            return s.hold(() -> {
                JsonObject m = next(s, "sessions:" + doctor, o -> "1".equals(Store.str(o, "from_to"))
                        && doctor.equals(Store.str(s.store.first("sessions", "session_no", Store.str(o, "session_no")), "doctor")));
                return m == null ? null : row(s, s.store.first("sessions", "session_no", Store.str(m, "session_no")));
            });
        });
        s.post(M + "doctor/session_del", r -> {
            JsonObject o = session(s, r, s.store.get("sessions", r.s("session_id")));
            for (JsonObject m : msgs(s, Store.str(o, "session_no"))) s.store.remove("msgs", Store.str(m, "msg_id"));
            s.store.remove("sessions", Store.str(o, "session_id"));
            return null;
        });
        s.get(M + "doctor/msg_list", r -> {
            String no = Store.str(session(s, r, s.store.first("sessions", "session_no", r.q("session_no"))), "session_no");
            String before = r.q("msg_id");
            List<JsonObject> all = msgs(s, no), older = new ArrayList<>();
            if (before == null) {
                mark(s, "msgs:" + no);
                for (JsonObject m : all) m.addProperty("read", true);
            }
            for (JsonObject m : all) if (before == null || id(m) < Long.parseLong(before)) older.add(bean(m));
            return Store.obj("list", Store.array(older.subList(Math.max(0, older.size() - r.qi("page_size", 10)), older.size())), "total", all.size());
        });
        s.get(M + "doctor/new_msg", r -> {
            String no = Store.str(session(s, r, s.store.first("sessions", "session_no", r.q("session_no"))), "session_no");
            return s.hold(() -> {
                JsonObject m = next(s, "msgs:" + no, o -> no.equals(Store.str(o, "session_no")) && "1".equals(Store.str(o, "from_to")));
                if (m == null) return null;
                m.addProperty("read", true);
                return bean(m);
            });
        });
        s.post(M + "doctor/send_text_msg", r -> {
            String text = r.s("message");
            if (text == null || text.trim().isEmpty()) throw new StubServer.Fail("消息内容为空");
            return Store.pick(add(s, open(s, r), "0", "0", text, ""), "msg_id", "msg_date", "res_url");
        });
        s.post(M + "doctor/send_res_msg", r -> {
            JsonObject o = open(s, r), f = s.store.get("files", r.s("file_id"));
            if (f == null || !"msg".equals(Store.str(f, "kind")) || !f.get("uploaded").getAsBoolean()
                    || !Store.str(o, "session_no").equals(Store.str(f, "msg_session"))) {
                throw new StubServer.Fail("图片未上传");
            }
            return Store.pick(add(s, o, "0", "1", "", Store.str(f, "url") + "/" + Store.str(f, "key")), "msg_id", "msg_date", "res_url");
        });
        s.get(M + "app_switch", r -> {
            session(s, r, s.store.first("sessions", "session_no", r.q("session_no"))).addProperty("open", "0".equals(r.q("type")));
            return null;
        });
    }

    /** A new session of the doctor's account with a patient (a hospital's patient file, OutpatientRoutes). */
    public static JsonObject addSession(StubServer s, JsonObject doctor, JsonObject patient) {
        return s.store.add("sessions", "session_id", Store.obj("session_no", "S" + s.store.newId(), "doctor", Store.str(doctor, "accountId"),
                "member_id", OutpatientRoutes.memberOf(s, patient), "member_name", Store.str(patient, "name"), "gender", Store.str(patient, "gender"),
                "age", OutpatientRoutes.age(Store.str(patient, "birthday")), "phone", Store.str(patient, "phone"), "closed", false, "open", false));
    }

    /** A message from the patient, as the patient's app would send it. */
    public static JsonObject patientSays(StubServer s, JsonObject session, String text) {
        return add(s, session, "1", "0", text, "");
    }

    /** Ends the consultation: the session refuses further messages. */
    public static void close(StubServer s, JsonObject session) {
        synchronized (s.store) {
            session.addProperty("closed", true);
        }
    }

    /** A message of the session (from_to "1": from the patient, unread until the doctor sees it). */
    static JsonObject add(StubServer s, JsonObject session, String fromTo, String type, String text, String resUrl) {
        return s.store.add("msgs", "msg_id", Store.obj("session_no", Store.str(session, "session_no"), "from_to", fromTo, "msg_type", type,
                "message", text, "res_url", resUrl, "msg_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "read", "0".equals(fromTo)));
    }

    /** The session's messages, oldest first. */
    public static List<JsonObject> msgs(StubServer s, String sessionNo) {
        return s.store.find("msgs", m -> String.valueOf(sessionNo).equals(Store.str(m, "session_no")));
    }

    /** The doctor's own session (else "会话不存在"). */
    private static JsonObject session(StubServer s, StubServer.Req r, JsonObject o) {
        if (o == null || !Store.str(o, "doctor").equals(Store.str(r.account, "accountId"))) throw new StubServer.Fail("会话不存在");
        return o;
    }

    /** The session a message is sent to; a closed one refuses it. */
    private static JsonObject open(StubServer s, StubServer.Req r) throws java.io.IOException {
        JsonObject o = session(s, r, s.store.first("sessions", "session_no", r.s("session_no")));
        if (o.get("closed").getAsBoolean()) throw new StubServer.Fail(CLOSED, "本次咨询已结束，无法继续发送消息");
        return o;
    }

    /** The session as SessionBean reads it, with its last message and unread count. */
    private static JsonObject row(StubServer s, JsonObject o) {
        JsonObject out = Store.pick(o, "session_id", "session_no", "member_id", "member_name", "gender", "age", "phone");
        List<JsonObject> all = msgs(s, Store.str(o, "session_no"));
        int unread = 0;
        for (JsonObject m : all) if (!m.get("read").getAsBoolean()) unread++;
        out.addProperty("unread_count", unread);
        if (!all.isEmpty()) {
            JsonObject last = all.get(all.size() - 1);
            out.addProperty("last_message", Store.str(last, "message"));
            out.addProperty("last_message_date", Store.str(last, "msg_date"));
            out.addProperty("last_message_id", Store.str(last, "msg_id"));
            out.addProperty("last_message_type", Integer.parseInt(Store.str(last, "msg_type")));
        }
        return out;
    }

    private static long order(JsonObject row) {
        return Long.parseLong(Store.str(row, row.has("last_message_id") ? "last_message_id" : "session_id"));
    }

    private static JsonObject bean(JsonObject m) {
        return Store.pick(m, "msg_id", "msg_date", "message", "msg_type", "from_to", "res_url");
    }

    private static long id(JsonObject m) { return Long.parseLong(Store.str(m, "msg_id")); }

    /** A poll's cursor: messages after it are news for that poll; a first poll starts from now. */
    private static JsonObject cursor(StubServer s, String key) {
        JsonObject c = s.store.get("msg_cursors", key);
        return c != null ? c : s.store.add("msg_cursors", "key", Store.obj("key", key, "seq", Long.parseLong(s.store.newId())));
    }

    /** A load shows everything up to now, so the poll answers only what comes after it. */
    private static void mark(StubServer s, String key) { cursor(s, key).addProperty("seq", Long.parseLong(s.store.newId())); }

    /** The oldest message after the poll's cursor that matches, moving the cursor past it; else null. */
    private static JsonObject next(StubServer s, String key, Predicate<JsonObject> p) {
        JsonObject c = cursor(s, key);
        for (JsonObject m : s.store.find("msgs", m -> id(m) > c.get("seq").getAsLong() && p.test(m))) {
            c.addProperty("seq", id(m));
            return m;
        }
        return null;
    }
}
