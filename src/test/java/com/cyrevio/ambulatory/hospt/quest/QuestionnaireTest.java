package com.cyrevio.ambulatory.hospt.quest;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyrevio.ambulatory.R;
import com.cyrevio.ambulatory.b.UserPrefs;
import com.google.gson.JsonObject;
import com.cyrevio.iedealeye.testing.AppTest;
import com.veltevik.net.api.RetrofitFactory;
import com.veltevik.net.bean.amb.LoginBean;
import com.veltevik.net.util.SharedPrefsHelper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubserver.QuestionnaireRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Questionnaires (issue 12): the patient search, and filling a first-visit questionnaire that is
 * shown again when reopened. The questionnaire list is opened as the work tab opens it.
 */
public class QuestionnaireTest extends AppTest {
    static final int[] OPTIONS = {R.id.one, R.id.two, R.id.three, R.id.four};

    @Test
    public void searchFindsPatientMadeOnServerAndNoMatchShowsNoData() {
        addPatient("李小明");
        SharedPrefsHelper.saveHistoryList("search_history", new ArrayList<>(Arrays.asList("张三"))); // the registration's patient search
        Activity list = Robolectric.buildActivity(QuestionListActivity.class).setup().get();
        list.findViewById(R.id.ll_search).performClick();
        Activity search = started(list);

        RecyclerView rows = search(search, "小明");
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("李小明", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        search(search, "王五");
        waitFor(() -> search.findViewById(R.id.tv_no_data).isShown());
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(Arrays.asList("张三"), SharedPrefsHelper.getHistoryList("search_history", new ArrayList<String>()));
        assertEquals(Arrays.asList("小明", "王五"), SharedPrefsHelper.getHistoryList("search_history_question", new ArrayList<String>()));
    }

    @Test
    public void firstVisitQuestionnaireIsSavedAndShownWhenReopened() {
        JsonObject patient = addPatient("李小明");
        Activity details = openRow(0);
        assertEquals("李小明", text(details, R.id.tv_name));

        details.findViewById(R.id.rl_first).performClick();
        pickHistory(details, 1); // 远视
        details.findViewById(R.id.rl_second).performClick();
        PopupWindow wheel = shadowOf((android.app.Application) app).getLatestPopupWindow();
        tapWheel(wheel.getContentView().findViewById(R.id.wheel), -2); // 5 (the default) up to 3: 3个月
        wheel.getContentView().findViewById(R.id.ok_wheel).performClick();
        details.findViewById(R.id.rl_third).performClick();
        pickHistory(details, 0); // 戴镜矫正
        ListView quests = details.findViewById(R.id.list_quests);
        for (int i = 0; i < 16; i++) quests.getChildAt(i).findViewById(OPTIONS[i % 4]).performClick();
        details.findViewById(R.id.tv_save).performClick();
        waitFor(details::isFinishing);
        assertEquals("2", server.store.get("questionnaires", patient.get("treatId").getAsString())
                .getAsJsonObject("personal_history").get("history_diagnosis").getAsString());

        Activity reopened = openRow(1);
        waitFor(() -> !text(reopened, R.id.tv_about_info_first).isEmpty());
        assertEquals("远视", text(reopened, R.id.tv_about_info_first));
        assertEquals("3个月", text(reopened, R.id.tv_about_info_second));
        assertEquals("戴镜矫正", text(reopened, R.id.tv_about_info_third));
        ListView answers = reopened.findViewById(R.id.list_quests);
        for (int i = 0; i < 16; i++) {
            assertEquals(OPTIONS[i % 4], ((RadioGroup) answers.getChildAt(i).findViewById(R.id.layquest)).getCheckedRadioButtonId());
        }
    }

    /** A signed-in doctor of one hospital and a patient with a visit there (the list row). */
    JsonObject addPatient(String name) {
        String tenant = server.addTenant("第一眼科医院").get("tenantId").getAsString();
        server.addAccount("13800000001", "secret1", "王医生");
        server.addMember(tenant, "13800000001", "王医生");
        LoginBean login = RetrofitFactory.createDefaultService(app).loginByPassword(RequestBody.create(
                MediaType.parse("application/json"), "{\"phone\":\"13800000001\",\"password\":\"secret1\"}")).blockingFirst();
        UserPrefs.getInstance().setToken(login.getData().getToken());
        UserPrefs.getInstance().setUserId(login.getData().getUserId());
        UserPrefs.getInstance().saveTenant(login.getData().getTenant().get(0));
        UserPrefs.getInstance().setLoggedIn(true);
        return QuestionnaireRoutes.addPatient(server, tenant, name, "1", "2015-03-02", "13900000002");
    }

    /** Builds the activity the given one started last. */
    static Activity started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static RecyclerView search(Activity search, String keyword) {
        TextView field = search.findViewById(R.id.et_search);
        field.setText(keyword);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return ((com.renvovik.commonlib.view.CustomRecyclerView) search.findViewById(R.id.crv)).getRecyclerView();
    }

    /** Opens the questionnaire list, the given tab, and its first row's questionnaire. */
    static Activity openRow(int tab) {
        Activity list = Robolectric.buildActivity(QuestionListActivity.class).setup().get();
        ((android.support.v4.view.ViewPager) list.findViewById(R.id.view_pager)).setCurrentItem(tab);
        Fragment page = ((android.support.v4.app.FragmentActivity) list).getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(tab);
        RecyclerView rows = ((com.renvovik.commonlib.view.CustomRecyclerView) page.getView().findViewById(R.id.crv)).getRecyclerView();
        waitFor(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).findViewById(R.id.rl_item).performClick();
        Activity details = started(list);
        waitFor(() -> !text(details, R.id.tv_type_first).isEmpty());
        return details;
    }

    /** In the history picker the details screen started: the given row, "complete", the result back. */
    static void pickHistory(Activity details, int row) {
        ShadowActivity.IntentForResult request = shadowOf(details).peekNextStartedActivityForResult();
        Activity picker = started(details);
        ListView choices = picker.findViewById(R.id.list);
        choices.performItemClick(choices.getChildAt(row), row, row);
        picker.findViewById(R.id.tv_title_right).performClick();
        waitFor(picker::isFinishing);
        shadowOf(details).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** A tap on the wheel rows below its middle moves it down that many rows. */
    static void tapWheel(View wheel, int rows) {
        float y = wheel.getHeight() / 2f + rows * 40 * wheel.getResources().getDisplayMetrics().density;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
    }
}
