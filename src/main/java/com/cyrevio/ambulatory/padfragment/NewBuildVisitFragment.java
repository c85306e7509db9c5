/*
 * Collects a patient's details into a VisterBean through tap-to-edit fields, wheel pickers and
 * ID-card OCR, then posts it as JSON to the add-visit service. onCreateView inflates the layout
 * once and runs initView on every call; initView finds the views, fills the gender list, starts
 * the OCR token request, loads the area tree from a cached preference or the network, and wires
 * the listeners. Text fields open an editor with a request code, and onActivityResult writes the
 * returned text to both the label and the bean. The pickers report through callbacks that share
 * index fields and in-place name lists with the wheels. On a successful submit the bean gets its
 * pid, is posted on RxBus, and the form goes back.
 */
package com.cyrevio.ambulatory.padfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.aigestudio.wheelpicker.widget.curved.WheelDatePicker;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.google.gson.Gson;
import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.activity.CameraOcrActivity;
import com.cyrevio.ambulatory.hospt.doctor.EditItemActivity;
import com.cyrevio.ambulatory.view.PickerPopup;
import com.cyrevio.ambulatory.view.PickerPopup.AreaWheelCallback;
import com.cyrevio.ambulatory.view.PickerPopup.CurvedWheelCallback;
import com.cyrevio.ambulatory.view.PickerPopup.DateWheelCallback;
import com.cyrevio.ambulatory.view.ViewContainer;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.rxbus.BusMessage;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.rxbus.RxBus;
import com.renvovik.commonlib.util.CommonUtils;
import com.renvovik.commonlib.util.DateUtils2;
import com.renvovik.commonlib.util.DeviceUtil;
import com.renvovik.commonlib.util.ToastUtils;
import com.veltevik.net.api.RetrofitFactory;
import com.veltevik.net.bean.amb.AddVisteBean;
import com.veltevik.net.bean.amb.ProviceListBean;
import com.veltevik.net.bean.amb.VisterBean;
import com.veltevik.net.util.Logger;
import com.veltevik.net.util.SharedPrefsHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

/**
 * 对应就诊卡的Fragment
 */
public class NewBuildVisitFragment extends BaseLibFragment {

	/**
	 * Kept across onCreateView calls so the layout is inflated only once per fragment instance;
	 * initView reads every child view through this field rather than through its parameter.
	 */
	private View rootView;
	private RelativeLayout rootLayout;// 根布局

	// 头部
	private ImageView albumImage;// 识别身份证
	private ImageView backImage;// 返回

	// 中心布局
	private TextView nameText;//  姓名
	private TextView genderText;//  性别
	private TextView birthdayText;// 生日
	private TextView phoneText;//  手机号码
	private TextView idCardText; // 身份证
	private TextView areaText;   //  地区
	private TextView addressText; // 详细地址

	// 底部
	private Button submitButton;// 确认按钮
	/**
	 * Request code for CameraOcrActivity. Its result carries the photo path under "path", and that
	 * image is always sent to OCR as the front side.
	 */
	private static final int REQUEST_CODE_ID_CARD = 1002;
	// 性别列表
	private int genderIndex = 0;


	// 地区相关
	private ProviceListBean provinceList;
	/**
	 * The pickers are handed these same list objects, so they are cleared and refilled in place
	 * rather than replaced; a new list would leave the wheels showing the old contents.
	 */
	private ArrayList<String> provinceNames = new ArrayList<String>();
	private ArrayList<String> cityNames = new ArrayList<String>();
	private ArrayList<String> countyNames = new ArrayList<String>();
	/**
	 * Filled at the same index as countyNames, but onConfirm reads the area code straight from
	 * provinceList, not from here.
	 */
	private ArrayList<String> countyCodes = new ArrayList<String>();
	/**
	 * Positions into the province list, the chosen province's cities and the chosen city's
	 * counties; onConfirm indexes provinceList with them, so each must stay within its current
	 * list.
	 */
	private int provinceIndex = 0;
	private int cityIndex = 0;
	private int countyIndex = 0;


