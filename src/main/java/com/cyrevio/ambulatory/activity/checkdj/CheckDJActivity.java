/*
 * Screening registration screen: the user picks a screening organization, school, grade, class,
 * status and optional student name, and the search button opens CheckResultListActivity with those
 * choices as extras. Scanning a code instead resolves it through ApiClient.getRelaId and opens
 * CheckResultAddActivity directly. Schools and organizations are requested once from initView.
 * Grades and classes are fetched each time their picker opens, keyed by the chosen school or
 * grade. The chosen ids live both in the schoolId/gradeId/classId fields and in view tags, and
 * picking a school clears grade and class while picking a grade clears class.
 */
package com.cyrevio.ambulatory.activity.checkdj;

import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.activity.checkdj.device.DeviceSettingActivity;
import com.cyrevio.ambulatory.util.SheetDialogUtil;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.util.BaseObserver;
import com.renvovik.commonlib.util.SharedPreferencesUtil;
import com.renvovik.commonlib.util.ToastUtils;
import com.renvovik.commonlib.util.ToastUtils2;
import com.renvovik.commonlib.view.LoadingDialog;
import com.veltevik.net.api.ApiClient;
import com.veltevik.net.bean.ClassBean;
import com.veltevik.net.bean.GradeBean;
import com.veltevik.net.bean.ListModel;
import com.veltevik.net.bean.OrganBean;
import com.veltevik.net.bean.RelaIdBean;
import com.veltevik.net.bean.SchoolBean;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class CheckDJActivity extends BaseLibActivity {

    /**
     * Request code passed to startActivityForResult in startScan and matched in onActivityResult.
     */
    private static final int REQUEST_CODE_SCAN = 0;
    private TextView searchButton;
    private ImageView scanIcon;
    private TextView scjgText;
    private LinearLayout scjgLayout;
    private LinearLayout gradeLayout;
    private LinearLayout schoolLayout;
    private LinearLayout classLayout;
    private RadioGroup radioGroup;
    private TextView backIcon;
    public EditText studentNameInput;
    private TextView filterTitleText;
    private TextView schoolText;
    private TextView gradeText;
    private TextView classText;
    /**
     * Backing lists for the pickers; each sheet is built from a names array in the same order, so
     * a picked position maps back to the same index here.
     */
    private List<OrganBean> organs = new ArrayList<>();
    private List<SchoolBean> schools = new ArrayList<>();
    private List<GradeBean> grades = new ArrayList<>();
    private List<ClassBean> classes = new ArrayList<>();
    /**
     * An empty string means nothing is chosen; search refuses to proceed while schoolId is empty,
     * but grade and class may stay empty and are sent as empty strings.
     */
    public String schoolId = "";
    public String gradeId = "";
    public String classId = "";
    /**
     * Status filter sent to the list screen as "type": 1, 2 or 3 from the radio buttons, and 1 if
     * the user never changes the selection.
     */
    private int resultType = 1;

    /**
     * 检测是否设置服务器ip地址和端口号
     */
    private void checkServerSettings(int type) {

        // Reads the saved server address; if either ip or port is missing or empty, the settings
        // screen is opened through openActivityAndFinish.
        String ipValue = SharedPreferencesUtil.getString(this, "ip");
        String portValue = SharedPreferencesUtil.getString(this, "port");
        if (TextUtils.isEmpty(ipValue) || TextUtils.isEmpty(portValue)) {
            openActivityAndFinish(DeviceSettingActivity.class, false);
            return;
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.activity_check_dj;
    }

    @Override
    public void initView() {
        searchButton = findView(AppResources.IdRes.tv_search);
        scanIcon = findView(AppResources.IdRes.right_sel);
        scanIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From Android M on, camera access is a runtime permission, so both checks must
                // pass; otherwise this tap only requests permissions and does not start the scan.
                // Below M the scan starts at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!isCameraAllowed() || !hasCameraPermission()) { // 没有权限
                        requestAllPermissions();
                    } else { // 有权限
                        startScan();
                    }
                } else {
                    startScan();
                }
            }
        });
        // 筛查机构；学校；年级；班级
        scjgLayout = findView(AppResources.IdRes.ll_scjg);
        schoolLayout = findView(AppResources.IdRes.ll_school);
        gradeLayout = findView(AppResources.IdRes.ll_grade);
        classLayout = findView(AppResources.IdRes.ll_class);
        filterTitleText = findView(AppResources.IdRes.tv_tab_shaicha);
        scjgText = findView(AppResources.IdRes.tv_scjg);

        // Prefixes the organization label with a colored asterisk rendered through Html.fromHtml
        // to mark the field as required.
        filterTitleText.setText(Html.fromHtml("<font color=\"#AF2222\">*</font> " + getString(AppResources.StringRes.scjg)));

        schoolText = findView(AppResources.IdRes.tv_school);
        gradeText = findView(AppResources.IdRes.tv_grade);
        classText = findView(AppResources.IdRes.tv_class);
        studentNameInput = findView(AppResources.IdRes.et_content);
        radioGroup = findView(AppResources.IdRes.radio_group);
        backIcon = findView(AppResources.IdRes.icon_back);

        setTitle(getString(AppResources.StringRes.title_check_dj));

        backIcon.setOnClickListener(v -> onBackClick(v));
        // These four rows use the activity itself as click listener, and onClick below routes them
        // by view id.
        scjgLayout.setOnClickListener(this);
        schoolLayout.setOnClickListener(this);
        gradeLayout.setOnClickListener(this);
        classLayout.setOnClickListener(this);
        studentNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == AppResources.IdRes.rb_1) {
                    resultType = 1;  //待检
                } else if (checkedId == AppResources.IdRes.rb_2) {
                    resultType = 2;  //检中
                } else if (checkedId == AppResources.IdRes.rb_3) {
                    resultType = 3;  //完成
                }
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // School is the only required filter; grade, class and name are optional.
                if (TextUtils.isEmpty(schoolId)) {
                    ToastUtils.showShort("请先选择学校");
                    return;
                }

                Intent intent = new Intent(CheckDJActivity.this, CheckResultListActivity.class);
                intent.putExtra("type", resultType);
                intent.putExtra("school_id", schoolId);
                intent.putExtra("class_id", classId);
                intent.putExtra("grade_id", gradeId);
                // Names are trimmed and passed along so the list screen can show the chosen
                // conditions without looking them up again.
                intent.putExtra("school_name", schoolText.getText().toString().trim());
                intent.putExtra("class_name", classText.getText().toString().trim());
                intent.putExtra("grade_name", gradeText.getText().toString().trim());
                intent.putExtra("student_name", studentNameInput.getText().toString().trim());
                startActivity(intent);
            }
        });
        // Both lists start loading before the server settings are checked, so the requests are
        // already sent even when the screen then moves to the settings page.
        loadInitialData();
        checkServerSettings(resultType);
    }

    private void loadInitialData() {
        loadSchools();
        loadOrgans();
    }

    /**
     * 获取学校列表
     */
    private void loadSchools() {
        // Only the school request shows the loading dialog, and it is dismissed on both success
        // and error; the organization request runs without one.
        LoadingDialog.show(this);
        ApiClient.getSchoolList(this)
                .subscribe(new BaseObserver<ListModel<SchoolBean>>() {

                    @Override
                    public void onSuccess(ListModel<SchoolBean> listModel) {
                        LoadingDialog.dismiss();
                        // A null list keeps whatever schools were loaded before; a non-null list
                        // replaces them entirely.
                        if (listModel.getList() != null) {
                            schools.clear();
                            schools.addAll(listModel.getList());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingDialog.dismiss();
                    }
                });
    }

    /**
     * 获取筛查机构列表
     */
    private void loadOrgans() {
        ApiClient.getOrganList(this)
                .subscribe(new BaseObserver<List<OrganBean>>() {

                    @Override
                    public void onSuccess(List<OrganBean> organBeans) {
                        // Three cases: null or empty stores an empty SCREENING_ORGAN_ID; exactly
                        // one stores its id but leaves organs and scjgText untouched; more than
                        // one fills organs and shows the first. For example, three organizations
                        // give organs three entries, the first name on screen and its id saved.
                        if (organBeans != null && organBeans.size() != 0) {
                            if (organBeans.size() > 1) {
                                organs.clear();
                                organs.addAll(organBeans);

                                scjgText.setText(organBeans.get(0).getOrgan_name());
                                scjgText.setTag(organBeans.get(0).getOrgan_id());
                            }

                            SharedPreferencesUtil.putString(CheckDJActivity.this, "SCREENING_ORGAN_ID", organBeans.get(0).getOrgan_id());
                        } else {
                            SharedPreferencesUtil.putString(CheckDJActivity.this, "SCREENING_ORGAN_ID", "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 选择学校
     */
    private void showSchoolPicker() {
        // The names array is parallel to schools, so index i of the sheet is schools.get(i).
        String[] schoolNames = new String[schools.size()];
        for (int i = 0; i < schools.size(); i++) {
            schoolNames[i] = schools.get(i).getSchool_name();
        }
        SheetDialogUtil.showStringSheet(CheckDJActivity.this, schoolNames, new SheetDialogUtil.SheetItemListener() {
            @Override
            public void onItemSelected(int position) {
                // The sheet reports positions starting at 1, so position 1 is schools index 0.
                SchoolBean currentSchool = schools.get(position - 1);

                schoolId = currentSchool.getSchool_id();
                schoolText.setTag(schoolId);
                // Grade and class belong to the previous school, so they are cleared; the null
                // tags make onClick block the class picker until a grade is picked again.
                gradeId = "";
                gradeText.setTag(null);
                gradeText.setText("");
                classId = "";
                classText.setTag(null);
                classText.setText("");
                schoolText.setText(schoolNames[position - 1]);
                // The name input becomes focusable once a school is chosen.
                studentNameInput.setFocusable(true);
                studentNameInput.setFocusableInTouchMode(true);

            }
        });
    }

    /**
     * 获取年级列表
     */
    private void showGradePicker() {
        // Requested afresh on every open with the current schoolId and without a loading dialog; a
        // null list shows no sheet at all.
        ApiClient.getGradeList(this, schoolId)
                .subscribe(new BaseObserver<ListModel<GradeBean>>() {
                    @Override
                    public void onSuccess(ListModel<GradeBean> listModel) {
                        if (listModel.getList() != null) {
                            grades.clear();
                            grades.addAll(listModel.getList());

                            String[] gradeNames = new String[grades.size()];
                            for (int i = 0; i < grades.size(); i++) {
                                gradeNames[i] = grades.get(i).getGroup_name();
                            }

                            SheetDialogUtil.showStringSheet(CheckDJActivity.this, gradeNames, new SheetDialogUtil.SheetItemListener() {
                                @Override
                                public void onItemSelected(int position) {
                                    GradeBean currentGrade = grades.get(position - 1);
                                    gradeId = currentGrade.getGroup_id();
                                    // The grade label's tag receives schoolId; onClick only checks
                                    // that this tag is non-null and non-empty before allowing the
                                    // class picker.
                                    gradeText.setTag(schoolId);
                                    gradeText.setText(gradeNames[position - 1]);
                                    // A new grade invalidates the previously chosen class.
                                    classId = "";
                                    classText.setTag(null);
                                    classText.setText("");
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 获取班级列表
     */
    private void showClassPicker() {

        // Classes are requested by gradeId, which onClick guarantees is set through the grade
        // label's tag check.
        ApiClient.getClassList(this, gradeId)
                .subscribe(new BaseObserver<ListModel<ClassBean>>() {

                    @Override
                    public void onSuccess(ListModel<ClassBean> listModel) {
                        if (listModel.getList() != null) {
                            classes.clear();
                            classes.addAll(listModel.getList());
                            String[] classNames = new String[classes.size()];
                            for (int i = 0; i < classes.size(); i++) {
                                classNames[i] = classes.get(i).getClass_name();
                            }
                            SheetDialogUtil.showStringSheet(CheckDJActivity.this, classNames, new SheetDialogUtil.SheetItemListener() {
                                @Override
                                public void onItemSelected(int position) {
                                    ClassBean classBean = classes.get(position - 1);
                                    classId = classBean.getClass_id();
                                    classText.setTag(classBean.getClass_id());
                                    classText.setText(classNames[position - 1]);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Opens the capture screen with beep and vibration enabled in the ZxingConfig; the scanned
     * text comes back to onActivityResult under REQUEST_CODE_SCAN.
     */
    private void startScan() {
        Intent intent = new Intent(CheckDJActivity.this, CaptureActivity.class);
        // 扫码配置
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(true);
        config.setShake(true);
        intent.putExtra("zxingConfig", config);
        intent.putExtra("payType", 11);
        intent.putExtra("title", "扫码登录");
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                // The scanned text is used twice: as the key for getRelaId and, unchanged, as the
                // student_id extra for CheckResultAddActivity.
                final String codedContent = data.getStringExtra("codedContent");

                ApiClient.getRelaId(this, codedContent).subscribe(new BaseObserver<RelaIdBean>() {
                    @Override
                    public void onSuccess(RelaIdBean relaIdBean) {
                        Intent intent = new Intent(CheckDJActivity.this, CheckResultAddActivity.class);
                        intent.putExtra("rela_id", relaIdBean.getRela_id());
                        intent.putExtra("student_id", codedContent);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.IdRes.ll_school) {
            showSchoolPicker();
        } else if (v.getId() == AppResources.IdRes.ll_grade) {
            // Appending "" turns a null tag into the non-empty text "null", so the null test after
            // it is what catches an unselected school; an empty-string tag fails the first test.
            if (TextUtils.isEmpty(schoolText.getTag() + "") || schoolText.getTag() == null) {
                ToastUtils2.show(CheckDJActivity.this, "请先选择学校");
                return;
            }
            showGradePicker();
        } else if (v.getId() == AppResources.IdRes.ll_class) {
            if (TextUtils.isEmpty(schoolText.getTag() + "") || schoolText.getTag() == null) {
                ToastUtils2.show(CheckDJActivity.this, "请先选择学校");
                return;
            }
            if (TextUtils.isEmpty(gradeText.getTag() + "") || gradeText.getTag() == null) {
                ToastUtils2.show(CheckDJActivity.this, "请先选择年级");
                return;
            }
            showClassPicker();
        } else if (v.getId() == AppResources.IdRes.ll_scjg) {
            // The organization sheet shows the organs list, which loadOrgans fills only when the
            // server returned more than one organization.
            SheetDialogUtil.showOrganSheet(CheckDJActivity.this, organs, new SheetDialogUtil.SheetItemListener() {
                @Override
                public void onItemSelected(int position) {
                    scjgText.setText(organs.get(position - 1).getOrgan_name());
                    scjgText.setTag(organs.get(position - 1).getOrgan_id());
                    // Saves the choice under the same key loadOrgans writes, so the latest pick
                    // replaces the default.
                    SharedPreferencesUtil.putString(CheckDJActivity.this, "SCREENING_ORGAN_ID",
                            organs.get(position - 1).getOrgan_id());
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
