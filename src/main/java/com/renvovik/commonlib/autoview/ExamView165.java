/*
 * Glasses-wearing form with three radio buttons whose choice is stored under wear_glassess_value
 * as "1", "2" or "3". The group's listener keeps selectedValue in step with the checked button,
 * and collectData writes that value. bindData keeps examData and checks the matching button, and
 * checking a button fires the listener, which is how a bound value reaches selectedValue.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renvovik.commonlib.R2;

import java.util.List;
import java.util.Map;

/**
 * 戴镜情况
 *
 */

public class ExamView165 extends ReportItemView {

	private RadioGroup rgOne;
	private RadioButton rbOne;
	private RadioButton rbTwo;
	private RadioButton rbThree;

	private String value;
	/**
	 * Starts as "", so collectData writes "" until a button is checked by the user or by bindData.
	 */
	private String selectedValue = "";
	private Context context;

	public ExamView165(Context context) {
		this.context = context;
		initViews();
	}

	/**
	 * 获取View的内容
	 */
	private void initViews() {
		rootView = LayoutInflater.from(context).inflate(R2.layout.item_165, null);
		rgOne = (RadioGroup) rootView.findViewById(R2.id.rg_one);
		rbOne = (RadioButton) rootView.findViewById(R2.id.rb_one);
		rbTwo = (RadioButton) rootView.findViewById(R2.id.rb_two);
		rbThree = (RadioButton) rootView.findViewById(R2.id.rb_three);

		editTexts.clear();

		rgOne.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int id) {
				if (id == R2.id.rb_one) {
					selectedValue = "1";
				} else if (id == R2.id.rb_two) {
					selectedValue = "2";
				} else if (id == R2.id.rb_three) {
					selectedValue = "3";
				} else {
					// Any other id, such as -1 when the check is cleared, leaves selectedValue
					// unchanged.
					return;
				}
			}
		});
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
		this.examData = examData;
		// A stored value other than "1" to "3" checks no button, and selectedValue keeps its
		// previous value.
		String eow = getStringValue(examData, "wear_glassess_value");
		RadioButton rb;
		if (eow.equals("1")) {
			rb = rbOne;
		} else if (eow.equals("2")) {
			rb = rbTwo;
		} else if (eow.equals("3")) {
			rb = rbThree;
		} else {
			return;
		}
		// setChecked triggers the group listener, which sets selectedValue to the same code.
		rb.setChecked(true);
	}

	@Override
	public Map<String, Object> collectData() {
		examData.put("wear_glassess_value", selectedValue);
		return examData;
	}

}
