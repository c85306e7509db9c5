/*
 * Lets an operator enter and save exam results for one student record, whose rela_id and
 * student_id arrive as intent extras. Start-up reads config 350003 into isEyeL and then loads the
 * exam list. From that list fillExamInfo builds one ReportItemView per supported item under
 * ll_root and gathers all their input fields into editTexts for Enter-key navigation and
 * formatting. Device readings arrive through the event bus, DeviceConnector callbacks and
 * DeviceConfigStore, and are written into exam views held in fields and marked editable.
 * saveResult posts the data each item collects, while isContentChanged and isResultEmptyData gate
 * leaving the screen and opening the summary screen.
 */
package com.cyrevio.ambulatory.activity.checkdj;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.AppUtils;
import com.cyrevio.ambulatory.activity.checkdj.device.DeviceConfigStore;
import com.cyrevio.ambulatory.reserved.ReservedOne;
import com.cyrevio.ambulatory.reserved.ReservedSix;
import com.hb.dialog.dialog.EyeSelectDialog;
import com.hb.dialog.myDialog.MyAlertDialog;
import com.renvovik.commonlib.autoview.ExamView101;
import com.renvovik.commonlib.autoview.ExamView103;
import com.renvovik.commonlib.autoview.ExamView152a;
import com.renvovik.commonlib.autoview.ExamView154;
import com.renvovik.commonlib.autoview.ExamView313;
import com.renvovik.commonlib.autoview.ExamView330;
import com.renvovik.commonlib.autoview.ExamView331;
import com.renvovik.commonlib.autoview.ExamViewFactory;
import com.renvovik.commonlib.autoview.ReportItemView;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.event.ResetEvent;
import com.renvovik.commonlib.event.StringHolder;
import com.renvovik.commonlib.paint.util.PaintUtils;
import com.renvovik.commonlib.util.BaseObserver;
import com.renvovik.commonlib.util.DecimalFormatUtil;
import com.renvovik.commonlib.util.KeyboardUtils;
import com.renvovik.commonlib.util.SharedPreferencesUtil;
import com.renvovik.commonlib.util.ToastUtils;
import com.renvovik.commonlib.util.ToastUtils2;
import com.renvovik.commonlib.util.UriUtil;
import com.renvovik.commonlib.util.base.ToastUtil;
import com.renvovik.commonlib.util.bus.EventBus;
import com.renvovik.commonlib.view.LoadingDialog;
import com.renvovik.commonlib.view.keyboard.CustomKeyboard;
import com.veltevik.net.api.ApiClient;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.ConfBean;
import com.veltevik.net.bean.RelaIdBean;
import com.veltevik.net.bean.StudentBean;
import com.veltevik.net.bean.record.ConfigListBean;
import com.veltevik.net.bean.record.ExamInfoListBean;
import com.veltevik.net.bean.record.WifiBean;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.android.CaptureActivity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observer;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * 描述：检查结果录入
 */
public class CheckResultAddActivity extends BaseLibActivity {
    /**
     * Request code for the QR scanner. onActivityResult treats any other request code with an OK
     * result and a data URI as a picked report file.
     */
    private static final int REQUEST_CODE_SCAN = 0;
    /** The bus subscriptions of this screen, released when it is destroyed. */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Container that fillExamInfo empties and refills with one content view per exam item.
     */
    private LinearLayout ll_root;

    /**
     * Found by the tv_shaixuan id, so its clicks take the summary-screen branch of onClick.
     */
    private TextView right_sel;

    /**
     * Found by the icon_back id, so its clicks take the back branch of onClick.
     */
    private TextView tv_right_;
    /**
     * Found by the tv_save id, so its clicks reach onClick with that id.
     */
    private TextView tv_back_check;
    /**
     * All input fields of all items, in the order addExamItem received them. selectIndex points
     * into this list, and Enter, the dialog and moveFocusAfter move along it.
     */
    private List<EditText> editTexts = new ArrayList<>();
    /**
     * Index in editTexts of the field that the next Enter press acts on. moveFocusAfter sets it to
     * the field after the one just focused or chosen.
     */
    private int selectIndex = 1;

    /**
     * Set by any ResetEvent and cleared after the exam list is filled and after a successful save.
     * While it is set, back and the summary button ask for confirmation first.
     */
    private boolean isContentChanged = false;//判断是否做过修改

    /**
     * Both ids are read from the intent extras in initViews and are null when an extra is absent.
     * They are sent with the student, exam-list and save requests and passed on to the summary
     * screen.
     */
    private String relaId = "";
    private String studentId = "";

    /**
     * moveFocusAfter compares this with "4" to decide whether the remark field skips five places
     * instead of one.
     */
    private String screenType = "";


    /**
     * Header line filled by fillStuInfo.
     */
    private TextView tv_stu_info;
    /**
     * Matches one record of the form "S No=<digits> R B ES-R-R a b c d ES-R-L e f g h E", with any
     * whitespace between the parts. Group 1 is the number, groups 2 to 5 are the four right-side
     * values and groups 6 to 9 the four left-side values. Each value needs at least two digits,
     * with an optional dot and sign prefix, so "-1.25" and "+0.50" match while a single digit such
     * as "5" does not.
     */
    private String recordPattern = "S No=(\\d+)\\s+R\\s+B\\s+ES-R-R\\s+([-+]*\\d+\\.*\\d+)\\s+([-+]*\\d+\\.*\\d+)\\s+([-+]*\\d+\\.*\\d+)\\s+([-+]*\\d+\\.*\\d+)\\s+ES-R-L\\s+([-+]*\\d+\\.*\\d+)\\s+([-+]*\\d+\\.*\\d+)\\s+([-+]*\\d+\\.*\\d+)\\s+([-+]*\\d+\\.*\\d+) E";
    /**
     * Numeric keypad for the refraction fields. It is created at the end of initViews; the field
     * listeners that use it are set in fillExamInfo and only read it on a click or a focus change.
     */
    private CustomKeyboard customKeyboard = null;
    /**
     * True until the loaded exam list carries a screening_data_id or a save succeeds. While it is
     * true, the summary button only shows a toast.
     */
    private boolean isResultEmptyData = true;//是否返回结果为空

