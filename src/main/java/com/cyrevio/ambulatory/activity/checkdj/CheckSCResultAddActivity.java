/*
 * Lets a user record screening conclusions for one student and one rela id taken from the
 * launching intent. Startup requests the student summary and the list of conclusion options. Each
 * option becomes a check box tagged with its id, and only then are saved results fetched and
 * ticked, after which change listeners are attached. The screening doctor is held in the doctor
 * view's tag, filled from stored preferences, saved data or a LabelEvent from CheckSearchActivity.
 * Saving posts the ticked boxes, free text and doctor id as one JSON body. The contentChanged flag
 * gates saving and the leave prompts, and a scanned code can switch to CheckResultAddActivity.
 */
package com.cyrevio.ambulatory.activity.checkdj;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.AppUtils;
import com.cyrevio.ambulatory.event.CheckListRefreshEvent;
import com.cyrevio.ambulatory.event.ScreeningSavedEvent;
import com.hb.dialog.dialog.NoticeDialog;
import com.hb.dialog.keyboard.KeyboardUtils;
import com.hb.dialog.myDialog.MyAlertDialog;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.event.LabelEvent;
import com.renvovik.commonlib.event.ResetEvent;
import com.renvovik.commonlib.paint.prompt.UnsavedChangesPrompt;
import com.renvovik.commonlib.util.BaseObserver;
import com.renvovik.commonlib.util.DensityUtil;
import com.renvovik.commonlib.util.ViewUtils;
import com.renvovik.commonlib.util.bus.EventBus;
import com.renvovik.commonlib.util.base.ToastUtil;
import com.renvovik.commonlib.view.LoadingDialog;
import com.veltevik.net.api.ApiClient;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.ConfigBean;
import com.veltevik.net.bean.ListModel;
import com.veltevik.net.bean.RelaIdBean;
import com.veltevik.net.bean.StudentBean;
import com.veltevik.net.bean.record.ExamListModel;
import com.veltevik.net.util.SharedPrefsHelper;
import com.yzq.zxinglibrary.android.CaptureActivity;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * 功能:填写筛查结果
 */
