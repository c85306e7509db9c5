/*
 * Tests the questionnaire screens reached from the work tab: the patient search with its own saved
 * keyword history, a first-visit questionnaire saved and shown again when reopened, and a
 * follow-up one that needs an interval. Answers end up on the stub server under "questionnaires",
 * keyed by the visit's treatId, and the tests read them back from there. visit signs in and seeds
 * a patient with a visit; openRow opens the list, switches to a tab and opens its first row once
 * loading has finished. This class has its own main field, hiding HosptTest's, and only visit sets
 * it, so questionnaires and openRow must come after visit.
 */
package com.cyrevio.ambulatory.hospt.quest;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyrevio.ambulatory.R;
import com.cyrevio.ambulatory.b.UserPrefs;
import com.cyrevio.ambulatory.hospt.HosptTest;
import com.cyrevio.ambulatory.hospt.QuePersonActivity;
import com.cyrevio.ambulatory.hospt.doctor.EditItemActivity;
import com.cyrevio.ambulatory.hospt.doctor.PersionHistoryActivity;
import com.cyrevio.iedealeye.testing.SignIn;
import com.google.gson.JsonObject;
import com.renvovik.commonlib.view.CustomRecyclerView;
import com.renvovik.commonlib.view.LoadingDialog;
import com.veltevik.net.util.SharedPrefsHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.HospitalRoutes;
import stubserver.QuestionnaireRoutes;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Questionnaires, from the app's start through the work tab: the patient search; a
 * first-visit questionnaire saved and shown again when reopened; a follow-up one with its own
 * interval.
 */
public class QuestionnaireTest extends HosptTest {
    /**
     * Question i is answered with OPTIONS[i % 4], so the 16 questions cycle through the four
     * answers four times, and the reopen check uses the same rule.
     */
    static final int[] OPTIONS = {R.id.one, R.id.two, R.id.three, R.id.four};
    /**
     * Hides the inherited field; set by visit, not by signIn.
     */
    Activity main;

    @Test
    public void searchFindsPatientMadeOnServerAndNoMatchShowsNoData() {
        visit("李小明");
        // Seeds the other search's history, which must still be unchanged at the end: this search
        // writes only to its own list.
        SharedPrefsHelper.saveHistoryList("search_history", new ArrayList<>(Arrays.asList("张三"))); // the registration's patient search
        QuestionListActivity list = questionnaires();
        list.findViewById(R.id.ll_search).performClick();
        QuePersonActivity search = next(list, QuePersonActivity.class);

        // search returns the result list, and row waits for the first row before its name is read.
        assertEquals("李小明", text(row(search(search, "小明"), 0), R.id.tv_name));
        search(search, "王五");
        // A keyword with no match shows tv_no_data instead of rows.
        waitFor(() -> search.findViewById(R.id.tv_no_data).isShown());
        assertEquals(Arrays.asList("张三"), SharedPrefsHelper.getHistoryList("search_history", new ArrayList<String>()));
        // Both keywords are kept in the order they were searched.
        assertEquals(Arrays.asList("小明", "王五"), SharedPrefsHelper.getHistoryList("search_history_question", new ArrayList<String>()));
    }

