/*
 * Covers result entry on the exam page: far vision is picked from a dialog, refraction is typed,
 * and a six-byte file is attached through ACTION_GET_CONTENT. The results are then saved and
 * checked both in the server's screening record and on a rebuilt page. Two shorter tests show far
 * vision switching to its decimal form when a delayed tenant setting arrives, and the eye-chart
 * dialog's manual option bringing up the soft keyboard.
 */
package com.cyrevio.ambulatory.activity.checkdj;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.cyrevio.ambulatory.AppResources;
import com.google.gson.JsonObject;
import com.renvovik.commonlib.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.ScreeningRoutes;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Far vision picked from the eye-chart dialog, refraction typed, a report file attached;
 * saved, and shown again when the student's page is reopened.
 */
public class EnterResultsTest extends CheckTest {

    @Test
    public void resultsEnteredAreSavedAndShownOnReopening() throws Exception {
        CheckResultAddActivity page = scan(checkRegistration());
        View root = page.findViewById(android.R.id.content);
        waitFor(() -> root.findViewById(R.id.naked_eye_ball) != null);

        root.findViewById(R.id.et_far_luo_od).performClick();
        Dialog eyes = ShadowDialog.getLatestDialog();
        // The second entry of the dialog's ll_two row is chosen, and its label is kept instead of
        // a fixed value, so nothing depends on the chart's wording.
        TextView tab = (TextView) ((android.view.ViewGroup) eyes.findViewById(R.id.ll_two)).getChildAt(1);
        String picked = tab.getText().toString();
        tab.performClick();
        ((TextView) root.findViewById(R.id.naked_eye_ball)).setText("-1.25");
        ((TextView) root.findViewById(R.id.naked_eye_axis)).setText("180");

        File report = new File(app.getCacheDir(), "report.jpg");
        try (FileOutputStream out = new FileOutputStream(report)) {
            // Six bytes are enough content for an attachment; the saved file's length is later
            // checked against this count.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3});
        }
        root.findViewById(R.id.tv_scan).performClick();
        Intent pick = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picker's answer is a file Uri for the report, the kind of data a content picker
        // returns.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(report)));
        // The attachment field shows only the file's name, not its path.
        waitFor(() -> text(root, R.id.et_file).equals("report.jpg"));

        root.findViewById(AppResources.IdRes.tv_save).performClick();
        waitFor(() -> ScreeningRoutes.screening(server, student) != null);
        JsonObject far = ScreeningRoutes.screening(server, student).getAsJsonObject("items").getAsJsonObject("101");
        assertEquals(picked, Store.str(far, "data_od_distance_vision"));
        // The stored file's key leads to server bytes of length 6, the same six bytes written
        // above.
        assertEquals(6, server.file(Store.str(server.store.get("files", Store.str(far, "file_id")), "key")).length);

        // Rebuilt with the first page's intent, so the values shown come from the save.
        Activity again = Robolectric.buildActivity(CheckResultAddActivity.class, page.getIntent()).setup().get();
        View shown = again.findViewById(android.R.id.content);
        waitFor(() -> shown.findViewById(R.id.naked_eye_ball) != null);
        assertEquals(picked, text(shown, R.id.et_far_luo_od));
        assertEquals("-1.25", text(shown, R.id.naked_eye_ball));
        assertEquals("180", text(shown, R.id.naked_eye_axis));
        assertEquals("report.jpg", text(shown, R.id.et_file));
    }

    @Test
    public void farVisionShowsAsDecimalsWhenTheHospitalsSettingArrivesLate() {
        JsonObject far = server.store.first("exam_items", "exam_code", "101");
        // The stored item carries both forms of the same reading, 4.9 and 0.8, so the field shows
        // whichever one the setting chooses.
        far.addProperty("data_od_distance_vision", "4.9");
        far.addProperty("data_od_distance_vision_decimal", "0.8");
        Activity screen = checkRegistration();
        server.setConfig(tenantId, "350003", "1");
        // The setting's reply is held back 1000 ms, so it arrives after the exam page has first
        // shown its values.
        server.lateReplies.put("api/tena_service/get_config/batch", 1000L);

        View root = scan(screen).findViewById(android.R.id.content);
        waitFor(() -> root.findViewById(R.id.et_far_luo_od) != null);
        // With setting 350003 set to "1" but arriving late, the field still ends on the decimal
        // 0.8.
        assertEquals("0.8", text(root, R.id.et_far_luo_od));
    }

    @Test
    public void theManualOptionOfTheEyeChartDialogShowsTheKeyboard() {
        CheckResultAddActivity page = scan(checkRegistration());
        View root = page.findViewById(android.R.id.content);
        waitFor(() -> root.findViewById(R.id.naked_eye_ball) != null);

        root.findViewById(R.id.et_far_luo_od).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_handle).performClick();
        InputMethodManager keyboard = (InputMethodManager) page.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Choosing tv_handle must leave the soft keyboard visible.
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
    }
}
