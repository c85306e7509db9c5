package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Replacement server for tests and runs: hospitals (tenants), their staff ("members"), binding an
 * account to a hospital, tenant config and the user picker.
 * user/bind_auth_code keeps the hospital with the SMS code; bind_account makes the account its member.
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
                out.add(Store.obj("tenantId", Store.str(m, "tenantId"), "name", Store.str(s.store.get("tenants", Store.str(m, "tenantId")), "name")));
            }
            return out;
        });
        s.get("user/bind_auth_code", r -> {
            String tenantId = r.q("tenantId"), phone = r.q("phone");
            if (s.store.get("tenants", tenantId) == null) throw new StubServer.Fail("请选择医疗机构");
            if (phone == null || !phone.matches("1\\d{10}")) throw new StubServer.Fail("手机号格式不正确");
            AccountRoutes.sms(s, phone, "bind_account");
            s.store.get("sms", phone).addProperty("tenantId", tenantId); // bind_account binds this hospital alone
            return null;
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

    /** Makes acc a member of the tenant unless it is one already (by its account or the phone). */
    static void bind(StubServer s, JsonObject acc, String tenantId, String phone) {
        String accountId = Store.str(acc, "accountId");
        if (s.store.find("members", m -> tenantId.equals(Store.str(m, "tenantId"))
                && (accountId.equals(Store.str(m, "accountId")) || phone.equals(Store.str(m, "phone")))).isEmpty()) {
            s.addMember(tenantId, phone, Store.str(acc, "name")).addProperty("accountId", accountId);
        }
    }

    /** The hospitals an account belongs to: members with its phone, or bound to it by bind_account. */
    static List<JsonObject> members(StubServer s, JsonObject acc) {
        return s.store.find("members", m -> Store.str(acc, "phone").equals(Store.str(m, "phone"))
                || Store.str(acc, "accountId").equals(Store.str(m, "accountId")));
    }
}
