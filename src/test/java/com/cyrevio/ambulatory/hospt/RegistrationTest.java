/*
 * Tests registration from the work tab: the slot sources by doctor and by department, the slot
 * sheet with an imported or newly filed patient, the camera fill of the new patient form, and the
 * pad layout where these screens open inside the main screen's details pane. Every test starts
 * signed in through the @Before method, and the HosptTest helpers sources, slotSheet and cashier
 * seed a department, a doctor and a patient on the stub server before walking to the screen under
 * test. Screens opened for a result are closed with back so the caller receives it; type and pick
 * wrap the field editor and the wheel popups of the new patient form.
 */
package com.cyrevio.ambulatory.hospt;

import android.Manifest;
import android.support.design.widget.TabLayout;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.cyrevio.ambulatory.activity.CameraOcrActivity;
import com.cyrevio.ambulatory.hospt.doctor.EditItemActivity;
import com.cyrevio.ambulatory.hospt.doctor.NewBuildVisitActivity;
import com.cyrevio.ambulatory.hospt.doctor.PayActivity;
import android.support.v4.app.Fragment;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.hospt.doctor.OfficeDoctorActivity;
import com.cyrevio.ambulatory.hospt.doctor.RegInfoActivity;
import com.cyrevio.ambulatory.hospt.doctor.RegListActivity;
import com.cyrevio.iedealeye.R;
import com.google.gson.JsonObject;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.renvovik.commonlib.view.CustomRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import stubserver.HospitalRoutes;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registration: the sources of a slot, the registration sheet with a new or an
 * imported patient, the new patient file.
 */
public class RegistrationTest extends HosptTest {

    @Before
    public void signedIn() {
        // Runs before each test, so every test starts on the main screen with tenantId already
        // read from the server.
        signIn();
    }

    @Test
    public void departmentTabLeadsToTheDoctorsSlotSheet() {
        RegListActivity sources = sources();
        CustomRecyclerView doctors = sources.findViewById(AppResources.IdRes.crv);
        assertEquals("李医生", text(row(doctors, 0), AppResources.IdRes.tv_docter_name));
        // The seeded doctor's evening slot button is expected to be disabled.
        assertFalse(row(doctors, 0).findViewById(AppResources.IdRes.tv_docter_night).isEnabled());

        ((TabLayout) sources.findViewById(AppResources.IdRes.tabs)).getTabAt(1).select();
        idle();
        // The sources screen's first fragment holds one child fragment per tab; child 1 is the
        // page whose list is tapped, and its view exists only after the idle above.
        Fragment regList = sources.getSupportFragmentManager().getFragments().get(0);
        tapRow(regList.getChildFragmentManager().getFragments().get(1).getView().findViewById(AppResources.IdRes.crv), 0);
        OfficeDoctorActivity deptDoctors = next(sources, OfficeDoctorActivity.class);
        row(deptDoctors.findViewById(AppResources.IdRes.crv), 0).findViewById(AppResources.IdRes.tv_docter_after).performClick();
        RegInfoActivity sheet = next(deptDoctors, RegInfoActivity.class);
        assertEquals("李医生", text(sheet, AppResources.IdRes.tv_docter_name));
        // The afternoon slot was tapped, so the sheet's time label starts with 下午(.
        assertTrue(text(sheet, AppResources.IdRes.tv_docter_time).startsWith("下午("));
    }

    @Test
    public void importedPatientIsBookedOnTheSlot() {
        RegInfoActivity sheet = slotSheet();
        // cashier seeds 赵一, imports the patient by the keyword 赵 and books, leaving the sheet
        // filled and the cashier open.
        PayActivity cashier = cashier(sheet);
        assertEquals("赵一", text(sheet, AppResources.IdRes.tv_name));
        JsonObject order = HospitalRoutes.lastBook(server);
        // The booked order must point at the patient's pid, start unpaid, and hand its serialNo to
        // the cashier as an intent extra.
        assertEquals(Store.str(server.store.first("patients", "name", "赵一"), "pid"), Store.str(order, "pid"));
        assertEquals("unpaid", Store.str(order, "state"));
        assertEquals(Store.str(order, "serialNo"), cashier.getIntent().getStringExtra("serialNo"));
    }

