/*
 * Drives the check-registration screen against the stub server and checks where each search leads.
 * The first test picks a screening organ, school, grade and class and types a name into the
 * filters, then follows the search into the result list and checks the row's operate tap. It then
 * scans a code from the same screen and lands on the add page for that same student. The second
 * test seeds a list long enough for two pages, opens one student and adds another before the list
 * comes back, then checks that every student is listed once. The third test checks that picking a
 * higher filter empties the ones below it, in the screen and in the search intent. pickFirstSchool
 * and scrollToEnd stand in for a user's repeated taps and swipes.
 */
package com.cyrevio.ambulatory.activity.checkdj;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.iedealeye.testing.SignIn;
import com.renvovik.commonlib.util.SharedPreferencesUtil;
import com.renvovik.commonlib.view.LoadingDialog;
import com.renvovik.commonlib.view.autoloadListView.AutoLoadListView;
import com.renvovik.commonlib.view.autoloadListView.LoadingFooter;
import com.veltevik.net.bean.StudentBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import stubserver.ScreeningRoutes;
import stubserver.Store;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A student found by the filters and name, and by a scanned code; a school's list paged to its
 * end.
 */
public class FindStudentTest extends CheckTest {

    @Test
    public void studentFoundByNameAndByScannedCode() {
        Activity screen = checkRegistration();
        // The organ sheet is picked only once the loading dialog has closed and an organ id has
        // been saved to preferences, so the pick works on a loaded sheet.
        waitFor(() -> !LoadingDialog.isShowing() && !SharedPreferencesUtil.getString(app, "SCREENING_ORGAN_ID").isEmpty());
        // Index 1 of the organ sheet; the next line checks which organ that is by its name.
        pick(screen, AppResources.IdRes.ll_scjg, 1);
        assertText("区妇幼保健院", screen.findViewById(android.R.id.content), AppResources.IdRes.tv_scjg);

        pickFirstSchool(screen);
        pick(screen, AppResources.IdRes.ll_grade, 0);
        pick(screen, AppResources.IdRes.ll_class, 0);
        ((TextView) screen.findViewById(AppResources.IdRes.et_content)).setText("小明");
        // The search tap opens the result list filtered by the chosen school, grade and class and
        // by the typed name.
        CheckResultListActivity list = (CheckResultListActivity) SignIn.open(screen, AppResources.IdRes.tv_search);
        ListView rows = list.findViewById(AppResources.IdRes.autoload_listview);
        // More than one item means at least one student row has arrived ahead of the list's
        // trailing footer item.
        waitFor(() -> rows.getAdapter().getCount() > 1);
        assertEquals("实验小学 一年级 1班", ((TextView) list.findViewById(AppResources.IdRes.tv_condition)).getText().toString());
        // The title counts the matches still to be checked, here the single seeded student.
        assertEquals("待检查(1)", ((TextView) list.findViewById(com.renvovik.commonlib.R.id.tv_action_title)).getText().toString());
        // The row is built straight from the adapter, so the test does not have to wait for the
        // ListView's layout.
        android.view.View row = rows.getAdapter().getView(0, null, rows);
        assertText("张小明", row, AppResources.IdRes.tv_name);
        // The operate button starts the next screen for that student, and the started intent has
        // to carry the student's rela_id.
        row.findViewById(AppResources.IdRes.tv_oprate).performClick();
        assertEquals(Store.str(student, "rela_id"), shadowOf(list).getNextStartedActivity().getStringExtra("rela_id"));

        // Scanning from the registration screen has to open the add page for the same rela_id as
        // the list's tap.
        CheckResultAddActivity page = scan(screen);
        assertEquals(Store.str(student, "rela_id"), page.getIntent().getStringExtra("rela_id"));
        waitFor(() -> text(page.findViewById(android.R.id.content), AppResources.IdRes.tv_stu_info).startsWith("张小明"));
    }

