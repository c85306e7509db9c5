/*
 * Drives the account's binding to another hospital through the app's screens and checks what the
 * stub server stored. Each test signs in, opens the bind screens from the main work tab with next,
 * and returns from the hospital search with back, which hands the picked hospital to the second
 * step. The SMS code is never shown on screen: each test reads the code the server last recorded
 * for SignIn.PHONE and types it in, so it relies on the server keeping one latest code per phone.
 * secondStep, hospitals and askCodeAt hold the steps several tests share.
 */
package com.cyrevio.ambulatory.hospt;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.hospt.doctor.BindFistActivity;
import com.cyrevio.ambulatory.hospt.doctor.BindSecondActivity;
import com.cyrevio.iedealeye.testing.SignIn;
import com.google.gson.JsonObject;
import com.renvovik.commonlib.view.CustomRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Binding the account to another hospital: search it, verify the phone by SMS code,
 * commit; of codes asked at two hospitals, the one committed binds its hospital alone.
 */
public class HospitalBindTest extends HosptTest {

    @Test
    public void accountBindsToAHospitalFoundBySearch() {
        signIn();
        // The new tenant's id is kept so that the member record the bind creates can be found by
        // tenantId afterwards.
        String other = Store.str(server.addTenant("滨江眼科医院"), "tenantId");
        main.findViewById(AppResources.IdRes.ll_bind_hospital).performClick();
        BindFistActivity first = next(main, BindFistActivity.class);
        // The first screen loads the hospital the account already works at from the server;
        // waiting for it keeps the next tap from racing that load.
        waitFor(() -> "城东眼科医院".equals(text(first, AppResources.IdRes.tv_working)));
        first.findViewById(AppResources.IdRes.bt_add_hospital).performClick();
        BindSecondActivity second = next(first, BindSecondActivity.class);

        second.findViewById(AppResources.IdRes.tv_name).performClick();
        SearchActivity search = next(second, SearchActivity.class);
        searchFor(search, AppResources.IdRes.et_search, "滨江");
        tapRow(search.findViewById(AppResources.IdRes.crv), 0);
        // Without back, the search's result never reaches the second step and tv_name keeps its
        // old text.
        back(second, search);
        assertEquals("滨江眼科医院", text(second, AppResources.IdRes.tv_name));

        ((TextView) second.findViewById(AppResources.IdRes.tv_tel)).setText(SignIn.PHONE);
        second.findViewById(AppResources.IdRes.tv_get_verification).performClick();
        // The code is sent asynchronously, so reading it before the server recorded it would give
        // null.
        waitFor(() -> server.lastSmsCode(SignIn.PHONE) != null);
        ((TextView) second.findViewById(AppResources.IdRes.tv_verification_input)).setText(server.lastSmsCode(SignIn.PHONE));
        second.findViewById(AppResources.IdRes.bt_commit).performClick();
        // The second step finishes only after the commit reply, so this wait is what makes the
        // toast and the store checks below meaningful.
        waitFor(second::isFinishing);

        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // Exactly one member row for the new tenant, with a non-empty user id, shows the bind
        // created a single membership.
        List<JsonObject> bound = server.store.find("members", m -> other.equals(Store.str(m, "tenantId")));
        assertEquals(1, bound.size());
        assertFalse(Store.str(bound.get(0), "userId").isEmpty());
    }

    @Test
    public void onlyTheHospitalOfTheCommittedCodeIsBound() {
        signIn();
        // Two tenants are added; askCodeAt later picks rows 1 and 2 of the unfiltered list, and
        // the tv_name check after the second pick confirms that row 2 is the committed one.
        String asked = Store.str(server.addTenant("滨江眼科医院"), "tenantId");
        String committed = Store.str(server.addTenant("江北眼科医院"), "tenantId");
        main.findViewById(AppResources.IdRes.ll_bind_hospital).performClick();
        BindFistActivity first = next(main, BindFistActivity.class);
        first.findViewById(AppResources.IdRes.bt_add_hospital).performClick();
        BindSecondActivity second = next(first, BindSecondActivity.class);
        ((TextView) second.findViewById(AppResources.IdRes.tv_tel)).setText(SignIn.PHONE);

        askCodeAt(second, 1);
        // Without idling past the countdown the button stays disabled and the second request would
        // never be sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)); // the code button counts down
        askCodeAt(second, 2);
        assertEquals("江北眼科医院", text(second, AppResources.IdRes.tv_name));
        ((TextView) second.findViewById(AppResources.IdRes.tv_verification_input)).setText(server.lastSmsCode(SignIn.PHONE));
        second.findViewById(AppResources.IdRes.bt_commit).performClick();
        waitFor(second::isFinishing);

        assertFalse(Store.str(server.store.first("members", "tenantId", committed), "userId").isEmpty());
        // A code was asked at this hospital but never committed, so no member row may exist for
        // it.
        assertNull(server.store.first("members", "tenantId", asked));
    }

