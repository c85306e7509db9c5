/*
 * Edits a near point check box and two distances against an exam data map, stored under
 * base_npc_ttn, base_npc_break and base_npc_restore. The listener unlocks the distance fields
 * again when the box is unchecked. bindData restores the box state and distances from the map,
 * which it keeps by reference. collectData writes them back into that map, saving the distances
 * only while the box is unchecked.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.renvovik.commonlib.R;
import com.renvovik.commonlib.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 近点
 */

public class ExamView500 extends ReportItemView {
	private CheckBox nearPointCheck;
	private EditText pldEdit;
	private EditText hfdEdit;
	private List<EditText> inputs = new ArrayList<>();
	private Context context;
	private String tag;

	public ExamView500(Context context) {
		this.context = context;
		initViews();
	}

	private void initViews() {
		rootView = LayoutInflater.from(context).inflate(R.layout.item_500,
				null);
		inputs.clear();

		nearPointCheck = rootView.findViewById(R.id.rb_near_point);

		pldEdit = rootView.findViewById(R
				.id.et_np_pld);
		hfdEdit = rootView.findViewById(R.id.et_np_hfd);

		initListeners();
	}

	// Checking the box clears and locks both distance fields
	private void initListeners() {
		nearPointCheck
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						ViewUtils.onOptionChanged();
						if (isChecked) {

							pldEdit.setFocusable(false);
							pldEdit.setText("");

							hfdEdit.setFocusable(false);
							hfdEdit.setText("");

						} else {
							// setFocusable(false) also turns off focus in touch mode, so both
							// flags are turned back on here. Without the second call the fields
							// could not be focused by touch.
							pldEdit.setFocusable(true);
							pldEdit.setFocusableInTouchMode(true);

							hfdEdit.setFocusable(true);
							hfdEdit.setFocusableInTouchMode(true);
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
		String type = getStringValue(this.examData, "base_npc_ttn");
		// An empty base_npc_ttn leaves the box and both fields unchanged. "1" is a checked box, as
		// collectData saves it; checking the box below fires the listener, which clears and locks
		// the distances.
		if (!TextUtils.isEmpty(type)) {
			if (!type.equals("1")) {

				// If the box was checked, unchecking it fires the listener, which unlocks the
				// fields before the saved distances are written into them.
				nearPointCheck.setChecked(false);
				pldEdit.setText(getStringValue(this.examData,
						"base_npc_break"));

				hfdEdit.setText(getStringValue(this.examData,
						"base_npc_restore"));

			} else {

				nearPointCheck.setChecked(true);
			}
		}

	}

	@Override
	public List<EditText> getEditTexts() {
		return inputs;
	}

	@Override
	public Map<String, Object> collectData() {

		// The box state becomes "1" or "0". For example, a checked box writes base_npc_ttn as "1"
		// and skips both distances, so any distances already in the map are kept.
		String near_type = nearPointCheck.isChecked() ? "1" : "0";

		if (near_type.equals("0")) {

			examData.put("base_npc_break", pldEdit.getText().toString().trim());
			examData.put("base_npc_restore", hfdEdit.getText().toString().trim());

		}

		examData.put("base_npc_ttn", near_type);

		return examData;
	}

}
