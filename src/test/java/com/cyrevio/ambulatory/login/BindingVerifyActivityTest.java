/*
 * Drives SMS sign-in for a phone that is on a hospital's staff list but has no account. The login
 * screen is switched to its code form, and the first SMS code leads to BindingVerifyActivity with
 * no user id stored yet. A second SMS code on that screen binds the phone and reaches
 * PhoneActivity. The stored user id must then equal the one the server gave the phone's account.
 */
package com.cyrevio.ambulatory.login;

import android.app.Activity;
import android.widget.ImageView;

import com.cyrevio.ambulatory.R;
import com.cyrevio.ambulatory.activity.PhoneActivity;
import com.cyrevio.ambulatory.b.UserPrefs;
import com.cyrevio.iedealeye.testing.AppTest;
import com.cyrevio.iedealeye.testing.SignIn;

import org.junit.Test;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BindingVerifyActivityTest extends AppTest {

    @Test
    public void staffPhoneWithoutAccountSignsInBySmsAndBindsIt() {
        String phone = "13600000003";
        // Only a member is added, with no account, so the first code cannot finish sign-in and the
        // binding screen is expected instead.
        server.addMember(Store.str(server.addTenant("城西眼科医院"), "tenantId"), phone, "李医生");
        Activity login = SignIn.open(SignIn.landing(), R.id.bt_login);
        login.findViewById(R.id.tv_change_longin_type).performClick();
        type(login, R.id.tv_mobile_input, phone);
        Activity bind = SignIn.open(smsCode(login, phone, R.id.tv_verification_input), R.id.bt_login);
        assertTrue(bind instanceof BindingVerifyActivity);
        assertTrue(UserPrefs.getInstance().getUserId().isEmpty());

        assertTrue(SignIn.open(smsCode(bind, phone, R.id.tv_verification_input), R.id.bt_next_step) instanceof PhoneActivity);
        assertFalse(UserPrefs.getInstance().getUserId().isEmpty());
        assertEquals(UserPrefs.getInstance().getUserId(), Store.str(server.account(phone), "userId"));
    }

    /** Types the image code, asks for the SMS code and types the code the server sent. */
    private Activity smsCode(Activity screen, String phone, int codeField) {
        // Waiting for the captcha picture to load makes sure the server has issued the captcha
        // whose text is read on the next line.
        waitFor(() -> ((ImageView) screen.findViewById(R.id.iv_check_code)).getDrawable() != null);
        type(screen, R.id.et_check_code, server.lastCaptchaText());
        screen.findViewById(R.id.tv_get_verification).performClick();
        waitFor(() -> server.lastSmsCode(phone) != null);
        type(screen, codeField, server.lastSmsCode(phone));
        return screen;
    }
}