	// 性别列表
	private ArrayList<String> genderNames = new ArrayList<String>();

	/**
	 * Built up field by field as the editors, pickers and OCR report. It is serialised whole on
	 * submit and, after success, given its pid and posted on RxBus.
	 */
	private VisterBean visitor = new VisterBean();

	/**
	 * Set only when the OCR access-token request succeeds; until then openIdCardCamera shows a
	 * toast and does not start the camera.
	 */
	private boolean tokenReady = false;
	/**
	 * Holds the chosen county's code, or the province's code when the province has no cities or
	 * the chosen city has no counties.
	 */
	private String areaCode;//区域码
	private ViewContainer progressDialog;

	/**
	 * Assigned when PickerPopup binds its date wheel; onConfirm reads the chosen date from it, so
	 * a confirm is expected only after bindDatePicker.
	 */
	private WheelDatePicker birthdayPicker;
	private DateWheelCallback birthdayPickerListener = new DateWheelCallback() {
		@Override
		public void onItemSelected(int index, String displayDate) {

		}

		@Override
		public void bindDatePicker(WheelDatePicker datePicker) {
			birthdayPicker = datePicker;
			birthdayPicker.setCurrentTextColor(getResources().getColor(AppResources.Color.text_black));
			birthdayPicker.setTextColor(getResources().getColor(AppResources.Color.text_gray));
			// Each time the wheel is bound it reopens on year 2000, month 1, day 1, not on the
			// previously chosen birthday.
			birthdayPicker.setCurrentDate(2000, 1, 1);
		}

		@Override
		public void onConfirm(String confirmedDate) {
			// A date after now is rejected with a toast and leaves both the label and visitor
			// unchanged. Otherwise the label shows DateUtils2's age text while visitor keeps the
			// date with " 00:00:00" appended.
			if (DateUtils2.isAfterNow(birthdayPicker.getDate() + " 00:00:00")) {
				ToastUtils.showLong(getString(AppResources.StringRes.persion_day_age));
			} else {
				birthdayText.setText(DateUtils2.getAgeText(birthdayPicker.getDate() + " 00:00:00", getActivity()));
				visitor.setBirthday(birthdayPicker.getDate() + " 00:00:00");//出生时间
			}
		}
	};

	/**
	 * Assigned only from bindCurvedPicker.
	 */
	private WheelCurvedPicker genderPicker;
	private CurvedWheelCallback genderPickerListener = new CurvedWheelCallback() {
		@Override
		public void onItemSelected(int position, String data) {
			// Scrolling records only the index; the label and visitor change on confirm.
			genderIndex = position;
		}

		@Override
		public void bindCurvedPicker(WheelCurvedPicker curvedPicker) {
			genderPicker = curvedPicker;
			genderPicker.setData(genderNames);
			// Restoring the last index makes the wheel reopen on the previous choice.
			genderPicker.setItemIndex(genderIndex);
		}

		@Override
		public void onConfirm(String text) {
			// The index picks the label from genderNames, and the label picks the code: index 0
			// gives "男" stored as "1", index 1 gives "女" stored as "2".
			genderText.setText(genderNames.get(genderIndex));
			visitor.setGender("男".equals(genderText.getText().toString()) ? "1" : "2");//性别，男 - 1,女 – 2
		}
	};

	private WheelCurvedPicker provincePicker;
	private WheelCurvedPicker cityPicker;
	private WheelCurvedPicker countyPicker;

