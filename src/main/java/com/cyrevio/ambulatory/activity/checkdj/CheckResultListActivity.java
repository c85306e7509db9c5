/*
 * Shows a paged list of students matching the filters passed in by CheckDJActivity, and each row's
 * action opens CheckResultAddActivity with that student. initView reads the extras and wires
 * pull-to-refresh and load-more; onResume resets to page 1 and loads. loadStudents sends the
 * filters with pageNum and pageSize, discards responses for a page that is no longer current, and
 * puts the total for the selected status into the title.
 */
package com.cyrevio.ambulatory.activity.checkdj;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyrevio.ambulatory.AppResources;
import com.renvovik.commonlib.base.BaseApplication;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.util.BaseObserver;
import com.renvovik.commonlib.util.CommonUtils;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.CommonViewHolder;
import com.renvovik.commonlib.view.LoadingDialog;
import com.renvovik.commonlib.view.autoloadListView.AutoLoadHelper;
import com.renvovik.commonlib.view.autoloadListView.AutoLoadListView;
import com.renvovik.commonlib.view.autoloadListView.LoadingFooter;
import com.renvovik.commonlib.view.autoloadListView.ZmRefreshListener;
import com.veltevik.net.api.ApiClient;
import com.veltevik.net.bean.ListModel;
import com.veltevik.net.bean.StudentBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckResultListActivity extends BaseLibActivity {

    private TextView conditionText;
    private TextView backIcon;
    SwipeRefreshLayout refreshLayout;
    AutoLoadListView listView;
    private CommonAdapter<StudentBean> adapter = null;
    private List<StudentBean> students = new ArrayList<>();
    private String gradeId;
    private String schoolId;
    private String classId;
    private String studentName;
    /**
     * Read from the "type" extra with 1 as default; it selects both the title label and the total
     * shown.
     */
    private int statusType;//1：待检查；2：检查中；3：检查完成
    /**
     * Counts from 1; load-more increments it before requesting, while refresh and onResume reset
     * it to 1.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    /**
     * Any status other than 1, 2 or 3 yields an empty title.
     */
    private String getStatusText(int status) {
        //        1：待检查；2：检查中；3：已完成
        String statusText = "";
        switch (status) {
            case 1:
                statusText = "待检查";
                break;
            case 2:
                statusText = "检查中";
                break;
            case 3:
                statusText = "已完成";
                break;
        }
        return statusText;
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.activity_check_result_list;
    }

    @Override
    public void initView() {
        conditionText = findView(AppResources.IdRes.tv_condition);
        backIcon = findView(AppResources.IdRes.icon_back);
        backIcon.setOnClickListener(v -> onBackClick(v));
        refreshLayout = findView(AppResources.IdRes.swipe_refresh);
        listView = findView(AppResources.IdRes.autoload_listview);

        // Load-more advances the page before the request, and onError in loadStudents steps it
        // back when that request fails.
        AutoLoadHelper.bind(refreshLayout, listView, new ZmRefreshListener() {
            @Override
            public void onLoadMore() {
                pageNum++;
                LoadingDialog.show(CheckResultListActivity.this);
                loadStudents();
            }

            @Override
            public void onRefresh() {
                pageNum = 1;
                LoadingDialog.show(CheckResultListActivity.this);
                loadStudents();
            }
        });

        adapter = new CommonAdapter(this, students, AppResources.LayoutRes.item_exam_elec_record) {

            public void bindStudent(CommonViewHolder holder, final StudentBean student) {
                // Row numbers start at 1 and continue across appended pages because the position
                // indexes the whole students list.
                holder.setText(AppResources.IdRes.tv_number, holder.getPosition() + 1 + "");
                holder.setText(AppResources.IdRes.tv_name, student.getStudent_name());
                holder.setText(AppResources.IdRes.tv_sex, CommonUtils.getGenderName(String.valueOf(student.getStudent_gender())));
                holder.setText(AppResources.IdRes.tv_birthday, student.getStudent_birthday());

                // The listener is set again on every bind, so a recycled row always opens the
                // student it currently shows.
                holder.findView(AppResources.IdRes.tv_oprate).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CheckResultListActivity.this, CheckResultAddActivity.class);
                        intent.putExtra("rela_id", student.getRela_id());
                        intent.putExtra("student_id", student.getStudent_id());
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void convert(CommonViewHolder holder, Object item) {
                bindStudent(holder, (StudentBean) item);
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        statusType = getIntent().getIntExtra("type", 1);
        // Grade and class ids may arrive as empty strings when no grade or class was chosen; they
        // are sent to the server as-is.
        schoolId = getIntent().getStringExtra("school_id");
        classId = getIntent().getStringExtra("class_id");
        gradeId = getIntent().getStringExtra("grade_id");
        studentName = getIntent().getStringExtra("student_name");
        setTitle(getStatusText(statusType));

        String schoolName = getIntent().getStringExtra("school_name");
        String className = getIntent().getStringExtra("class_name");
        String gradeName = getIntent().getStringExtra("grade_name");
        // Joins the three names with spaces; an unchosen grade or class leaves an empty gap.
        conditionText.setText(schoolName + " " + gradeName + " " + className);
    }

    public void loadStudents() {
        Map<String, Object> map = new HashMap<>();
        map.put("school_id", schoolId);
        map.put("class_id", classId);
        // The grade id is sent under the group_id key, matching the getGroup_id value the grade
        // picker used.
        map.put("group_id", gradeId);
        map.put("student_name", studentName);
        map.put("student_status", statusType);
        map.put("page_num", pageNum);
        map.put("page_size", pageSize);
        // Captures the page this request is for: if page 2 is loading and a refresh sets pageNum
        // to 1, the page-2 response sees 2 != 1 and is dropped.
        final int requestPage = pageNum;

        // Uses the application context rather than the activity for the request.
        ApiClient.getStudentList(BaseApplication.getContext(), map)
                .subscribe(new BaseObserver<ListModel<StudentBean>>() {
                    @Override
                    public void onSuccess(ListModel<StudentBean> listModel) {
                        LoadingDialog.dismiss();
                        if (listModel == null) {
                            return;
                        }
                        if (requestPage != pageNum) {
                            return;
                        }
                        if (statusType == 1) {
                            setTitle(getStatusText(statusType) + "(" + listModel.getStay_total() + ")");
                        } else if (statusType == 2) {
                            setTitle(getStatusText(statusType) + "(" + listModel.getProceed_total() + ")");
                        } else if (statusType == 3) {
                            setTitle(getStatusText(statusType) + "(" + listModel.getComplete_total() + ")");
                        }

                        // Page 1 replaces the list; later pages append to it.
                        if (pageNum == 1) {
                            students.clear();
                        }

                        students.addAll(listModel.getList());
                        adapter.notifyDataSetChanged();
                        // A short page marks the end: with pageSize 20, 13 rows set TheEnd, while
                        // exactly 20 rows stay Idle, so one more load may return nothing.
                        if (pageSize > listModel.getList().size()) {
                            listView.setState(LoadingFooter.State.TheEnd);
                        } else {
                            listView.setState(LoadingFooter.State.Idle);
                        }
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Steps back only when this request is still current and beyond page 1, so
                        // the next load-more asks for the same page again.
                        if (requestPage == pageNum && pageNum > 1) {
                            pageNum--;
                        }
                        LoadingDialog.dismiss();
                        refreshLayout.setRefreshing(false);
                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // initView starts no request, so this call performs the first load. It runs again from the
        // first page every time the screen resumes, so the reload replaces the list.
        pageNum = 1;
        loadStudents();
    }

}
