/*
 * Runs the conclusion screen after results are saved. A remark is set on the stored screening on
 * the server side, the second conclusion box is ticked, an other-result text is typed, and a
 * doctor is picked through the staff search, including an empty search. The saved screening record
 * is then checked, and CheckSCResultAddActivity is rebuilt from the same intent to confirm every
 * choice is shown again.
 */
package com.cyrevio.ambulatory.activity.checkdj;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.iedealeye.testing.SignIn;
import com.google.gson.JsonObject;
import com.renvovik.commonlib.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.ScreeningRoutes;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * After the results are saved, the screening conclusion, other result, remark and the
 * doctor (found in the staff search; a name nobody has shows the no-data view) are saved.
 */
public class ConclusionTest extends CheckTest {

    @Test
    public void conclusionAndDoctorAreSaved() {
        CheckResultAddActivity page = scan(checkRegistration());
        // Adds a second staff member to the tenant; their userId is what the save must record.
        String doctorId = Store.str(server.addMember(tenantId, "13900000002", "李医生"), "userId");
        waitFor(() -> page.findViewById(R.id.naked_eye_ball) != null);
        page.findViewById(AppResources.IdRes.tv_save).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The remark is written into the stored screening after the save, so the summary can only
        // show it by loading it from the server.
        ScreeningRoutes.screening(server, student).addProperty("screening_remark", "初筛");

        Activity summary = SignIn.open(page, AppResources.IdRes.tv_shaixuan);
        LinearLayout boxes = summary.findViewById(AppResources.IdRes.ll_checkbox);
        waitFor(() -> "初筛".equals(text(summary, AppResources.IdRes.et_check_sc_other_two)));
        // Before any search, the doctor field already holds a name.
        assertEquals("王医生", text(summary, AppResources.IdRes.tv_select));
        ((CheckBox) boxes.getChildAt(1)).setChecked(true);
        ((TextView) summary.findViewById(AppResources.IdRes.et_check_sc_other)).setText("建议复查");

        Activity search = SignIn.open(summary, AppResources.IdRes.tv_select);
        ListView users = search.findViewById(AppResources.IdRes.list_view);
        // The list starts with two staff members before any search term is entered.
        waitFor(() -> users.getAdapter().getCount() == 2);
        searchFor(search, R.id.et_search, "赵");
        // A term that matches no one empties the list and shows the no-data view.
        waitFor(() -> users.getAdapter().getCount() == 0);
        assertTrue(search.findViewById(AppResources.IdRes.tv_no_data).isShown());
        searchFor(search, R.id.et_search, "李");
        waitFor(() -> users.getAdapter().getCount() == 1);
        users.performItemClick(users.getAdapter().getView(0, null, users), 0, 0);
        assertEquals("李医生", text(summary, AppResources.IdRes.tv_select));

        summary.findViewById(AppResources.IdRes.tv_save).performClick();
        waitFor(() -> ScreeningRoutes.screening(server, student).has("examList"));
        JsonObject saved = ScreeningRoutes.screening(server, student);
        assertEquals(doctorId, Store.str(saved, "screening_doctor_id"));
        // Box index 1 is the second seeded conclusion, so examList's first entry carries "疑似近视".
        assertEquals("疑似近视", Store.str(saved.getAsJsonArray("examList").get(0).getAsJsonObject(), "screening_context"));

        // Uses the same intent as the summary, so the rebuilt screen reloads the saved choices.
        Activity again = Robolectric.buildActivity(CheckSCResultAddActivity.class, summary.getIntent()).setup().get();
        LinearLayout shown = again.findViewById(AppResources.IdRes.ll_checkbox);
        waitFor(() -> "李医生".equals(text(again, AppResources.IdRes.tv_select)));
        assertTrue(((CheckBox) shown.getChildAt(1)).isChecked());
        assertEquals("建议复查", text(again, AppResources.IdRes.et_check_sc_other));
    }
}