	/**
	 * A province change rebuilds the city and county lists, a city change rebuilds the county
	 * list, and a county change only records its index.
	 */
	private AreaWheelCallback areaPickerListener = new AreaWheelCallback() {
		@Override
		public void onProvinceSelected(int position, String data) {
			onProvinceChanged(position, data);
		}

		@Override
		public void onItemSelected(int position, String data) {
			// The area wheels report through onProvinceSelected, onCitySelected and
			// onDistrictSelected.
		}

		@Override
		public void bindPickers(WheelCurvedPicker provincePicker, WheelCurvedPicker cityPicker, WheelCurvedPicker countyPicker) {
			// Qualified with the outer class because the parameters share the fields' names and
			// would otherwise shadow them.
			NewBuildVisitFragment.this.provincePicker = provincePicker;
			NewBuildVisitFragment.this.cityPicker = cityPicker;
			NewBuildVisitFragment.this.countyPicker = countyPicker;

			// Binding the shared lists and the saved indices reopens the wheels on the last
			// province, city and county chosen.
			NewBuildVisitFragment.this.provincePicker.setData(provinceNames);
			NewBuildVisitFragment.this.cityPicker.setData(cityNames);
			NewBuildVisitFragment.this.countyPicker.setData(countyNames);

			NewBuildVisitFragment.this.provincePicker.setItemIndex(provinceIndex);
			NewBuildVisitFragment.this.cityPicker.setItemIndex(cityIndex);
			NewBuildVisitFragment.this.countyPicker.setItemIndex(countyIndex);
		}

		@Override
		public void onConfirm(String text) {
			// Nothing is written while the area tree is not yet loaded.
			if (provinceList == null) {
				return;
			}
			String provinceName = provinceList.getData().getProvinces().get(provinceIndex).getName();
			String cityName = "";
			String countyName = "";

			// Starts as the province code and is replaced by the county code only when both the
			// city and county lists are non-empty. For example, a province whose chosen city has
			// no counties keeps the province code, while the text still shows province plus city.
			areaCode = provinceList.getData().getProvinces().get(provinceIndex).getCode();
			if (provinceList.getData().getProvinces().get(provinceIndex).getCities() != null&&
					provinceList.getData().getProvinces().get(provinceIndex).getCities().size()>0) {

				cityName = provinceList.getData().getProvinces().get(provinceIndex).getCities().get(cityIndex).getName();

				if (provinceList.getData().getProvinces().get(provinceIndex).getCities().get(cityIndex).getCounties() != null
						&&provinceList.getData().getProvinces().get(provinceIndex).getCities().get(cityIndex).getCounties().size() > 0) {
					countyName = provinceList.getData().getProvinces().get(provinceIndex).getCities().get(cityIndex).getCounties().get(countyIndex).getName();
					areaCode = provinceList.getData().getProvinces().get(provinceIndex).getCities().get(cityIndex).getCounties().get(countyIndex).getCode();
				}
			}
			visitor.setArea(areaCode);//区域码
			// Names are joined with no separator: province "A", city "B", county "C" gives "ABC"
			// in both the bean and the label.
			visitor.setArea_string(provinceName+cityName+countyName);
			areaText.setText(provinceName + cityName + countyName);
		}

		// Not part of the callback interface; it is reached through onProvinceSelected.
		public void onProvinceChanged(int position, String data) {
			// The city and county lists are cleared and refilled in place, with the new province's
			// cities and its first city's counties, so the wheels show them. Both wheels are then
			// moved back to their first item.
			provinceIndex = position;
			// Reset so that onConfirm does not index the new province's cities and counties with
			// positions from the old province.
			cityIndex = 0;
			countyIndex = 0;
			cityNames.clear();
			countyNames.clear();
			countyCodes.clear();
			if (provinceList.getData().getProvinces().get(provinceIndex).getCities() != null
					&& provinceList.getData().getProvinces().get(provinceIndex).getCities().size() > 0) {
				for (int i=0;i<provinceList.getData().getProvinces().get(provinceIndex).getCities().size();i++){
					cityNames.add(provinceList.getData().getProvinces().get(provinceIndex).getCities().get(i).getName());
				}
				// Only the first city's counties are loaded, to match cityIndex having just been
				// set to 0.
				for (int j=0;j<provinceList.getData().getProvinces().get(provinceIndex).getCities().get(0).getCounties().size();j++){
					countyNames.add(provinceList.getData().getProvinces().get(provinceIndex).getCities().get(0).getCounties().get(j).getName());
					countyCodes.add(provinceList.getData().getProvinces().get(provinceIndex).getCities().get(0).getCounties().get(j).getCode());
				}
			}
			// Moves the wheels to match the indices reset above.
			cityPicker.setItemIndex(0);
			countyPicker.setItemIndex(0);
		}

		@Override
		public void onDistrictSelected(int position, String data) {
			Logger.logValueTagged("setOnWheelChangeListener","onWheelSelected=="+position);
			// Only the index is kept; the name and code are looked up again on confirm.
			countyIndex = position;
		}

		@Override
		public void onCitySelected(int position, String data) {
			Logger.logValueTagged("setOnWheelChangeListener","onWheelSelected city=="+position);
			cityIndex = position;
			// Reset because the county list is replaced. After county 5 of one city, picking a
			// city with three counties would otherwise leave an index past the end of the list.
			countyIndex = 0;
			countyNames.clear();
			countyCodes.clear();
			for (int i=0;i<provinceList.getData().getProvinces().get(provinceIndex).getCities().get(cityIndex).getCounties().size();i++){
				countyNames.add(provinceList.getData().getProvinces().get(provinceIndex).getCities().get(cityIndex).getCounties().get(i).getName());
				countyCodes.add(provinceList.getData().getProvinces().get(provinceIndex).getCities().get(cityIndex).getCounties().get(i).getCode());
			}
			countyPicker.setItemIndex(0);
		}
	};

