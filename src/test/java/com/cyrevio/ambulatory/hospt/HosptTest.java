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
import com.cyrevio.ambulatory.b.UserPrefs;
import com.cyrevio.ambulatory.hospt.doctor.ImportVisitActivity;
import com.cyrevio.ambulatory.hospt.doctor.OfficeDoctorActivity;
import com.cyrevio.ambulatory.hospt.doctor.PayActivity;
import com.cyrevio.ambulatory.hospt.doctor.RegInfoActivity;
import com.cyrevio.iedealeye.testing.AppTest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renvovik.commonlib.view.CustomRecyclerView;
import com.veltevik.net.bean.amb.LoginBean;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.HospitalRoutes;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Hospital work tests: a doctor of a hospital on the server, signed in; helpers that do the
 * host's part between screens (start the next activity, hand back a result, tap a list row).
 */
public abstract class HosptTest extends AppTest {
    protected static final String PHONE = "13800000001";
    protected String tenantId;
    /** The intent of the activity last started through {@link #next}, and whether for a result. */
    protected static Intent started;
    protected static boolean startedForResult;
    private static final Map<Activity, ActivityController<?>> shown = new HashMap<>();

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

    /** A department with a doctor (morning and afternoon slots), the morning slot's sheet opened from its doctor list. */
    protected RegInfoActivity slotSheet() {
        JsonObject dept = HospitalRoutes.addDepartment(server, tenantId, "斜弱视科");
        HospitalRoutes.addDoctor(server, dept, "李医生", 20, 1, 2);
        Intent intent = new Intent(app, OfficeDoctorActivity.class).putExtra("type", Store.str(dept, "deptId")).putExtra("name", "斜弱视科");
        OfficeDoctorActivity doctors = start(OfficeDoctorActivity.class, intent);
        row(doctors.findViewById(AppResources.IdRes.crv), 0).findViewById(AppResources.IdRes.tv_docter_morning).performClick();
        return next(doctors, RegInfoActivity.class);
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
        waitFor(() -> shadowOf(sheet).peekNextStartedActivityForResult() != null);
        return next(sheet, PayActivity.class);
    }

    /** Builds the activity and shows it (created, started, resumed). */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shown.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /** The activity from started next: from goes to the background, the new one is shown. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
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
        shown.get(from).restart();
        if (startedForResult) shadowOf(from).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shown.get(from).resume();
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
