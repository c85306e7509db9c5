package com.cyrevio.ambulatory.activity.checkdj;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.activity.checkdj.device.DeviceSettingActivity;
import com.cyrevio.iedealeye.testing.AppTest;
import com.cyrevio.iedealeye.testing.SignIn;
import com.google.gson.JsonObject;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.ScreeningRoutes;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Check registration tests: a school class with a student on the server, examined by far vision
 * (101) and refraction (152); the staff member signed in and on the check registration screen.
 */
public abstract class CheckTest extends AppTest {
    protected JsonObject student;
    /** The device settings the check registration screen opened on its start. */
    protected Intent deviceSettings;
    protected String tenantId;
    /** The main screen the sign-in led to. */
    protected Activity main;

    @Before
    public void seed() {
        ScreeningRoutes.addOrgan(server, "市疾控中心");
        ScreeningRoutes.addOrgan(server, "区妇幼保健院");
        student = ScreeningRoutes.addStudent(server, ScreeningRoutes.addClass(server, "实验小学", "一年级", "1班"), "张小明", "1", "2015-03-02");
        ScreeningRoutes.addExamItem(server, "101", "远视力", "exam_report_collect", "1", "file_resource_type", "3",
                "file_report_type_name", "视力报告单");
        ScreeningRoutes.addExamItem(server, "152", "屈光度");
        ScreeningRoutes.addConclusion(server, "视力正常");
        ScreeningRoutes.addConclusion(server, "疑似近视");
    }

    /** Signed in from the app's start, then the check registration entry of the work tab. */
    protected Activity checkRegistration() {
        // Granted as the user would when the main screen and the scanner ask.
        shadowOf((android.app.Application) app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        main = SignIn.staff(server);
        tenantId = Store.str(server.store.all("tenants").get(0), "tenantId");
        Activity screen = SignIn.open(main, AppResources.IdRes.ll_check_dj);
        // No acuity chart saved yet: the device settings open over the screen first.
        deviceSettings = shadowOf(screen).getNextStartedActivity();
        assertEquals(DeviceSettingActivity.class.getName(), deviceSettings.getComponent().getClassName());
        return screen;
    }

    /** The student's exam page, reached by scanning the student's code on the screen. */
    protected CheckResultAddActivity scan(Activity screen) {
        screen.findViewById(AppResources.IdRes.right_sel).performClick();
        Intent request = shadowOf(screen).getNextStartedActivity();
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, request).setup().get();
        ((TextView) capture.findViewById(com.cyrevio.iedealeye.R.id.stub_capture_code)).setText(Store.str(student, "student_id"));
        capture.findViewById(com.cyrevio.iedealeye.R.id.stub_capture_confirm).performClick();
        shadowOf(screen).receiveResult(request, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        return (CheckResultAddActivity) SignIn.next(screen);
    }

    /** Picks entry i of the sheet the click opens (waiting for it when the list comes from the server). */
    protected static void pick(Activity screen, int viewId, int i) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        screen.findViewById(viewId).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void assertText(String expected, View root, int id) {
        assertEquals(expected, text(root, id));
    }
}