public class CheckSCResultAddActivity extends BaseLibActivity implements View.OnClickListener {
    private static final int ROW_CODE_UNUSED = 0;
    private TextView backButton;
    private TextView backCheckButton;
    private TextView saveButton;
    private ImageView rightSelButton;
    private EditText otherResultEdit;
    private EditText remarkEdit;
    private TextView studentInfoText;
    private TextView doctorView;
    private LinearLayout checkboxContainer;
    /**
     * Gates saving and the leave prompts. In this class only a ResetEvent sets it true; it goes
     * back to false after saved data loads or a save succeeds.
     */
    private boolean contentChanged = false;
    /**
     * Conclusion options from the last config response; cleared and refilled on each successful
     * load.
     */
    private List<ConfigBean> configList = new ArrayList<>();
    /**
     * Check boxes built from configList in the same order. Each tag holds that option's screening
     * id, which is matched against saved results and sent back as screening_result_id.
     */
    private List<CheckBox> checkBoxes = new ArrayList<>();
    /**
     * Both values come from the launching intent and are sent with every exam load and save;
     * studentId also drives the student lookup.
     */
    private String relaId = "";
    private String studentId = "";
    private Subscription labelSubscription;
    private Subscription resetSubscription;
    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.activity_check_sc_result_add;
    }
    @Override
    public void initView() {
        initViews();
    }
    public void initViews() {
        setTitle("填写筛查结果");
        // Subscribes first so a doctor chosen in CheckSearchActivity is received while this screen
        // lives; both subscriptions are released in onDestroy.
        subscribeEvents();

        relaId = getIntent().getStringExtra("rela_id");
        studentId = getIntent().getStringExtra("student_id");

        //获取控件
        backButton = (TextView) findView(AppResources.IdRes.icon_back);
        backCheckButton = (TextView) findViewById(AppResources.IdRes.tv_back_check);
        saveButton = (TextView) findViewById(AppResources.IdRes.tv_save);
        rightSelButton = (ImageView) findViewById(AppResources.IdRes.right_sel);
        //绑定按钮事件
        rightSelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        backCheckButton.setOnClickListener(this);

        studentInfoText = (TextView) findViewById(AppResources.IdRes.tv_stu_info);
        otherResultEdit = (EditText) findViewById(AppResources.IdRes.et_check_sc_other);
        remarkEdit = (EditText) findViewById(AppResources.IdRes.et_check_sc_other_two);
        doctorView = (TextView) findViewById(AppResources.IdRes.tv_select);
        checkboxContainer = (LinearLayout) findViewById(AppResources.IdRes.ll_checkbox);

        // Doctor selection happens in CheckSearchActivity, which answers with a LabelEvent handled
        // in subscribeEvents.
        doctorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivityAndFinish(CheckSearchActivity.class, false);
            }
        });
        // The logged-in user is the default doctor. The tag carries the user id that saveResults
        // sends and the text shows the name; nothing is set when no user id is stored.
        String t_userName = SharedPrefsHelper.getString("userName", "");
        String t_userId = SharedPrefsHelper.getString("t_userId", "");
        if (!TextUtils.isEmpty(t_userId)) {
            doctorView.setText(t_userName);
            doctorView.setTag(t_userId);
        }

        // The saved exam info is loaded once the conclusion boxes exist (loadConfigs), so its
        // ticks find their boxes.
        loadConfigs();
        loadStudent();
    }
    /**
     * 显示已保存的筛查内容
     *
     */
    private void showExamInfo(ExamListModel listModel) {
        if (configList == null) {
            return;
        }
        // Fills the form from saved data. A saved doctor replaces the default only when its id is
        // non-empty.
        otherResultEdit.setText(listModel.getScreening_other_result());
        remarkEdit.setText(listModel.getScreening_remark());
        if (!TextUtils.isEmpty(listModel.getScreening_doctor_id())) {
            doctorView.setTag(listModel.getScreening_doctor_id());
            doctorView.setText(listModel.getScreening_doctor_name());
        }
        // Ticks each box whose tag, as a string, equals a saved item's screening_result_id. For
        // example, a box tagged 7 is ticked when a saved item has id "7". Saved items with no
        // matching box are ignored.
        if (listModel.getExamList() != null && listModel.getExamList().size() > 0) {
            List<ExamListModel.ExamItemBean> itemBeanList = listModel.getExamList();
            if (itemBeanList != null && itemBeanList.size() > 0) {
                for (int i = 0; i < itemBeanList.size(); i++) {
                    ExamListModel.ExamItemBean itemBean = itemBeanList.get(i);
                    for (int j = 0; j < checkBoxes.size(); j++) {
                        CheckBox checkBox = checkBoxes.get(j);
                        if (String.valueOf(checkBox.getTag()).equals(itemBean.getScreening_result_id())) {
                            checkBox.setChecked(true);
                        }
                    }
                }
            }
        }
        // Listeners are attached only after the programmatic ticks above, so restoring saved data
        // does not itself count as an edit.
        bindEditTextListeners();
    }
    /**
     * Runs only after the options have loaded. Every outcome ends in bindEditTextListeners,
     * directly or through showExamInfo, so edit tracking starts whether or not saved data exists.
     */
    private void loadExamInfo() {
        ApiClient.getExamList(this, studentId, relaId)
                .subscribe(new com.renvovik.commonlib.util.BaseObserver<ExamListModel>() {
                    @Override
                    public void onSuccess(ExamListModel listModel) {
                        if (listModel != null) {
                            showExamInfo(listModel);
                            // Cleared after showExamInfo so the restored state counts as
                            // unchanged.
                            contentChanged = false;
                        } else {
                            bindEditTextListeners();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        bindEditTextListeners();
                    }
                });
    }
    /**
     * Fetches the student by studentId to fill the header line. It runs alongside loadConfigs, and
     * nothing else waits on it.
     */
    private void loadStudent() {
        ApiClient.getStudent(this, studentId)
                .subscribe(new com.renvovik.commonlib.util.BaseObserver<StudentBean>() {
                    @Override
                    public void onSuccess(StudentBean studentBean) {
                        showStudent(studentBean);
                    }
                });
    }
    private void showStudent(StudentBean bean) {
        // Joins the name, the text AppUtils gives for the gender code and the birthday in
        // parentheses, separated by spaces.
        studentInfoText.setText(bean.getStudent_name() + " " +
                AppUtils.getSexText(this, String.valueOf(bean.getStudent_gender())) + " " +
                "(" + bean.getStudent_birthday() + ")");
    }
    /**
     * Builds one check box per conclusion option, then chains loadExamInfo so saved ticks can find
     * their boxes. An empty list leaves the container's existing views in place and still loads
     * saved data. On error only the change listeners are bound, and no saved data is fetched.
     */
    private void loadConfigs() {
        ApiClient.getConfigs(this, "1")
                .subscribe(new BaseObserver<ListModel<ConfigBean>>() {
                    @Override
                    public void onSuccess(ListModel<ConfigBean> listModel) {
                        configList.clear();
                        if (listModel != null) {
                            configList.addAll(listModel.getList());
                        }

                        if (configList.size() > 0) {
                            checkboxContainer.removeAllViews();

                            // One shared params object gives every box a 10 dp left margin,
                            // converted to pixels for this screen's density.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.setMargins(DensityUtil.dip2px(CheckSCResultAddActivity.this, 10f), ROW_CODE_UNUSED, ROW_CODE_UNUSED, ROW_CODE_UNUSED);
                            for (int i = ROW_CODE_UNUSED; i < configList.size(); i++) {
                                CheckBox checkBox = new CheckBox(CheckSCResultAddActivity.this);
                                // The tag carries the option id that showExamInfo matches and
                                // saveResults sends.
                                checkBox.setTag(configList.get(i).getScreening_id());
                                checkBox.setLayoutParams(params);
                                checkBox.setButtonDrawable(getResources().getDrawable(AppResources.DrawableRes.selector_checkbox_style));
                                checkBox.setText(configList.get(i).getScreening_context());
                                checkBox.setTextColor(Color.BLACK);
                                checkBox.setTextSize(14f);
                                checkBox.setPadding(10, 7, 0, 7);
                                checkboxContainer.addView(checkBox);
                                checkBoxes.add(checkBox);
                            }
                        }
                        // Called even when no options came back, so the text fields and doctor are
                        // still restored.
                        loadExamInfo();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        bindEditTextListeners();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Releases both bus subscriptions so events posted after this screen closes do not reach
        // its views.
        if (labelSubscription != null) {
            labelSubscription.unsubscribe();
        }
        if (resetSubscription != null) {
            resetSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void subscribeEvents() {
        labelSubscription = EventBus.getInstance()
                .observe(LabelEvent.class)
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onNext(Object o) {
                        handleLabelEvent((LabelEvent) o);
                    }
                    // Takes the chosen doctor from CheckSearchActivity's LabelEvent. The id goes
                    // into the tag that saveResults sends, and the name goes into the visible
                    // text.
                    public void handleLabelEvent(LabelEvent labelEvent) {
                        ViewUtils.markChanged();
                        KeyboardUtils.hideKeyboard(CheckSCResultAddActivity.this);
                        doctorView.setTag(labelEvent.label.getUser_id());
                        doctorView.setText(labelEvent.label.getUser_name());
                    }
                });
        resetSubscription = EventBus.getInstance().observe(ResetEvent.class)
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onNext(Object resetEventObject) {
                        handleResetEvent((ResetEvent) resetEventObject);
                    }
                    // Turns on the unsaved-changes state, which lets the save button act and makes
                    // the leave actions prompt first.
                    public void handleResetEvent(ResetEvent resetEvent) {
                        contentChanged = true;
                    }
                });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one startScan uses for the barcode scanner.
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // The scanned text is used twice: to look up a rela id, and unchanged as
                        // the student id for the next screen.
                        final String codedContent = data.getStringExtra("codedContent");
                        ApiClient.getRelaId(this, codedContent)
                                .subscribe(new BaseObserver<RelaIdBean>() {
                                    @Override
                                    public void onSuccess(RelaIdBean relaId) {
                                        // Listeners of CheckListRefreshEvent are notified before
                                        // this screen is replaced by CheckResultAddActivity for
                                        // the scanned student.
                                        EventBus.getInstance().post(new CheckListRefreshEvent());

                                        Intent openCheck = new Intent(CheckSCResultAddActivity.this, CheckResultAddActivity.class);
                                        openCheck.putExtra("rela_id", relaId.getRela_id());
                                        openCheck.putExtra("student_id", codedContent);
                                        startActivity(openCheck);
                                        finish();
                                    }
                                });
                    }
                }
                break;
        }
    }
    private boolean isContentValid() {
        boolean flag = true;
        return flag;
    }
    private void saveResults() {
        if (!isContentValid()) {
            new NoticeDialog(CheckSCResultAddActivity.this).build()
                    .setMessage("请修改红框中不符合规则的内容").showAutoDismiss();
            return;
        }

        // The body carries student_id, rela_id and both text fields trimmed. screening_doctor_id
        // is left out when the doctor view has no tag.
        JSONObject object = new JSONObject();
        object.put("student_id", studentId);
        object.put("rela_id", relaId);
        if (doctorView.getTag() != null) {
            object.put("screening_doctor_id", String.valueOf(doctorView.getTag()));
        }
        object.put("screening_other_result", otherResultEdit.getText().toString().trim());
        object.put("screening_remark", remarkEdit.getText().toString().trim());
        // Only ticked boxes are sent. For example, ticking the second of three boxes sends a
        // one-item list with that box's tag and trimmed label.
        List<ExamListModel.ExamItemBean> itemBeanList = new ArrayList<>();
        for (int i = 0; i < checkBoxes.size(); i++) {
            CheckBox checkBox = checkBoxes.get(i);
            if (checkBox.isChecked()) {
                ExamListModel.ExamItemBean itemBean = new ExamListModel.ExamItemBean();
                itemBean.setScreening_result_id(String.valueOf(checkBox.getTag()));
                itemBean.setScreening_context(checkBox.getText().toString().trim());
                itemBeanList.add(itemBean);
            }
        }
        object.put("list", itemBeanList);

        LoadingDialog.show(this);
        // Gson turns the JSONObject into JSON text, which is sent as a UTF-8 application/json
        // body.
        ApiClient.postRawBody(this,
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(object)))
                .subscribe(new BaseObserver<Base>() {
                    @Override
                    public void onSuccess(Base baseResult) {
                        // The loading dialog is closed on success and on error alike.
                        LoadingDialog.dismiss();
                        // Only the status string "000" counts as saved: it clears the changed flag
                        // and posts ScreeningSavedEvent. Any other status shows the server message
                        // and keeps the form marked as changed.
                        if (baseResult.getStatus().equals("000")) {
                            contentChanged = false;
                            ToastUtil.showLongToast(CheckSCResultAddActivity.this, "保存成功");
                            EventBus.getInstance().post(new ScreeningSavedEvent());
                        } else {
                            ToastUtil.showLongToast(CheckSCResultAddActivity.this, baseResult.getMessage());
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
     * Each check box reports a change through ViewUtils.markChanged, and ViewUtils.watchChanges is
     * given both text fields.
     */
    private void bindEditTextListeners() {
        for (int i = 0; i < checkBoxes.size(); i++) {
            CheckBox checkBox = checkBoxes.get(i);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    ViewUtils.markChanged();
                }
            });
        }
        ViewUtils.watchChanges(otherResultEdit, remarkEdit);
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Logs every key event's code at error level before any handling.
        Log.e("keyCode", "keyCode:" + event.getKeyCode());
        // Enter key-down passes through normally, while Enter key-up is neither passed on nor
        // handled here.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_UP) {
            return super.dispatchKeyEvent(event);
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        } else {
            // On Back key-down with unsaved changes, the prompt is shown and the event is not
            // passed to super, so default back handling is skipped for that press. Otherwise Back
            // goes through normally.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
                if (contentChanged) {
                    UnsavedChangesPrompt.show(CheckSCResultAddActivity.this);
                    return false;
                } else {
                    return super.dispatchKeyEvent(event);
                }
            } else {
                return super.dispatchKeyEvent(event);
            }
        }
    }
    @Override
    public void onClick(View v) {
        // Each leaving or scanning action first checks contentChanged and, when it is set, shows a
        // prompt or confirmation dialog instead of acting at once.
        int id = v.getId();
        if (id == AppResources.IdRes.icon_back) {
            if (contentChanged) {
                UnsavedChangesPrompt.show(this);
            } else {
                this.finish();
            }
        } else if (id == AppResources.IdRes.tv_back_check) {
            if (contentChanged) {
                new MyAlertDialog(activity).builder().setTitle("提示").setMsg("当前页面内容已更改，您确认要放弃此次编辑吗?")
                        .setNegativeButton("", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).setPositiveButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getInstance().post(new CheckListRefreshEvent());
                        activity.finish();
                    }
                }).show();
            } else {
                EventBus.getInstance().post(new CheckListRefreshEvent());
                this.finish();
            }
        } else if (id == AppResources.IdRes.tv_shaixuan) {
            if (contentChanged) {
                UnsavedChangesPrompt.show(this);
            } else {
                this.finish();
            }
        } else if (id == AppResources.IdRes.tv_save) {
            if (contentChanged) {
                saveResults();
            }
        } else if (id == AppResources.IdRes.right_sel) {
            if (contentChanged) {
                new MyAlertDialog(activity).builder().setTitle("提示").setMsg("当前页面内容已更改，您确认要放弃此次编辑吗?")
                        .setNegativeButton("", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).setPositiveButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkCameraAndScan();
                    }
                }).show();
            } else {
                checkCameraAndScan();
            }
        }
    }
    /**
     * On API 23 and later both checks must pass before scanning; otherwise permissions are
     * requested and no scan starts in this call. Older versions scan directly.
     */
    private void checkCameraAndScan() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (isCameraAllowed() && hasCameraPermission()) {
                startScan();
            } else {
                requestAllPermissions();
            }
        } else {
            startScan();
        }
    }
    /**
     * Opens the scanner with beep and shake enabled. Request code 0 routes its result to
     * onActivityResult.
     */
    private void startScan() {
        Intent intent = new Intent(CheckSCResultAddActivity.this, CaptureActivity.class);
        com.yzq.zxinglibrary.bean.ZxingConfig config = new com.yzq.zxinglibrary.bean.ZxingConfig();
        config.setPlayBeep(true);
        config.setShake(true);
        intent.putExtra("zxingConfig", config);
        intent.putExtra("payType", 11);
        intent.putExtra("title", "扫码登录");
        startActivityForResult(intent, 0);
    }
}