    @Test
    public void firstVisitQuestionnaireIsSavedAndShownWhenReopened() {
        JsonObject visit = visit("李小明");
        QuestionDetailsActivity details = openRow(0);
        assertEquals("李小明", text(details, R.id.tv_name));

        pickHistory(details, R.id.rl_first, 1); // 远视
        details.findViewById(R.id.rl_second).performClick();
        PopupWindow wheel = shadowOf(details.getApplication()).getLatestPopupWindow();
        // A negative row count taps above the wheel's middle, moving the choice up.
        tapWheel(wheel.getContentView().findViewById(R.id.wheel), -2); // 5 (the default) up to 3: 3个月
        wheel.getContentView().findViewById(R.id.ok_wheel).performClick();
        pickHistory(details, R.id.rl_third, 0); // 戴镜矫正
        ListView quests = details.findViewById(R.id.list_quests);
        // getChildAt reaches every question only while all 16 rows are laid out as children of the
        // list.
        for (int i = 0; i < 16; i++) quests.getChildAt(i).findViewById(OPTIONS[i % 4]).performClick();
        details.findViewById(R.id.tv_save).performClick();
        waitFor(details::isFinishing);
        // The row-1 history choice is stored as the code "2".
        assertEquals("2", server.store.get("questionnaires", visit.get("treatId").getAsString())
                .getAsJsonObject("personal_history").get("history_diagnosis").getAsString());

        // The saved questionnaire is found on the list's second tab.
        QuestionDetailsActivity reopened = openRow(1);
        assertEquals("远视", text(reopened, R.id.tv_about_info_first));
        assertEquals("3个月", text(reopened, R.id.tv_about_info_second));
        assertEquals("戴镜矫正", text(reopened, R.id.tv_about_info_third));
        ListView answers = reopened.findViewById(R.id.list_quests);
        for (int i = 0; i < 16; i++) {
            // Each question's RadioGroup must have the same option checked as was clicked before
            // saving.
            assertEquals(OPTIONS[i % 4], ((RadioGroup) answers.getChildAt(i).findViewById(R.id.layquest)).getCheckedRadioButtonId());
        }
    }

    @Test
    public void followUpNeedsAnIntervalAndTakesACustomOne() {
        JsonObject visit = visit("李小明");
        QuestionDetailsActivity details = openRow(0);
        // Switching to the follow-up type makes a follow-up time required, as the toast after the
        // first save shows.
        details.findViewById(R.id.tv_type_second).performClick();
        ListView quests = details.findViewById(R.id.list_quests);
        for (int i = 0; i < 16; i++) quests.getChildAt(i).findViewById(R.id.four).performClick();
        details.findViewById(R.id.tv_save).performClick();
        // Without an interval the save is refused with a toast and the screen stays open.
        assertEquals("请选择随访时间", ShadowToast.getTextOfLatestToast());

        // text_5 is the custom interval, typed in the editor activity and returned through back.
        details.findViewById(R.id.text_5).performClick();
        EditItemActivity editor = next(details, EditItemActivity.class);
        ((TextView) editor.findViewById(R.id.et_name)).setText("两周后复查");
        editor.findViewById(R.id.tv_title_right).performClick();
        back(details, editor);
        details.findViewById(R.id.tv_save).performClick();
        waitFor(details::isFinishing);
        JsonObject saved = server.store.get("questionnaires", visit.get("treatId").getAsString());
        assertEquals("两周后复查", saved.getAsJsonObject("follow_up_time").get("follow_up").getAsString());
        // The fourth option of the last question is stored as "4".
        assertEquals("4", saved.getAsJsonObject("symptom_questionnaire").get("question_16").getAsString());
    }

    @Test
    public void trainingWheelTakesItsDefaultOnOkWithoutScroll() {
        JsonObject visit = visit("李小明");
        QuestionDetailsActivity details = openRow(0);
        pickHistory(details, R.id.rl_first, 1); // 远视
        // A real tap is used here instead of performClick to open the wheel.
        tap(details, details.findViewById(R.id.rl_second));
        shadowOf(details.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ok_wheel).performClick();
        assertEquals("5个月", text(details, R.id.tv_about_info_second)); // the wheel opens on 5
        pickHistory(details, R.id.rl_third, 0); // 戴镜矫正
        ListView quests = details.findViewById(R.id.list_quests);
        for (int i = 0; i < 16; i++) quests.getChildAt(i).findViewById(R.id.one).performClick();
        tap(details, details.findViewById(R.id.tv_save));
        waitFor(details::isFinishing);
        // The default 5 shown on the wheel is stored as "5".
        assertEquals("5", server.store.get("questionnaires", visit.get("treatId").getAsString())
                .getAsJsonObject("personal_history").get("visual_training").getAsString());
    }

