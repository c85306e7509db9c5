/*
 * Shows one schedule day's morning, afternoon and evening appointment counts inside a
 * MyAppointActivity tab. initListeners binds the views, reads the "date" argument set by that
 * activity and looks up the day's AppointBean through getAppointByDate. updateVisibility then
 * picks the empty or info layout, and updateTimeSlots fills the slots. Tapping a slot with at
 * least one booking opens MyAppointPatientActivity for that date and slot.
 */
package manage.book.com.plan_my_order.ui.appoint;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvovik.commonlib.base.BaseFragment;
import com.veltevik.net.bean.order.AppointBean;

import manage.book.com.plan_my_order.R;

public class MyAppointFragment extends BaseFragment {
    private TextView morningLabel, morningNumber, afternoonLabel, afternoonNumber, eveningLabel, eveningNumber;
    private LinearLayout morningLayout, afternoonLayout, eveningLayout, infoLayout, emptyLayout;
    private String date;
    private AppointBean appoint;

    /**
     * Same cap as the activity's tab badge: 99 stays "99", while 100 and above show "99+".
     */
    private String formatCount(int count) {
        if (count < 100) {
            return String.valueOf(count);
        } else {
            return "99+";
        }
    }

    private String nullToEmpty(String value) {
        if (TextUtils.isEmpty(value) || value.equals("null")) {
            return "";
        }
        return value;
    }

    /**
     * A day counts as empty only when all three slot schedule ids are empty. One present id is
     * enough to show the info layout and fill the slots.
     */
    private void updateVisibility() {
        if (TextUtils.isEmpty(appoint.getMorning_schedule_id()) && TextUtils.isEmpty(appoint.getAfternoon_schedule_id()) && TextUtils.isEmpty(appoint.getNight_schedule_id())) {
            emptyLayout.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            infoLayout.setVisibility(View.VISIBLE);
            updateTimeSlots();
        }
    }

    /**
     * Each slot row is shown only when its own schedule id is present, independent of the other
     * two.
     */
    private void updateTimeSlots() {
        if (TextUtils.isEmpty(appoint.getMorning_schedule_id())) {
            morningLayout.setVisibility(View.GONE);
        } else {
            morningLayout.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(appoint.getAfternoon_schedule_id())) {
            afternoonLayout.setVisibility(View.GONE);
        } else {
            afternoonLayout.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(appoint.getNight_schedule_id())) {
            eveningLayout.setVisibility(View.GONE);
        } else {
            eveningLayout.setVisibility(View.VISIBLE);
        }
        morningLabel.setText(Html.fromHtml("<font color=\"#000000\" size=\"16\">上午</font>"));
        afternoonLabel.setText(Html.fromHtml("<font color=\"#000000\" size=\"16\">下午</font>"));
        eveningLabel.setText(Html.fromHtml("<font color=\"#000000\" size=\"16\">夜间</font>"));
        // A zero count gets the no-order badge background; any other value, including a negative
        // one, gets the normal one.
        if (appoint.getMorning_num() == 0) {
            morningNumber.setBackground(getResources().getDrawable(R.drawable.shape_status_no_order));
        } else {
            morningNumber.setBackground(getResources().getDrawable(R.drawable.shape_status));
        }
        if (appoint.getAfternoon_num() == 0) {
            afternoonNumber.setBackground(getResources().getDrawable(R.drawable.shape_status_no_order));
        } else {
            afternoonNumber.setBackground(getResources().getDrawable(R.drawable.shape_status));
        }
        if (appoint.getNight_num() == 0) {
            eveningNumber.setBackground(getResources().getDrawable(R.drawable.shape_status_no_order));
        } else {
            eveningNumber.setBackground(getResources().getDrawable(R.drawable.shape_status));
        }
        // Badge reads 已约 plus the capped count; for example, 120 bookings show 已约99+.
        morningNumber.setText("已约" + formatCount(appoint.getMorning_num()));
        afternoonNumber.setText("已约" + formatCount(appoint.getAfternoon_num()));
        eveningNumber.setText("已约" + formatCount(appoint.getNight_num()));
    }

    @Override
    public boolean isBackHandled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initListeners() {
        // View binding happens here, so it must run before updateVisibility, which is called at
        // the end of this method.
        morningLabel = (TextView) rootView.findViewById(R.id.tv_morning);
        morningNumber = (TextView) rootView.findViewById(R.id.tv_morning_number);
        afternoonLabel = (TextView) rootView.findViewById(R.id.tv_afternoon);
        afternoonNumber = (TextView) rootView.findViewById(R.id.tv_afternoon_number);
        eveningLabel = (TextView) rootView.findViewById(R.id.tv_evening);
        eveningNumber = (TextView) rootView.findViewById(R.id.tv_evening_number);
        morningLayout = (LinearLayout) rootView.findViewById(R.id.ll_morning);
        afternoonLayout = (LinearLayout) rootView.findViewById(R.id.ll_afternoon);
        eveningLayout = (LinearLayout) rootView.findViewById(R.id.ll_evening);
        infoLayout = (LinearLayout) rootView.findViewById(R.id.ll_info);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll_empty);
        // The fragment itself is the listener, and onClick tells the three rows apart by view id.
        morningLayout.setOnClickListener(this);
        afternoonLayout.setOnClickListener(this);
        eveningLayout.setOnClickListener(this);
        date = getArguments().getString("date");
        // The cast requires the host to be MyAppointActivity. appoint is read only here, when the
        // views are set up.
        appoint = ((MyAppointActivity) getActivity()).getAppointByDate(date);
        if (appoint != null) {
            updateVisibility();
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vId = v.getId();
        // Slot code sent to the list screen: "1" for morning, "2" for afternoon, "3" for evening.
        String type = "1";
        Intent intent = new Intent(getActivity(), MyAppointPatientActivity.class);
        if (appoint != null) {
            if (vId == R.id.ll_morning) {
                // A slot with zero or fewer bookings does nothing when tapped, so the list screen
                // only opens for slots that have bookings.
                if (appoint.getMorning_num() <= 0) {
                    return;
                }
                intent.putExtra("sche_date", appoint.getSchedule_date());
                type = "1";
            } else if (vId == R.id.ll_afternoon) {
                if (appoint.getAfternoon_num() <= 0) {
                    return;
                }
                intent.putExtra("sche_date", appoint.getSchedule_date());
                type = "2";
            } else if (vId == R.id.ll_evening) {
                if (appoint.getNight_num() <= 0) {
                    return;
                }
                intent.putExtra("sche_date", appoint.getSchedule_date());
                type = "3";
            } else {
                return;
            }
            // MyAppointPatientActivity reads the extra keys "sche_date" and "type" in its
            // initView.
            intent.putExtra("type", type);
            startActivity(intent);
        }
    }
}
