package com.cyrevio.ambulatory.hospt;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.hospt.doctor.ImportVisitActivity;
import com.cyrevio.ambulatory.hospt.doctor.PayActivity;
import com.cyrevio.ambulatory.hospt.doctor.RegInfoActivity;
import com.cyrevio.ambulatory.hospt.doctor.RegListActivity;
import com.cyrevio.iedealeye.testing.AppTest;
import com.cyrevio.iedealeye.testing.SignIn;
import com.renvovik.commonlib.view.CustomRecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import stubserver.HospitalRoutes;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Hospital work tests: a doctor of a hospital on the server, signed in from the app's start;
 * helpers that do the host's part between screens (start the next activity, hand back a result,
 * tap a list row).
 */
public abstract class HosptTest extends AppTest {
    protected String tenantId;
    /** The main screen the sign-in led to (phone or pad), its work tab shown. */
    protected Activity main;
    /** The intent of the activity last started through {@link #next}, and whether for a result. */
    protected static Intent started;
    protected static boolean startedForResult;
    private static final Map<Activity, ActivityController<?>> shown = new HashMap<>();

    /** A doctor of a hospital, signed in from the app's start. */
    protected void signIn() {
        main = SignIn.staff(server);
        while (shadowOf(main).getNextStartedActivityForResult() != null) ;
        tenantId = Store.str(server.store.first("members", "phone", SignIn.PHONE), "tenantId");
        idle();
    }

    /** A department with a doctor (morning and afternoon slots); the registration sources from the work tab. */
    protected RegListActivity sources() {
        HospitalRoutes.addDoctor(server, HospitalRoutes.addDepartment(server, tenantId, "斜弱视科"), "李医生", 20, 1, 2);
        main.findViewById(AppResources.IdRes.ll_reg_list).performClick();
        return next(main, RegListActivity.class);
    }

    /** The morning slot's sheet, from the by-doctor tab of the registration sources. */
    protected RegInfoActivity slotSheet() {
        RegListActivity sources = sources();
        row(sources.findViewById(AppResources.IdRes.crv), 0).findViewById(AppResources.IdRes.tv_docter_morning).performClick();
        return next(sources, RegInfoActivity.class);
    }

    /** On the sheet: 导入, search the patient by name, tap the first one found. */
    protected static void importPatient(RegInfoActivity sheet, String name) {
        sheet.findViewById(AppResources.IdRes.bt_into).performClick();
        ImportVisitActivity search = next(sheet, ImportVisitActivity.class);
        EditText keyword = search.findViewById(AppResources.IdRes.et_search);
        keyword.setText(name);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        tapRow(search.findViewById(AppResources.IdRes.crv), 0);
        back(sheet, search);
    }

    /** A booked order for an imported patient: the sheet's 挂号 leads to the cashier. */
    protected PayActivity cashier(RegInfoActivity sheet) {
        HospitalRoutes.addPatient(server, tenantId, "赵一", "1", "2012-05-01 00:00:00", "13700000002");
        importPatient(sheet, "赵");
        sheet.findViewById(AppResources.IdRes.bt_register).performClick();
        return next(sheet, PayActivity.class);
    }

    /** Builds the activity and shows it (created, started, resumed). */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shown.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /**
     * The screen started next (waiting for it, e.g. for a server reply; the host's permission
     * dialogs are passed over): from goes to the background, the new one is shown. Starts are
     * recorded app-wide, newest first; older ones are dropped.
     */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        ShadowActivity host = shadowOf(from);
        waitFor(() -> {
            IntentForResult top = host.peekNextStartedActivityForResult();
            if (top != null && top.intent.getComponent() == null) host.getNextStartedActivityForResult();
            return top != null && top.intent.getComponent() != null;
        });
        IntentForResult next = host.getNextStartedActivityForResult();
        while (host.getNextStartedActivityForResult() != null) ;
        started = next.intent;
        startedForResult = next.requestCode >= 0;
        assertEquals(type.getName(), started.getComponent().getClassName());
        if (shown.containsKey(from)) shown.get(from).pause().stop();
        return start(type, started);
    }

    /**
     * The child (last {@link #next} of from) has finished: from comes back to the front with the
     * child's result when it asked for one, then the child is destroyed, as on a device.
     */
    protected static void back(Activity from, Activity child) {
        assertTrue(child.isFinishing());
        ActivityController<?> below = shown.get(from);
        if (below != null) below.restart();
        if (startedForResult) shadowOf(from).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        if (below != null) below.resume();
        gone(child);
    }

    /** A finished activity is destroyed. */
    protected static void gone(Activity finished) {
        shown.remove(finished).pause().stop().destroy();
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
