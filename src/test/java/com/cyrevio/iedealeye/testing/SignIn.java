package com.cyrevio.iedealeye.testing;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.cyrevio.iedealeye.R;
import com.cyrevio.iedealeye.activity.LaunchActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.function.Consumer;

import stubserver.Store;
import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signs a user in through the app's own screens: LaunchActivity on the first start (the guide,
 * its start button), the login landing, the password sign-in; then the screen it leads to.
 */
public final class SignIn {
    public static final String PHONE = "13900000001";
    public static final String PASSWORD = "secret123";

    /** A staff member of a new hospital, with an app account, signed in: the main screen. */
    public static Activity staff(StubServer server) {
        return staff(server, userId -> { });
    }

    /** As {@link #staff(StubServer)}; seed gets the account's userId first (data the main screen loads at its start). */
    public static Activity staff(StubServer server, Consumer<String> seed) {
        String tenantId = Store.str(server.addTenant("城东眼科医院"), "tenantId");
        server.addMember(tenantId, PHONE, "王医生");
        seed.accept(Store.str(server.addAccount(PHONE, PASSWORD, "王医生"), "userId"));
        return next(signIn(PHONE, PASSWORD));
    }

    /** From the app's start to the sign-in screen, with the phone and password typed and sent. */
    public static Activity signIn(String phone, String password) {
        Activity login = open(landing(), R.id.bt_login);
        ((TextView) login.findViewById(R.id.tv_mobile_input)).setText(phone);
        ((TextView) login.findViewById(R.id.tv_secret_input)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
        return login;
    }

    /** LaunchActivity on the first start: the guide to its last page, the start button, the landing 1 s later. */
    public static Activity landing() {
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ViewPager pager = launch.findViewById(R.id.splase_viewpager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        launch.findViewById(R.id.splase_start_btn).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return next(launch);
    }

    /** Clicks the view and returns the activity the click starts. */
    public static Activity open(Activity from, int id) {
        from.findViewById(id).performClick();
        return next(from);
    }

    /** The activity that from starts next (waiting for it, e.g. for a server reply), created and resumed. */
    public static Activity next(Activity from) {
        ShadowActivity shadow = shadowOf(from);
        Intent[] started = new Intent[1];
        AppTest.waitFor(() -> (started[0] = shadow.getNextStartedActivity()) != null);
        try {
            Class<? extends Activity> type = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, started[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
