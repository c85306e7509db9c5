/*
 * Anterior-segment form with a text field for each eye, each paired with a picker TextView that
 * fills its field from a fixed option list. bindOptionPicker makes a tap open ActionSheetHelper's
 * dialog over options and replaces the field's text with the chosen item. bindData and collectData
 * map the two fields to anterior_segment_check_od and anterior_segment_check_os in examData, and
 * bindData must set examData before collectData can use it.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.renvovik.commonlib.R2;
import com.renvovik.commonlib.util.ActionSheetHelper;

import java.util.List;
import java.util.Map;

/**
 * 眼前节检查
 *
 */

public class ExamView163 extends ReportItemView {

	private EditText etEyeBeforeOd; // OD
	private TextView tvSelectEyeBeforeOd; // OD
	private EditText etEyeBeforeOs; // OS
	private TextView tvSelectEyeBeforeOs; // OS

	/**
	 * Title text, set by onExamSelected and returned by getTitle.
	 */
	private String value;

	private Context context;

	/**
	 * A single entry, so any pick writes "(-)" into the paired field.
	 */
	private String options[] = { "(-)" };

	public ExamView163(Context context) {
		this.context = context;
		initViews();
	}

	/**
	 * The picker only sets text; the field stays editable, so the user can still change or extend
	 * the chosen value.
	 */
	private void bindOptionPicker(final TextView tv, final EditText et) {
		tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ActionSheetHelper.showSelectDialog(context, options, new ActionSheetHelper.OnItemSelectedListener() {
					@Override
					public void onItemSelected(int position, String item) {
						// The +1 and -1 cancel out, so the lookup is options[position]; for
						// example, position 0 gives "(-)".
						int index = position + 1;
						String itemValue = options[index - 1];
						et.setText(itemValue);
					}
				});
			}
		});
	}

	/**
	 * 获取View的内容
	 */
	private void initViews() {
		rootView = LayoutInflater.from(context).inflate(R2.layout.item_163, null);
		etEyeBeforeOd = (EditText) rootView.findViewById(R2.id.et_eye_before_od);
		tvSelectEyeBeforeOd = (TextView) rootView.findViewById(R2.id.tv_select_eye_before_od);
		etEyeBeforeOs = (EditText) rootView.findViewById(R2.id.et_eye_before_os);
		tvSelectEyeBeforeOs = (TextView) rootView.findViewById(R2.id.tv_select_eye_before_os);
		editTexts.clear();
		bindOptionPicker(tvSelectEyeBeforeOd, etEyeBeforeOd);
		bindOptionPicker(tvSelectEyeBeforeOs, etEyeBeforeOs);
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
		// The map is kept so that collectData can write into it later.
		this.examData = examData;
		etEyeBeforeOd.setText(getStringValue(examData, "anterior_segment_check_od"));
		etEyeBeforeOs.setText(getStringValue(examData, "anterior_segment_check_os"));
	}

	@Override
	public Map<String, Object> collectData() {
		// The text is stored as trimmed typed text whether it came from the picker or the
		// keyboard.
		examData.put("anterior_segment_check_od", etEyeBeforeOd.getText().toString().trim());
		examData.put("anterior_segment_check_os", etEyeBeforeOs.getText().toString().trim());
		return examData;
	}

}
