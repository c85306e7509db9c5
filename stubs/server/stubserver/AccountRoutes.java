/*
 * Handles the account side of the server. captcha keeps an image code under a new auth_id, and
 * sendSms gives an SMS code only when the typed text matches in any case and the phone suits the
 * purpose; on success it removes the image code and keeps a 6-digit code with its purpose and time
 * under the phone. A code counts for five minutes and only for its purpose, and it is used in one
 * of two ways: the check_auth_vcode routes mark it verified, and register_login or
 * reset_pwd_by_auth_code then need that mark and remove the code, while login_by_auth_code and
 * bind_account check and remove it in one step. Each login or registration stores a new random
 * token, and a password change removes all of that account's tokens. reset_pwd and bind_account
 * are the only routes not marked open and the only ones that read r.account.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Replacement server for tests and runs: accounts and passwords, image codes, SMS codes, login and
 * binding. SMS codes are made here and kept per phone
 * ({@link StubServer#lastSmsCode}); nothing is sent.
 */
final class AccountRoutes implements StubServer.Routes {
    static final SecureRandom RANDOM = new SecureRandom();
    private static final String CAPTCHA_CHARS = "ABCDEFGHJKLMNPQRSTUVWXY3456789";
    private static final long SMS_MILLIS = 5 * 60 * 1000;

    @Override
    public void register(StubServer s) {
        String a = "api/userauth/app/";
        s.get("api/validate_service/image_identifying_code", r -> captcha(s)).open();
        for (String purpose : new String[]{"reg", "login", "reset_pwd", "bind_account"}) {
            s.post(a + "auth_vcode/" + purpose, r -> sendSms(s, r.s("phone"), r.s("auth_id"), r.s("auth_code"), purpose)).open();
        }
        s.get(a + "check_is_reg", r -> s.account(r.q("phone")) != null).open();
        s.post(a + "check_auth_vcode", r -> checkSms(s, r.s("phone"), r.s("authCode"), "reg", false)).open();
        // a wrong or expired code is "false" in a 000 answer, as for check_auth_vcode; the app reads it
        s.post(a + "check_auth_vcode/reset_pwd", r -> String.valueOf(checkSms(s, r.s("phone"), r.s("authCode"), "reset_pwd", false))).open();
        s.post(a + "register_login", r -> {
            String phone = r.s("phone"), pwd = r.s("password");
            verified(s, phone, "reg");
            if (s.account(phone) != null) throw new StubServer.Fail("该手机号已注册");
            if (pwd == null || pwd.length() < 6) throw new StubServer.Fail("密码至少6位");
            s.store.remove("sms", phone);
            JsonObject acc = create(s, phone, pwd, "", true);
            return Store.obj("token", token(s, acc), "userId", Store.str(acc, "userId"), "accountId", Store.str(acc, "accountId"));
        }).open();
        s.post(a + "login_by_password", r -> {
            JsonObject acc = s.account(r.s("phone"));
            String pwd = acc == null ? null : Store.str(acc, "password");
            if (pwd == null || !pwd.equals(r.s("password"))) throw new StubServer.Fail("账号或密码错误");
            return login(s, acc);
        }).open();
        s.post(a + "login_by_auth_code", r -> {
            String phone = r.s("phone");
            if (!checkSms(s, phone, r.s("authCode"), "login", true)) throw new StubServer.Fail("验证码错误");
            JsonObject acc = s.account(phone);
            if (acc == null) acc = create(s, phone, null, "", false); // a hospital's staff phone without an app account yet
            return login(s, acc);
        }).open();
        s.post(a + "reset_pwd_by_auth_code", r -> {
            String phone = r.s("phone");
            verified(s, phone, "reset_pwd");
            s.store.remove("sms", phone);
            return setPassword(s, s.account(phone), r.s("newPwd"));
        }).open();
        s.post(a + "reset_pwd", r -> {
            String old = Store.str(r.account, "password");
            if (old != null && !old.equals(r.s("oldPwd"))) throw new StubServer.Fail("原密码错误");
            return setPassword(s, r.account, r.s("newPwd"));
        });
        s.post(a + "bind_account", r -> {
            String phone = r.s("phone"), tenantId = Store.str(s.store.get("sms", phone), "tenantId");
            if (!checkSms(s, phone, r.s("authCode"), "bind_account", true)) throw new StubServer.Fail("验证码错误");
            JsonObject acc = r.account;
            if (Store.str(acc, "userId").isEmpty()) acc.addProperty("userId", s.store.newId());
            if (tenantId != null) TenantRoutes.bind(s, acc, tenantId, phone); // the code was asked at this hospital (user/bind_auth_code)
            s.store.changed();
            return Store.str(acc, "userId");
        });
    }

