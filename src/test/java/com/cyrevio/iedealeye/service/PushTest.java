/*
 * Tests the push binding through the app's own screens against the stub server. Sign-in stores the
 * push client id for the user under "push_links". A transmitted message handed to GTIntentService
 * starts the consult chat for its session. Logging out from the settings screen removes the link
 * and returns to login. runPushService plays the system's role by running the queued service
 * starts.
 */
package com.cyrevio.iedealeye.service;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.cyrevio.ambulatory.R;
import com.cyrevio.ambulatory.login.LonginActivity;
import com.cyrevio.iedealeye.testing.AppTest;
import com.cyrevio.iedealeye.testing.SignIn;
import com.igexin.sdk.PushManager;
import com.renvovik.commonlib.base.BaseApplication;
import com.veltevik.net.bean.record.SessionBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

import manage.book.com.plan_my_order.ui.consult.ConsultChatActivity;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTest {

    @Test
    public void clientIdIsBoundAtSignInMessageOpensTheChatLogoutUnbinds() {
        Activity main = SignIn.staff(server);
        String userId = Store.str(server.store.first("members", "phone", SignIn.PHONE), "userId");
        // The started service intents are run first; waitFor then idles the main looper until the
        // server holds this user's link.
        runPushService();
        waitFor(() -> server.store.get("push_links", userId) != null);
        // AppTest resets processTag to "" before each test, so a non-empty tag here was set during
        // this sign-in.
        assertFalse(BaseApplication.processTag.isEmpty());
        assertEquals(BaseApplication.processTag, Store.str(server.store.get("push_links", userId), "client_id"));

        // The payload's session_no "S7" is expected back in the chat intent's SessionBean.
        PushManager.getInstance().deliverTransmitMessage(
                "{\"session_no\":\"S7\",\"member_name\":\"张三\",\"member_id\":\"m1\"}".getBytes(StandardCharsets.UTF_8));
        runPushService();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ConsultChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("S7", ((SessionBean) chat.getParcelableExtra("bean")).getSession_no());

        main.findViewById(R.id.tab_rb_my).performClick();
        Activity settings = SignIn.open(main, R.id.rl_safe);
        settings.findViewById(R.id.bt_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        // The unbind reaches the server asynchronously, so the test polls until the link is gone
        // before checking the login screen and the finished main screen.
        waitFor(() -> server.store.get("push_links", userId) == null);
        assertEquals(LonginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    /** The host's part of startService: runs the push intent service for each event the SDK stand-in started it with. */
    private void runPushService() {
        // Drains every queued service start until none is left; starts of other services are
        // dropped unrun.
        for (Intent i; (i = shadowOf((Application) app).getNextStartedService()) != null; ) {
            if (GTIntentService.class.getName().equals(i.getComponent().getClassName())) {
                // Start id 1 and flags 0 stand for a single delivery of this intent after create.
                Robolectric.buildService(GTIntentService.class, i).create().startCommand(0, 1);
            }
        }
    }
}
