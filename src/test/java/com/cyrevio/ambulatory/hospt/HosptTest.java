package com.cyrevio.ambulatory.hospt;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.cyrevio.ambulatory.b.UserPrefs;
import com.cyrevio.iedealeye.testing.AppTest;
import com.google.gson.Gson;
import com.renvovik.commonlib.view.CustomRecyclerView;
import com.veltevik.net.bean.amb.LoginBean;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Hospital work tests: a doctor of a hospital on the server, signed in; helpers that do the
 * host's part between screens (start the next activity, hand back a result, tap a list row).
 */
public abstract class HosptTest extends AppTest {
    protected static final String PHONE = "13800000001";
    protected String tenantId;
    /** The intent of the activity last started through {@link #next}. */
    protected static Intent started;

    /** Signs in by password and keeps the session as SecondLoginActivity.handleLoginSuccess does. */
    protected void signIn() throws IOException {
        tenantId = Store.str(server.addTenant("明视眼科医院"), "tenantId");
        server.addMember(tenantId, PHONE, "王医生");
        server.addAccount(PHONE, "secret1", "王医生");
        Request request = new Request.Builder().url(server.baseUrl() + "api/userauth/app/login_by_password")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"phone\":\"" + PHONE + "\",\"password\":\"secret1\"}")).build();
        LoginBean login = new Gson().fromJson(new OkHttpClient().newCall(request).execute().body().string(), LoginBean.class);
        UserPrefs prefs = UserPrefs.getInstance();
        prefs.clear(app);
        prefs.setUserId(login.getData().getUserId());
        prefs.setToken(login.getData().getToken());
        prefs.setMobile(PHONE);
        prefs.saveTenant(login.getData().getTenant().get(0));
        prefs.setLoggedIn(true);
    }

    /** The activity from started next, started and shown. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, started).setup().get();
        idle();
        return activity;
    }

    /** Hands the finished child's result back to the activity that started it (last {@link #next}). */
    protected static void result(Activity from, Activity child) {
        shadowOf(from).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Runs the main looper a little (layout passes, posted work). */
    protected static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Waits until the list shows a row at position, and returns it. */
    protected static View row(CustomRecyclerView list, int position) {
        RecyclerView rv = list.getRecyclerView();
        waitFor(() -> { idle(); return rv.getLayoutManager().findViewByPosition(position) != null; });
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /** The text of a TextView under root. */
    protected static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    /** A finger's tap on a list row. */
    protected static void tapRow(CustomRecyclerView list, int position) {
        View row = row(list, position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.getRecyclerView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.getRecyclerView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