	@Override
	protected void initView(View view) {
		super.initView(view);
		// rootView is set by onCreateView before initView is called, so these lookups see the
		// inflated layout.
		albumImage = (ImageView) rootView.findViewById(AppResources.IdRes.img_ablum);
		backImage = (ImageView) rootView.findViewById(AppResources.IdRes.img_back);
		nameText = (TextView) rootView.findViewById(AppResources.IdRes.tv_name);
		genderText = (TextView) rootView.findViewById(AppResources.IdRes.tv_sex);
		birthdayText = (TextView) rootView.findViewById(AppResources.IdRes.tv_year);
		phoneText = (TextView) rootView.findViewById(AppResources.IdRes.tv_phone);
		idCardText = (TextView) rootView.findViewById(AppResources.IdRes.tv_card);
		areaText = (TextView) rootView.findViewById(AppResources.IdRes.tv_area);
		addressText = (TextView) rootView.findViewById(AppResources.IdRes.tv_address);
		// 底部
		submitButton = (Button) rootView.findViewById(AppResources.IdRes.ll_buttom);

		// The gender list is filled before any gender picker can open. The OCR token and the area
		// tree arrive asynchronously, and listeners are bound last, once every view field is
		// assigned.
		initGenderData();
		initOcrToken();
		loadProvinces();
		bindListeners();
	}


