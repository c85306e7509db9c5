/*
 * Edits a normal or abnormal choice with a remark against an exam data map. The group listener
 * clears and locks the remark when normal is checked and unlocks it for abnormal. bindData relies
 * on that listener by checking the saved choice, and collectData reads the buttons back into the
 * map that bindData kept.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renvovik.commonlib.R;
import com.renvovik.commonlib.util.EditTextUtils;
import com.renvovik.commonlib.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 瞳孔对光反射
 */

public class ExamView502 extends ReportItemView {
	private RadioGroup plGroup;
	private RadioButton normalRadio;
	private RadioButton abnormalRadio;
	private EditText plRemark;
	private List<EditText> inputs = new ArrayList<>();
	private Context context;
	private String tag;

	public ExamView502(Context context) {
		this.context = context;
		initViews();
	}

	private void initViews() {
		rootView = LayoutInflater.from(context).inflate(R.layout.item_502,
				null);
		inputs.clear();

		plGroup = rootView.findViewById(R.id.rg_pl);
		normalRadio = rootView.findViewById(R.id.rb_pl_normal);
		abnormalRadio = rootView.findViewById(R.id.rb_pl_abnormal);
		plRemark = rootView.findViewById(R.id.et_pl_remark);

		plGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				ViewUtils.onOptionChanged();
				// setFocusable(false) also turns off focus in touch mode, which is why the
				// abnormal branch sets both flags back on.
				if (checkedId == R.id.rb_pl_normal) {
					plRemark.setText("");
					plRemark.setFocusable(false);
				} else if (checkedId == R.id.rb_pl_abnormal) {
					plRemark.setFocusable(true);
					plRemark.setFocusableInTouchMode(true);
				}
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
		String status = getStringValue(this.examData, "pupil_light_reflection_status");
		// Checking abnormal fires the listener, which unlocks the remark before the saved remark
		// is loaded into it. Status "1" checks normal, whose listener clears the remark. Any other
		// status leaves the buttons and the remark unchanged.
		if (status.equals("2")) {
			abnormalRadio.setChecked(true);
			plRemark.setText(getStringValue(this.examData, "pupil_light_reflection_abnormal_value"));
			EditTextUtils.setEditTextFocusable(plRemark, true);
		} else if (status.equals("1")) {
			normalRadio.setChecked(true);
		}
	}

	@Override
	public List<EditText> getEditTexts() {
		return inputs;
	}

	@Override
	public Map<String, Object> collectData() {

		// Abnormal is saved as status 2 together with the remark; with no choice nothing is
		// written. When normal is chosen, an earlier abnormal value stays in the map.
		if (normalRadio.isChecked()) {

			// The status is stored as the int 1 or 2, while the remark is stored as trimmed text.
			this.examData.put("pupil_light_reflection_status", 1);
		} else if (abnormalRadio.isChecked()) {
			
			this.examData.put("pupil_light_reflection_status", 2);
			this.examData.put("pupil_light_reflection_abnormal_value", plRemark.getText().toString().trim());
		}

		return this.examData;
	}
}
