/*
 * Lists the patients booked for one date and time slot, with rows that expand to show visit
 * details. initView reads the "sche_date" and "type" extras, sets up the pull-to-refresh layout
 * and the RecyclerView adapter, then calls loadPatients; a pull refresh calls it again. The
 * adapter and the response callback share the patients list, so each load clears and refills that
 * list in place and then notifies the adapter. Each row's expanded state is kept in its bean's
 * isClose flag.
 */
package manage.book.com.plan_my_order.ui.appoint;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.util.adapter.recycler.BaseRecyclerViewAdapter;
import com.renvovik.commonlib.util.adapter.recycler.OnItemClickListener;
import com.renvovik.commonlib.util.adapter.recycler.RecyclerViewHolder;
import com.renvovik.commonlib.view.LoadingDialog;
import com.renvovik.commonlib.view.refresh.DefaultRefreshViewHolder;
import com.renvovik.commonlib.view.refresh.RefreshLayout;
import com.veltevik.net.api.ApiClient;
import com.veltevik.net.api.ResultObserver;
import com.veltevik.net.bean.order.AppointPatientBean;
import com.veltevik.net.util.SharedPrefsHelper;

import java.util.ArrayList;
import java.util.List;

import manage.book.com.plan_my_order.R;
import manage.book.com.plan_my_order.ui.mzbl.MenZhenBLActivity;
import manage.book.com.plan_my_order.util.FormatUtils;

public class MyAppointPatientActivity extends BaseLibActivity implements RefreshLayout.RefreshDelegate {
    RefreshLayout refreshLayout;
    RecyclerView recyclerView;
    private BaseRecyclerViewAdapter<AppointPatientBean> adapter = null;
    /**
     * Same list instance the adapter was built on. It is only changed in place, so the adapter
     * keeps seeing it.
     */
    private List<AppointPatientBean> patients = new ArrayList<>();
    private String scheduleDate;
    private String type;

    /**
     * Builds the expanded detail text as HTML, with black labels, grey values and the fee in red
     * after ￥. The doctor line comes from the saved "userName" preference rather than from the
     * item.
     */
    private void bindMoreInfo(TextView tvMoreInfo, AppointPatientBean item) {
        StringBuilder stringBuilder = new StringBuilder("<font color=\"#000000\" size=\"16\">就诊科室：</font><font color=\"#666666\" size=\"14\">");
        stringBuilder.append(item.getDepa_name());
        stringBuilder.append("</font><br/>");
        stringBuilder.append("<font color=\"#000000\" size=\"16\">门诊类型：</font><font color=\"#666666\" size=\"14\">");
        stringBuilder.append(item.getOutp_type());
        stringBuilder.append("</font><br/>");
        stringBuilder.append("<font color=\"#000000\" size=\"16\">门诊医生：</font><font color=\"#666666\" size=\"14\">");
        stringBuilder.append(SharedPrefsHelper.getString("userName", ""));
        stringBuilder.append("</font><br/>");
        stringBuilder.append("<font color=\"#000000\" size=\"16\">就诊日期：</font><font color=\"#666666\" size=\"14\">");
        stringBuilder.append(item.getTrea_date());
        stringBuilder.append("</font><br/>");
        stringBuilder.append("<font color=\"#000000\" size=\"16\">就诊序号：</font><font color=\"#666666\" size=\"14\">");
        stringBuilder.append(item.getVisi_serialno());
        // Serial number is followed by 号; for example, 12 shows as 12号.
        stringBuilder.append("号");
        stringBuilder.append("</font><br/>");
        stringBuilder.append("<font color=\"#000000\" size=\"16\">费用：</font><font color=\"#EF0606\" size=\"14\">￥");
        stringBuilder.append(item.getBook_fee());
        stringBuilder.append("</font>");
        tvMoreInfo.setText(Html.fromHtml(stringBuilder.toString()));
    }