    @Test
    public void theSearchKeyShowsOnlyTheHospitalsOfTheLastKeyword() {
        signIn();
        server.addTenant("滨江眼科医院");
        server.addTenant("江北眼科医院");
        // tap is used instead of performClick so the views get real touch events, as the search
        // key path below needs a focused field.
        BindSecondActivity second = secondStep();
        tap(second, second.findViewById(AppResources.IdRes.tv_name));
        SearchActivity search = next(second, SearchActivity.class);
        TextView field = search.findViewById(AppResources.IdRes.et_search);
        // The editor action is sent to the field itself, so it is given focus first only when it
        // does not have it.
        if (!field.isFocused()) tap(search, field);

        // The soft keyboard's search key: IME_ACTION_SEARCH with no key event.
        field.setText("滨江");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Each search is awaited before the next keyword, otherwise the second result could be
        // checked against a list still loading.
        waitFor(() -> hospitals(search).contains("滨江眼科医院"));
        field.setText("江北");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> hospitals(search).contains("江北眼科医院"));
        // One name after the second search shows the list was replaced by the last keyword's
        // results, not appended to.
        assertEquals(Arrays.asList("江北眼科医院"), hospitals(search));
    }

    @Test
    public void codeAskedBeforeAHospitalIsChosenOpensTheSearch() {
        signIn();
        String other = Store.str(server.addTenant("滨江眼科医院"), "tenantId");
        BindSecondActivity second = secondStep();
        TextView code = second.findViewById(AppResources.IdRes.tv_get_verification);
        ((TextView) second.findViewById(AppResources.IdRes.tv_tel)).setText(SignIn.PHONE);

        tap(second, code);
        // With no hospital chosen the button must not start its countdown; it stays enabled and
        // opens the search instead.
        assertTrue("no countdown while no hospital is chosen", code.isEnabled());
        SearchActivity search = next(second, SearchActivity.class);
        searchFor(search, AppResources.IdRes.et_search, "滨江");
        tapRow(search.findViewById(AppResources.IdRes.crv), 0);
        back(second, search);

        tap(second, code);
        waitFor(() -> server.lastSmsCode(SignIn.PHONE) != null);
        // The SMS record for the phone carries the tenant picked after the first tap, proving the
        // code was asked for that hospital.
        assertEquals(other, Store.str(server.store.get("sms", SignIn.PHONE), "tenantId"));
    }

    /** From the work tab: 医院绑定, then 添加医疗机构: the step where hospital and phone are given. */
    private BindSecondActivity secondStep() {
        tap(main, main.findViewById(AppResources.IdRes.ll_bind_hospital));
        BindFistActivity first = next(main, BindFistActivity.class);
        tap(first, first.findViewById(AppResources.IdRes.bt_add_hospital));
        return next(first, BindSecondActivity.class);
    }

    /** The hospital names the search list shows, top to bottom. */
    private static List<String> hospitals(SearchActivity search) {
        // Idling first lets a pending layout pass attach the rows of the latest results.
        idle();
        RecyclerView rows = ((CustomRecyclerView) search.findViewById(AppResources.IdRes.crv)).getRecyclerView();
        List<String> names = new ArrayList<>();
        // Only attached children are read, so rows scrolled out of view are not counted, and
        // children with no tv_hosiptal are skipped.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(AppResources.IdRes.tv_hosiptal);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    /** Picks the hospital at row of the full list (search with no keyword), then asks its SMS code. */
    private void askCodeAt(BindSecondActivity second, int row) {
        second.findViewById(AppResources.IdRes.tv_name).performClick();
        SearchActivity search = next(second, SearchActivity.class);
        // An empty keyword lists every hospital, so the row index alone chooses the hospital.
        searchFor(search, AppResources.IdRes.et_search, "");
        tapRow(search.findViewById(AppResources.IdRes.crv), row);
        back(second, search);
        // Removing the stored record lets the wait below detect the new code rather than return at
        // once on the previous one.
        server.store.remove("sms", SignIn.PHONE);
        second.findViewById(AppResources.IdRes.tv_get_verification).performClick();
        waitFor(() -> server.lastSmsCode(SignIn.PHONE) != null);
    }
}
