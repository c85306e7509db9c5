package com.cyrevio.ambulatory.hospt;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.hospt.doctor.OfficeDoctorActivity;
import com.cyrevio.ambulatory.hospt.doctor.RegInfoActivity;
import com.cyrevio.ambulatory.hospt.doctor.RegListActivity;
import com.google.gson.JsonObject;
import com.renvovik.commonlib.view.CustomRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.HospitalRoutes;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Registration (area-D D2-D4): the sources of a slot, the registration sheet with a new or an
 * imported patient, the new patient file.
 */
public class RegistrationTest extends HosptTest {

    @Before
    public void signedIn() throws Exception {
        signIn();
    }

    @Test
    public void departmentTabLeadsToTheDoctorsSlotSheet() {
        JsonObject dept = HospitalRoutes.addDepartment(server, tenantId, "斜弱视科");
        HospitalRoutes.addDoctor(server, dept, "李医生", 20, 1, 2);
        RegListActivity sources = Robolectric.buildActivity(RegListActivity.class).setup().get();
        CustomRecyclerView doctors = sources.findViewById(AppResources.IdRes.crv);
        assertEquals("李医生", text(row(doctors, 0), AppResources.IdRes.tv_docter_name));
        assertFalse(row(doctors, 0).findViewById(AppResources.IdRes.tv_docter_night).isEnabled());

        ((TabLayout) sources.findViewById(AppResources.IdRes.tabs)).getTabAt(1).select();
        idle();
        Fragment regList = sources.getSupportFragmentManager().getFragments().get(0);
        tapRow(regList.getChildFragmentManager().getFragments().get(1).getView().findViewById(AppResources.IdRes.crv), 0);
        OfficeDoctorActivity deptDoctors = next(sources, OfficeDoctorActivity.class);
        row(deptDoctors.findViewById(AppResources.IdRes.crv), 0).findViewById(AppResources.IdRes.tv_docter_after).performClick();
        RegInfoActivity sheet = next(deptDoctors, RegInfoActivity.class);
        assertEquals("李医生", text(sheet, AppResources.IdRes.tv_docter_name));
        assertTrue(text(sheet, AppResources.IdRes.tv_docter_time).startsWith("下午("));
    }
}
