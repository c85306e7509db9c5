/*
 * Two-field form for one value per eye, stored under opto_od_ph and opto_os_ph and inflated from
 * layout item_162. The fields get ViewUtils.setupInputField and are registered in editTexts.
 * bindData keeps examData and fills the fields, and collectData writes the trimmed text back into
 * that map.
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

public class ExamView162 extends ReportItemView {

	private EditText etOptoPhFarOd; // OD
	private EditText etOptoPhFarOs; // OS

	/**
	 * Title text, set by onExamSelected and returned by getTitle.
	 */
	private String value;

	private Context context;

	public ExamView162(Context context) {
		this.context = context;
		initViews();
	}

	/**
	 * 获取View的内容
	 */
	private void initViews() {
		rootView = LayoutInflater.from(context).inflate(R2.layout.item_162, null);
		etOptoPhFarOd = (EditText) rootView.findViewById(R2.id.opto_ph_far_od);
		etOptoPhFarOs = (EditText) rootView.findViewById(R2.id.opto_ph_far_os);
		ViewUtils.setupInputField(context, etOptoPhFarOd);
		ViewUtils.setupInputField(context, etOptoPhFarOs);
		editTexts.clear();
		addEditText(etOptoPhFarOd);
		addEditText(etOptoPhFarOs);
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
		// The map is kept for collectData, which must therefore be called after this method.
		this.examData = examData;
		etOptoPhFarOd.setText(getStringValue(examData, "opto_od_ph"));
		etOptoPhFarOs.setText(getStringValue(examData, "opto_os_ph"));
	}

	@Override
	public Map<String, Object> collectData() {
		// An empty field is written as "", so both keys are always present after a collect.
		examData.put("opto_od_ph", etOptoPhFarOd.getText().toString().trim());
		examData.put("opto_os_ph", etOptoPhFarOs.getText().toString().trim());
		return examData;
	}

}
