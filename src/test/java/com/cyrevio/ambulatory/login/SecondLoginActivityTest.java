/*
 * Signs in with a server address typed on the login screen itself. A wrong password is refused
 * with a toast and starts no screen. The right one reaches PhoneActivity with a token the stub
 * server holds, and both login and landing close.
 */
package com.cyrevio.ambulatory.login;

import android.app.Activity;

import com.cyrevio.ambulatory.R;
import com.cyrevio.ambulatory.activity.PhoneActivity;
import com.cyrevio.ambulatory.b.UserPrefs;
import com.cyrevio.iedealeye.testing.AppTest;
import com.cyrevio.iedealeye.testing.SignIn;
import com.veltevik.net.util.PreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SecondLoginActivityTest extends AppTest {

    @Test
    public void serverSetOnTheScreenRefusesAWrongPasswordLogsInWithTheRightOneAndClosesTheLanding() {
        server.addAccount(SignIn.PHONE, SignIn.PASSWORD, "王医生");
        PreferenceUtils.putString(app, "isPrivate", "0");
        // With app_server emptied, the address typed after tapping bt_yun is the only one the
        // requests can use, here the stub server's local port.
        PreferenceUtils.putString(app, "app_server", "");
        Activity landing = SignIn.landing();
        Activity login = SignIn.open(landing, R.id.bt_login);
        login.findViewById(R.id.bt_yun).performClick();
        type(login, R.id.et_app_server, "127.0.0.1:" + server.port());
        type(login, R.id.tv_mobile_input, SignIn.PHONE);
        type(login, R.id.tv_secret_input, "wrong-pass");
        login.findViewById(R.id.bt_login).performClick();
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login must not start any screen.
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login, R.id.tv_secret_input, SignIn.PASSWORD);
        login.findViewById(R.id.bt_login).performClick();
        assertTrue(SignIn.next(login) instanceof PhoneActivity);
        // The stored token must be in the server's tokens, so it came from this server's sign-in.
        assertNotNull(server.store.get("tokens", UserPrefs.getInstance().getToken()));
        assertTrue(login.isFinishing() && landing.isFinishing());
    }
}
