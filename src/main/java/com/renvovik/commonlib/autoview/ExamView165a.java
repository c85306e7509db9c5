/*
 * Glasses-wearing form with four radio options stored under wear_glassess_value as "1" to "4",
 * plus two night-wear fields used only with option "3". The group listener keeps selectedValue in
 * step with the checked button and enables the night fields only for "3"; for the other options it
 * disables and clears them. bindData keeps examData and checks the matching button, which fires
 * that listener, and for "3" it also loads the night values. collectData writes the choice, and
 * writes the night values only when "3" is selected.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renvovik.commonlib.R2;
import com.renvovik.commonlib.util.EditTextUtils;
import com.renvovik.commonlib.util.ViewUtils;

import java.util.List;
import java.util.Map;

/**
 * 戴镜情况
 *
 */

public class ExamView165a extends ReportItemView {

	private RadioGroup rgOne;
	private RadioButton rbOne;
	private RadioButton rbTwo;
	private RadioButton rbThree;
	private RadioButton rbFour;

	private LinearLayout llDjds;

	private EditText etSrecOd; // 夜戴;OD
	private EditText etSrecOs; // 夜戴;OS

	private String value;
	/**
	 * Starts as "", so collectData writes "" until a button is checked by the user or by bindData.
	 */
	private String selectedValue = "";
	private Context context;

	public ExamView165a(Context context) {
		this.context = context;
		initViews();
	}

	// 启用或禁用夜戴输入，禁用时清空内容
	private void setNightFieldsEnabled(boolean value) {
		EditTextUtils.setEditTextFocusable(etSrecOd, value);
		EditTextUtils.setEditTextFocusable(etSrecOs, value);
		if (!value) {
			etSrecOd.setText("");
			etSrecOs.setText("");
		}
	}

	/**
	 * 获取View的内容
	 */
	private void initViews() {
		rootView = LayoutInflater.from(context).inflate(R2.layout.item_165_1, null);
		llDjds = (LinearLayout) rootView.findViewById(R2.id.ll_djds);
		rgOne = (RadioGroup) rootView.findViewById(R2.id.rg_one);
		rbOne = (RadioButton) rootView.findViewById(R2.id.rb_one);
		rbTwo = (RadioButton) rootView.findViewById(R2.id.rb_two);
		rbThree = (RadioButton) rootView.findViewById(R2.id.rb_three);
		rbFour = (RadioButton) rootView.findViewById(R2.id.rb_four);

		etSrecOd = (EditText) rootView.findViewById(R2.id.et_srec_od); // 夜戴;OD
		etSrecOs = (EditText) rootView.findViewById(R2.id.et_srec_os); // 夜戴;OS
		editTexts.clear();

		rgOne.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int id) {
				ViewUtils.onOptionClick();

				if (id == R2.id.rb_one) {
					selectedValue = "1";

					setNightFieldsEnabled(false);
				} else if (id == R2.id.rb_two) {
					selectedValue = "2";
					setNightFieldsEnabled(false);
				} else if (id == R2.id.rb_three) {// 夜戴
					selectedValue = "3";
					setNightFieldsEnabled(true);
				} else if (id == R2.id.rb_four) {
					selectedValue = "4";
					setNightFieldsEnabled(false);
				} else {
					// Any other id, such as -1 when the check is cleared, leaves selectedValue and
					// the night fields unchanged.
					return;
				}
			}
		});

		// The night fields are registered after the listener is set, and they stay registered
		// whether they are enabled or not.
		addEditText(etSrecOd);
		addEditText(etSrecOs);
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
		// A value outside "1" to "4" checks no button and loads no night values, and selectedValue
		// keeps its previous value.
		String eow = getStringValue(examData, "wear_glassess_value");
		RadioButton rb;
		if (eow.equals("1")) {
			rb = rbOne;
		} else if (eow.equals("2")) {
			rb = rbTwo;
		} else if (eow.equals("3")) {// 夜戴
			// Checking this button first fires the listener, which sets "3" and enables the
			// fields; the stored night values are then written into them.
			rbThree.setChecked(true);
			etSrecOd.setText(getStringValue(examData, "wear_glassess_night_right"));
			etSrecOs.setText(getStringValue(examData, "wear_glassess_night_left"));
			return;
		} else if (eow.equals("4")) {
			rb = rbFour;
		} else {
			return;
		}
		// setChecked fires the listener, which sets selectedValue and clears the night fields for
		// options 1, 2 and 4.
		rb.setChecked(true);
	}

	@Override
	public Map<String, Object> collectData() {
		examData.put("wear_glassess_value", selectedValue);

		// For any other choice the night keys are not written, so the map keeps whatever night
		// values it already held.
		if (selectedValue.equals("3")) {
			examData.put("wear_glassess_night_right", etSrecOd.getText().toString().trim());
			examData.put("wear_glassess_night_left", etSrecOs.getText().toString().trim());
		}

		return examData;
	}

}
