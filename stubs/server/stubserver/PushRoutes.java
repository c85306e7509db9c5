package stubserver;

/**
 * Replacement server for tests and runs: links between a staff user and the push client id of
 * the device (appmsg_link), kept in collection "push_links".
 */
final class PushRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer s) {
        s.post("app/app_service/appmsg_link/{user_id}", r -> {
            if (r.s("client_id") == null || r.s("client_id").isEmpty()) throw new StubServer.Fail("client_id 为空");
            s.store.add("push_links", "link_id", Store.obj("link_id", r.p("user_id"), "user_id", r.p("user_id"),
                    "client_id", r.s("client_id"), "link_mobile_type", r.s("link_mobile_type"), "accountId", Store.str(r.account, "accountId")));
            return null;
        });
        s.delete("app/app_service/appmsg_link/{link_id}", r -> {
            if (s.store.remove("push_links", r.p("link_id")) == null) throw new StubServer.Fail("未绑定");
            return null;
        });
    }
}
