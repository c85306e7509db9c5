package com.cyrevio.ambulatory.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cyrevio.ambulatory.R;
import com.cyrevio.ambulatory.b.UserPrefs;
import com.cyrevio.iedealeye.testing.AppTest;
import com.cyrevio.iedealeye.testing.SignIn;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SecondLoginActivityTest extends AppTest {

    @Test
    public void wrongPasswordIsRefusedRightOneLogsInAndStoresTheToken() {
        server.addAccount(SignIn.PHONE, SignIn.PASSWORD, "王医生");
        Activity login = SignIn.signIn(SignIn.PHONE, "wrong-pass");
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());

        ((TextView) login.findViewById(R.id.tv_secret_input)).setText(SignIn.PASSWORD);
        login.findViewById(R.id.bt_login).performClick();
        waitFor(login::isFinishing);
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals("com.cyrevio.ambulatory.activity.PhoneActivity", main.getComponent().getClassName());
        assertNotNull(server.store.get("tokens", UserPrefs.getInstance().getToken()));
    }
}
