/*
 * A Robolectric test of the signed-in doctor's appointments, run against the stub server. It seeds
 * a department, a doctor, tomorrow's schedule and two bookings through HospitalRoutes and
 * OutpatientRoutes, all under the signed-in member's tenant. It then opens MyAppointActivity from
 * the main screen's ll_appoint entry and checks the day tab and the morning count. Finally it
 * follows the morning slot into MyAppointPatientActivity and checks how one patient row is shown.
 */
package manage.book.com.plan_my_order.ui.appoint;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrevio.iedealeye.testing.AppTest;
import com.cyrevio.iedealeye.testing.SignIn;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import manage.book.com.plan_my_order.R;
import stubserver.HospitalRoutes;
import stubserver.OutpatientRoutes;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * My appointments, from the work tab's entry (an ARouter path) after signing in: the
 * booked days of the signed-in doctor, a slot's patients.
 */
public class AppointTest extends AppTest {

    @Test
    public void bookedDayShowsItsCountAndTheSlotOpensItsPatients() {
        Activity main = SignIn.staff(server);
        // The seeded department and patients use the signed-in member's tenantId, so the screens
        // can see them.
        String tenantId = Store.str(server.store.first("members", "phone", SignIn.PHONE), "tenantId");
        JsonObject doctor = HospitalRoutes.addDoctor(server, HospitalRoutes.addDepartment(server, tenantId, "眼科"), "王医生", 20);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        // The schedule falls on tomorrow. Its date is sent as yyyy-MM-dd, and the tab later shows
        // it as MM-dd.
        JsonObject morning = OutpatientRoutes.addSchedule(server, doctor, new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()), 1);
        OutpatientRoutes.book(server, morning, HospitalRoutes.addPatient(server, tenantId, "张三", "1", "1990-05-01", "13911112222"));
        // The birth date is 1 January, 29 years before tomorrow's year, so the row below expects
        // age 29.
        OutpatientRoutes.book(server, morning, HospitalRoutes.addPatient(server, tenantId, "李四", "2", (day.get(Calendar.YEAR) - 29) + "-01-01", "13933334444"));

        MyAppointActivity appoint = (MyAppointActivity) SignIn.open(main, R.id.ll_appoint);
        TabLayout tabs = appoint.findViewById(R.id.tab_layout);
        waitFor(() -> tabs.getTabCount() == 1);
        View tab = tabs.getTabAt(0).getCustomView();
        // The regex keeps only the text inside the full-width brackets. For example "X（06-02）"
        // becomes "06-02", which is compared with tomorrow's MM-dd.
        assertEquals(new SimpleDateFormat("MM-dd").format(day.getTime()), text(tab, R.id.tv_tab_title).replaceAll(".*（(.*)）", "$1"));
        assertEquals("2", text(tab, R.id.tv_tab_count));
        waitFor(() -> "已约2".equals(text(appoint, R.id.tv_morning_number)));

        appoint.findViewById(R.id.ll_morning).performClick();
        // The patient list is built from the intent the slot click started.
        MyAppointPatientActivity patients = Robolectric.buildActivity(MyAppointPatientActivity.class,
                shadowOf(appoint).getNextStartedActivity()).setup().get();
        RecyclerView list = patients.findViewById(R.id.rv_content);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The holder is made and bound by hand, so position 1 can be checked without a layout
        // pass.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 1);
        assertEquals("李四", text(row.itemView, R.id.tv_name));
        // Gender "2" is expected to show as 女, and the phone number keeps only its first three and
        // last four digits, followed by a trailing space.
        assertEquals("（女 29） 139****4444 ", text(row.itemView, R.id.tv_mobile));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
