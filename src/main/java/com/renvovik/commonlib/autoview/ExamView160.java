/*
 * Builds a two-part form from layout item_160 and moves its values to and from the shared examData
 * map. Each part has a toggle, a horizontal text field, a direction picker, a vertical text field
 * and a remark field. The constructor inflates the layout and wires the listeners. bindData fills
 * the widgets from the map and keeps a reference to it, and collectData writes the widget values
 * back into that same map, so bindData must run before collectData. Selecting a part's toggle
 * clears and locks its horizontal, direction and vertical inputs. The direction choice is kept in
 * the picker's tag as a 1-based index into levelOptions.
 */
package com.renvovik.commonlib.autoview;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.renvovik.commonlib.R;
import com.renvovik.commonlib.R2;
import com.renvovik.commonlib.event.ResetEvent;
import com.renvovik.commonlib.util.ActionSheetHelper;
import com.renvovik.commonlib.util.EditTextUtils;
import com.renvovik.commonlib.util.NumberParser;
import com.renvovik.commonlib.util.ViewUtils;
import com.renvovik.commonlib.util.bus.EventBus;

import java.util.List;
import java.util.Map;

/**
 * 角膜斑点
 *
 */

public class ExamView160 extends ReportItemView {

	/**
	 * Toggle for the first part; its selected state decides whether collectData writes the part's
	 * fields or only base_ht_otrho_sc = 1.
	 */
	private TextView tvScCornealSpeckle; // 斜视
	private EditText etScLevelCs; // 横向
	private TextView tvScLevelCsTwo; // 方向
	private EditText etScLevelCsThree; // 纵向
	private EditText etScCsRemark; // 备注

	/**
	 * Toggle for the second part; its selected state drives base_ht_otrho_cc in the same way as
	 * the first part's toggle.
	 */
	private TextView tvCcCornealSpeckle; // 斜视
	private EditText etCcLevelCs; // 横向
	private TextView tvCcLevelCsTwo; // 方向
	private EditText etCcLevelCsThree; // 纵向
	private EditText etCcCsRemark; // 备注

	/**
	 * Title text, set by onExamSelected and returned by getTitle.
	 */
	private String value;

	/**
	 * Direction labels loaded from R.array.rl_or_lr in initViews and shared by both pickers and by
	 * bindData; a tag value of i maps to levelOptions[i - 1].
	 */
	private String[] levelOptions = null;

	private Context context;

	/**
	 * The context must be stored before initViews runs, because inflation, resources and the click
	 * listeners all read this field.
	 */
	public ExamView160(Context context) {
		this.context = context;
		initViews();
	}

