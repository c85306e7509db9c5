package com.cyrevio.ambulatory.hospt;

import android.widget.TextView;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.hospt.doctor.BindFistActivity;
import com.cyrevio.ambulatory.hospt.doctor.BindSecondActivity;
import com.cyrevio.iedealeye.testing.SignIn;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Binding the account to another hospital (area-D D1): search it, verify the phone by SMS code,
 * commit.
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
}
