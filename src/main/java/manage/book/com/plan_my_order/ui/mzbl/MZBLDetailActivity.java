/*
 * Shows one outpatient record. The visit type, doctor and time come from intent extras and fill
 * the header directly. The record's text sections are fetched by treat_id and shown as
 * title/content rows. initView binds the header and adapter first and then calls loadDetail, whose
 * response rebuilds the items list the adapter draws from.
 */
package manage.book.com.plan_my_order.ui.mzbl;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.CommonViewHolder;
import com.veltevik.net.api.ApiClient;
import com.veltevik.net.api.ResultObserver;
import com.veltevik.net.bean.mzbl.TreatDetailBean;

import java.util.ArrayList;
import java.util.List;

import manage.book.com.plan_my_order.R;

/**
 * 门诊病历详情页面
 */
public class MZBLDetailActivity extends BaseLibActivity {

    private TextView iconBack; // 返回按钮
    private String treatId; // 就诊记录ID
    private String type; // 就诊类型
    private String doctor; // 就诊医生
    private String time; // 就诊时间
    private TextView typeView; // 就诊类型视图
    private TextView doctorView; // 就诊医生视图
    private TextView timeView; // 就诊时间视图
    private ListView listView; // 就诊信息列表视图
    private CommonAdapter<DetailItem> adapter = null; // 就诊信息列表适配器
    private List<DetailItem> items = new ArrayList<>(); // 就诊信息列表数据源

    @Override
    public int getLayoutId() {
        return R.layout.activity_mzbl_detail;
    }

    @Override
    public void initView() {
        setTitle("详情");
        iconBack = (TextView) findViewById(R.id.icon_back);
        iconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // These four keys are the ones MenZhenBLActivity puts in its bundle. A missing key leaves
        // the field null and the matching TextView empty.
        treatId = getIntent().getStringExtra("treat_id");
        type = getIntent().getStringExtra("type");
        doctor = getIntent().getStringExtra("doctor");
        time = getIntent().getStringExtra("time");
        typeView = (TextView) findViewById(R.id.tv_type);
        doctorView = (TextView) findViewById(R.id.tv_doctor);
        timeView = (TextView) findViewById(R.id.tv_time);
        typeView.setText(type);
        doctorView.setText(doctor);
        timeView.setText(time);

        listView = (ListView) findViewById(R.id.list_view);
        // Each row is a DetailItem; bindItem puts the section title in tv_type and its text in
        // tv_content.
        adapter = new CommonAdapter(this, items, R.layout.layout_item_mzbl_detail) {

            public void bindItem(CommonViewHolder holder, DetailItem item) {
                holder.setText(R.id.tv_type, item.getTitle());
                holder.setText(R.id.tv_content, item.getContent());
            }

            @Override
            public void convert(CommonViewHolder view, Object item) {
                bindItem(view, (DetailItem) item);
            }
        };
        listView.setAdapter(adapter);

        loadDetail();
    }

    /**
     * Fetches the record for treatId and turns it into seven fixed rows, in this order: chief
     * complaint, present illness, past history, specialist examination, diagnosis name, treatment
     * advice and recheck count. Each row's text is copied as-is from the matching field of the
     * response.
     */
    private void loadDetail() {
        ApiClient.getTreatDetail(this, treatId).subscribe(new ResultObserver<TreatDetailBean>() {
            @Override
            public void onSuccess(TreatDetailBean bean) {
                // Clearing first means a repeated response replaces the rows instead of adding a
                // second set of seven.
                items.clear();
                DetailItem item = new DetailItem();
                item.setTitle("主诉");
                item.setContent(bean.getComp_content());
                items.add(item);
                DetailItem item1 = new DetailItem();
                item1.setTitle("现病史");
                item1.setContent(bean.getIlln_content());
                items.add(item1);
                DetailItem item2 = new DetailItem();
                item2.setTitle("既往史");
                item2.setContent(bean.getHis_illn_content());
                items.add(item2);
                DetailItem item3 = new DetailItem();
                item3.setTitle("专科检查");
                item3.setContent(bean.getEmr_spec_text());
                items.add(item3);
                DetailItem item4 = new DetailItem();
                item4.setTitle("诊断名称");
                item4.setContent(bean.getDiag_name());
                items.add(item4);
                DetailItem item5 = new DetailItem();
                item5.setTitle("处理意见");
                item5.setContent(bean.getEmr_trea_suggestion());
                items.add(item5);
                DetailItem item6 = new DetailItem();
                item6.setTitle("复查次数");
                // The recheck count is passed to setContent like the other sections, so it is
                // shown as the same kind of plain text.
                item6.setContent(bean.getRecheck_times());
                items.add(item6);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * A plain title/content pair used only as a list row. Because it is a non-static inner class,
     * each instance holds a reference to the activity.
     */
    public class DetailItem {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
