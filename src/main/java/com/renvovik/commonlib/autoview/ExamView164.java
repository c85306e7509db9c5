/*
 * Tear-film break-up time form with one text field per eye, inflated from layout item_164 and
 * mapped to break_up_time_od and break_up_time_os. Both fields are registered in editTexts.
 * bindData keeps examData and fills the fields, and collectData writes the trimmed text back into
 * that map.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.renvovik.commonlib.R2;

import java.util.List;
import java.util.Map;

/**
 * 泪膜破裂时间
 *
 */

public class ExamView164 extends ReportItemView {

	private EditText etBreakUpTimeOd; // OD
	private EditText etBreakUpTimeOs; // OS

	/**
	 * Title text, set by onExamSelected and returned by getTitle.
	 */
	private String value;

	private Context context;

	public ExamView164(Context context) {
		this.context = context;
		initViews();
	}

	/**
	 * 获取View的内容
	 */
	private void initViews() {
		rootView = LayoutInflater.from(context).inflate(R2.layout.item_164, null);
		etBreakUpTimeOd = (EditText) rootView.findViewById(R2.id.break_up_time_od_value);
		etBreakUpTimeOs = (EditText) rootView.findViewById(R2.id.break_up_time_os_value);
		editTexts.clear();
		addEditText(etBreakUpTimeOd);
		addEditText(etBreakUpTimeOs);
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
		// The map is kept for collectData, so binding must come before collecting.
		this.examData = examData;
		etBreakUpTimeOd.setText(getStringValue(examData, "break_up_time_od"));
		etBreakUpTimeOs.setText(getStringValue(examData, "break_up_time_os"));
	}

	@Override
	public Map<String, Object> collectData() {
		// An empty field stores "", so both keys are written on every call.
		examData.put("break_up_time_od", etBreakUpTimeOd.getText().toString().trim());
		examData.put("break_up_time_os", etBreakUpTimeOs.getText().toString().trim());
		return examData;
	}

}