    @Test
    public void theListPagedToItsEndListsEachStudentOnceAfterAStudentIsOpened() {
        // Adds 22 students (i = 2..23) to the base one, 23 in all: one full page of 20 and 3 more
        // on the second page.
        for (int i = 2; i <= 23; i++) ScreeningRoutes.addStudent(server, student, "学生" + i, "2", "2015-01-01");
        Activity screen = checkRegistration();
        pickFirstSchool(screen);
        screen.findViewById(AppResources.IdRes.tv_search).performClick();
        // The host's part: the list is shown, goes to the background under the student's page and
        // comes back when that page is closed.
        ActivityController<CheckResultListActivity> list = Robolectric.buildActivity(CheckResultListActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup();
        AutoLoadListView rows = list.get().findViewById(AppResources.IdRes.autoload_listview);
        waitFor(() -> rows.getAdapter().getCount() == 21); // a page of 20, then the footer
        scrollToEnd(rows);
        // 23 students plus the footer gives 24 items once the footer reports the end.
        waitFor(() -> rows.getState() == LoadingFooter.State.TheEnd && rows.getAdapter().getCount() == 24);

        // Opens the first visible student, which starts its page over the list.
        rows.getChildAt(0).findViewById(AppResources.IdRes.tv_oprate).performClick();
        // The steps follow the order the host uses: pause, start the student's page, stop the
        // list, close the page.
        list.pause();
        Activity page = SignIn.next(list.get());
        list.stop();
        page.finish();
        ScreeningRoutes.addStudent(server, student, "学生24", "1", "2015-01-01"); // registered meanwhile on another device
        // Restart then resume is the list coming back to the front, which has to refetch so the
        // student added meanwhile shows up.
        list.restart().resume();
        // Waits until the refetch has replaced the 24 items and nothing is loading, before
        // scrolling to the new end.
        waitFor(() -> rows.getAdapter().getCount() != 24 && rows.getState() != LoadingFooter.State.Loading);
        scrollToEnd(rows);
        waitFor(() -> rows.getState() == LoadingFooter.State.TheEnd);
        Set<String> names = new HashSet<>();
        // Reads every item but the last one, which is the footer; a set drops any name the adapter
        // lists twice.
        for (int i = 0; i < rows.getAdapter().getCount() - 1; i++) names.add(((StudentBean) rows.getAdapter().getItem(i)).getStudent_name());
        // 24 distinct names means each of the 24 students appears, so no page came twice.
        assertEquals(24, names.size());
        // 24 students plus the footer; any duplicate row would push this above 25.
        assertEquals(25, rows.getAdapter().getCount());
        assertEquals("待检查(24)", ((TextView) list.get().findViewById(com.renvovik.commonlib.R.id.tv_action_title)).getText().toString());
    }

    @Test
    public void anotherSchoolOrGradeClearsTheChoicesUnderIt() {
        // Adds a second grade and class to the first school and keeps that grade's group_id to
        // check the search intent against.
        String grade2 = Store.str(ScreeningRoutes.addClass(server, "实验小学", "二年级", "2班"), "group_id");
        // Gives the school sheet a second entry at index 1.
        ScreeningRoutes.addClass(server, "第二小学", "一年级", "1班");
        Activity screen = checkRegistration();
        android.view.View content = screen.findViewById(android.R.id.content);
        pickFirstSchool(screen);
        pick(screen, AppResources.IdRes.ll_grade, 0);
        pick(screen, AppResources.IdRes.ll_class, 0);

        // Index 1 of the grade sheet is the grade added above, and changing the grade has to empty
        // the class.
        pick(screen, AppResources.IdRes.ll_grade, 1);
        assertText("二年级", content, AppResources.IdRes.tv_grade);
        assertText("", content, AppResources.IdRes.tv_class);
        tap(screen, screen.findViewById(AppResources.IdRes.tv_search));
        Intent search = shadowOf(screen).getNextStartedActivity();
        // The grade id is sent and the class id is sent empty, not as the class picked earlier.
        assertEquals(grade2, search.getStringExtra("grade_id"));
        assertEquals("", search.getStringExtra("class_id"));

        pick(screen, AppResources.IdRes.ll_class, 0); // 2班
        // Changing the school has to empty both grade and class, and the search intent then
        // carries both as empty strings.
        pick(screen, AppResources.IdRes.ll_school, 1); // 第二小学
        assertText("", content, AppResources.IdRes.tv_grade);
        assertText("", content, AppResources.IdRes.tv_class);
        tap(screen, screen.findViewById(AppResources.IdRes.tv_search));
        search = shadowOf(screen).getNextStartedActivity();
        assertEquals("", search.getStringExtra("grade_id"));
        assertEquals("", search.getStringExtra("class_id"));
    }

    /**
     * Taps the school field until its sheet shows, as a user taps again while the schools are
     * still on their way (the screen's loading dialog is the app's one, which another page may
     * close first), then picks the first school.
     */
    private static void pickFirstSchool(Activity screen) {
        // The dialog shown before the taps is kept so that a new sheet can be told apart from it
        // by identity.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        waitFor(() -> {
            // The tap runs inside the wait's condition, so it repeats on every check until a new
            // dialog shows up.
            screen.findViewById(AppResources.IdRes.ll_school).performClick();
            return ShadowAlertDialog.getLatestAlertDialog() != before;
        });
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    }

    /** Scrolls to the last student (the footer takes no selection), as a swipe would; the list lays out on the next frame. */
    private static void scrollToEnd(AutoLoadListView rows) {
        // The last item is the footer, so count - 2 is the last student; with 21 items that is
        // index 19.
        rows.setSelection(rows.getAdapter().getCount() - 2);
        // Idling 100 ms lets the list lay out at the new position, so the auto-load sees the end
        // and asks for the next page.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
