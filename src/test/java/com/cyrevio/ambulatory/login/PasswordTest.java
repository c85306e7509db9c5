/*
 * Each test signs in as staff and opens the safety settings and their password screen from the
 * mine tab. It then changes the password with the old one or resets it through an SMS code, and
 * reads the server's stored password afterwards. A successful change or reset ends on
 * LonginActivity, and a wrong code leaves the password as it was. openChangePassword keeps the
 * main screen so a test can check that logging out finished it.
 */
package com.cyrevio.ambulatory.login;

import android.app.Activity;
import android.widget.ImageView;

import com.cyrevio.ambulatory.R;
import com.cyrevio.iedealeye.testing.AppTest;
import com.cyrevio.iedealeye.testing.SignIn;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Change password (old and new) and reset it by SMS, both from the settings of the mine tab; a wrong
 * SMS code is shown expired.
 */
public class PasswordTest extends AppTest {
    /**
     * The main screen from sign-in, kept to check that logging out finishes it.
     */
    private Activity main;
    /**
     * The change-password screen that every test starts from.
     */
    private Activity change;

    @Before
    public void openChangePassword() {
        main = SignIn.staff(server);
        main.findViewById(R.id.tab_rb_my).performClick();
        change = SignIn.open(SignIn.open(main, R.id.rl_safe), R.id.tv_password_setting);
    }

    @Test
    public void oldPasswordChangesItAndLogsOut() {
        type(change, R.id.et_old_secret_right, SignIn.PASSWORD);
        type(change, R.id.et_new_secret_right, "changed1");
        type(change, R.id.et_password_sure, "changed1");
        assertTrue(SignIn.open(change, R.id.bt_next_step) instanceof LonginActivity);
        assertEquals("changed1", Store.str(server.account(SignIn.PHONE), "password"));
        // The logout must close the main screen too, not only open the login screen over it.
        assertTrue(main.isFinishing());
    }

    @Test
    public void smsCodeToTheStoredPhoneResetsItAndLogsOut() {
        Activity verify = smsCodeSent();
        type(verify, R.id.tv_verification_input, server.lastSmsCode(SignIn.PHONE));
        Activity reset = SignIn.open(verify, R.id.bt_next_step);
        type(reset, R.id.et_password, "forgot12");
        type(reset, R.id.et_password_sure, "forgot12");
        assertTrue(SignIn.open(reset, R.id.bt_next_step) instanceof LonginActivity);
        assertEquals("forgot12", Store.str(server.account(SignIn.PHONE), "password"));
    }

    /**
     * Every sign-in stores the phone, so the form always opens with it; a staff member with a
     * second number types that one over it instead: its code is checked and its password reset.
     */
    @Test
    public void smsCodeToATypedPhoneResetsThatPhonesPassword() {
        String other = "13900000002";
        server.addAccount(other, "second12", "王医生");
        // The code form is reached by a tap and SignIn.next, so the phone field can be overwritten
        // with the second number before the image code is typed.
        tap(change, change.findViewById(R.id.tv_change_type));
        Activity verify = SignIn.next(change);
        waitFor(() -> ((ImageView) verify.findViewById(R.id.iv_check_code)).getDrawable() != null);
        type(verify, R.id.tv_mobile_input, other);
        type(verify, R.id.et_check_code, server.lastCaptchaText());
        tap(verify, verify.findViewById(R.id.tv_get_verification));
        waitFor(() -> server.lastSmsCode(other) != null);
        type(verify, R.id.tv_verification_input, server.lastSmsCode(other));
        // Toasts are cleared first so that the wait below sees only the answer to this tap: either
        // a toast refusing the code or a started activity.
        ShadowToast.reset();
        tap(verify, verify.findViewById(R.id.bt_next_step));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null || shadowOf(verify).peekNextStartedActivity() != null);
        // A toast here would mean the code was checked against the stored phone rather than the
        // typed one.
        assertNull("the code is checked for the typed phone", ShadowToast.getTextOfLatestToast());
        Activity reset = SignIn.next(verify);
        type(reset, R.id.et_password, "forgot12");
        type(reset, R.id.et_password_sure, "forgot12");
        tap(reset, reset.findViewById(R.id.bt_next_step));
        assertTrue(SignIn.next(reset) instanceof LonginActivity);
        assertEquals("forgot12", Store.str(server.account(other), "password"));
        // The password of the stored phone must stay untouched.
        assertEquals(SignIn.PASSWORD, Store.str(server.account(SignIn.PHONE), "password"));
    }

    @Test
    public void wrongSmsCodeIsShownExpiredAndKeepsThePassword() {
        Activity verify = smsCodeSent();
        // Adds one to the sent code and wraps it to six digits, so the typed code always differs:
        // 123456 becomes 123457, and 999999 becomes 1000000 % 1000000, printed as 000000.
        type(verify, R.id.tv_verification_input, String.format("%06d", (Integer.parseInt(server.lastSmsCode(SignIn.PHONE)) + 1) % 1000000));
        ShadowToast.reset();
        verify.findViewById(R.id.bt_next_step).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // A wrong code is answered with the expired message.
        assertEquals("验证码过期", ShadowToast.getTextOfLatestToast());
        assertEquals(SignIn.PASSWORD, Store.str(server.account(SignIn.PHONE), "password"));
    }

    /** 通过手机验证码修改: the stored phone shown, the image code typed, the SMS code sent to it. */
    private Activity smsCodeSent() {
        Activity verify = SignIn.open(change, R.id.tv_change_type);
        // The phone field opens filled with the stored phone, before anything is typed.
        assertEquals(SignIn.PHONE, text(verify, R.id.tv_mobile_input));
        waitFor(() -> ((ImageView) verify.findViewById(R.id.iv_check_code)).getDrawable() != null);
        type(verify, R.id.et_check_code, server.lastCaptchaText());
        verify.findViewById(R.id.tv_get_verification).performClick();
        waitFor(() -> server.lastSmsCode(SignIn.PHONE) != null);
        return verify;
    }
}