    /** A new account; with bound false it has no userId until bind_account. */
    static JsonObject create(StubServer s, String phone, String password, String name, boolean bound) {
        if (!phone.matches("1\\d{10}")) throw new StubServer.Fail("手机号格式不正确");
        if (name.isEmpty()) {
            JsonObject m = s.store.first("members", "phone", phone);
            name = m == null ? phone : Store.str(m, "userName");
        }
        JsonObject acc = Store.obj("phone", phone, "name", name, "userId", bound ? s.store.newId() : "", "avatar", "", "sex", 0,
                "birthday", "", "duty", "", "email", "", "memo", "", "expert", "");
        if (password != null) acc.addProperty("password", password);
        return s.store.add("accounts", "accountId", acc);
    }

    private static String token(StubServer s, JsonObject acc) {
        return Store.str(s.store.add("tokens", "token", Store.obj("token", UUID.randomUUID().toString(), "accountId", Store.str(acc, "accountId"))), "token");
    }

    private static JsonObject login(StubServer s, JsonObject acc) {
        List<JsonObject> tenants = TenantRoutes.members(s, acc);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : tenants) {
            JsonObject t = m.deepCopy();
            t.remove("id");
            t.remove("accountId");
            t.addProperty("tenantName", Store.str(s.store.get("tenants", Store.str(m, "tenantId")), "name"));
            list.add(t);
        }
        return Store.obj("token", token(s, acc), "userId", Store.str(acc, "userId"), "name", Store.str(acc, "name"),
                "avatar", Store.str(acc, "avatar"), "tenant", Store.array(list));
    }

    private static Object setPassword(StubServer s, JsonObject acc, String pwd) {
        if (acc == null) throw new StubServer.Fail("该手机号未注册");
        if (pwd == null || pwd.length() < 6) throw new StubServer.Fail("密码至少6位");
        acc.addProperty("password", pwd);
        for (JsonObject t : s.store.find("tokens", t -> Store.str(acc, "accountId").equals(Store.str(t, "accountId")))) {
            s.store.remove("tokens", Store.str(t, "token"));
        }
        return null;
    }

    private static Object captcha(StubServer s) throws IOException {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) text.append(CAPTCHA_CHARS.charAt(RANDOM.nextInt(CAPTCHA_CHARS.length())));
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 44);
        g.setStroke(new BasicStroke(2));
        for (int i = 0; i < 5; i++) {
            g.setColor(new Color(RANDOM.nextInt(0xFFFFFF)));
            g.drawLine(RANDOM.nextInt(120), RANDOM.nextInt(44), RANDOM.nextInt(120), RANDOM.nextInt(44));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        for (int i = 0; i < text.length(); i++) {
            g.setColor(new Color(RANDOM.nextInt(150), RANDOM.nextInt(150), RANDOM.nextInt(150)));
            g.drawString(String.valueOf(text.charAt(i)), 10 + i * 26, 32 + RANDOM.nextInt(6) - 3);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        JsonObject c = s.store.add("captchas", "auth_id", Store.obj("text", text.toString()));
        return Store.obj("auth_id", Store.str(c, "auth_id"), "image", Base64.getEncoder().encodeToString(png.toByteArray()));
    }

    private static Object sendSms(StubServer s, String phone, String authId, String typed, String purpose) {
        String text = s.captchaText(authId);
        if (text == null || !text.equalsIgnoreCase(typed)) throw new StubServer.Fail("图形验证码错误");
        if (phone == null || !phone.matches("1\\d{10}")) throw new StubServer.Fail("手机号格式不正确");
        boolean known = s.account(phone) != null;
        if (purpose.equals("reg") && known) throw new StubServer.Fail("该手机号已注册");
        if (purpose.equals("reset_pwd") && !known
                || purpose.equals("login") && !known && s.store.first("members", "phone", phone) == null) {
            throw new StubServer.Fail("该手机号未注册");
        }
        s.store.remove("captchas", authId);
        return sms(s, phone, purpose);
    }

    /** Makes and keeps a new 6-digit code for phone and purpose (the run reads it from the server). */
    static Object sms(StubServer s, String phone, String purpose) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        s.store.add("sms", "phone", Store.obj("phone", phone, "code", code, "purpose", purpose, "time", System.currentTimeMillis(), "verified", false));
        System.out.println("stub server: SMS code for " + phone + " (" + purpose + "): " + code);
        return null;
    }

    /** True when code is the live one for phone and purpose; consume ends it, else it is marked verified. */
    private static boolean checkSms(StubServer s, String phone, String code, String purpose, boolean consume) {
        JsonObject e = s.store.get("sms", phone);
        boolean ok = e != null && purpose.equals(Store.str(e, "purpose")) && Store.str(e, "code").equals(code)
                && System.currentTimeMillis() - e.get("time").getAsLong() < SMS_MILLIS;
        if (ok && consume) s.store.remove("sms", phone);
        else if (ok) e.addProperty("verified", true);
        return ok;
    }

    private static void verified(StubServer s, String phone, String purpose) {
        JsonObject e = s.store.get("sms", phone);
        if (e == null || !purpose.equals(Store.str(e, "purpose")) || !e.get("verified").getAsBoolean()) {
            throw new StubServer.Fail("请先验证短信验证码");
        }
    }
}
