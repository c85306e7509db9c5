/*
 * Lists outpatient records for one treat_id, with page-number paging, pull-to-refresh and
 * load-more, and opens the detail screen for a tapped row. setupViews wires the views, the refresh
 * listener, the adapter and click handling, then loadTreats requests the first page. loadTreats
 * relies on the shared pageNum and treats fields: page 1 replaces the list and later pages append.
 * Comparing the loaded count with the server total decides whether more can be loaded. An
 * empty-state image is shown whenever the list ends up empty.
 */
package manage.book.com.plan_my_order.ui.mzbl;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.util.DensityUtils;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.CommonViewHolder;
import com.renvovik.commonlib.view.VerticalSwipeRefreshLayout;
import com.renvovik.commonlib.view.autoloadListView.AutoLoadHelper;
import com.renvovik.commonlib.view.autoloadListView.AutoLoadListView;
import com.renvovik.commonlib.view.autoloadListView.LoadingFooter;
import com.renvovik.commonlib.view.autoloadListView.ZmRefreshListener;
import com.veltevik.net.api.ApiClient;
import com.veltevik.net.api.ResultObserver;
import com.veltevik.net.bean.ListModel;
import com.veltevik.net.bean.mzbl.TreatBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import manage.book.com.plan_my_order.R;

public class MenZhenBLActivity extends BaseLibActivity {

    private TextView backView; // 返回按钮
    private AutoLoadListView listView; // 列表
    private VerticalSwipeRefreshLayout refreshLayout; // 下拉刷新SwipeRefreshLayout
    private List<TreatBean> treats = new ArrayList<>(); // 病例数据源
    private CommonAdapter<TreatBean> adapter = null;
    private String treatId;
    private ImageView emptyImage;
    /**
     * pageNum is the page being requested, starting at 1; load-more raises it and refresh resets
     * it.
     */
    private int pageSize = 10, pageNum = 1;

    /**
     * Builds the query from treatId, the fixed type "bl", the page size and the current pageNum.
     */
    private void loadTreats() {
        Map<String, Object> params = new HashMap<>();
        params.put("trea_id", treatId);
        params.put("type", "bl");
        params.put("page_size", pageSize);
        params.put("page_num", pageNum);
        ApiClient.getTreats(this, params).subscribe(new ResultObserver<ListModel<TreatBean>>() {
            @Override
            public void onSuccess(ListModel<TreatBean> listModel) {
                // Page 1 clears the old rows only when its response arrives, so a refresh keeps
                // showing the previous data until then.
                if (pageNum == 1) {
                    treats.clear();
                }
                treats.addAll(listModel.getList());
                adapter.notifyDataSetChanged();
                // This check runs after merging, so the empty image reflects the whole list, not
                // just this page.
                if (treats.size() == 0) {
                    emptyImage.setVisibility(View.VISIBLE);
                } else {
                    emptyImage.setVisibility(View.GONE);
                }
                // Pages remain while the count is below the total. With total 25 and page size 10,
                // pages 1 and 2 leave 20 rows and Idle; page 3 brings the count to 25 and sets
                // TheEnd.
                if (treats.size() < listModel.getTotal()) {
                    listView.setState(LoadingFooter.State.Idle);
                } else {
                    listView.setState(LoadingFooter.State.TheEnd);
                }
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_menzhen_bl;
    }

    @Override
    public void initView() {
        setupViews();
    }

    public void setupViews() {
        setTitle("门诊病历");
        treatId = getIntent().getStringExtra("treat_id");
        backView = (TextView) findViewById(R.id.icon_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        listView = (AutoLoadListView) findViewById(R.id.autoload_listview);
        refreshLayout = (VerticalSwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        emptyImage = (ImageView) findViewById(R.id.img_empty);

        // 下拉刷新与上拉加载
        AutoLoadHelper.bind(refreshLayout, listView, new ZmRefreshListener() {
            @Override
            public void onLoadMore() {
                // pageNum is incremented before the request, so it names the page being fetched
                // when loadTreats reads it.
                pageNum += 1;
                loadTreats();
            }

            @Override
            public void onRefresh() {
                pageNum = 1;
                loadTreats();
            }
        });

        // Each row shows one record's visit time, doctor name, department name and diagnosis.
        adapter = new CommonAdapter(this, treats, R.layout.layout_item_mzbl) {

            @Override
            public void convert(CommonViewHolder holder, Object o) {
                bindTreat(holder, (TreatBean) o);
            }

            public void bindTreat(CommonViewHolder holder, TreatBean bean) {
                holder.setText(R.id.tv_time, bean.getTrea_visi_time());
                holder.setText(R.id.tv_doctor, bean.getTrea_visi_user_name());
                holder.setText(R.id.tv_type, bean.getDepa_name());
                holder.setText(R.id.tv_content, bean.getDiag_name());
            }
        };

        listView.setAdapter(adapter);
        // The divider is a color resource, one density-independent pixel high after conversion to
        // pixels.
        listView.setDivider(getResources().getDrawable(R.color.gray_line));
        listView.setDividerHeight(DensityUtils.dpToPx(this, 1.0F));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // These four values go to MZBLDetailActivity under the keys it reads in initView:
                // treat_id drives its request and the other three fill its header.
                Bundle bundle = new Bundle();
                bundle.putString("treat_id", treats.get(position).getTrea_id());
                bundle.putString("type", treats.get(position).getDepa_name());
                bundle.putString("doctor", treats.get(position).getTrea_visi_user_name());
                bundle.putString("time", treats.get(position).getTrea_visi_time());
                openActivityWithBundleAndFinish(MZBLDetailActivity.class, bundle, false);
            }
        });

        loadTreats();
    }
}