    @Test
    public void newPatientFileIsBookedOnTheSlot() {
        RegInfoActivity sheet = slotSheet();
        sheet.findViewById(AppResources.IdRes.bt_new).performClick();
        NewBuildVisitActivity form = next(sheet, NewBuildVisitActivity.class);
        type(form, AppResources.IdRes.tv_name, "张小明");
        type(form, AppResources.IdRes.tv_phone, "13912345678");
        // The sex and birth date wheels are confirmed without scrolling, so they keep their
        // defaults, which the stored gender and birthday below pin down.
        PopupWindow wheel = pick(form, AppResources.IdRes.tv_sex);
        wheel.getContentView().findViewById(AppResources.IdRes.ok_wheel).performClick();
        pick(form, AppResources.IdRes.tv_year).getContentView().findViewById(AppResources.IdRes.ok_wheel_date).performClick();
        wheel = pick(form, AppResources.IdRes.tv_area);
        ((WheelCurvedPicker) wheel.getContentView().findViewById(AppResources.IdRes.id_province)).setItemIndex(2);
        ((WheelCurvedPicker) wheel.getContentView().findViewById(AppResources.IdRes.id_city)).setItemIndex(1);
        wheel.getContentView().findViewById(AppResources.IdRes.ok_wheel_address).performClick();
        assertEquals("广东省深圳市福田区", text(form, AppResources.IdRes.tv_area));

        // The form finishes only once the server has saved the patient, so the wait precedes back
        // and the store checks.
        form.findViewById(AppResources.IdRes.ll_buttom).performClick();
        waitFor(form::isFinishing);
        // back returns the new patient to the sheet, which is how tv_phone gets filled.
        back(sheet, form);
        JsonObject patient = server.store.first("patients", "name", "张小明");
        assertEquals("1", Store.str(patient, "gender"));
        assertEquals("2000-01-01 00:00:00", Store.str(patient, "birthday"));
        assertEquals("440304", Store.str(patient, "area"));
        assertEquals("13912345678", text(sheet, AppResources.IdRes.tv_phone));

        sheet.findViewById(AppResources.IdRes.bt_register).performClick();
        // Booking is asynchronous, so the order is awaited before its pid is compared.
        waitFor(() -> HospitalRoutes.lastBook(server) != null);
        assertEquals(Store.str(patient, "pid"), Store.str(HospitalRoutes.lastBook(server), "pid"));
    }