    /**
     * Set from config 350003 when its value is "1". When true, the 101 and 103 items are filled
     * with fillDecimalData and the selection dialog loads tab set 2 instead of 1.
     */
    private boolean isEyeL = false;

    /**
     * Every item view in creation order, used for device binding, saving and handing over picked
     * files.
     */
    private List<ReportItemView> reportItemViews = new ArrayList<>();

    /**
     * Typed handles to the item views that get special device or focus handling. Each stays null
     * until fillExamInfo creates a view of that kind, and the device and dialog code below calls
     * them directly.
     */
    private ExamView101 examView101 = null;
    private ExamView103 examView103 = null;
    private ExamView152a examView152a = null;
    private ExamView154 examView154 = null;
    private ExamView313 examView313 = null;
    private ExamView330 examView330 = null;
    private ExamView331 examView331 = null;

    /**
     * Reads a value as text. A null map or a missing key gives "", and a trailing ".0" is cut, so
     * a number parsed as 152.0 becomes "152" and matches the exam-code strings compared in
     * fillExamInfo. "1.05" and "10.50" keep their text, since only an exact ".0" ending is
     * removed.
     */
    public String getStringValue(Map<String, Object> examItem, String key) {

        if (examItem != null) {

            Object obj = examItem.get(key);
            if (obj == null) {
                return "";
            } else {
                String value = String.valueOf(obj);
                if (!TextUtils.isEmpty(value) && value.endsWith(".0")) {
                    value = value.substring(0, value.length() - 2);

                }
                return value;

            }
        }

        return "";
    }

