/*
 * Signs in a phone that is a member of two tenants and checks that the company list offers both.
 * Tapping the second row must reach PhoneActivity with that tenant's name and member user id
 * stored.
 */
package com.cyrevio.ambulatory.login;

import android.app.Activity;
import android.widget.ListView;

import com.cyrevio.ambulatory.R;
import com.cyrevio.ambulatory.activity.PhoneActivity;
import com.cyrevio.ambulatory.b.UserPrefs;
import com.cyrevio.iedealeye.testing.AppTest;
import com.cyrevio.iedealeye.testing.SignIn;

import org.junit.Test;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CompanyListActivityTest extends AppTest {

    @Test
    public void staffOfTwoHospitalsPicksOneAfterSignIn() {
        server.addMember(Store.str(server.addTenant("城东眼科医院"), "tenantId"), SignIn.PHONE, "王医生");
        // Only the second tenant's member id is kept. The test relies on the list keeping the
        // order the tenants were added, so row 1 is 城西眼科医院 and its id is west.
        String west = Store.str(server.addMember(Store.str(server.addTenant("城西眼科医院"), "tenantId"), SignIn.PHONE, "王医生"), "userId");
        server.addAccount(SignIn.PHONE, SignIn.PASSWORD, "王医生");
        Activity companies = SignIn.next(SignIn.signIn(SignIn.PHONE, SignIn.PASSWORD));
        ListView list = companies.findViewById(R.id.lv_company);
        assertEquals(2, list.getCount());

        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(SignIn.next(companies) instanceof PhoneActivity);
        assertEquals("城西眼科医院", UserPrefs.getInstance().getTenantName());
        assertEquals(west, UserPrefs.getInstance().getTwoUserId());
    }
}