    @Test
    public void followUpWithCustomIntervalShowsItChosenWhenReopened() {
        JsonObject visit = visit("李小明");
        // A follow-up record saved earlier with a custom interval text is put straight into the
        // store under the visit's id, so reopening must show that text.
        server.store.add("questionnaires", "trea_id", Store.obj("trea_id", visit.get("treatId").getAsString(), "is_first_follow", "2",
                "follow_up_time", Store.obj("follow_up_time", "6", "follow_up", "两周后复查"))); // saved earlier
        QuestionDetailsActivity details = openRow(1);
        assertEquals("两周后复查", text(details, R.id.text_5_string));
        // The custom interval button's background colour shows it is the chosen one.
        assertEquals(0xFF1E88E5, ((GradientDrawable) details.findViewById(R.id.text_5).getBackground()).getColor().getDefaultColor()); // app colour
    }

    /** Signed in from the app's start (the main screen), and a visit now of a patient of the hospital. */
    JsonObject visit(String name) {
        main = SignIn.staff(server);
        // tenantId from HosptTest is never set here since signIn is not called, so the tenant
        // comes from the signed-in user's prefs.
        JsonObject patient = HospitalRoutes.addPatient(server, UserPrefs.getInstance().getTenantId(), name, "1", "2015-03-02", "13900000002");
        return QuestionnaireRoutes.addVisit(server, patient);
    }

    /** The work tab's questionnaire entry. */
    QuestionListActivity questionnaires() {
        main.findViewById(R.id.ll_question).performClick();
        return next(main, QuestionListActivity.class);
    }

    /**
     * Types the keyword and fires the keyboard's search action without a key event, then returns
     * the result list for the caller to wait on.
     */
    static CustomRecyclerView search(Activity search, String keyword) {
        TextView field = search.findViewById(R.id.et_search);
        field.setText(keyword);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search.findViewById(R.id.crv);
    }

    /** Opens the questionnaire list, the given tab, and its first row's questionnaire, loaded. */
    QuestionDetailsActivity openRow(int tab) {
        QuestionListActivity list = questionnaires();
        ((ViewPager) list.findViewById(R.id.view_pager)).setCurrentItem(tab);
        // The list screen's first fragment holds one child fragment per tab page; the page at the
        // tab index holds the list tapped.
        View page = ((FragmentActivity) list).getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(tab).getView();
        tapRow(page.findViewById(R.id.crv), 0);
        QuestionDetailsActivity details = next(list, QuestionDetailsActivity.class);
        // The fields are checked only after the loading dialog closes, when the server's data has
        // been filled in.
        waitFor(() -> !LoadingDialog.isShowing());
        return details;
    }

    /** The history picker the row opens: the given choice, then "complete". */
    static void pickHistory(Activity details, int rowId, int choice) {
        details.findViewById(rowId).performClick();
        PersionHistoryActivity picker = next(details, PersionHistoryActivity.class);
        ListView choices = picker.findViewById(R.id.list);
        // Both the position and the id given are the choice index.
        choices.performItemClick(choices.getChildAt(choice), choice, choice);
        picker.findViewById(R.id.tv_title_right).performClick();
        // The picker finishes on "complete"; back then returns the choice to the details screen.
        waitFor(picker::isFinishing);
        back(details, picker);
    }

    /** A tap on the wheel rows below its middle moves it down that many rows. */
    static void tapWheel(View wheel, int rows) {
        // Rows are taken as 40 dp high: with height 200 and density 1, rows -2 gives y = 100 − 80
        // = 20, two rows above the middle.
        float y = wheel.getHeight() / 2f + rows * 40 * wheel.getResources().getDisplayMetrics().density;
        // Down and up at the same point with no movement in between are read as a tap, not a
        // scroll.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
    }
}