	/**
	 * 提交绑定
	 * */
	private void submitVisit() {
		// Logs the same JSON that is sent as the body.
		Logger.logValue("toPostData= "+new Gson().toJson(visitor));
		// Fields never set are null, and a default Gson leaves them out of the JSON.
		RequestBody params = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(visitor));
		// Added to disposables. The call runs on the IO scheduler and reports on the main thread,
		// so the handlers can touch views and show toasts.
		disposables.add(RetrofitFactory.createDefaultService(getActivity()).addVisitPatient(params)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(new GTObserver<AddVisteBean>() {
					@Override
					public void onError(Throwable e) {
						// Defers to GTObserver's error handling; the form stays as it is.
						super.onError(e);
					}

					public void handleAddVisit(AddVisteBean bean) {
						// Success is status "000" with non-null data. Any other response shows its
						// message and the form stays open.
						if (bean.getStatus().equals("000") && bean.getData() != null) {
							notifyVisitCreated(bean.getData().getPid());
						} else {
							ToastUtils.showLong(bean.getMessage());
						}
					}

					@Override
					public void onNext(AddVisteBean bean) {
						handleAddVisit(bean);
					}
				}));
	}

	/**
	 * 通过RxBus事件通知 添加就诊卡事件被触发
	 */
	private void notifyVisitCreated(String pid) {
		// The server's pid is attached before posting, so receivers get the complete record.
		visitor.setPid(pid);//就诊卡唯一ID
		// The bean is posted under event code 305 wrapped in a BusMessage, then handleBack(null)
		// leaves the form.
		RxBus.getDefault().post(305, new BusMessage(visitor));
		handleBack(null);
	}

	/**
	 * Cleared first because initView runs on every onCreateView; without this a second call would
	 * leave four entries. The order matters: index 0 must be "男" and index 1 "女" for the gender
	 * code mapping.
	 */
	private void initGenderData() {
		genderNames.clear();
		genderNames.add("男");
		genderNames.add("女");
	}

	private void loadProvinces() {
		// An empty cached string triggers the listRegions request; otherwise the cached JSON is
		// parsed and no request is made.
		String tempProviceList = preferences.getString("guantongarea", "");
		if (CommonUtils.isEmpty(tempProviceList)) {
			disposables.add(RetrofitFactory.createDefaultService(getActivity()).listRegions()
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribeWith(new GTObserver<ProviceListBean>() {
						@Override
						public void onError(Throwable e) {
							super.onError(e);
						}

						public void handleProvinceList(ProviceListBean bean) {
							// Only status "000" is accepted. Otherwise the message is shown and
							// provinceList stays null, so confirming the area picker writes
							// nothing.
							if (bean.getStatus().equals("000")) {
								provinceList = bean;
								// Stored under the same key that was read, so later loads skip the
								// request.
								SharedPrefsHelper.putString("guantongarea", new Gson().toJson(bean));
								Logger.logValue("getProviceList 1=" + new Gson().toJson(bean));
								Logger.logValue("getProviceList 2=" + new Gson().toJson(provinceList));
								initAreaData();
							} else {
								ToastUtils.showLong(bean.getMessage());
							}
						}

						@Override
						public void onNext(ProviceListBean bean) {
							handleProvinceList(bean);
						}
					})
			);
		} else {
			Logger.logValue("getProviceList 3=" + tempProviceList);
			// Parsed back into the same bean type that was serialised on a network load.
			provinceList = new Gson().fromJson(tempProviceList, ProviceListBean.class);
			initAreaData();
			Logger.logValue("getProviceList 4=" + new Gson().toJson(provinceList));
		}
	}

	/**
	 * Seeds the wheels with the first province, its first city and that city's counties. The
	 * province list must hold at least one province with at least one city. The lists are refilled,
	 * since initView runs again each time the view is rebuilt.
	 */
	private void initAreaData() {
		// Guards only a null province list. The first province needs a city list, and its first
		// city needs a county list.
		if (provinceList.getData().getProvinces()!=null){
			provinceNames.clear();
			cityNames.clear();
			countyNames.clear();
			countyCodes.clear();
			for (int i=0;i<provinceList.getData().getProvinces().size();i++){
				provinceNames.add(provinceList.getData().getProvinces().get(i).getName());
			}

			for (int i=0;i<provinceList.getData().getProvinces().get(0).getCities().size();i++){
				cityNames.add(provinceList.getData().getProvinces().get(0).getCities().get(i).getName());
			}

			for (int i=0;i<provinceList.getData().getProvinces().get(0).getCities().get(0).getCounties().size();i++){
				countyNames.add(provinceList.getData().getProvinces().get(0).getCities().get(0).getCounties().get(i).getName());
				countyCodes.add(provinceList.getData().getProvinces().get(0).getCities().get(0).getCounties().get(i).getCode());
			}
		}
	}


	/**
	 * 绑定点击，文本变化侦听
	 * */
	private void bindListeners() {
		// 头部
		albumImage.setOnClickListener(this);
		// Taps are routed to this fragment's onClick, which dispatches on the view id.
		backImage.setOnClickListener(this);

		// 中心
		nameText.setOnClickListener(this);
		genderText.setOnClickListener(this);
		birthdayText.setOnClickListener(this);
		phoneText.setOnClickListener(this);
		idCardText.setOnClickListener(this);
		areaText.setOnClickListener(this);
		addressText.setOnClickListener(this);

		// 底部
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//  提交绑定
				submitVisit();
			}
		});
		// Only name, gender, birthday and phone are watched; the ID card, area and address fields
		// do not affect the submit button.
		nameText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				updateSubmitState();
			}
		});
		genderText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				updateSubmitState();
			}
		});
		birthdayText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				updateSubmitState();
			}
		});
		phoneText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				updateSubmitState();
			}
		});
	}

	private void updateSubmitState() {
        // All four labels must be non-empty. With name, gender and birthday filled but phone
        // empty, the button stays disabled.
        if (!TextUtils.isEmpty(nameText.getText()) && !TextUtils.isEmpty(genderText.getText())
                && !TextUtils.isEmpty(birthdayText.getText()) && !TextUtils.isEmpty(phoneText.getText())) {
			submitButton.setEnabled(true);
        } else {
			submitButton.setEnabled(false);
        }
	}


	@Override
	public boolean isBackHandled() {
		// Always reports the back press as not handled here.
		return false;
	}


	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// 如果rootView已经存在，无需再次创建
		if (rootView == null) {
			// attachToRoot is false because the fragment manager adds the returned view to the
			// container.
			rootView = inflater.inflate(AppResources.LayoutRes.activity_new_build_visit, container, false);
		}

		initView(rootView);
		return rootView;
	}

	@Override
	public void onClick(View v) {
		// The base class sees the click first, then the branches below dispatch on the id.
		super.onClick(v);
		Intent intent;
		// Created on every click, though only the four editor branches use them.
		EditItemFragment editItemFragment = new EditItemFragment();
		Bundle bundle = new Bundle();
		if (v.getId() == AppResources.IdRes.img_back) {
			handleBack(v);
		} else if (v.getId() == AppResources.IdRes.tv_year) {
			PickerPopup.showDatePicker(getActivity(), birthdayText,birthdayPickerListener);
		}else if (v.getId() == AppResources.IdRes.img_ablum){//识别身份证
			// The permission checks run only on API 23 and above, and both must pass to open the
			// camera; older versions open it directly.
			if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
				if (isCameraAllowed()&&hasCameraPermission()) {
					openIdCardCamera();
				} else {
					requestPermissions();
				}
			}else {
				openIdCardCamera();
			}

		}else if (v.getId() == AppResources.IdRes.tv_name) {
			// The editor receives the current text under "code" along with a title, and the edited
			// text comes back under the same key.
			bundle.putString("code",nameText.getText().toString());
			bundle.putString("title", getResources().getString(AppResources.StringRes.set_name));
			// On a pad the editor fragment replaces details_layout on the back stack, with this
			// fragment as target and code 100. Elsewhere EditItemActivity is started for a result
			// with the same code, so both paths share one code.
			if (DeviceUtil.isPad(getActivity())) {
				editItemFragment.setArguments(bundle);
				editItemFragment.setTargetFragment(this,100);
				getActivity().getSupportFragmentManager().beginTransaction()
						.addToBackStack(EditItemFragment.class.getSimpleName())
						.replace(AppResources.IdRes.details_layout, editItemFragment).commit();

			} else {
				intent = new Intent(getActivity(), EditItemActivity.class);
				intent.putExtras(bundle);
				startActivityForResult(intent, 100);
			}
		}else if (v.getId() == AppResources.IdRes.tv_sex) {
			// Opens the gender wheel; its callback sets the label and visitor on confirm.
			PickerPopup.showCurvedPicker(getActivity(), genderText,genderPickerListener);
		} else if (v.getId() == AppResources.IdRes.tv_phone) {
			// Same flow as the name editor, using code 105 for the phone.
			bundle.putString("code",phoneText.getText().toString());
			bundle.putString("title", getResources().getString(AppResources.StringRes.set_phone));
			if (DeviceUtil.isPad(getActivity())) {
				editItemFragment.setArguments(bundle);
				editItemFragment.setTargetFragment(this,105);
				getActivity().getSupportFragmentManager().beginTransaction()
						.addToBackStack(EditItemFragment.class.getSimpleName())
						.replace(AppResources.IdRes.details_layout, editItemFragment).commit();

			} else {
				intent = new Intent(getActivity(), EditItemActivity.class);
				intent.putExtras(bundle);
				startActivityForResult(intent, 105);
			}
		}else if (v.getId() == AppResources.IdRes.tv_card) {
			// Same flow, using code 104 for the ID card number.
			bundle.putString("code",idCardText.getText().toString());
			bundle.putString("title", getResources().getString(AppResources.StringRes.set_card));
			if (DeviceUtil.isPad(getActivity())) {
				editItemFragment.setArguments(bundle);
				editItemFragment.setTargetFragment(this,104);
				getActivity().getSupportFragmentManager().beginTransaction()
						.addToBackStack(EditItemFragment.class.getSimpleName())
						.replace(AppResources.IdRes.details_layout, editItemFragment).commit();

			} else {
				intent = new Intent(getActivity(), EditItemActivity.class);
				intent.putExtras(bundle);
				startActivityForResult(intent, 104);
			}
		}else if (v.getId() == AppResources.IdRes.tv_address) {
			// Same flow, using code 107 for the address.
			bundle.putString("code",addressText.getText().toString());
			bundle.putString("title", getResources().getString(AppResources.StringRes.set_adress));
			if (DeviceUtil.isPad(getActivity())) {
				editItemFragment.setArguments(bundle);
				editItemFragment.setTargetFragment(this,107);
				getActivity().getSupportFragmentManager().beginTransaction()
						.addToBackStack(EditItemFragment.class.getSimpleName())
						.replace(AppResources.IdRes.details_layout, editItemFragment).commit();

			} else {
				intent = new Intent(getActivity(), EditItemActivity.class);
				intent.putExtras(bundle);
				startActivityForResult(intent, 107);
			}
		}else if (v.getId()==AppResources.IdRes.tv_area){
			// Opens the three area wheels, bound to the shared lists through areaPickerListener.
			PickerPopup.showAreaPicker(getActivity(), areaText,areaPickerListener);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each editor code maps to one field, matching the codes set in onClick: 100 name, 104 ID
		// card, 105 phone, 107 address.
		if (requestCode==100){
            // A cancelled editor or missing data leaves the field unchanged.
            if (data != null && resultCode==Activity.RESULT_OK) {
				Bundle bundle=data.getExtras();
				// A missing "code" extra gives an empty string, which clears the field and leaves
				// the submit button disabled if the field is watched.
				String name=bundle.getString("code","");
				nameText.setText(name);
				visitor.setName(name);//姓名

			}
		}else if (requestCode==104){//返回证件号码
			if (data != null && resultCode==Activity.RESULT_OK) {
				Bundle bundle=data.getExtras();
				String card=bundle.getString("code","");
				idCardText.setText(card);
				visitor.setIdNo(card);//证件号码
			}
		}else if (requestCode==105){//手机号

			if (data != null && resultCode==Activity.RESULT_OK) {
				Bundle bundle=data.getExtras();
				String phone=bundle.getString("code","");
				phoneText.setText(phone);
				visitor.setPhone(phone);//手机号码
			}

		}else if (requestCode==107){//返回地址信息
			if (data != null && resultCode==Activity.RESULT_OK) {
				Bundle bundle=data.getExtras();
				String address=bundle.getString("code","");
				addressText.setText(address);
				visitor.setAdress(address);//地址
			}
		}else if (requestCode==REQUEST_CODE_ID_CARD) {  // 身份证拍摄OCR回调
			if (data != null && resultCode==Activity.RESULT_OK) {
				String image_path = data.getStringExtra("path");
				Logger.logValueTagged("tag=", "image_path =" + image_path);
				// The photo is always recognised as the front side of the card.
				recognizeIdCard("front", image_path);
			}
		}
	}
	/************ BaiDuOCR 识别**********/
	// 调用BaiDuOCR 的初始化
	private void initOcrToken() {
		// Requests an access token using the API key and secret key; the result arrives later on a
		// callback.
		OCR.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
			@Override
			public void onResult(AccessToken result) {
				// Only the flag is used afterwards; the token string is not kept.
				String token = result.getAccessToken();
				tokenReady = true;

			}

			@Override
			public void onError(OCRError error) {
				// On failure tokenReady stays false, so the camera cannot be opened until a later
				// successful request.
				error.printStackTrace();
				Logger.logValueTagged("AK，SK方式获取token失败", error.getMessage());
			}
		}, getActivity(), "YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY");
	}

	private void openIdCardCamera() {
		// Starting the camera before the token is ready would yield a photo that cannot be
		// recognised, so the method returns early.
		if (!checkTokenReady()) {
			return;
		}
		Intent intent = new Intent(getActivity(), CameraOcrActivity.class);
		startActivityForResult(intent, REQUEST_CODE_ID_CARD);
	}

	/**
	 * Shows a toast when the token is not ready, then returns the flag either way.
	 */
	private boolean checkTokenReady() {
		if (!tokenReady) {
			Toast.makeText(getActivity(), "token还未成功获取", Toast.LENGTH_LONG).show();
		}
		return tokenReady;
	}

	/**
	 * 识别身份证
	 *
	 * @param idCardSide 身份证正反面类型
	 * @param filePath   图片路径
	 */
	private void recognizeIdCard(String idCardSide, final String filePath) {
		IDCardParams param = new IDCardParams();
		// The image is read from the path that CameraOcrActivity returned.
		param.setImageFile(new File(filePath));
		// 设置身份证正反面
		param.setIdCardSide(idCardSide);
		// 设置方向检测
		param.setDetectDirection(true);
		// 设置图片质量
		param.setImageQuality(20);
		// Each field is copied only when OCR returned words for it, so a partial result fills some
		// fields and leaves the others as they were.
		OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
			@Override
			public void onResult(IDCardResult result) {
				if (result != null) {
					Logger.logValueTagged("recIDCard===", new Gson().toJson(result));
					// 姓名
					if (result.getName() != null && result.getName().getWords() != null) {
						nameText.setText(result.getName().getWords());
						// The bean takes the label's text, so it matches what is displayed.
						visitor.setName(nameText.getText().toString());
					}
					// 性别
					if (result.getGender() != null && result.getGender().getWords() != null) {
						genderText.setText(result.getGender().getWords());
						// Uses the same mapping as the gender picker: "男" gives "1", any other
						// text gives "2".
						visitor.setGender("男".equals(genderText.getText().toString()) ? "1" : "2");//性别，男 - 1,女 – 2
					}
					// 生日，yyyyMMdd 转为 yyyy-MM-dd
					if (result.getBirthday() != null && result.getBirthday().getWords().length() == 8) {
						String birthday = result.getBirthday().getWords().substring(0, 4) + "-" + result.getBirthday().getWords().substring(4, 6) + "-" + result.getBirthday().getWords().substring(6, 8);
						birthdayText.setText(DateUtils2.getAgeText(birthday + " 00:00:00", getActivity()));
						visitor.setBirthday(birthday + " 00:00:00");//出生时间
					}
					// 身份证号
					if (result.getIdNumber() != null && result.getIdNumber().getWords() != null) {
						// Fills the ID card field, which is not watched, so the submit button
						// state does not change.
						idCardText.setText(result.getIdNumber().getWords());
						visitor.setIdNo(idCardText.getText().toString());//身份证号码
					}
					// 地址
					if (result.getAddress() != null && result.getAddress().getWords() != null) {
						addressText.setText(result.getAddress().getWords());
						visitor.setAdress(addressText.getText().toString());
					}
				}
			}

			@Override
			public void onError(OCRError error) {
				// On failure only a toast is shown, and every field keeps its value.
				ToastUtils.showLong("自动识别失败,请重新拍照或者选择手动输入资料");
			}
		});
	}
	/************end**************/
}
