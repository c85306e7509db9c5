package com.cyrevio.ambulatory.hospt;

import android.os.Looper;
import android.widget.TextView;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.hospt.doctor.BindFistActivity;
import com.cyrevio.ambulatory.hospt.doctor.BindSecondActivity;
import com.cyrevio.iedealeye.testing.SignIn;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Binding the account to another hospital: search it, verify the phone by SMS code,
 * commit; of codes asked at two hospitals, the one committed binds its hospital alone.
 */
public class HospitalBindTest extends HosptTest {

    @Test
    public void accountBindsToAHospitalFoundBySearch() {
        signIn();
        String other = Store.str(server.addTenant("滨江眼科医院"), "tenantId");
        main.findViewById(AppResources.IdRes.ll_bind_hospital).performClick();
        BindFistActivity first = next(main, BindFistActivity.class);
        waitFor(() -> "城东眼科医院".equals(text(first, AppResources.IdRes.tv_working)));
        first.findViewById(AppResources.IdRes.bt_add_hospital).performClick();
        BindSecondActivity second = next(first, BindSecondActivity.class);

        second.findViewById(AppResources.IdRes.tv_name).performClick();
        SearchActivity search = next(second, SearchActivity.class);
        searchFor(search, AppResources.IdRes.et_search, "滨江");
        tapRow(search.findViewById(AppResources.IdRes.crv), 0);
        back(second, search);
        assertEquals("滨江眼科医院", text(second, AppResources.IdRes.tv_name));

        ((TextView) second.findViewById(AppResources.IdRes.tv_tel)).setText(SignIn.PHONE);
        second.findViewById(AppResources.IdRes.tv_get_verification).performClick();
        waitFor(() -> server.lastSmsCode(SignIn.PHONE) != null);
        ((TextView) second.findViewById(AppResources.IdRes.tv_verification_input)).setText(server.lastSmsCode(SignIn.PHONE));
        second.findViewById(AppResources.IdRes.bt_commit).performClick();
        waitFor(second::isFinishing);

        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> bound = server.store.find("members", m -> other.equals(Store.str(m, "tenantId")));
        assertEquals(1, bound.size());
        assertFalse(Store.str(bound.get(0), "userId").isEmpty());
    }

    @Test
    public void onlyTheHospitalOfTheCommittedCodeIsBound() {
        signIn();
        String asked = Store.str(server.addTenant("滨江眼科医院"), "tenantId");
        String committed = Store.str(server.addTenant("江北眼科医院"), "tenantId");
        main.findViewById(AppResources.IdRes.ll_bind_hospital).performClick();
        BindFistActivity first = next(main, BindFistActivity.class);
        first.findViewById(AppResources.IdRes.bt_add_hospital).performClick();
        BindSecondActivity second = next(first, BindSecondActivity.class);
        ((TextView) second.findViewById(AppResources.IdRes.tv_tel)).setText(SignIn.PHONE);

        askCodeAt(second, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)); // the code button counts down
        askCodeAt(second, 2);
        assertEquals("江北眼科医院", text(second, AppResources.IdRes.tv_name));
        ((TextView) second.findViewById(AppResources.IdRes.tv_verification_input)).setText(server.lastSmsCode(SignIn.PHONE));
        second.findViewById(AppResources.IdRes.bt_commit).performClick();
        waitFor(second::isFinishing);

        assertFalse(Store.str(server.store.first("members", "tenantId", committed), "userId").isEmpty());
        assertNull(server.store.first("members", "tenantId", asked));
    }

    /** Picks the hospital at row of the full list (search with no keyword), then asks its SMS code. */
    private void askCodeAt(BindSecondActivity second, int row) {
        second.findViewById(AppResources.IdRes.tv_name).performClick();
        SearchActivity search = next(second, SearchActivity.class);
        searchFor(search, AppResources.IdRes.et_search, "");
        tapRow(search.findViewById(AppResources.IdRes.crv), row);
        back(second, search);
        server.store.remove("sms", SignIn.PHONE);
        second.findViewById(AppResources.IdRes.tv_get_verification).performClick();
        waitFor(() -> server.lastSmsCode(SignIn.PHONE) != null);
    }
}
