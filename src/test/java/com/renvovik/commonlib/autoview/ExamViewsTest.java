package com.renvovik.commonlib.autoview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.cyrevio.ambulatory.b.UserPrefs;
import com.cyrevio.iedealeye.testing.AppTest;
import com.cyrevio.iedealeye.testing.SignIn;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.record.tabPage.sysfirst.SysSearchActivity;
import com.renvovik.commonlib.R;
import com.renvovik.commonlib.paint.view.PaintActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.EmrTemplateRoutes;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The exam record views as a caller uses them: built through ExamViewFactory, hosted in a
 * plain activity, filled from an item map (as the server sends it), edited and read back; their
 * templates, term searches and earlier records against the replacement server.
 */
public class ExamViewsTest extends AppTest {

    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    private String tenantId;

    /** A doctor of a hospital signs in through the app's screens (the session they store). */
    private void signIn() {
        tenantId = Store.str(server.addTenant("明视眼科医院"), "tenantId");
        server.addMember(tenantId, SignIn.PHONE, "王医生");
        server.addAccount(SignIn.PHONE, SignIn.PASSWORD, "王医生");
        SignIn.signIn(SignIn.PHONE, SignIn.PASSWORD);
        waitFor(() -> !TextUtils.isEmpty(UserPrefs.getInstance().getToken()));
    }

