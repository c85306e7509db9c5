package com.cyrevio.ambulatory.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;

import com.cyrevio.ambulatory.R;
import com.cyrevio.ambulatory.activity.PhoneActivity;
import com.cyrevio.iedealeye.testing.AppTest;
import com.cyrevio.iedealeye.testing.SignIn;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends AppTest {

    @Test
    public void usedPhoneIsSentToSignInNewPhoneRegistersWithSmsCodeAndPassword() {
        server.addAccount(SignIn.PHONE, SignIn.PASSWORD, "王医生");
        Activity landing = SignIn.landing();
        Activity register = askCode(SignIn.open(landing, R.id.bt_register), SignIn.PHONE);
        Intent login = shadowOf(register).getNextStartedActivity();
        assertEquals(SecondLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(SignIn.PHONE, login.getStringExtra("phone"));
        assertTrue(register.isFinishing());

        String phone = "13700000002";
        register = askCode(SignIn.open(landing, R.id.bt_register), phone);
        waitFor(() -> server.lastSmsCode(phone) != null);
        type(register, R.id.tv_verification_input, server.lastSmsCode(phone));
        Activity password = SignIn.open(register, R.id.bt_next_step);
        type(password, R.id.tv_phone, "newpass1");
        type(password, R.id.et_password_sure, "newpass1");
        assertTrue(SignIn.open(password, R.id.bt_next_step) instanceof PhoneActivity);
        assertEquals("newpass1", Store.str(server.account(phone), "password"));
        shadowOf(register).receiveResult(password.getIntent(), shadowOf(password).getResultCode(), null);
        assertTrue(register.isFinishing() && landing.isFinishing());
    }

    /** Types the phone and the image code, asks for the SMS code and confirms the dialog that follows. */
    private Activity askCode(Activity register, String phone) {
        waitFor(() -> ((ImageView) register.findViewById(R.id.iv_check_code)).getDrawable() != null);
        type(register, R.id.tv_mobile_input, phone);
        type(register, R.id.et_check_code, server.lastCaptchaText());
        register.findViewById(R.id.tv_get_verification).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_positive).performClick();
        return register;
    }
}
