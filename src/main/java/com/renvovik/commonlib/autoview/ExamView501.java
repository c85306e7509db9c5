/*
 * Edits an amplitude type, chosen with three radio buttons, plus od, os and ou values against an
 * exam data map. bindData keeps the caller's map, checks the button matching base_amp_type and
 * fills the three fields. collectData turns the checked button back into "1", "2" or "3", writes
 * it with the trimmed texts into that map and returns it. The group listener only calls
 * ViewUtils.onOptionChanged on each change.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renvovik.commonlib.R;
import com.renvovik.commonlib.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 调节幅度
 */

public class ExamView501 extends ReportItemView {
	private RadioGroup adjGroup;
	private RadioButton oneRadio;
	private RadioButton twoRadio;
	private RadioButton threeRadio;
	private EditText odEdit;
	private EditText osEdit;
	private EditText ouEdit;
	private List<EditText> inputs = new ArrayList<>();
	private Context context;
	private String tag;

	public ExamView501(Context context) {
		this.context = context;
		initViews();
	}

	private void initViews() {
		rootView = LayoutInflater.from(context).inflate(R.layout.item_501,
				null);
		inputs.clear();
		adjGroup = rootView.findViewById(R.id.rg_adj);
		oneRadio = rootView.findViewById(R.id.rb_one);
		twoRadio = rootView.findViewById(R.id.rb_two);
		threeRadio = rootView.findViewById(R.id.rb_three);
		odEdit = rootView.findViewById(R.id.et_aa_od);
		osEdit = rootView.findViewById(R.id.et_aa_os);
		ouEdit = rootView.findViewById(R.id.et_aa_ou);

		adjGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				ViewUtils.onOptionChanged();
			}
		});
	}

	@Override
	public String getTitle() {
		return tag;
	}

	@Override
	public void onExamSelected(String tagName) {
		tag = tagName;
	}

	@Override
	public void loadData(Map<String, Object> map) {

	}

	@Override
	public View createContentView() {
		return rootView;
	}

	@Override
	public void bindData(Map<String, Object> data) {
		this.examData = data;
		String ampType = getStringValue(this.examData, "base_amp_type");
		// Only "1", "2" and "3" check a button, and any other value leaves the group as it is. The
		// three text fields are filled either way.
		if (ampType.equals("1")) {
			oneRadio.setChecked(true);
		} else if (ampType.equals("2")) {
			twoRadio.setChecked(true);
		} else if (ampType.equals("3")) {
			threeRadio.setChecked(true);
		}
		odEdit.setText(getStringValue(this.examData, "base_amp_od"));
		osEdit.setText(getStringValue(this.examData, "base_amp_os"));
		ouEdit.setText(getStringValue(this.examData, "base_amp_ou"));
	}

	@Override
	public List<EditText> getEditTexts() {
		return inputs;
	}

	@Override
	public Map<String, Object> collectData() {
		// Each line overrides the one before when its button is checked, and "" remains when none
		// is. For example, with only twoRadio checked the value goes "" then "2" and stays "2".
		String adjType = oneRadio.isChecked() ? "1" : "";
		adjType = twoRadio.isChecked() ? "2" : adjType;
		adjType = threeRadio.isChecked() ? "3" : adjType;

		examData.put("base_amp_type", adjType);

		// Trimmed text is stored under the same keys that bindData reads.
		examData.put("base_amp_od", odEdit.getText().toString().trim());
		examData.put("base_amp_os", osEdit.getText().toString().trim());
		examData.put("base_amp_ou", ouEdit.getText().toString().trim());
		return examData;
	}

}