    private void loadPatients() {
        LoadingDialog.show(this);
        // Date and slot type are sent as received; from MyAppointFragment the type is "1", "2" or
        // "3".
        ApiClient.getAppointPatients(this, scheduleDate, type).subscribe(new ResultObserver<List<AppointPatientBean>>() {
            @Override
            public void onSuccess(List<AppointPatientBean> data) {
                LoadingDialog.dismiss();
                // Replaces the list rather than appending to it, so a refresh never duplicates
                // rows.
                patients.clear();
                patients.addAll(data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialog.dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_appoint_patient;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadPatients();
    }

    /**
     * Paging is not used: this only returns false and never loads further pages.
     */
    @Override
    public boolean onLoadMore(RefreshLayout refreshLayout) {
        return false;
    }

    @Override
    public void initView() {
        setBackClickFinish();
        recyclerView = (RecyclerView) findView(R.id.rv_content);
        refreshLayout = (RefreshLayout) findView(R.id.refresh);

        scheduleDate = getIntent().getStringExtra("sche_date");
        type = getIntent().getStringExtra("type");
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(new DefaultRefreshViewHolder(this, true));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter must exist before loadPatients runs at the end of initView, because the load
        // callback calls adapter.notifyDataSetChanged.
        adapter = new BaseRecyclerViewAdapter<AppointPatientBean>(this, patients, R.layout.item_my_appoint_patient) {
            @Override
            protected void convert(RecyclerViewHolder holder, final AppointPatientBean item) {
                TextView tvName = (TextView) holder.findView(R.id.tv_name);
                tvName.setText(item.getPati_name());
                TextView tvMobile = (TextView) holder.findView(R.id.tv_mobile);
                String phone = "";
                if (!TextUtils.isEmpty(item.getPhone())) {
                    phone = FormatUtils.formatPhone(item.getPhone());
                }
                StringBuilder stringBuilder = new StringBuilder("<font color=\"#666666\"item.getPati_name()>（");
                // Gender code "2" shows 女; any other non-null value shows 男.
                stringBuilder.append(item.getPati_gender().equals("2") ? "女 " : "男 ");
                stringBuilder.append(item.getAge());
                stringBuilder.append("）   ");
                stringBuilder.append(phone);
                stringBuilder.append("</font> ");
                tvMobile.setText(Html.fromHtml(stringBuilder.toString()));
                StringBuilder idCard = new StringBuilder("身份证：");
                // Without an id number, the line reads just 身份证： with nothing after it.
                if (!TextUtils.isEmpty(item.getId_number())) {
                    idCard.append(FormatUtils.formatIdNumber(item.getId_number()));
                }
                holder.setText(R.id.tv_id_card, idCard.toString());
                LinearLayout layoutMoreInfo = (LinearLayout) holder.findView(R.id.layout_more);
                ImageView imgToward = (ImageView) holder.findView(R.id.img_toward);
                // isClose == 1 means the row is expanded, so the detail is shown with the up
                // arrow. Any other value collapses the row and shows the down arrow.
                if (item.getIsClose() == 1) {
                    layoutMoreInfo.setVisibility(View.VISIBLE);
                    imgToward.setImageDrawable(getResources().getDrawable(R.mipmap.icon_up));
                    TextView tvMoreInfo = (TextView) holder.findView(R.id.tv_more_info);
                    bindMoreInfo(tvMoreInfo, item);
                } else {
                    layoutMoreInfo.setVisibility(View.GONE);
                    imgToward.setImageDrawable(getResources().getDrawable(R.mipmap.icon_down));
                }
                TextView tvMzbl = (TextView) holder.findView(R.id.tv_mzbl);
                // The record link appears only when the item has a treatment id, and tapping it
                // passes that id on as "treat_id".
                if (!TextUtils.isEmpty(item.getTrea_id())) {
                    tvMzbl.setVisibility(View.VISIBLE);
                } else {
                    tvMzbl.setVisibility(View.GONE);
                }
                tvMzbl.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("treat_id", item.getTrea_id());
                        openActivityWithBundleAndFinish(MenZhenBLActivity.class, bundle, false);

                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        // Tapping a row flips its isClose flag (0 becomes 1, any other value becomes 0) and
        // redraws, so convert expands or collapses the row.
        adapter.setClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object item, int positon) {
                AppointPatientBean patient = patients.get(positon);
                int isClose = patient.getIsClose() == 0 ? 1 : 0;
                patient.setIsClose(isClose);
                // Removes and reinserts the same object at the same index, so list order and size
                // stay unchanged.
                patients.remove(positon);
                patients.add(positon, patient);
                adapter.notifyDataSetChanged();
                // Scrolls toward the row that was just toggled.
                recyclerView.smoothScrollToPosition(positon);
            }
        });
        setTitle("预约列表");
        loadPatients();
    }
}
