/*
 * Form for far and near pupil distance, one value per eye and a remark, mapping its five text
 * fields one-to-one onto five examData keys. initViews inflates layout item_161, registers all
 * five fields in editTexts and applies ViewUtils.setupInputField to the four measurement fields.
 * bindData keeps the map and fills the fields, and collectData writes the trimmed text back into
 * that same map, so bindData must run first.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.renvovik.commonlib.R2;
import com.renvovik.commonlib.util.ViewUtils;

import java.util.List;
import java.util.Map;

/**
 * 远用瞳距
 *
 */

public class ExamView161 extends ReportItemView {

	private EditText etOptoPdFarUse; // 远用
	private EditText etOptoPdNearUse; // 近用
	private EditText etOptoPdFarOd; // OD
	private EditText etOptoPdFarOs; // OS
	private EditText etOptoPdFarRemark; // 备注

	/**
	 * Title text, set by onExamSelected and returned by getTitle.
	 */
	private String value;

	private Context context;

	public ExamView161(Context context) {
		this.context = context;
		initViews();
	}

	/**
	 * 获取View的内容
	 */
	private void initViews() {
		rootView = LayoutInflater.from(context).inflate(R2.layout.item_161, null);
		etOptoPdFarUse = (EditText) rootView.findViewById(R2.id.opto_pd_far_use);
		etOptoPdNearUse = (EditText) rootView.findViewById(R2.id.opto_pd_near_use);
		etOptoPdFarOd = (EditText) rootView.findViewById(R2.id.opto_pd_far_od);
		etOptoPdFarOs = (EditText) rootView.findViewById(R2.id.opto_pd_far_os);
		etOptoPdFarRemark = (EditText) rootView.findViewById(R2.id.opto_pd_far_remark);
		// The list is cleared before the fields are added, so it holds exactly these five fields
		// in this order.
		editTexts.clear();
		addEditText(etOptoPdFarUse);
		addEditText(etOptoPdNearUse);
		addEditText(etOptoPdFarOd);
		addEditText(etOptoPdFarOs);
		addEditText(etOptoPdFarRemark);
		// The remark field is deliberately left out of setupInputField; only the four measurement
		// fields get it.
		ViewUtils.setupInputField(context, etOptoPdFarUse);
		ViewUtils.setupInputField(context, etOptoPdNearUse);
		ViewUtils.setupInputField(context, etOptoPdFarOd);
		ViewUtils.setupInputField(context, etOptoPdFarOs);
	}

	@Override
	public View createContentView() {
		return rootView;
	}

	@Override
	public List<EditText> getEditTexts() {
		return editTexts;
	}

	@Override
	public String getTitle() {
		return value;
	}

	@Override
	public void onExamSelected(String value) {
		this.value = value;
	}

	@Override
	public void loadData(Map<String, Object> datas) {
	}

	@Override
	public void bindData(Map<String, Object> examData) {
		// The map is kept so that collectData writes into the same object it read from.
		this.examData = examData;
		etOptoPdFarUse.setText(getStringValue(examData, "opto_far_pd"));
		etOptoPdNearUse.setText(getStringValue(examData, "opto_near_pd"));

		etOptoPdFarOd.setText(getStringValue(examData, "opto_od_pd"));
		etOptoPdFarOs.setText(getStringValue(examData, "opto_os_pd"));

		etOptoPdFarRemark.setText(getStringValue(examData, "opto_pd_rem"));
	}

	@Override
	public Map<String, Object> collectData() {
		// Every key is written on each call; an empty field stores "" rather than leaving the key
		// unset.
		examData.put("opto_far_pd", etOptoPdFarUse.getText().toString().trim());
		examData.put("opto_near_pd", etOptoPdNearUse.getText().toString().trim());

		examData.put("opto_od_pd", etOptoPdFarOd.getText().toString().trim());
		examData.put("opto_os_pd", etOptoPdFarOs.getText().toString().trim());

		examData.put("opto_pd_rem", etOptoPdFarRemark.getText().toString().trim());
		return examData;
	}

}
