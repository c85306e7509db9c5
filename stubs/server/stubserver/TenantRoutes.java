package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Replacement server for tests and runs: hospitals (tenants), their staff ("members"), binding an
 * account to a hospital, tenant config and the user picker.
 * A member with an empty userId is not bound yet; bind_account binds it.
 */
final class TenantRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer s) {
        s.get("tenant/list", r -> {
            String name = r.q("name") == null ? "" : r.q("name");
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject t : s.store.find("tenants", t -> Store.str(t, "name").contains(name))) hits.add(Store.pick(t, "name", "tenantId"));
            return Store.page(hits, r.qi("pageNo", 1), r.qi("pageSize", 10));
        });
        s.get("user/tenant/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : members(s, r.account)) {
                if (Store.str(m, "userId").isEmpty()) continue; // asked for a bind code, not bound yet
                out.add(Store.obj("tenantId", Store.str(m, "tenantId"), "name", Store.str(s.store.get("tenants", Store.str(m, "tenantId")), "name")));
            }
            return out;
        });
        s.get("user/bind_auth_code", r -> {
            String tenantId = r.q("tenantId"), phone = r.q("phone");
            if (s.store.get("tenants", tenantId) == null) throw new StubServer.Fail("请选择医疗机构");
            if (phone == null || !phone.matches("1\\d{10}")) throw new StubServer.Fail("手机号格式不正确");
            String accountId = Store.str(r.account, "accountId");
            if (s.store.find("members", m -> tenantId.equals(Store.str(m, "tenantId"))
                    && (accountId.equals(Store.str(m, "accountId")) || phone.equals(Store.str(m, "phone")))).isEmpty()) {
                JsonObject m = s.addMember(tenantId, phone, Store.str(r.account, "name"));
                m.addProperty("userId", "");
                m.addProperty("accountId", accountId);
            }
            return AccountRoutes.sms(s, phone, "bind_account");
        });
        s.get("api/tena_service/get_config/batch", r -> {
            List<String> codes = Arrays.asList(String.valueOf(r.q("conf_code_list")).split(","));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.store.find("configs", c -> r.tenantId().equals(Store.str(c, "tenantId")) && codes.contains(Store.str(c, "conf_code")))) {
                out.add(Store.pick(c, "conf_id", "conf_code", "conf_value"));
            }
            return Store.obj("config_list", Store.array(out));
        });
        s.get("api/sys_service/user/info/list", r -> {
            String key = r.q("key") == null ? "" : r.q("key");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : s.store.find("members", m -> r.tenantId().equals(Store.str(m, "tenantId")) && !Store.str(m, "userId").isEmpty()
                    && Store.str(m, "userName").contains(key))) {
                out.add(Store.obj("user_id", Store.str(m, "userId"), "user_name", Store.str(m, "userName")));
            }
            return Store.listModel(out, r.qi("page_num", 1), r.qi("page_size", 10));
        });
    }

    /** The hospitals an account belongs to: members with its phone, or bound to it by user/bind_auth_code. */
    static List<JsonObject> members(StubServer s, JsonObject acc) {
        return s.store.find("members", m -> Store.str(acc, "phone").equals(Store.str(m, "phone"))
                || Store.str(acc, "accountId").equals(Store.str(m, "accountId")));
    }
}