	/**
	 * 为方向选项设置点击事件，选择后聚焦到对应的输入框
	 */
	private void bindLevelPicker(final TextView textView, final EditText editText) {
		// Opens a selection dialog over levelOptions on each tap. The list is read when the user
		// taps, not when the listener is bound.
		textView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ActionSheetHelper.showSelectDialog(context, levelOptions,
						new ActionSheetHelper.OnItemSelectedListener() {
							@Override
							public void onItemSelected(int position, String item) {
								// Posts a ResetEvent on the shared bus before applying the new
								// choice.
								EventBus.getInstance().post(new ResetEvent());
								// Stores a 1-based index. For example, picking the first item
								// (position 0) stores tag 1, which bindData later turns back into
								// levelOptions[0].
								textView.setTag(position + 1); // 保存选择结果
								textView.setText(item);
								// Makes the paired field focusable again, since a toggle click may
								// have turned its focus off, and then moves focus to it.
								editText.setFocusable(true);
								editText.setFocusableInTouchMode(true);
								editText.requestFocus();
								// Shows the keyboard only when it is not already up. The cast
								// requires the constructor's context to be an Activity, otherwise
								// it throws ClassCastException.
								if (!com.hb.dialog.keyboard.KeyboardUtils.isKeyboardActive(context)) {
									com.hb.dialog.keyboard.KeyboardUtils.showKeyboardCompat((Activity) context, editText);
								}
							}
						});
			}
		});
	}

	/**
	 * 设置选中状态及对应的图标
	 */
	private void updateToggle(TextView textView, boolean selected) {
		// Sets the selected flag and the matching left drawable together, so the icon matches the
		// state that the click handlers and collectData read.
		Resources resource = context.getResources();
		if (selected) {
			textView.setSelected(true);
			Drawable icon = resource.getDrawable(R2.drawable.selected);
			textView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
		} else {
			textView.setSelected(false);
			Drawable icon = resource.getDrawable(R2.drawable.unselect);
			textView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
		}
	}

	/**
	 * 获取View的内容
	 */
	private void initViews() {
		// The view list is cleared before the six text fields are registered below; the two
		// direction pickers are TextViews and are not added to it.
		rootView = LayoutInflater.from(context).inflate(R.layout.item_160, null);
		editTexts.clear();

		tvScCornealSpeckle = (TextView) rootView.findViewById(R.id.tv_sc_corneal_speckle);
		etScLevelCs = (EditText) rootView.findViewById(R.id.et_sc_level_cs);
		tvScLevelCsTwo = (TextView) rootView.findViewById(R.id.tv_sc_level_cs_two);
		etScLevelCsThree = (EditText) rootView.findViewById(R.id.et_sc_level_cs_three);
		etScCsRemark = (EditText) rootView.findViewById(R.id.et_sc_cs_remark);

		tvCcCornealSpeckle = (TextView) rootView.findViewById(R.id.tv_cc_corneal_speckle);
		etCcLevelCs = (EditText) rootView.findViewById(R.id.et_cc_level_cs);
		tvCcLevelCsTwo = (TextView) rootView.findViewById(R.id.tv_cc_level_cs_two);
		etCcLevelCsThree = (EditText) rootView.findViewById(R.id.et_cc_level_cs_three);
		etCcCsRemark = (EditText) rootView.findViewById(R.id.et_cc_cs_remark);

		// Options must be loaded here because bindData indexes levelOptions directly.
		levelOptions = context.getResources().getStringArray(R.array.rl_or_lr);

		bindLevelPicker(tvScLevelCsTwo, etScLevelCsThree);

		bindLevelPicker(tvCcLevelCsTwo, etCcLevelCsThree);

		addEditText(etScLevelCs);
		addEditText(etScLevelCsThree);
		addEditText(etScCsRemark);

		addEditText(etCcLevelCs);
		addEditText(etCcLevelCsThree);
		addEditText(etCcCsRemark);

		// Flips the first toggle. Deselecting makes the inputs usable again but does not restore
		// their content. Selecting wipes the horizontal value, the direction text and tag, and the
		// vertical value, and blocks input. The remark is not touched in either case.
		tvScCornealSpeckle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewUtils.onOptionClick();
				if (tvScCornealSpeckle.isSelected()) {
					tvScCornealSpeckle.setSelected(false);
					Drawable selected = context.getResources().getDrawable(R2.drawable.unselect);
					tvScCornealSpeckle.setCompoundDrawablesWithIntrinsicBounds(selected, null, null, null);
					etScLevelCs.setFocusable(true);
					etScLevelCs.setFocusableInTouchMode(true);
					tvScLevelCsTwo.setClickable(true);
					etScLevelCsThree.setFocusable(true);
					etScLevelCsThree.setFocusableInTouchMode(true);
				} else {
					tvScCornealSpeckle.setSelected(true);
					Drawable selected = context.getResources().getDrawable(R2.drawable.selected);
					tvScCornealSpeckle.setCompoundDrawablesWithIntrinsicBounds(selected, null, null, null);
					etScLevelCs.setText("");
					etScLevelCs.setFocusable(false);
					// The tag becomes "" rather than null. If the toggle is later deselected with
					// no new pick, collectData writes "" as the direction type.
					tvScLevelCsTwo.setTag("");
					tvScLevelCsTwo.setText("");
					tvScLevelCsTwo.setClickable(false);
					etScLevelCsThree.setText("");
					etScLevelCsThree.setFocusable(false);
				}
			}
		});

		// Same behaviour as the first toggle, applied to the second part's widgets.
		tvCcCornealSpeckle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewUtils.onOptionClick();
				if (tvCcCornealSpeckle.isSelected()) {
					tvCcCornealSpeckle.setSelected(false);
					Drawable selected = context.getResources().getDrawable(R2.drawable.unselect);
					tvCcCornealSpeckle.setCompoundDrawablesWithIntrinsicBounds(selected, null, null, null);
					etCcLevelCs.setFocusable(true);
					etCcLevelCs.setFocusableInTouchMode(true);
					tvCcLevelCsTwo.setClickable(true);
					etCcLevelCsThree.setFocusable(true);
					etCcLevelCsThree.setFocusableInTouchMode(true);
				} else {
					tvCcCornealSpeckle.setSelected(true);
					Drawable selected = context.getResources().getDrawable(R2.drawable.selected);
					tvCcCornealSpeckle.setCompoundDrawablesWithIntrinsicBounds(selected, null, null, null);
					etCcLevelCs.setText("");
					etCcLevelCs.setFocusable(false);
					tvCcLevelCsTwo.setTag("");
					tvCcLevelCsTwo.setText("");
					tvCcLevelCsTwo.setClickable(false);
					etCcLevelCsThree.setText("");
					etCcLevelCsThree.setFocusable(false);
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

	/**
	 * For each part, a stored flag of "1" selects the toggle and locks the inputs without loading
	 * the stored values. Any other flag enables the inputs and shows the stored values.
	 */
	@Override
	public void bindData(Map<String, Object> examData) {
		this.examData = examData;
		if (getStringValue(examData, "base_ht_otrho_sc").equals("1")) {
			updateToggle(tvScCornealSpeckle, true);
			EditTextUtils.setEditTextFocusable(etScLevelCs, false);
			tvScLevelCsTwo.setClickable(false);
			EditTextUtils.setEditTextFocusable(etScLevelCsThree, false);
		} else {
			EditTextUtils.setEditTextFocusable(etScLevelCs, true);
			tvScLevelCsTwo.setClickable(true);
			EditTextUtils.setEditTextFocusable(etScLevelCsThree, true);
			etScLevelCs.setText(getStringValue(examData, "base_ht_horizontal_sc"));
			etScLevelCsThree.setText(getStringValue(examData, "base_ht_vertical_sc"));
			// Only a positive index is shown. For example, "2" shows levelOptions[1] and sets tag
			// 2, while 0 or a negative value leaves the picker as it is.
			int index = NumberParser.parseInt(getStringValue(examData, "base_ht_vertical_type_sc"));
			if (index > 0) { // 主要是防止越界
				tvScLevelCsTwo.setText(levelOptions[index - 1]);
				tvScLevelCsTwo.setTag(index);
			}

			// The remark is loaded only when the toggle is not selected, so a selected part shows
			// no remark.
			etScCsRemark.setText(getStringValue(examData, "base_ht_rem_sc"));
		}

		if (getStringValue(examData, "base_ht_otrho_cc").equals("1")) {
			updateToggle(tvCcCornealSpeckle, true);
			EditTextUtils.setEditTextFocusable(etCcLevelCs, false);
			tvCcLevelCsTwo.setClickable(false);
			EditTextUtils.setEditTextFocusable(etCcLevelCsThree, false);
		} else {
			EditTextUtils.setEditTextFocusable(etCcLevelCs, true);
			tvCcLevelCsTwo.setClickable(true);
			EditTextUtils.setEditTextFocusable(etCcLevelCsThree, true);
			etCcLevelCs.setText(getStringValue(examData, "base_ht_horizontal_cc"));
			etCcLevelCsThree.setText(getStringValue(examData, "base_ht_vertical_cc"));

			// Same 1-based mapping as the first part: a value of 1 shows levelOptions[0] and sets
			// tag 1.
			int index = NumberParser.parseInt(getStringValue(examData, "base_ht_vertical_type_cc"));
			if (index > 0) { // 主要是防止越界
				tvCcLevelCsTwo.setText(levelOptions[index - 1]);
				tvCcLevelCsTwo.setTag(index);
			}

			etCcCsRemark.setText(getStringValue(examData, "base_ht_rem_cc"));
		}
	}

	/**
	 * Writes into the map given to bindData. For a selected part only the flag 1 is written, and
	 * that part's other keys keep whatever values the map already holds.
	 */
	@Override
	public Map<String, Object> collectData() {
		if (tvScCornealSpeckle.isSelected()) {
			examData.put("base_ht_otrho_sc", 1);
		} else {
			examData.put("base_ht_otrho_sc", 0);

			examData.put("base_ht_horizontal_sc", etScLevelCs.getText().toString().trim());
			examData.put("base_ht_vertical_sc", etScLevelCsThree.getText().toString().trim());
			// A null tag means no pick and no reset since inflation; in that case the existing
			// type value in the map is left unchanged.
			if (tvScLevelCsTwo.getTag() != null) {
				examData.put("base_ht_vertical_type_sc", tvScLevelCsTwo.getTag());
			}
			examData.put("base_ht_rem_sc", etScCsRemark.getText().toString().trim());
		}

		if (tvCcCornealSpeckle.isSelected()) {
			examData.put("base_ht_otrho_cc", 1);
		} else {
			examData.put("base_ht_otrho_cc", 0);

			examData.put("base_ht_horizontal_cc", etCcLevelCs.getText().toString().trim());
			examData.put("base_ht_vertical_cc", etCcLevelCsThree.getText().toString().trim());
			// The tag holds an Integer after a pick or a bind, or "" after a toggle reset, and
			// that object is stored as it is.
			if (tvCcLevelCsTwo.getTag() != null) {
				examData.put("base_ht_vertical_type_cc", tvCcLevelCsTwo.getTag());
			}
			examData.put("base_ht_rem_cc", etCcCsRemark.getText().toString().trim());
		}

		return examData;
	}

}
