package com.cyrevio.ambulatory.activity.checkdj;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.iedealeye.testing.SignIn;
import com.renvovik.commonlib.util.SharedPreferencesUtil;
import com.renvovik.commonlib.view.LoadingDialog;

import org.junit.Test;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A student found by the filters and name, and by a scanned code.
 */
public class FindStudentTest extends CheckTest {

    @Test
    public void studentFoundByNameAndByScannedCode() {
        Activity screen = checkRegistration();
        waitFor(() -> !LoadingDialog.isShowing() && !SharedPreferencesUtil.getString(app, "SCREENING_ORGAN_ID").isEmpty());
        pick(screen, AppResources.IdRes.ll_scjg, 1);
        assertText("区妇幼保健院", screen.findViewById(android.R.id.content), AppResources.IdRes.tv_scjg);

        pick(screen, AppResources.IdRes.ll_school, 0);
        pick(screen, AppResources.IdRes.ll_grade, 0);
        pick(screen, AppResources.IdRes.ll_class, 0);
        ((TextView) screen.findViewById(AppResources.IdRes.et_content)).setText("小明");
        CheckResultListActivity list = (CheckResultListActivity) SignIn.open(screen, AppResources.IdRes.tv_search);
        ListView rows = list.findViewById(AppResources.IdRes.autoload_listview);
        waitFor(() -> rows.getAdapter().getCount() > 1);
        assertEquals("实验小学 一年级 1班", ((TextView) list.findViewById(AppResources.IdRes.tv_condition)).getText().toString());
        assertEquals("待检查(1)", ((TextView) list.findViewById(com.renvovik.commonlib.R.id.tv_action_title)).getText().toString());
        android.view.View row = rows.getAdapter().getView(0, null, rows);
        assertText("张小明", row, AppResources.IdRes.tv_name);
        row.findViewById(AppResources.IdRes.tv_oprate).performClick();
        assertEquals(Store.str(student, "rela_id"), shadowOf(list).getNextStartedActivity().getStringExtra("rela_id"));

        CheckResultAddActivity page = scan(screen);
        assertEquals(Store.str(student, "rela_id"), page.getIntent().getStringExtra("rela_id"));
        waitFor(() -> text(page.findViewById(android.R.id.content), AppResources.IdRes.tv_stu_info).startsWith("张小明"));
    }
}
