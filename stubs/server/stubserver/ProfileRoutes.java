package stubserver;

import com.google.gson.JsonObject;

/**
 * Replacement server for tests and runs: the logged-in user's own profile (the avatar upload
 * credential is in {@link UploadRoutes}).
 */
final class ProfileRoutes implements StubServer.Routes {
    static final String[] FIELDS = {"userId", "name", "avatar", "sex", "birthday", "duty", "phone", "email", "memo", "expert"};

    @Override
    public void register(StubServer s) {
        s.get("app/user/info", r -> Store.pick(r.account, FIELDS));
        s.post("api/app_service/user/update", r -> {
            JsonObject b = r.obj();
            if (b.has("sex")) {
                int sex = b.get("sex").getAsInt();
                if (sex != 1 && sex != 2) throw new StubServer.Fail("性别不正确");
                r.account.addProperty("sex", sex);
            }
            for (String k : new String[]{"name", "avatar", "birthday", "duty", "email", "memo", "expert"}) {
                if (b.has(k)) r.account.addProperty(k, b.get(k).getAsString());
            }
            s.store.changed();
            return null;
        });
    }
}