    /**
     * Set when the operator picks manual entry in the selection dialog. The next tap on that
     * field, whose tag is then -1, clears the flag and only moves selectIndex on instead of
     * reopening the dialog. Choosing any tab also clears it.
     */
    private boolean isVisSelTrue = false;//视力右侧选择删除标志位
    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.activity_check_result_add;
    }

    @Override
    public void initView() {
        initViews();
    }

    public void initViews() {
        setTitle("检查结果录入");
        subscribeEvents();
        // The exam list is requested once this has ended, because fillExamInfo and showRightDialog
        // read isEyeL.
        getSingleEyeConfig("350003");
        relaId = getIntent().getStringExtra("rela_id");
        studentId = getIntent().getStringExtra("student_id");
        tv_right_ = findView(AppResources.IdRes.icon_back);
        ll_root = (LinearLayout) findViewById(AppResources.IdRes.ll_root);
        right_sel = (TextView) findViewById(AppResources.IdRes.tv_shaixuan);
        tv_back_check = (TextView) findViewById(AppResources.IdRes.tv_save);
        // The activity is the click listener of these three views and tells them apart by id in
        // onClick.
        right_sel.setOnClickListener(this);
        tv_right_.setOnClickListener(this);
        tv_back_check.setOnClickListener(this);
        tv_stu_info = (TextView) findViewById(AppResources.IdRes.tv_stu_info);
        // Probes the saved device address once; the outcome only shows as a toast.
        checkDeviceState();
        // Requests the student so the header line can be filled.
        getStudent();

        // The keypad's action callback does nothing, so its action key triggers no step here.
        customKeyboard = new CustomKeyboard(this, false, new CustomKeyboard.ActionListener() {
            @Override
            public void onAction() {

            }
        });


    }


    /**
     * Registers three bus listeners. Each subscription goes into subscriptions, which onDestroy
     * releases.
     */
    private void subscribeEvents() {
        subscriptions.add(EventBus.getInstance().observe(ResetEvent.class).subscribe(new Subscriber<ResetEvent>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {


            }

            // Any ResetEvent marks the page as changed, which arms the exit and summary
            // confirmations.
            public void onNext(ResetEvent event) {
                isContentChanged = true;

            }
        }));

        subscriptions.add(EventBus.getInstance().observe(StringHolder.class).subscribe(new Observer<StringHolder>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            // Treats the message as device output. Every record in it that matches recordPattern
            // is written to the 152a item, and the raw text is always shown as a toast, even when
            // nothing matches.
            public void onNext(StringHolder stringHolder) {
                String message = stringHolder.value;
                // The pattern is compiled anew for each message.
                final Pattern pattern = Pattern.compile(recordPattern);
                Matcher matcher = pattern.matcher(message);
                while (matcher.find()) {
                    // Only six values are logged: groups 2 to 4 and 6 to 8. Groups 5 and 9 and the
                    // record number are not logged.
                    Log.e("ServiceConnection", "ServiceConnection:" + matcher.group(2));
                    Log.e("ServiceConnection", "ServiceConnection:" + matcher.group(3));
                    Log.e("ServiceConnection", "ServiceConnection:" + matcher.group(4));
                    Log.e("ServiceConnection", "ServiceConnection:" + matcher.group(6));
                    Log.e("ServiceConnection", "ServiceConnection:" + matcher.group(7));
                    Log.e("ServiceConnection", "ServiceConnection:" + matcher.group(8));
                    // runOnUiThread runs the fill at once when already on the main thread and
                    // otherwise posts it there, since views may only be changed on that thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            examView152a.fillFromMatcher(matcher);
                        }
                    });

                }
                ToastUtils.showShort(stringHolder.value);
            }

        }));

        subscriptions.add(EventBus.getInstance().observe(ReservedOne.class).subscribe(new Subscriber<ReservedOne>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {


            }

            // A ReservedOne event closes this screen.
            public void onNext(ReservedOne event) {
                finish();

            }
        }));
    }

    /**
     * Routes each collected field. The six far-vision fields get the value-selection dialog and
     * formatting on focus loss; every other field goes to setNumText.
     */
    private void addRightText(EditText editText) {

        if (editText.getId() == AppResources.IdRes.et_far_luo_od || editText.getId() == AppResources.IdRes.et_far_luo_os || editText.getId() == AppResources.IdRes.et_far_luo_ou || editText.getId() == AppResources.IdRes.et_far_yuan_od || editText.getId() == AppResources.IdRes.et_far_yuan_os || editText.getId() == AppResources.IdRes.et_far_yuan_ou) {

            // Without focus, a tap fires the click listener and opens the dialog instead of
            // placing a text cursor. onHandleClick makes the field focusable again for typing.
            editText.setFocusable(false);// 禁止获取焦点

            addRightTextOd(editText);
        } else {

            setNumText(editText);
        }



    }

    /**
     * Gives the six naked_eye ball, column and axis fields a tap handler for the keypad. Every
     * field also gets a focus listener that moves selectIndex on when it gains focus and
     * normalises the text when it loses focus.
     */
    private void setNumText(EditText editText) {

        if (editText.getId() == AppResources.IdRes.naked_eye_ball || editText.getId() == AppResources.IdRes.naked_eye_column || editText.getId() == AppResources.IdRes.naked_eye_axis || editText.getId() == AppResources.IdRes.naked_eye_os_ball || editText.getId() == AppResources.IdRes.naked_eye_os_column || editText.getId() == AppResources.IdRes.naked_eye_os_axis) {
            editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The keypad is attached only when neither it nor the system keyboard is
                    // already showing, so a repeated tap does not attach it again.
                    if (!customKeyboard.isShowing()){
                        if (!KeyboardUtils.isKeyboardShowing(CheckResultAddActivity.this)) {
                            customKeyboard.attachEditText(editText);
                        }
                    }

                }
            });
        }
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On gaining focus, the cursor goes to the end and selectIndex moves to the
                // following field, so the next Enter press continues from here.
                if (hasFocus) {
                    moveCursorToEnd(editText);
                    EditText editTextM = editText;
                    int viewId = editTextM.getId();
                    moveFocusAfter(viewId);
                    // The remark field keeps whatever keypad state is current; every other field
                    // has the keypad attached or hidden in updateKeyboard.
                    if (viewId != AppResources.IdRes.et_far_luo_remark) {
                        updateKeyboard(editText);
                    }

                }
                // On losing focus, the text is normalised by id group: ball and column fields,
                // axis fields, near and far vision fields, and the et_*_value fields each use
                // their own DecimalFormatUtil method. Of the vision ids, only the et_near_* ones
                // arrive here, because addRightText sends the et_far_* ones to formatOnFocusLost
                // instead.
                if (!hasFocus) {

                    int viewId = editText.getId();
                    /**
                     * 裸眼视力
                     */

                    if (viewId == AppResources.IdRes.naked_eye_ball || viewId == AppResources.IdRes.naked_eye_os_ball || viewId == AppResources.IdRes.naked_eye_ball_1 || viewId == AppResources.IdRes.naked_eye_os_ball_1 || viewId == AppResources.IdRes.og_naked_eye_ball || viewId == AppResources.IdRes.og_naked_eye_os_ball) {
                        DecimalFormatUtil.formatInputWithSign(editText);
                    } else if (viewId == AppResources.IdRes.naked_eye_column || viewId == AppResources.IdRes.naked_eye_os_column || viewId == AppResources.IdRes.naked_eye_column_1 || viewId == AppResources.IdRes.naked_eye_os_column_1 || viewId == AppResources.IdRes.og_naked_eye_column || viewId == AppResources.IdRes.og_naked_eye_os_column) {
                        DecimalFormatUtil.formatInputWithSign(editText);
                    } else if (viewId == AppResources.IdRes.et_far_luo_od || viewId == AppResources.IdRes.et_far_luo_os || viewId == AppResources.IdRes.et_far_luo_ou || viewId == AppResources.IdRes.et_far_yuan_od || viewId == AppResources.IdRes.et_far_yuan_os || viewId == AppResources.IdRes.et_far_yuan_ou || viewId == AppResources.IdRes.et_near_luo_od || viewId == AppResources.IdRes.et_near_luo_os || viewId == AppResources.IdRes.et_near_luo_ou || viewId == AppResources.IdRes.et_near_yuan_od || viewId == AppResources.IdRes.et_near_yuan_os || viewId == AppResources.IdRes.et_near_yuan_ou) {
                        DecimalFormatUtil.appendDecimalZero(editText);
                    } else if (viewId == AppResources.IdRes.et_far_value || viewId == AppResources.IdRes.et_near_value || viewId == AppResources.IdRes.et_od_value || viewId == AppResources.IdRes.et_os_value) {
                        //对输入的近视力值(视力残疾)进行格式化
                        DecimalFormatUtil.normalizeInputLeadingDot(editText);
                    } else if (viewId == AppResources.IdRes.naked_eye_axis || viewId == AppResources.IdRes.naked_eye_os_axis) {

                        DecimalFormatUtil.formatInputPlusTwoDecimals(editText);
                    }


                }
            }
        });

    }

    /**
     * Copies the view's input fields into editTexts before clearEditTexts is called on the view,
     * so the activity keeps its own references to them. Content views are appended to ll_root in
     * call order, which fixes the on-screen order of the items.
     */
    private void addExamItem(ReportItemView view) {
        reportItemViews.add(view);
        View v = view.createContentView();
        ll_root.addView(v);
        editTexts.addAll(view.getEditTexts());
        view.clearEditTexts();
    }

    /**
     * The header text has the form "name sex (birthday)", with the sex text taken from
     * AppUtils.getSexText for the gender value.
     */
    private void fillStuInfo(StudentBean studentBean) {

        tv_stu_info.setText(studentBean.getStudent_name() + " " + AppUtils.getSexText(this, String.valueOf(studentBean.getStudent_gender())) + " (" + studentBean.getStudent_birthday() + ")");
    }

    /**
     * Rebuilds the page from the loaded list. Only items with exam code 152, 101, 103 or 165
     * produce a view; 165 is built as 165a and 152 as 152a. After all views exist, every collected
     * field is wired for input and each view is matched against the device list.
     */
    private void fillExamInfo(ExamInfoListBean examInfoListBean) {
        List<Map<String, Object>> listExamItems = examInfoListBean.getList();
        List<ExamInfoListBean.DeviceListBean> list = examInfoListBean.getDevice_list();
        // Existing item views are removed before the new ones are added.
        ll_root.removeAllViews();
        for (int i = 0; i < listExamItems.size(); i++) {

            Map<String, Object> item = listExamItems.get(i);
            String examCode = getStringValue(item, "exam_code");
            if (examCode.equals("152") || examCode.equals("101") || examCode.equals("103") || examCode.equals("165")) {
                ReportItemView view = null;
                // 165 项使用 165a 视图
                if (examCode.equals("165")) {
                    examCode = "165a";
                }
                if (examCode.equals("152")) {

                    // The 152 item is built as the 152a view, whose three-device load button
                    // reaches loadDeviceData through clickListener.
                    view = ExamViewFactory.createViewAndRun(this, "152a", getStringValue(item, "exam_name_custom"));
                    examView152a = (ExamView152a) view;
                    examView152a.getDeviceLoadThreeView().setOnClickListener(clickListener);
                    examView152a.showDeviceLoadThreeView();
                    view = examView152a;

                }else if(examCode.equals("313")){

                    view = ExamViewFactory.createViewAndRun(this, examCode, getStringValue(item, "exam_name_custom"));
                    examView313 = (ExamView313) view;
                    examView313.getDeviceLoadView().setOnClickListener(clickListener);
                    examView313.hidePupilGroup();
                    view = examView313;

                }else if(examCode.equals("330")){

                    view = ExamViewFactory.createViewAndRun(this, examCode, getStringValue(item, "exam_name_custom"));
                    examView330 = (ExamView330) view;
                    examView330.getDeviceLoadView().setOnClickListener(clickListener);
                    view = examView330;

                }else if(examCode.equals("331")){

                    view = ExamViewFactory.createViewAndRun(this, examCode, getStringValue(item, "exam_name_custom"));
                    examView331 = (ExamView331) view;
                    examView331.getDeviceLoadView().setOnClickListener(clickListener);
                    view = examView331;

                }else if(examCode.equals("154")){

                    view = ExamViewFactory.createViewAndRun(this, examCode, getStringValue(item, "exam_name_custom"));
                    examView154 = (ExamView154) view;
                    examView154.hideCheckRecordView();
                    view = examView154;
                }else if (examCode.equals("101")){

                    view = ExamViewFactory.createViewAndRun(this, examCode, getStringValue(item, "exam_name_custom"));
                    examView101 = (ExamView101) view;
                    // The 101 and 103 load buttons go to this activity's onClick, which picks the
                    // action by the button's id.
                    examView101.getDeviceLoadView().setOnClickListener(CheckResultAddActivity.this);
                    view = examView101;
                } else if (!examCode.equals("103")) {
                    // Of the filtered codes, only 165a reaches this branch; the factory builds it
                    // with no device wiring here.
                    view = ExamViewFactory.createViewAndRun(this, examCode, getStringValue(item, "exam_name_custom"));

                }else {
                    view = ExamViewFactory.createViewAndRun(this, examCode, getStringValue(item, "exam_name_custom"));
                    examView103 = (ExamView103) view;

                    examView103.getDeviceLoadView().setOnClickListener(CheckResultAddActivity.this);
                    view = examView103;

                }

                addExamItem(view);
                if (view != null && item != null) {
                    // With isEyeL set, the 101 and 103 items take their values through
                    // fillDecimalData. All other items, and these two when isEyeL is false, use
                    // bindData.
                    if (view.getExamCode().equals("101") && this.isEyeL) {
                        ((ExamView101) view).fillDecimalData(item);
                    } else if (view.getExamCode().equals("103") && this.isEyeL){
                        ((ExamView103) view).fillDecimalData(item);
                    } else {
                        view.bindData(item);
                    }

                    view.initFileUploadView(view.createContentView(),this);

                }

            }
        }

        // Wiring runs once all items are added, so every field of every item gets its listeners in
        // one pass.
        for (int i = 0; i < editTexts.size(); i++) {
            addRightText(editTexts.get(i));
        }

        // Each view is checked against the full device list from the same response.
        for (int i = 0; i < reportItemViews.size(); i++) {
            ReportItemView view = reportItemViews.get(i);
            bindDeviceList(list, view);
        }
    }

    /**
     * Loads the given config code. Only entry 350003 is read. A value of "1" sets isEyeL, any
     * other non-empty value clears it, and an empty value leaves it unchanged. When the call ends,
     * with or without a result, the exam list is requested.
     */
    private void getSingleEyeConfig(String code){
        Map<String, Object> listMap = new HashMap<>();
        listMap.put("conf_code_list", code);
        ApiClient.getConfigList(this, listMap).subscribe(new BaseObserver<ConfigListBean>() {
            @Override
            public void onSuccess(ConfigListBean configListBean) {
                if (configListBean != null && configListBean.getConfig_list()!= null && configListBean.getConfig_list().size() > 0) {
                    for (int i = 0; i < configListBean.getConfig_list().size(); i++) {
                        ConfBean confBean = configListBean.getConfig_list().get(i);
                        if (confBean.getConf_code().equals("350003") && !TextUtils.isEmpty(confBean.getConf_value())) {
                            if (confBean.getConf_value().equals("1")) {
                                isEyeL = true;
                            }else {
                                isEyeL = false;
                            }

                        }
                    }
                }
            }

            @Override
            public void onComplete() {
                getExamInfoList();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getExamInfoList();
            }
        });
    }

    /**
     * Matches the view against devices of type 1 and 2; other types are ignored. For each device
     * entry whose exam code equals the view's code, the view shows its device-loading state and is
     * made editable, the flag the device readers check before writing. A view with no matching
     * entry keeps its editable state as it was.
     */
    private void bindDeviceList(List<ExamInfoListBean.DeviceListBean> list, ReportItemView view) {
        for (int j = 0; j < list.size(); j++) {
            int type = list.get(j).getExam_device_type();
            if (type == 2 || type == 1) {
                List<ExamInfoListBean.DeviceListBean.ListBeanX> beanList = list.get(j).getList();
                for (int k = 0; k < beanList.size(); k++) {

                    // When the view's code is 101, 152 or 103, the matching held view also shows
                    // its load button.
                    if (view.getExamCode().equals("101") && beanList.get(k).getExam_code().equals(view.getExamCode())) {
                        examView101.showDeviceLoadView();
                    }
                    if (view.getExamCode().equals("152") && beanList.get(k).getExam_code().equals(view.getExamCode())) {
                        examView152a.showDeviceLoadThreeView();
                    }
                    if (view.getExamCode().equals("103") && beanList.get(k).getExam_code().equals(view.getExamCode())) {

                        examView103.showDeviceLoadView();
                    }
                    if (beanList.get(k).getExam_code().equals(view.getExamCode())) {
                        view.showDeviceLoading();
                        final int finalType = type;
                        // Views outside the six codes with their own handling get a load handler
                        // here that only checks a saved address: type 1 needs auth_ip and type 2
                        // needs ip. With the address missing, it asks for a device connection;
                        // with it present, it reports the device as unsupported. For example, type
                        // 2 with an empty "ip" preference shows the connect toast and returns.
                        if (!view.getExamCode().equals("152") && !view.getExamCode().equals("101") && !view.getExamCode().equals("103") && !view.getExamCode().equals("330") && !view.getExamCode().equals("331") && !view.getExamCode().equals("313") && view.getDeviceLoadView() != null) {
                            view.getDeviceLoadView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (finalType == 1) {
                                        String authIp = SharedPreferencesUtil.getString(CheckResultAddActivity.this, "auth_ip");
                                        if (TextUtils.isEmpty(authIp)) {
                                            ToastUtils.showShort("请链接设备");
                                            return;
                                        }
                                    } else if (finalType == 2) {
                                        String ip = SharedPreferencesUtil.getString(CheckResultAddActivity.this, "ip");
                                        if (TextUtils.isEmpty(ip)) {
                                            ToastUtils.showShort("请链接设备");
                                            return;
                                        }

                                    } else {
                                        return;
                                    }
                                    ToastUtils2.showToast(CheckResultAddActivity.this,"不支持该设备");


                                }
                            });
                        }

                        view.setEditable(true);


                    }

                }

            }
        }
    }



    /**
     * Tap handler for the far-vision fields, which usually opens the selection dialog. Only a
     * field tagged -1 by manual entry, while isVisSelTrue is still set, skips the dialog once:
     * that tap clears the flag and moves selectIndex on. After choosing manual entry, the first
     * tap therefore advances and the second opens the dialog again.
     */
    private void addRightTextOd(EditText text) {

        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tag is read as an int; it holds the chosen tab index or -1.
                if (text.getTag() != null && (int) text.getTag() < 0) {
                    if ((int) text.getTag() == -1) {
                        if (isVisSelTrue) {
                            isVisSelTrue = false;
                            EditText editTextM = text;
                            int viewId = editTextM.getId();
                            moveFocusAfter(viewId);
                        } else {
                            showRightDialog(text);
                        }
                    } else {
                        showRightDialog(text);
                    }
                } else {
                    showRightDialog(text);
                }
                moveCursorToEnd(text);
            }
        });
        formatOnFocusLost(text);
    }

    /**
     * On losing focus, the text is formatted by id group and the field becomes non-focusable
     * again, so after manual typing a tap goes back to opening the dialog.
     */
    private void formatOnFocusLost(EditText text) {
        text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    int viewId = text.getId();
                    if (viewId == AppResources.IdRes.naked_eye_ball || viewId == AppResources.IdRes.naked_eye_os_ball || viewId == AppResources.IdRes.naked_eye_ball_1 || viewId == AppResources.IdRes.naked_eye_os_ball_1 || viewId == AppResources.IdRes.og_naked_eye_ball || viewId == AppResources.IdRes.og_naked_eye_os_ball
                            || viewId == AppResources.IdRes.naked_eye_column || viewId == AppResources.IdRes.naked_eye_os_column || viewId == AppResources.IdRes.naked_eye_column_1 || viewId == AppResources.IdRes.naked_eye_os_column_1 || viewId == AppResources.IdRes.og_naked_eye_column || viewId == AppResources.IdRes.og_naked_eye_os_column) {
                        DecimalFormatUtil.formatInputWithSign(text);
                    } else if (viewId == AppResources.IdRes.et_far_luo_od || viewId == AppResources.IdRes.et_far_luo_os || viewId == AppResources.IdRes.et_far_luo_ou || viewId == AppResources.IdRes.et_far_yuan_od || viewId == AppResources.IdRes.et_far_yuan_os || viewId == AppResources.IdRes.et_far_yuan_ou || viewId == AppResources.IdRes.et_near_luo_od || viewId == AppResources.IdRes.et_near_luo_os || viewId == AppResources.IdRes.et_near_luo_ou || viewId == AppResources.IdRes.et_near_yuan_od || viewId == AppResources.IdRes.et_near_yuan_os || viewId == AppResources.IdRes.et_near_yuan_ou) {
                        DecimalFormatUtil.appendDecimalZero(text);
                    }
                    text.setFocusable(false);
                }


            }
        });
    }



    /**
     * Closes both keyboards and shows the value dialog anchored at the field, with tab set 2 when
     * isEyeL is set and tab set 1 otherwise.
     */
    private void showRightDialog(EditText editText) {
        KeyboardUtils.hideKeyboard(this);
        customKeyboard.hideKeyboard();


        EyeSelectDialog dlg = new EyeSelectDialog(this).build();
        if(this.isEyeL){
            dlg.loadTabTitles(2);
        }else {
            dlg.loadTabTitles(1);
        }
        dlg.bindListeners(editText, new EyeSelectDialog.TabSelectListener() {
            @Override
            public void onTabSelected(String value, int index) {
                // Picking a value writes it to the field, stores the tab index as the field's tag
                // and puts the cursor at the end.
                isVisSelTrue = false;
                editText.setFocusable(false);
                editText.setText(value);
                editText.setTag(index);
                editText.setSelection(value.length());
                dlg.dismiss();

                // After an od or os value, focus goes to the next field in editTexts. After an ou
                // value, it goes to the remark field of the 103 item for et_far_yuan_ou, or of the
                // 101 item for et_far_luo_ou.
                if (editText.getId() == AppResources.IdRes.et_far_luo_od
                        || editText.getId() == AppResources.IdRes.et_far_luo_os
                        || editText.getId() == AppResources.IdRes.et_far_yuan_od
                        || editText.getId() == AppResources.IdRes.et_far_yuan_os
                ) {

                    moveFocusAfter(editText.getId());
                    // selectIndex was just set by moveFocusAfter, so this is the field after the
                    // one filled.
                    editTexts.get(selectIndex).setFocusable(true);
                    editTexts.get(selectIndex).setFocusableInTouchMode(true);
                    editTexts.get(selectIndex).requestFocus();

                } else if (editText.getId() == AppResources.IdRes.et_far_yuan_ou) {
                    examView103.getRemarkEdit().setFocusable(true);
                    examView103.getRemarkEdit().setFocusableInTouchMode(true);
                    examView103.getRemarkEdit().requestFocus();
                } else if (editText.getId() == AppResources.IdRes.et_far_luo_ou) {
                    examView101.getRemarkEdit().setFocusable(true);
                    examView101.getRemarkEdit().setFocusableInTouchMode(true);
                    examView101.getRemarkEdit().requestFocus();
                }


            }

            // Manual entry: the field is tagged -1, made focusable and focused, and the system
            // keyboard opens so the operator can type. isVisSelTrue makes the next tap skip the
            // dialog.
            @Override
            public void onHandleClick() {
                dlg.dismiss();
                editText.setTag(-1);
                isVisSelTrue = true;
                EditText editTextM = editText;
                int viewId = editTextM.getId();
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                KeyboardUtils.showKeyboard(CheckResultAddActivity.this, editText);
                moveCursorToEnd(editText);
                moveFocusAfter(viewId);
            }
        });
        dlg.showAt(editText);

    }

    /**
     * Attaches the keypad to the naked_eye and mo_naked_eye fields listed here and hides it for
     * any other field.
     */
    private void updateKeyboard(EditText text) {

        if (text.getId() == AppResources.IdRes.naked_eye_ball || text.getId() == AppResources.IdRes.naked_eye_column
                || text.getId() == AppResources.IdRes.naked_eye_axis || text.getId() == AppResources.IdRes.naked_eye_os_ball
                || text.getId() == AppResources.IdRes.naked_eye_os_column || text.getId() == AppResources.IdRes.naked_eye_os_axis
                || text.getId() == AppResources.IdRes.mo_naked_eye_ball || text.getId() == AppResources.IdRes.mo_naked_eye_column
                || text.getId() == AppResources.IdRes.mo_naked_eye_axis || text.getId() == AppResources.IdRes.mo_naked_eye_water
                || text.getId() == AppResources.IdRes.mo_naked_eye_look || text.getId() == AppResources.IdRes.mo_naked_eye_os_ball
                || text.getId() == AppResources.IdRes.mo_naked_eye_os_column || text.getId() == AppResources.IdRes.mo_naked_eye_os_axis
                || text.getId() == AppResources.IdRes.mo_naked_eye_os_water || text.getId() == AppResources.IdRes.mo_naked_eye_os_look
        ) {
            customKeyboard.attachEditText(text);
        } else {
            customKeyboard.hideKeyboard();
        }


    }

    /**
     * Sets selectIndex to the index after the field with this id, or to that same index when it is
     * the last field. With five fields, the field at index 2 gives 3 and the field at index 4
     * gives 4. The loop does not stop at a match, so with a repeated id the last one wins; an id
     * not in the list leaves selectIndex unchanged.
     */
    private void moveFocusAfter(int viewId) {
        for (int i = 0; i < editTexts.size(); i++) {
            if (editTexts.get(i).getId() == viewId) {
                if (i == editTexts.size() - 1) {
                    selectIndex = i;
                } else {
                    // The remark field skips five places instead of one when screenType is "4".
                    if(viewId == AppResources.IdRes.et_far_luo_remark && screenType.equals("4")){
                        selectIndex = i + 5;
                    }else {
                        selectIndex = i + 1;
                    }

                }
            }
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event is logged.
        Log.e("keyCode", "keyCode:" + event.getKeyCode());
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_UP) {
            if (editTexts != null && editTexts.size() > 0) {
                EditText edText = editTexts.get(selectIndex);
                if (edText != null) {
                    int viewId = edText.getId();
                    if (viewId == AppResources.IdRes.et_far_luo_od || viewId == AppResources.IdRes.et_far_luo_os || viewId == AppResources.IdRes.et_far_luo_ou || viewId == AppResources.IdRes.et_far_yuan_od || viewId == AppResources.IdRes.et_far_yuan_os || viewId == AppResources.IdRes.et_far_yuan_ou) {
                        showRightDialog(edText);
                    }else {
                        edText.setFocusable(true);
                        edText.setFocusableInTouchMode(true);
                        edText.requestFocus();

                    }
                }
                return super.dispatchKeyEvent(event);
            }
            // With no fields, Enter key-down returns false without default handling.
            return false;

        } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_DOWN) {

            // Enter key-up returns false without default handling, so only key-down acts.
            return false;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
            // Back key-down with unsaved changes shows confirmExit and stops the event; otherwise
            // back goes on to default handling.
            if(isContentChanged){
                PaintUtils.confirmExit(this);
                return false;
            }else {
                return super.dispatchKeyEvent(event);
            }

        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Places the cursor at the length of the trimmed text, which is the end when the text has no
     * surrounding spaces; "1.0" puts it at 3. Empty or blank text leaves the selection as it is.
     */
    private void moveCursorToEnd(EditText edt_value) {
        String str = edt_value.getText().toString().trim();
        if (!TextUtils.isEmpty(str)) {
            edt_value.setSelection(str.length());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 处理二维码扫描结果
         */
        if (requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == RESULT_OK) {
                if (null != data) {
                    // The scanned content is taken as the student id and its rela_id is requested.
                    // On success this screen is reopened for that student and the current one is
                    // closed.
                    String student_id = data.getStringExtra("codedContent");
                    ApiClient.getRelaId(this, student_id).subscribe(new BaseObserver<RelaIdBean>() {
                        @Override
                        public void onSuccess(RelaIdBean bean) {
                            Intent intent = new Intent(CheckResultAddActivity.this, CheckResultAddActivity.class);
                            intent.putExtra("rela_id", bean.getRela_id());
                            intent.putExtra("student_id", student_id);
                            startActivity(intent);
                            finish();
                        }
                    });

                }

            }
        } else if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            // A report file picked for an item: the request code is the item's exam code.
            String filePath = UriUtil.getPath(this, data.getData());
            // Each item view receives the path with the request code as text and decides itself
            // whether the file is meant for it. A null path skips the loop.
            for (int i = 0; i < reportItemViews.size() && filePath != null; i++) {
                reportItemViews.get(i).handleFilePicked(this, filePath, String.valueOf(requestCode));
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == AppResources.IdRes.icon_back || id == AppResources.IdRes.tv_back_check) {
            if(isContentChanged){
                PaintUtils.confirmExit(this);
            }else {
                finish();
            }
        } else if (id == AppResources.IdRes.tv_shaixuan) {
            // Before any result has been saved or loaded, the summary screen is refused with a
            // toast.
            if (isResultEmptyData) {
                ToastUtils2.showToast(this, "请先录入检查结果，再填写筛查结果！");
                return;
            }
            // With unsaved changes, the operator must confirm giving up the edit. The negative
            // button does nothing, and the positive one opens the summary without saving.
            if(isContentChanged){
                MyAlertDialog dialog = new MyAlertDialog(this.activity)
                        .init()
                        .setTitle("提示")
                        .setMessage("当前页面内容已更改，您确认要放弃此次编辑吗?")
                        .setNegativeButton("", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setPositiveButton("", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openSummary();
                            }
                        });

                dialog.show();
            }else {
                openSummary();
            }


        } else if (id == AppResources.IdRes.tv_device_load_one) {
            // The two load buttons connect to the saved device of type 1 or 2, and readings come
            // back through deviceCallback.
            DeviceConnector.connectSavedIp(this, 1, deviceCallback);
        } else if (id == AppResources.IdRes.tv_device_load_two) {
            DeviceConnector.connectSavedIp(this, 2, deviceCallback);
        } else if (id == AppResources.IdRes.tv_save) {
            saveResult();
        }else if (id == AppResources.IdRes.right_sel) {

            // On Android 6.0 and later, the scanner starts only when isCameraAllowed and
            // hasCameraPermission both hold; otherwise permissions are requested and no scan
            // starts here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
               boolean cameraAllowed=isCameraAllowed();
               if(cameraAllowed){
                   boolean b = hasCameraPermission();
                   if(!b){
                       requestAllPermissions();
                   }else {
                       startScan();
                   }
               }else {
                   requestAllPermissions();
               }
            }else {
                startScan();
            }


        }

    }

    /**
     * Opens the QR scanner with beep and shake set; its result returns to onActivityResult under
     * REQUEST_CODE_SCAN.
     */
    private void startScan() {
        Intent intent = new Intent(CheckResultAddActivity.this, CaptureActivity.class);
        ZxingConfig scanConfig = new ZxingConfig();
        scanConfig.setPlayBeep(true);
        scanConfig.setShake(true);
        intent.putExtra("zxingConfig", scanConfig);
        intent.putExtra("payType", 11);
        intent.putExtra("title", "扫码登录");
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    /**
     * Receives device readings. onLine carries JSON for the 101 and 103 items, onResult carries
     * raw text for the other device items, and onConnected does nothing.
     */
    DeviceConnector.ConnectCallback deviceCallback = new DeviceConnector.ConnectCallback() {
        @Override
        public void onConnected() {
        }

        @Override
        public void onLine(int type, String data) {
            // The data is parsed as a WifiBean. Each result entry's model names an eye mode
            // (right, left or both), which picks the OD, OS or OU field. Type 1 writes to the 101
            // item and any other type to the 103 item, only while that item is editable. The value
            // written is the part of the vision text inside parentheses, so "5.0(1.0)" writes
            // "1.0".
            WifiBean wifiBean = new Gson().fromJson(data, WifiBean.class);
            List<WifiBean.ResultListBean> resultList = wifiBean.getResultList();
            if (resultList != null) {
                for (int i = 0; i < resultList.size(); i++) {
                    WifiBean.ResultListBean resultListBean = resultList.get(i);
                    if (resultListBean.getModel().equals("右眼模式")) {
                        if (type == 1) {
                            if(examView101.isEditable()){
                                examView101.setOdText(extractParenthesized(resultListBean.getVision()));
                            }
                        } else {
                            if(examView103.isEditable()) {
                                examView103.setOdText(extractParenthesized(resultListBean.getVision()));
                            }
                        }
                    } else if (resultListBean.getModel().equals("左眼模式")) {
                        if (type == 1) {
                            if(examView101.isEditable()){
                                examView101.setOsText(extractParenthesized(resultListBean.getVision()));
                            }

                        } else {
                            if(examView103.isEditable()){
                                examView103.setOsText(extractParenthesized(resultListBean.getVision()));
                            }

                        }
                    } else if (resultListBean.getModel().equals("双眼模式")) {
                        if (type == 1) {
                            if(examView101.isEditable()){
                                examView101.setOuText(extractParenthesized(resultListBean.getVision()));
                            }

                        } else {
                            if(examView103.isEditable()) {
                                examView103.setOuText(extractParenthesized(resultListBean.getVision()));
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onResult(String state) {
            dispatchDeviceData(state);
        }
    };

    /**
     * Sends the same raw text to each of the 152a, 313, 330 and 331 items that exists and is
     * editable; each item parses it itself. Empty text is ignored.
     */
    private void dispatchDeviceData(String state) {
        Log.e("result", "result:" + state);
        if (TextUtils.isEmpty(state)) {
            return;
        }
        if (examView152a != null) {
            if(examView152a.isEditable()){
                examView152a.fillFromDeviceData(state);
            }
        }

        if (examView313 != null) {
            if(examView313.isEditable()){
                examView313.fillFromDeviceData(state);
            }
        }

        if (examView330 != null) {
            if(examView330.isEditable()){
                examView330.fillFromDeviceData(state);
            }
        }
        if (examView331 != null) {
            if(examView331.isEditable()){
                examView331.fillFromDeviceData(state);
            }
        }

    }

    /**
     * Load handler for the 152a button, which starts loadDeviceData.
     */
    View.OnClickListener clickListener = v -> loadDeviceData(v);


    /**
     * Returns the text between the first "(" and the first ")". For "5.0(1.0)" this is "1.0".
     * Empty or null input gives "", and so does input whose first ")" does not come after its
     * first "(", such as "5.0" without parentheses.
     */
    private String extractParenthesized(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        } else {
            int open = input.indexOf("(");
            int close = input.indexOf(")");
            return open < 0 || close < open ? "" : input.substring(open + 1, close);
        }
    }

    /**
     * Reads the kr800 when its address is saved (the port may be empty): the "items" map of the
     * response fills the 152a item. Without it the VS-100 is read, whose CSV row goes through
     * onResult to the 152a, 313, 330 and 331 items.
     */
    private void loadDeviceData(View view) {
        // Both values are read under keys that DeviceConfigStore defines.
        String ip = SharedPreferencesUtil.getString(this, DeviceConfigStore.kr800IpKey);
        String port = SharedPreferencesUtil.getString(this, DeviceConfigStore.kr800PortKey);

        if (TextUtils.isEmpty(ip)) {
            // With no saved address, the connector runs with the same deviceCallback, so its
            // output arrives through onResult or onLine.
            DeviceConnector.connectAuth(this, deviceCallback);
            return;
        }

        DeviceConfigStore.fetchDeviceData(this, ip, port, new DeviceConfigStore.DeviceCallback() {
            @Override
            public void onFinished() {
            }

            @Override
            public void onError(String message) {
                ToastUtils.showShort("获取数据失败");
            }

            @Override
            public void onSuccess(Map data) {
                // The response's "items" entry is taken as a map and written to the 152a item.
                Map itemMap = (Map) data.get("items");
                examView152a.fillFromMap(itemMap);
            }
        });
    }

    /**
     * Fetches the student by studentId and fills the header on success.
     */
    private void getStudent() {
        ApiClient.getStudent(this, studentId).subscribe(new BaseObserver<StudentBean>() {

            @Override
            public void onSuccess(StudentBean studentBean) {
                fillStuInfo(studentBean);


            }
        });
    }

    /**
     * 保存
     */
    private void saveResult() {
        // Collects one map per item. An item whose collectData returns null is left out, so the
        // list can be shorter than reportItemViews.
        List<Map<String, Object>> map = new ArrayList<>();
        if (reportItemViews != null) {
            for (int i = 0; i < reportItemViews.size(); i++) {
                ReportItemView view = reportItemViews.get(i);
                if (view != null) {
                    Map<String, Object> itemData = null;
                    // The 101 and 103 items are cast so that their own collectData is used.
                    if (view.getExamCode().equals("101")) {

                        itemData = ((ExamView101) view).collectData();

                    }else if (view.getExamCode().equals("103")){

                        itemData = ((ExamView103) view).collectData();
                    }else {

                        itemData = view.collectData();
                    }


                    if (itemData != null) {
                        map.add(itemData);
                    }
                }
            }
        }

        // The request body holds student_id, list, rela_id, and screening_organ_id read from
        // preferences.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("student_id", studentId);
        jsonObject.put("list", map);
        jsonObject.put("rela_id", relaId);
        jsonObject.put("screening_organ_id", SharedPreferencesUtil.getString(this, "SCREENING_ORGAN_ID"));

        LoadingDialog.show(this);
        // Gson writes the map as JSON text, which is sent as UTF-8 JSON.
        String content = new Gson().toJson(jsonObject);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        ApiClient.postBody(this, requestBody).subscribe(new BaseObserver<Base>() {
            @Override
            public void onSuccess(Base base) {
                LoadingDialog.dismiss();
                // Status "000" means saved: the summary button is unlocked, the change flag is
                // cleared and ReservedSix is posted. Any other status shows the server message and
                // leaves both flags as they were.
                if(base.getStatus().equals("000")){
                    isResultEmptyData = false;
                    isContentChanged = false;
                    ToastUtil.showLongToast(CheckResultAddActivity.this, "保存成功");
                    EventBus.getInstance().post(new ReservedSix());
                }else {
                    ToastUtil.showLongToast(CheckResultAddActivity.this, base.getMessage());
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On error only the loading dialog is closed, so both flags keep their values.
                LoadingDialog.dismiss();
            }
        });

    }

    /**
     * 筛查数据回显
     */
    private void getExamInfoList() {
        // The loading dialog stays until the request succeeds or fails.
        LoadingDialog.show(this);
        ApiClient.getExamInfoList(this, studentId, relaId).subscribe(new BaseObserver<ExamInfoListBean>() {
            @Override
            public void onSuccess(ExamInfoListBean examInfoListBean) {
                LoadingDialog.dismiss();
                // A non-empty screening_data_id means results already exist, which unlocks the
                // summary button.
                if (examInfoListBean != null && !TextUtils.isEmpty(examInfoListBean.getScreening_data_id())) {
                    isResultEmptyData = false;
                }
                if (examInfoListBean != null) {
                    fillExamInfo(examInfoListBean);
                    // The flag is cleared after filling, so the loaded values start out as
                    // unchanged.
                    isContentChanged = false;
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
     * Opens the summary screen for the same record; this screen stays open beneath it.
     */
    private void openSummary() {
        Intent intent = new Intent(this, CheckSCResultAddActivity.class);
        intent.putExtra("rela_id", relaId);
        intent.putExtra("student_id", studentId);
        startActivity(intent);
    }

    private void checkDeviceState() {
        // 对已保存的设备地址发起一次请求
        String ip = SharedPreferencesUtil.getString(this, "ip");
        String port = SharedPreferencesUtil.getString(this, "port");
        if (TextUtils.isEmpty(ip)) {
            return;
        }
        if (!ip.startsWith("http")) {
            ip = "http://" + ip;
        }
        if (!TextUtils.isEmpty(port)) {
            ip = ip + ":" + port;
        }
        // Only reachability matters here. A failure and any response each just show a toast, and
        // the response is closed without reading its body.
        new OkHttpClient().newCall(new Request.Builder().url(ip).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils2.showToast(CheckResultAddActivity.this,"请先链接设备");
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
                ToastUtils2.showToast(CheckResultAddActivity.this,"不支持该设备");

            }
        });
    }
    @Override
    protected void onDestroy() {
        // Releases the bus subscriptions before teardown, so the three bus listeners stop
        // receiving events.
        subscriptions.unsubscribe();
        super.onDestroy();
    }
}
