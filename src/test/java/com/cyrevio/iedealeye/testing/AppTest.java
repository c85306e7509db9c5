package com.cyrevio.iedealeye.testing;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.veltevik.net.api.HttpClientManager;
import com.renvovik.commonlib.base.BaseApplication;
import com.renvovik.commonlib.base.rx.RxBus;
import com.renvovik.commonlib.service.BlueService;
import com.veltevik.net.util.PreferenceUtils;
import com.veltevik.net.util.SharedPrefsHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the replacement server runs on a free loopback port and the app is
 * pointed at it by its private-cloud setting, as a user would set it on the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StubServer server;
    protected Context app;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        app = RuntimeEnvironment.getApplication();
        // Each test is a new app process, as each start is on a device: the stored preferences,
        // HTTP clients, push binding and bus subscribers (the screens of an earlier test) that
        // static helpers keep are dropped.
        SharedPrefsHelper.init(app, true);
        HttpClientManager.getInstance().release();
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear(); // its folders are this process's
        BaseApplication.processTag = "";
        BaseApplication.debugMode = false;
        ReflectionHelpers.setStaticField(RxBus.class, "instance", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // The host's part: Android creates BlueService for the main screen's bind and hands its
        // binder over; Robolectric hands over none unless given one.
        Intent blue = new Intent(app, BlueService.class);
        shadowOf((Application) app).setComponentNameAndServiceForBindServiceForIntent(blue, blue.getComponent(),
                Robolectric.setupService(BlueService.class).onBind(blue));
        // The location permission the main screen asks for at its start is granted, as a user would.
        shadowOf((Application) app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        PreferenceUtils.putString(app, "isPrivate", "1");
        PreferenceUtils.putString(app, "app_server", "127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper (and what the network threads hand it) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Types text into the activity's field, as a user would. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The text of a TextView of the activity, "" when it is missing or hidden. */
    public static String text(Activity activity, int id) {
        View v = activity.findViewById(id);
        return v instanceof TextView && v.isShown() ? ((TextView) v).getText().toString() : "";
    }

    /** A finger's tap at the view's centre, through the activity's window. */
    public static void tap(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Taps the search bar's field (once it has the focus a user types straight on: a tap on it
     * then empties it and drops the focus), types the keyword where the focus is, presses Enter.
     */
    public static void searchFor(Activity activity, int fieldId, String keyword) {
        View field = activity.findViewById(fieldId);
        assertTrue("the field has a width", field.getWidth() > 0);
        if (!field.isFocused()) tap(activity, field);
        assertTrue("the tap gives the field the focus", field.isFocused());
        ((TextView) activity.getWindow().getDecorView().findFocus()).setText(keyword);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }
}
