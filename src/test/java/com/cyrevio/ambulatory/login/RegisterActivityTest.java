/*
 * Registration tests. Asking for a code for a phone that already has an account sends the user to
 * SecondLoginActivity with that phone and closes registration. A new phone goes on to set its
 * password and reaches PhoneActivity. The second test checks how the get-code and next buttons
 * react to phone edits during the countdown. askCode is the shared step that types the phone and
 * the image code and confirms the dialog the request opens.
 */
package com.cyrevio.ambulatory.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.cyrevio.ambulatory.R;
import com.cyrevio.ambulatory.activity.PhoneActivity;
import com.cyrevio.iedealeye.testing.AppTest;
import com.cyrevio.iedealeye.testing.SignIn;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.Store;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends AppTest {

    @Test
    public void usedPhoneIsSentToSignInNewPhoneRegistersWithSmsCodeAndPassword() {
        server.addAccount(SignIn.PHONE, SignIn.PASSWORD, "王医生");
        Activity landing = SignIn.landing();
        Activity register = askCode(SignIn.open(landing, R.id.bt_register), SignIn.PHONE);
        // The next started intent is only read, not opened, to check its target class and its
        // phone extra.
        Intent login = shadowOf(register).getNextStartedActivity();
        assertEquals(SecondLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(SignIn.PHONE, login.getStringExtra("phone"));
        assertTrue(register.isFinishing());

        String phone = "13700000002";
        // The same landing opens registration again, so that the landing's finishing at the end
        // can be checked.
        register = askCode(SignIn.open(landing, R.id.bt_register), phone);
        waitFor(() -> server.lastSmsCode(phone) != null);
        type(register, R.id.tv_verification_input, server.lastSmsCode(phone));
        Activity password = SignIn.open(register, R.id.bt_next_step);
        type(password, R.id.tv_phone, "newpass1");
        type(password, R.id.et_password_sure, "newpass1");
        assertTrue(SignIn.open(password, R.id.bt_next_step) instanceof PhoneActivity);
        assertEquals("newpass1", Store.str(server.account(phone), "password"));
        // The password screen's intent and result code are handed to the register screen by hand;
        // receiving them must finish both the register screen and the landing.
        shadowOf(register).receiveResult(password.getIntent(), shadowOf(password).getResultCode(), null);
        assertTrue(register.isFinishing() && landing.isFinishing());
    }

    /**
     * While the SMS code counts down, a phone edited (a digit deleted and typed again) keeps the
     * get-code button off until the countdown ends; a phone of 10 digits turns next off.
     */
    @Test
    public void editedPhoneKeepsGetCodeOffDuringTheCountdownAndTenDigitsTurnNextOff() {
        String phone = "13700000002";
        Activity register = askCode(SignIn.open(SignIn.landing(), R.id.bt_register), phone);
        View getCode = register.findViewById(R.id.tv_get_verification), next = register.findViewById(R.id.bt_next_step);
        // Also waiting for get-code to turn off makes sure the countdown has started before the
        // phone is edited.
        waitFor(() -> server.lastSmsCode(phone) != null && !getCode.isEnabled());
        type(register, R.id.tv_verification_input, server.lastSmsCode(phone));
        assertTrue(next.isEnabled());
        // phone.substring(0, 10) drops the last digit and leaves 1370000000, ten digits, which
        // must turn next off.
        type(register, R.id.tv_mobile_input, phone.substring(0, 10));
        assertFalse("next with 10 digits", next.isEnabled());
        type(register, R.id.tv_mobile_input, phone);
        assertFalse("get code during the countdown", getCode.isEnabled());
        // Idling the main looper for 60 seconds runs the countdown to its end, after which
        // get-code must be enabled again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(getCode.isEnabled());
    }

    /** Types the phone and the image code, asks for the SMS code and confirms the dialog that follows. */
    private Activity askCode(Activity register, String phone) {
        waitFor(() -> ((ImageView) register.findViewById(R.id.iv_check_code)).getDrawable() != null);
        type(register, R.id.tv_mobile_input, phone);
        type(register, R.id.et_check_code, server.lastCaptchaText());
        register.findViewById(R.id.tv_get_verification).performClick();
        // The dialog is awaited until it is showing and has its positive button, because it comes
        // only after the code request is answered.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_positive).performClick();
        return register;
    }
}