    @Test
    public void idCardPhotoFillsTheForm() throws Exception {
        // Camera permission is granted first so the camera screen can open without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        RegInfoActivity sheet = slotSheet();
        sheet.findViewById(AppResources.IdRes.bt_new).performClick();
        NewBuildVisitActivity form = next(sheet, NewBuildVisitActivity.class);
        form.findViewById(AppResources.IdRes.img_ablum).performClick();
        CameraOcrActivity camera = next(form, CameraOcrActivity.class);
        SurfaceView preview = camera.findViewById(AppResources.IdRes.camera_surface);
        // The surface callback is called by hand before taking the picture, since the camera
        // screen depends on it and no real surface exists.
        camera.surfaceCreated(preview.getHolder());
        camera.findViewById(AppResources.IdRes.image_camera_take).performClick();
        // The photo path comes back in the result intent; a .json file with the same name written
        // beside it supplies the recognized card fields the form is checked for below.
        String photo = shadowOf(camera).getResultIntent().getStringExtra("path");
        Files.write(Paths.get(photo.replace(".jpg", ".json")), ("{\"name\":\"陈红\",\"gender\":\"女\",\"birthday\":\"20100315\","
                + "\"idNumber\":\"11010120100315002X\",\"address\":\"北京市东城区东直门1号\"}").getBytes(StandardCharsets.UTF_8));
        back(form, camera);
        assertEquals("陈红", text(form, AppResources.IdRes.tv_name));
        assertEquals("女", text(form, AppResources.IdRes.tv_sex));
        assertEquals("11010120100315002X", text(form, AppResources.IdRes.tv_card));
        assertEquals("北京市东城区东直门1号", text(form, AppResources.IdRes.tv_address));
        // Only presence of the birth date is checked, not its format.
        assertFalse(text(form, AppResources.IdRes.tv_year).isEmpty());
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void onAPadTheSheetImportAndCashierOpenInTheDetailsPaneAndThePaidNumberStays() {
        HospitalRoutes.addDoctor(server, HospitalRoutes.addDepartment(server, tenantId, "斜弱视科"), "李医生", 20, 1);
        HospitalRoutes.addPatient(server, tenantId, "赵一", "1", "2012-05-01 00:00:00", "13700000002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(AppResources.IdRes.ll_reg_list).performClick();
        idle();
        // The pane is found once; each later lookup searches inside it, since its contents change
        // as screens replace each other.
        View pane = main.findViewById(AppResources.IdRes.details_layout);
        row(pane.findViewById(AppResources.IdRes.crv), 0).findViewById(AppResources.IdRes.tv_docter_morning).performClick();
        idle();
        pane.findViewById(AppResources.IdRes.bt_into).performClick();
        idle();
        EditText keyword = pane.findViewById(AppResources.IdRes.et_search);
        keyword.setText("赵");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        tapRow(pane.findViewById(AppResources.IdRes.crv), 0);
        assertEquals("赵一", text(pane, AppResources.IdRes.tv_name));

        pane.findViewById(AppResources.IdRes.bt_register).performClick();
        // The payment choices appear in the pane only after the booking reply, hence the wait.
        waitFor(() -> pane.findViewById(AppResources.IdRes.rl_weixin) != null);
        pane.findViewById(AppResources.IdRes.rl_weixin).performClick();
        // The scanner is started by main, the activity hosting the pane, so next and back use
        // main.
        CaptureActivity scanner = next(main, CaptureActivity.class);
        ((EditText) scanner.findViewById(R.id.stub_capture_code)).setText("134567890123456789");
        scanner.findViewById(R.id.stub_capture_confirm).performClick();
        back(main, scanner);
        JsonObject order = HospitalRoutes.lastBook(server);
        // The order is marked paid only after the app has created its payment record, so the paid
        // state matches a real payment.
        waitFor(() -> !server.store.all("payments").isEmpty());
        HospitalRoutes.markPaid(server, order);
        String number = Store.str(order, "serialNo") + "号";
        // Each pass advances the main looper one second so the pane's timed work runs; the loop
        // ends once the time label ends with the order's serial number and 号.
        waitFor(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            return pane.findViewById(AppResources.IdRes.tv_docter_time) != null && text(pane, AppResources.IdRes.tv_docter_time).endsWith(number);
        });
        // After payment the pane offers registering again.
        assertTrue(pane.findViewById(AppResources.IdRes.bt_again_register).isShown());
    }

    /** Opens the field's editor, types the value, confirms; the editor's result comes back. */
    private static void type(NewBuildVisitActivity form, int field, String value) {
        // Each field opens its own editor activity; back passes the typed value to the form as the
        // editor's result.
        form.findViewById(field).performClick();
        EditItemActivity editor = next(form, EditItemActivity.class);
        ((EditText) editor.findViewById(AppResources.IdRes.et_name)).setText(value);
        editor.findViewById(AppResources.IdRes.tv_title_right).performClick();
        back(form, editor);
    }

    /** Opens the field's wheel popup. */
    private static PopupWindow pick(NewBuildVisitActivity form, int field) {
        form.findViewById(field).performClick();
        // The wheel is a popup of the application, so the latest popup window is the one this
        // click opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
