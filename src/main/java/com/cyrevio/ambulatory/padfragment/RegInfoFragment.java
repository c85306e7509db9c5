/*
 * Shows the registration sheet for one doctor's schedule, lets the user attach a patient, books
 * the visit, then opens payment. initView reads the doctor, time and schedule id from the
 * arguments and fills the header. A patient arrives either as a VisterBean on RxBus event 305 or
 * as a "search" result in onActivityResult; either one sets pid and swaps the visitor buttons for
 * the register buttons. registerVisit posts pid and scheduleId, and on success startPayment opens
 * payment as a fragment on a pad or as an activity on a phone. Event 306 appends the queue number
 * and shows the result buttons, and the bus registrations made in initView are undone in
 * onDestroy.
 */
package com.cyrevio.ambulatory.padfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.AppUtils;
import com.cyrevio.ambulatory.hospt.doctor.ImportVisitActivity;
import com.cyrevio.ambulatory.hospt.doctor.NewBuildVisitActivity;
import com.cyrevio.ambulatory.hospt.doctor.PayActivity;
import com.renvovik.commonlib.base.BaseLibTitleFragment;
import com.renvovik.commonlib.rxbus.BusEvent;
import com.renvovik.commonlib.rxbus.BusMessage;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.rxbus.RxBus;
import com.renvovik.commonlib.util.CommonUtils;
import com.renvovik.commonlib.util.DateUtils2;
import com.renvovik.commonlib.util.DeviceUtil;
import com.renvovik.commonlib.util.ToastUtils;
import com.veltevik.net.api.RetrofitFactory;
import com.veltevik.net.bean.amb.CodeStartRegiserBean;
import com.veltevik.net.bean.amb.HospitalDoctorBean;
import com.veltevik.net.bean.amb.HospitalPatientbBean;
import com.veltevik.net.bean.amb.VisterBean;
import com.veltevik.net.util.Logger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class RegInfoFragment extends BaseLibTitleFragment {
    /**
     * Used both as the target-fragment request code on a pad and as the startActivityForResult
     * code on a phone.
     */
    public static final int REQUEST_NEW_VISIT = 1024;
    public static final int REQUEST_IMPORT_VISIT = 1025;
    private TextView doctorNameView;
    private TextView doctorTimeView;
    private TextView doctorDeptView;
    private TextView doctorTypeView;
    private TextView doctorFeeView;
    private TextView pidView;
    private TextView sexView;
    private TextView ageView;
    private TextView phoneView;
    private TextView areaView;
    private TextView addressView;
    private TextView idCardView;
    private Button newVisitButton;
    private Button importVisitButton;
    private Button registerButton;
    private Button cancelButton;
    private Button againRegisterButton;
    private Button backButton;
    /**
     * Set only by fillVisitorInfo or fillPatientInfo, and sent as "pid" by registerVisit and as
     * "pid_id" to payment.
     */
    private String pid;
    /**
     * Filled from the "accountId" argument and sent to the server as "scheduleId".
     */
    private String scheduleId;
    private String bookFeeText;
    /**
     * Raw fee from the doctor info, passed to payment as "money"; bookFeeText holds the formatted
     * form shown on screen.
     */
    private int bookFee;
    private TextView nameView;
    private LinearLayout moreInfoLayout;

    private LinearLayout visitorButtonsLayout;
    private LinearLayout registerButtonsLayout;
    private LinearLayout resultButtonsLayout;
    private RelativeLayout feeTypeLayout;
    /**
     * Taken from the booking response just before startPayment and forwarded to payment as "time".
     */
    private String expireTime;
    private View contentView;

    /**
     * data must be non-null, which handleRegisterResponse checks first. On a pad PayFragment
     * replaces details_layout and is added to the back stack, so going back restores this sheet;
     * on a phone PayActivity gets the same bundle as extras.
     */
    private void startPayment(CodeStartRegiserBean.CodeStartRegiserData data) {
        Bundle bundle = new Bundle();
        bundle.putInt("money", bookFee);
        bundle.putString("schedule_id", scheduleId);
        bundle.putString("pid_id", pid);
        bundle.putString("time", expireTime);
        bundle.putString("serialNo", data.getSerialNo());
        if (DeviceUtil.isPad(getActivity())) {
            PayFragment payFragment = new PayFragment();
            payFragment.setArguments(bundle);
            getActivity()
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .addToBackStack(PayFragment.class.getSimpleName())
                    .replace(AppResources.IdRes.details_layout, payFragment)
                    .commit();
        } else {
            Intent intent = new Intent(getActivity(), PayActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * doctorInfo comes from the "info" argument. The time line shows selectTime followed by
     * today's date (yyyy-MM-dd) in parentheses, not a date from the arguments; event 306 later
     * appends the queue number to this text.
     */
    private void fillDoctorInfo(HospitalDoctorBean.DataBean.ListBean doctorInfo, String selectTime) {
        doctorNameView.setText(doctorInfo.getUserName());
        doctorDeptView.setText(doctorInfo.getDeptName());
        doctorTypeView.setText(CommonUtils.getDoctorTypeMark(doctorInfo, activity));
        bookFeeText = AppUtils.formatBookFee(getContext(), doctorInfo.getBookFee());
        bookFee = doctorInfo.getBookFee();
        doctorFeeView.setText(bookFeeText);
        String nowTime = DateUtils2.formatNow("yyyy-MM-dd");
        doctorTimeView.setText(selectTime + "(" + nowTime + ")");
    }

    /**
     * Reveals the extra info, fee type and register buttons and hides the visitor buttons, so
     * registering is only reachable after a patient is set. ID number, area and address only
     * overwrite the views when non-null, so otherwise their previous text stays.
     */
    private void fillVisitorInfo(VisterBean ada) {
        pid = ada.getPid();
        visitorButtonsLayout.setVisibility(View.GONE);
        moreInfoLayout.setVisibility(View.VISIBLE);
        registerButtonsLayout.setVisibility(View.VISIBLE);
        feeTypeLayout.setVisibility(View.VISIBLE);
        nameView.setText(ada.getName());
        pidView.setText(pid);
        sexView.setText(AppUtils.getSexText(getActivity(), ada.getGender()));
        ageView.setText(DateUtils2.getAgeText(ada.getBirthday(), activity));
        phoneView.setText(ada.getPhone());
        if (ada.getIdNo() != null) {
            idCardView.setText(ada.getIdNo());
        }
        if (ada.getArea_string() != null) {
            areaView.setText(ada.getArea_string());
        }
        if (ada.getAdress() != null) {
            addressView.setText(ada.getAdress());
        }
    }

    /**
     * Wires the bottom buttons; new and import open a child screen whose result comes back through
     * the request codes above, and both re-register and back share handleBack.
     */
    private void setupNavigation() {
        //建档
        newVisitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Called before the new-file screen opens on either device type.
                isCameraAllowed();
                if (DeviceUtil.isPad(getActivity())) {
                    // On a pad the child fragment gets this fragment as target and replaces the
                    // sheet in details_layout on the back stack; on a phone an activity is started
                    // for a result instead.
                    NewBuildVisitFragment newBuildVisitFragment = new NewBuildVisitFragment();
                    newBuildVisitFragment.setTargetFragment(RegInfoFragment.this, REQUEST_NEW_VISIT);
                    getActivity()
                            .getSupportFragmentManager()
                            .beginTransaction()
                            .addToBackStack(NewBuildVisitFragment.class.getSimpleName())
                            .replace(AppResources.IdRes.details_layout, newBuildVisitFragment)
                            .commit();
                } else {
                    Intent newBuildVisitIntent = new Intent(getActivity(), NewBuildVisitActivity.class);
                    startActivityForResult(newBuildVisitIntent, REQUEST_NEW_VISIT);
                }
            }
        });
        //导入
        importVisitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DeviceUtil.isPad(getActivity())) {
                    ImportVisitFragment importVisitFragment = new ImportVisitFragment();
                    importVisitFragment.setTargetFragment(RegInfoFragment.this, REQUEST_IMPORT_VISIT);
                    getActivity()
                            .getSupportFragmentManager()
                            .beginTransaction()
                            .addToBackStack(ImportVisitFragment.class.getSimpleName())
                            .replace(AppResources.IdRes.details_layout, importVisitFragment)
                            .commit();
                } else {
                    Intent importVisitIntent = new Intent(getActivity(), ImportVisitActivity.class);
                    startActivityForResult(importVisitIntent, REQUEST_IMPORT_VISIT);
                }
            }
        });
        showThrottledDialog(cancelButton);
        //挂号
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                registerVisit();
            }
        });
        //再次挂号
        againRegisterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack(v);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack(v);
            }
        });
    }

    /**
     * Sends {"pid": pid, "scheduleId": scheduleId} as a UTF-8 JSON body to addBook. The call runs
     * on the io scheduler and its result is delivered on the main thread, and the subscription is
     * kept in disposables.
     */
    private void registerVisit() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("pid", pid);
        body.put("scheduleId", scheduleId);
        RequestBody params = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(body));
        disposables.add(RetrofitFactory.createDefaultService(activity)
                .addBook(params)
                .subscribeOn(Schedulers.io())
                //子线程中订阅
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(
                        new GTObserver() {
                            @Override
                            public void onNext(Object response) {
                                handleRegisterResponse((CodeStartRegiserBean) response);
                            }

                            public void handleRegisterResponse(CodeStartRegiserBean response) {
                                // Only status "000" with a data object moves on to payment; any
                                // other reply shows the server's message as a long toast.
                                if (response.getStatus().equals("000") && response.getData() != null) {
                                    // Stored before startPayment because startPayment reads this
                                    // field rather than the response.
                                    expireTime = response.getData().getExpireTime();
                                    startPayment(response.getData());
                                } else {
                                    ToastUtils.showLong(response.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // Errors are left entirely to GTObserver's own handling.
                                super.onError(throwable);
                            }
                        }));
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Registers four event types with this fragment as receiver; onDestroy unregisters the
        // same four. onRxEvent acts on 305 and 306 and only logs the others.
        RxBus.getDefault().register(305, this);
        RxBus.getDefault().register(307, this);
        RxBus.getDefault().register(306, this);
        RxBus.getDefault().register(309, this);
        //头部信息
        doctorNameView = (TextView) contentView.findViewById(AppResources.IdRes.tv_docter_name);
        doctorTimeView = (TextView) contentView.findViewById(AppResources.IdRes.tv_docter_time);
        doctorDeptView = (TextView) contentView.findViewById(AppResources.IdRes.tv_docter_dpm);
        doctorTypeView = (TextView) contentView.findViewById(AppResources.IdRes.ty_docter_type);
        doctorFeeView = (TextView) contentView.findViewById(AppResources.IdRes.tv_docter_free);
        //挂号信息
        newVisitButton = (Button) contentView.findViewById(AppResources.IdRes.bt_new);
        importVisitButton = (Button) contentView.findViewById(AppResources.IdRes.bt_into);
        cancelButton = (Button) contentView.findViewById(AppResources.IdRes.bt_cancle);
        registerButton = (Button) contentView.findViewById(AppResources.IdRes.bt_register);
        againRegisterButton = (Button) contentView.findViewById(AppResources.IdRes.bt_again_register);
        backButton = (Button) contentView.findViewById(AppResources.IdRes.bt_back);
        //布局
        visitorButtonsLayout = (LinearLayout) contentView.findViewById(AppResources.IdRes.ll_buttom);
        registerButtonsLayout = (LinearLayout) contentView.findViewById(AppResources.IdRes.ll_buttom_2);
        resultButtonsLayout = (LinearLayout) contentView.findViewById(AppResources.IdRes.ll_buttom_3);
        feeTypeLayout = (RelativeLayout) contentView.findViewById(AppResources.IdRes.rl_free_type);

        moreInfoLayout = (LinearLayout) contentView.findViewById(AppResources.IdRes.ll_more_info);
        nameView = (TextView) contentView.findViewById(AppResources.IdRes.tv_name);
        pidView = (TextView) contentView.findViewById(AppResources.IdRes.tv_name_id);
        sexView = (TextView) contentView.findViewById(AppResources.IdRes.tv_sex);
        ageView = (TextView) contentView.findViewById(AppResources.IdRes.tv_year);
        phoneView = (TextView) contentView.findViewById(AppResources.IdRes.tv_phone);
        areaView = (TextView) contentView.findViewById(AppResources.IdRes.tv_area);
        addressView = (TextView) contentView.findViewById(AppResources.IdRes.tv_address);
        idCardView = (TextView) contentView.findViewById(AppResources.IdRes.tv_card);
        //初始化数据
        Bundle arguments = getArguments();
        if (arguments != null) {
            HospitalDoctorBean.DataBean.ListBean doctorInfo = (HospitalDoctorBean.DataBean.ListBean) arguments.getSerializable("info");
            String time = arguments.getString("time");
            scheduleId = arguments.getString("accountId");
            fillDoctorInfo(doctorInfo, time);
            Logger.logValue(new Gson().toJson(doctorInfo) + "schedule_id=" + scheduleId);
        }
        // Runs after every view lookup above, since both calls attach listeners to those views.
        setupNavigation();
        showDefaultDialog();
    }

    /**
     * Case 305 carries the chosen VisterBean; case 306 carries the queue number. For 306 the
     * number and "号" are appended to the current time text, so a time text T and number 12 become
     * T12号; a second 306 would append again. It also hides back and leaves only the result buttons
     * visible.
     */
    public void onRxEvent(BusEvent event, BusMessage message) {
        Logger.logWarn("onRxEvent event:" + event + ",info:" + message);
        switch (event.getEventType()) {
            case 305:
                if (message.getContent() != null) {
                    VisterBean ada = (VisterBean) message.getContent();
                    Logger.logValue("onActivityResult data" + new Gson().toJson(ada));
                    fillVisitorInfo(ada);
                }
                break;
            case 306:
                if (message.getContent() != null) {
                    String doctorNo = message.getContent().toString();
                    String time = doctorTimeView.getText().toString();
                    doctorTimeView.setText(time + doctorNo + "号");
                    setBackVisible(false);
                    resultButtonsLayout.setVisibility(View.VISIBLE);
                    registerButtonsLayout.setVisibility(View.GONE);
                    visitorButtonsLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Does the same layout swap as fillVisitorInfo for a patient found by search. The address view
     * shows area and address concatenated: area "A" and address "B" give "AB". When both are null
     * it is set to an empty string, while the area view keeps its old text.
     */
    public void fillPatientInfo(HospitalPatientbBean.HospitalPatientbList patient) {
        pid = patient.getPid();
        visitorButtonsLayout.setVisibility(View.GONE);
        moreInfoLayout.setVisibility(View.VISIBLE);
        registerButtonsLayout.setVisibility(View.VISIBLE);
        feeTypeLayout.setVisibility(View.VISIBLE);
        nameView.setText(patient.getName());
        pidView.setText(pid);
        sexView.setText(AppUtils.getSexText(getActivity(), patient.getGender()));
        if (patient.getBirthday() != null) {
            ageView.setText(DateUtils2.getAgeText(patient.getBirthday(), activity));
        }
        if (patient.getPhone() != null) {
            phoneView.setText(patient.getPhone());
        }
        if (patient.getIdNo() != null) {
            idCardView.setText(patient.getIdNo());
        }


        StringBuffer region = new StringBuffer();
        if (patient.getArea() != null) {
            areaView.setText(patient.getArea());
            region.append(patient.getArea());
        }
        if (patient.getAddress() != null) {
            region.append(patient.getAddress());
        }
        addressView.setText(region.toString());
    }

    /**
     * Always consumes the back press and asks for confirmation first; leaving happens only through
     * backClickListener.
     */
    @Override
    public boolean isBackHandled() {
        showTwoTextDialog("", getActivity().getText(AppResources.StringRes.hospt_dlog_message), backClickListener);
        return true;
    }

    @Override
    public String getTitleText() {
        return "挂号信息";
    }

    /**
     * Binds the base class toolbar field to this layout and makes the navigation icon show the
     * same confirmation as the back key.
     */
    @Override
    public void showDefaultDialog() {
        toolbar = (Toolbar) contentView.findViewById(AppResources.IdRes.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTwoTextDialog("", getActivity().getText(AppResources.StringRes.hospt_dlog_message), backClickListener);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results whose "type" extra is "search" are used, and their "info" extra must be a
        // HospitalPatientbList.
        if (data != null && "search".equals(data.getStringExtra("type"))) {
            fillPatientInfo((HospitalPatientbBean.HospitalPatientbList) data.getSerializableExtra("info"));
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and set up only once and reused: on a pad the sheet comes back from
        // the back stack after the patient file, the import or the payment with what they filled
        // in (the queue number included), which a second initView would reset.
        if (contentView == null) {
            contentView = inflater.inflate(AppResources.LayoutRes.activity_hospi_order_register_info, container, false);
            initView(contentView);
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        // Mirrors the four registrations in initView; because initView runs once per inflated
        // view, each type is registered once.
        super.onDestroy();
        RxBus.getDefault().unregister(305, this);
        RxBus.getDefault().unregister(307, this);
        RxBus.getDefault().unregister(306, this);
        RxBus.getDefault().unregister(309, this);
    }
}
