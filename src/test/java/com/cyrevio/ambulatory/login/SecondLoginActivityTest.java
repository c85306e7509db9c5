package com.cyrevio.ambulatory.login;

import android.app.Activity;
import android.widget.TextView;

import com.cyrevio.ambulatory.R;
import com.cyrevio.ambulatory.activity.PhoneActivity;
import com.cyrevio.ambulatory.b.UserPrefs;
import com.cyrevio.iedealeye.testing.AppTest;
import com.cyrevio.iedealeye.testing.SignIn;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SecondLoginActivityTest extends AppTest {

    @Test
    public void wrongPasswordIsRefusedRightOneLogsInStoresTheTokenAndClosesTheLanding() {
        server.addAccount(SignIn.PHONE, SignIn.PASSWORD, "王医生");
        Activity landing = SignIn.landing();
        Activity login = SignIn.open(landing, R.id.bt_login);
        ((TextView) login.findViewById(R.id.tv_mobile_input)).setText(SignIn.PHONE);
        ((TextView) login.findViewById(R.id.tv_secret_input)).setText("wrong-pass");
        login.findViewById(R.id.bt_login).performClick();
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());

        ((TextView) login.findViewById(R.id.tv_secret_input)).setText(SignIn.PASSWORD);
        login.findViewById(R.id.bt_login).performClick();
        assertTrue(SignIn.next(login) instanceof PhoneActivity);
        assertNotNull(server.store.get("tokens", UserPrefs.getInstance().getToken()));
        assertTrue(login.isFinishing() && landing.isFinishing());
    }
}