    /** The activity a click in the host started, running. */
    private <T extends Activity> T started(Class<T> type) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the list's rows from the server, then taps the row showing text. */
    private static void pick(ListView list, String text) {
        waitFor(() -> list.getCount() - list.getFooterViewsCount() > 0);
        for (int i = 0; i < list.getCount() - list.getFooterViewsCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (text.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError(text);
    }

    /** Builds the view of code, shows it in the host and binds item to it. */
    private ReportItemView show(String code, Map<String, Object> item) {
        ReportItemView view = ExamViewFactory.createViewAndRun(host, code, "项目" + code);
        host.setContentView(view.createContentView());
        view.bindData(item);
        ShadowLooper.idleMainLooper();
        return view;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(JsonElement json) {
        return new Gson().fromJson(json, Map.class);
    }

    @Test
    public void everyCodeFillsFromItsMapAndGivesBackTheEditedValues() throws Exception {
        JsonObject items = new JsonParser().parse(new InputStreamReader(
                getClass().getResourceAsStream("/exam_items.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : items.entrySet()) {
            String code = entry.getKey();
            JsonObject expected = entry.getValue().getAsJsonObject().deepCopy();
            // createView maps the same codes (not the "a" variants) to the same classes. It runs
            // first: the table views share one table, and the last one built owns it.
            Class<?> plain = code.endsWith("a") ? null : ExamViewFactory.createView(host, code).getClass();
            ReportItemView view = show(code, map(entry.getValue()));
            if (plain != null) assertSame(code, plain, view.getClass());

            // The user types into every field that shows a bound value and takes typing (last
            // field first, so a total grows before the count it bounds).
            Map<String, List<Object[]>> shown = new HashMap<>();
            leaves(expected, null, null, shown);
            List<EditText> fields = new ArrayList<>();
            editTexts(view.createContentView(), fields);
            for (int i = fields.size() - 1; i >= 0; i--) {
                List<Object[]> at = shown.get(fields.get(i).getText().toString());
                if (at != null && at.size() == 1 && fields.get(i).isFocusable()) {
                    String edited = fields.get(i).getText() + "1";
                    fields.get(i).setText(edited);
                    set(at.get(0), edited);
                }
            }

            JsonElement actual = new Gson().toJsonTree(view.collectData());
            assertContains(code, expected, actual);
        }
    }

    @Test
    public void whatIsLeftEmptyOrLockedReadsBackAsSaved() {
        // Nystagmus with the head posture fields not picked saves "" (not "null"), and that reloads.
        Map<String, Object> item = map(new JsonParser().parse("{nystagmus_status:'2',nystagmus_middle_status:'2'}"));
        Map<String, Object> saved = show("504", item).collectData();
        assertEquals("", saved.get("nystagmus_middle_face"));
        assertEquals("", show("504", saved).collectData().get("nystagmus_middle_jaw"));

        // Eye movement "safe" still keeps the single-eye values.
        item = map(new JsonParser().parse("{eye_movement_double_safe:'1',eye_movement_single_od:'8'}"));
        assertEquals("8", show("1405", item).collectData().get("eye_movement_single_od"));

        // Table rows the item has no value for stay empty (not "null").
        assertEquals("", show("301", new HashMap<String, Object>()).collectData().get("od_tears"));
        assertEquals("", show("318", new HashMap<String, Object>()).collectData().get("mydriasis_os_av"));

        // A restored accommodative esotropia section can be edited again.
        item = map(new JsonParser().parse("{accommodative_esotropia:'2',accommodative_esotropia_sc:'1'}"));
        assertTrue(show("506", item).createContentView().findViewById(R.id.et_far_ref_sc_one).isFocusable());
    }

    @Test
    public void noChoiceIsNotSavedAsAbnormalOrAsOs() {
        // The pupil light reflex with neither normal nor abnormal picked stays unset.
        assertNull(show("502", new HashMap<String, Object>()).collectData().get("pupil_light_reflection_status"));

        // Accommodative esotropia: yes, the sc value typed, no eye picked.
        ReportItemView view = show("506", new HashMap<String, Object>());
        tap(host, host.findViewById(R.id.rb_avm_shi));
        tap(host, host.findViewById(R.id.tv_avm_sc));
        ((EditText) host.findViewById(R.id.et_far_ref_sc_one)).setText("10");
        Map<String, Object> saved = view.collectData();
        assertEquals("10", saved.get("accommodative_esotropia_sc_value"));
        assertEquals("", saved.get("accommodative_esotropia_sc_odos"));
    }

    @Test
    public void aTemplateSavedFromOneExamFillsAnother() {
        signIn();
        for (String[] c : new String[][]{{"301", "od_eyelid"}, {"302", "od_disk"}, {"318", "mydriasis_od_disk"}}) {
            Map<String, Object> item = new HashMap<>();
            item.put(c[1], "轻度水肿");
            show(c[0], item).createContentView().findViewById(R.id.tv_muban_add).performClick();
            Dialog save = ShadowDialog.getLatestDialog();
            ((EditText) save.findViewById(com.hb.dialog.R.id.et_content)).setText("水肿" + c[0]);
            save.findViewById(com.hb.dialog.R.id.btn_ok).performClick();
            waitFor(() -> !save.isShowing());

            ReportItemView fresh = show(c[0], new HashMap<String, Object>());
            fresh.createContentView().findViewById(R.id.tv_muban_yinyong).performClick();
            Dialog templates = ShadowDialog.getLatestDialog();
            ListView list = templates.findViewById(com.hb.dialog.R.id.list_view);
            waitFor(() -> list.getCount() - list.getFooterViewsCount() == 1);
            list.performItemClick(null, 0, 0);
            templates.findViewById(com.hb.dialog.R.id.btn_ok).performClick();
            waitFor(() -> "轻度水肿".equals(fresh.collectData().get(c[1])));
        }
    }

    @Test
    public void aTermSearchBringsATermTheServerHoldsIntoTheHistory() {
        signIn();
        EmrTemplateRoutes.addTerm(server, tenantId, 2, "高度近视");
        EmrTemplateRoutes.addTerm(server, tenantId, 2, "青光眼");

        // The eye disease field of the history item: keyword search, then the pick.
        ReportItemView history = show("310", new HashMap<String, Object>());
        history.createContentView().findViewById(R.id.tv_select_310_2).performClick();
        TermSearchActivity search = started(TermSearchActivity.class);
        ListView list = search.findViewById(R.id.list_view);
        waitFor(() -> list.getCount() == 2);
        searchFor(search, R.id.et_search, "青光");
        waitFor(() -> list.getCount() == 1);
        pick(list, "青光眼");
        assertTrue(search.isFinishing());
        assertEquals("青光眼", history.collectData().get("eye_disease"));

        // A row of the past diseases panel.
        ReportItemView past = show("311", new HashMap<String, Object>());
        past.createContentView().findViewById(R.id.tv_add_01).performClick();
        ShadowLooper.idleMainLooper();
        ((ListView) past.createContentView().findViewById(R.id.list_view_01)).getChildAt(0).findViewById(R.id.tv_select).performClick();
        SysSearchActivity diseases = started(SysSearchActivity.class);
        pick((ListView) diseases.findViewById(R.id.list_view), "高度近视");
        assertTrue(diseases.isFinishing());
        List<?> rows = (List<?>) past.collectData().get("past_disease_list");
        assertEquals("高度近视", new Gson().toJsonTree(rows.get(0)).getAsJsonObject().get("diag_name").getAsString());
    }

    @Test
    public void theCheckRecordButtonListsTheItemsEarlierRecords() {
        signIn();
        EmrTemplateRoutes.addRecord(server, "t7", "158", "眼压", "王医生", "2024-03-01 10:00", "OD 15 OS 16");
        ReportItemView iop = ExamViewFactory.createViewAndRun(host, "158", "眼压");
        iop.setTreatmentId("t7");
        host.setContentView(iop.createContentView());
        iop.createContentView().findViewById(R.id.tv_check_record).performClick();
        TableLayout table = ShadowDialog.getLatestDialog().findViewById(R.id.layTable);
        waitFor(() -> table.getChildCount() == 2);
        assertEquals("OD 15 OS 16", ((TextView) table.getChildAt(1).findViewById(R.id.tv_three)).getText().toString());
    }

    @Test
    public void theFundusPictureOpensTheDrawingOnTheFundusBackground() {
        show("327", new HashMap<String, Object>()).createContentView().findViewById(R.id.tv_od_edit).performClick();
        PaintActivity paint = started(PaintActivity.class);
        Drawable background = ((ImageView) paint.findViewById(R.id.img_background)).getDrawable();
        assertSame(paint.getResources().getDrawable(R.drawable.icon_fudus_exam_bg).getConstantState(), background.getConstantState());
    }

    /** Indexes the text leaves of json by value: value -> [parent, key or index]. */
    private static void leaves(JsonElement json, JsonElement parent, Object at, Map<String, List<Object[]>> out) {
        if (json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) leaves(e.getValue(), json, e.getKey(), out);
        } else if (json.isJsonArray()) {
            for (int i = 0; i < json.getAsJsonArray().size(); i++) leaves(json.getAsJsonArray().get(i), json, i, out);
        } else if (parent != null && parent.isJsonObject()) {
            String v = json.getAsString();
            if (!out.containsKey(v)) out.put(v, new ArrayList<Object[]>());
            out.get(v).add(new Object[]{parent, at});
        }
    }

    private static void set(Object[] at, String value) {
        ((JsonObject) at[0]).addProperty((String) at[1], value);
    }

    private static void editTexts(View v, List<EditText> out) {
        if (v instanceof EditText) out.add((EditText) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) editTexts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Every value of expected is in actual under the same key (numbers compared as text). */
    private static void assertContains(String path, JsonElement expected, JsonElement actual) {
        assertNotNull(path, actual);
        if (expected.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : expected.getAsJsonObject().entrySet()) {
                assertContains(path + "." + e.getKey(), e.getValue(), actual.getAsJsonObject().get(e.getKey()));
            }
        } else if (expected.isJsonArray()) {
            JsonArray a = actual.getAsJsonArray();
            assertEquals(path, expected.getAsJsonArray().size(), a.size());
            for (int i = 0; i < a.size(); i++) assertContains(path + "[" + i + "]", expected.getAsJsonArray().get(i), a.get(i));
        } else {
            assertEquals(path, text(expected), text(actual));
        }
    }

    private static String text(JsonElement e) {
        String s = e.isJsonNull() ? "null" : e.getAsString();
        return e instanceof JsonPrimitive && ((JsonPrimitive) e).isNumber() && s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
    }
}
