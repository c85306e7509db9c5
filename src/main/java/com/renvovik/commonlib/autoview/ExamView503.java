/*
 * Shows a report item with four ortho blocks, distance and near for sc and for cc, and moves their
 * values between the views and an exam data map. Each block has a check box, an option picker and
 * a remark field. The constructor inflates the layout and wires all listeners. bindData fills the
 * views from a map and keeps that map, and collectData later writes the views back into the same
 * map under keys such as distance_ortho_sc, distance_type_sc and distance_value_sc. A checked box
 * is stored as "1", and its block's type and remark keys are then left as they were.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvovik.commonlib.R;
import com.renvovik.commonlib.event.ResetEvent;
import com.renvovik.commonlib.util.ActionSheetHelper;
import com.renvovik.commonlib.util.NumberParser;
import com.renvovik.commonlib.util.ViewUtils;
import com.renvovik.commonlib.util.bus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Report item with ortho checks for distance and near, each for sc and cc.
 */
public class ExamView503 extends ReportItemView {

    /**
     * Check box of the distance sc block. Its selected flag, not a checked state, is what
     * collectData turns into "1" or "0".
     */
    private TextView distanceOrthoCheck;
    /**
     * Picker for the distance sc block. Its tag holds the chosen option number, which is one more
     * than the index into orthoOptions.
     */
    private TextView distanceOrthoSelect;
    /**
     * Free-text remark for the distance sc block, stored trimmed by collectData.
     */
    private EditText distanceRemark;
    private TextView nearOrthoCheck;
    private TextView nearOrthoSelect;
    private EditText nearRemark;

    /**
     * The Cc fields mirror the six fields above for the cc blocks and follow the same rules.
     */
    private TextView distanceOrthoCheckCc;
    private TextView distanceOrthoSelectCc;
    private EditText distanceRemarkCc;
    private TextView nearOrthoCheckCc;
    private TextView nearOrthoSelectCc;
    private EditText nearRemarkCc;

    private Context context;
    /**
     * Set by onExamSelected and returned by getTitle, so it is null until onExamSelected has run.
     */
    private String key;

    /**
     * Returned by getEditTexts. initViews clears it and nothing in this class adds to it.
     */
    private List<EditText> editTexts = new ArrayList<>();

    /**
     * Labels from R.array.ortho, shared by all four pickers. A stored type n maps to
     * orthoOptions[n - 1].
     */
    private String[] orthoOptions = null;


    public ExamView503(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {

        // Inflated with no parent; createContentView hands this root out as it is.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_503, null);
        editTexts.clear();

        orthoOptions = context.getResources().getStringArray(R.array.ortho);

        distanceOrthoCheck = (TextView) rootView.findViewById(R.id.tv_sc_check_long_ortho);
        distanceOrthoSelect = (TextView) rootView.findViewById(R.id.tv_sc_select_long_ortho);
        distanceRemark = (EditText) rootView.findViewById(R.id.et_sc_ct_long_remark);

        nearOrthoCheck = (TextView) rootView.findViewById(R.id.tv_sc_check_near_ortho);
        nearOrthoSelect = (TextView) rootView.findViewById(R.id.tv_sc_select_near_ortho);
        nearRemark = (EditText) rootView.findViewById(R.id.et_sc_ct_near_remark);

        distanceOrthoCheckCc = (TextView) rootView.findViewById(R.id.tv_cc_check_long_ortho);
        distanceOrthoSelectCc = (TextView) rootView.findViewById(R.id.tv_cc_select_long_ortho);
        distanceRemarkCc = (EditText) rootView.findViewById(R.id.et_cc_ct_long_remark);

        nearOrthoCheckCc = (TextView) rootView.findViewById(R.id.tv_cc_check_near_ortho);
        nearOrthoSelectCc = (TextView) rootView.findViewById(R.id.tv_cc_select_near_ortho);
        nearRemarkCc = (EditText) rootView.findViewById(R.id.et_cc_ct_near_remark);

        // All four pickers use the same option list, so a given type number shows the same label
        // in every block.
        bindOptionPicker(distanceOrthoSelect, orthoOptions);
        bindOptionPicker(nearOrthoSelect, orthoOptions);

        bindOptionPicker(distanceOrthoSelectCc, orthoOptions);
        bindOptionPicker(nearOrthoSelectCc, orthoOptions);

        // Toggles the distance sc block between checked and editable. Checking clears the picker
        // text, the tag (set to "") and the remark, and stops further picks and remark focus.
        // Unchecking only makes them usable again, so the cleared values stay empty until the user
        // enters new ones.
        distanceOrthoCheck.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the remark may be made unfocusable below.
                ViewUtils.hideKeyboard();
                if (distanceOrthoCheck.isSelected()) {
                    distanceOrthoCheck.setSelected(false);
                    distanceOrthoCheck.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.unselect), null, null, null);
                    distanceOrthoSelect.setClickable(true);
                    distanceRemark.setFocusable(true);
                    distanceRemark.setFocusableInTouchMode(true);
                } else {
                    distanceOrthoCheck.setSelected(true);
                    distanceOrthoCheck.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.selected), null, null, null);
                    distanceOrthoSelect.setClickable(false);
                    // The tag becomes "" rather than null. If the box is then unchecked with no
                    // new pick, collectData, which only tests for null, writes "" as the type.
                    distanceOrthoSelect.setTag("");
                    distanceOrthoSelect.setText("");
                    distanceRemark.setText("");
                    distanceRemark.setFocusable(false);
                }
            }
        });

        // Same toggle for the near sc block, using its own picker and remark.
        nearOrthoCheck.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ViewUtils.hideKeyboard();
                if (nearOrthoCheck.isSelected()) {
                    nearOrthoCheck.setSelected(false);
                    nearOrthoCheck.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.unselect), null, null, null);
                    nearOrthoSelect.setClickable(true);
                    nearRemark.setFocusableInTouchMode(true);
                    nearRemark.setFocusable(true);
                } else {
                    nearOrthoCheck.setSelected(true);
                    nearOrthoCheck.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.selected), null, null, null);
                    nearOrthoSelect.setClickable(false);
                    nearOrthoSelect.setTag("");
                    nearOrthoSelect.setText("");
                    nearRemark.setText("");
                    nearRemark.setFocusable(false);
                }
            }
        });

        // Same toggle for the distance cc block.
        distanceOrthoCheckCc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ViewUtils.hideKeyboard();
                if (distanceOrthoCheckCc.isSelected()) {
                    distanceOrthoCheckCc.setSelected(false);
                    distanceOrthoCheckCc.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.unselect), null, null, null);
                    distanceOrthoSelectCc.setClickable(true);
                    distanceRemarkCc.setFocusableInTouchMode(true);
                    distanceRemarkCc.setFocusable(true);
                } else {
                    distanceOrthoCheckCc.setSelected(true);
                    distanceOrthoCheckCc.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.selected), null, null, null);
                    distanceOrthoSelectCc.setClickable(false);
                    distanceOrthoSelectCc.setTag("");
                    distanceOrthoSelectCc.setText("");
                    distanceRemarkCc.setText("");
                    distanceRemarkCc.setFocusable(false);
                }
            }
        });

        // Same toggle for the near cc block.
        nearOrthoCheckCc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ViewUtils.hideKeyboard();
                if (nearOrthoCheckCc.isSelected()) {
                    nearOrthoCheckCc.setSelected(false);
                    nearOrthoCheckCc.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.unselect), null, null, null);
                    nearOrthoSelectCc.setClickable(true);
                    nearRemarkCc.setFocusableInTouchMode(true);
                    nearRemarkCc.setFocusable(true);
                } else {
                    nearOrthoCheckCc.setSelected(true);
                    nearOrthoCheckCc.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.selected), null, null, null);
                    nearOrthoSelectCc.setClickable(false);
                    nearOrthoSelectCc.setTag("");
                    nearOrthoSelectCc.setText("");
                    nearRemarkCc.setText("");
                    nearRemarkCc.setFocusable(false);
                }
            }
        });
    }

    /**
     * Each click opens a fresh option sheet for this view, and the pick comes back through
     * showOptionDialog. A checked box makes the picker unclickable, which keeps this from running
     * while the block is checked.
     */
    private void bindOptionPicker(final TextView textView, final String[] options) {
        textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showOptionDialog(textView, options);
            }
        });
    }

    /**
     * Opens the action sheet with the given labels and writes the pick back into the same text
     * view.
     */
    private void showOptionDialog(final TextView textView, String[] options) {
        ActionSheetHelper.showSelectDialog(context, options, new ActionSheetHelper.OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index, String itemText) {
                // Posts a ResetEvent on the shared bus before the new value is shown.
                EventBus.getInstance().post(new ResetEvent());
                // Stores the option number as text. Picking the first entry (index 0) gives the
                // tag "1" and that entry's label.
                textView.setTag(String.valueOf(index + 1));
                textView.setText(itemText);
            }
        });
    }

    @Override
    public String getTitle() {
        // Returns the key from onExamSelected.
        return key;
    }

    @Override
    public void loadData(Map<String, Object> data) {}

    @Override
    public View createContentView() {
        return rootView;
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void onExamSelected(String key) {
        this.key = key;
    }

    @Override
    public void bindData(Map<String, Object> data) {
        // Keeps the caller's map as examData, so collectData later updates and returns this same
        // map.
        this.examData = data;
        String distanceCorrect = getStringValue(data, "distance_ortho_sc");
        // A "1" marks the block's box. Any other value restores the picker and the remark instead.
        if (distanceCorrect.equals("1")) {
            // Only the box and its icon change here. The picker and remark keep their clickable
            // and focusable state from the layout.
            updateCheckState(distanceOrthoCheck, true);
        } else {
            String distanceOrthoSelectSc = getStringValue(data, "distance_type_sc");
            // An empty type or "0" counts as no choice, and no label is looked up for it.
            if (!TextUtils.isEmpty(distanceOrthoSelectSc) && !distanceOrthoSelectSc.equals("0")) {
                // Converts the stored number back to a label. For example, distance_type_sc "2"
                // shows orthoOptions[1], and the tag becomes Integer 2, where a pick would have
                // stored the String "2".
                distanceOrthoSelect.setText(orthoOptions[NumberParser.parseInt(distanceOrthoSelectSc) - 1]);
                distanceOrthoSelect.setTag(NumberParser.parseInt(distanceOrthoSelectSc));
            }
            distanceRemark.setText(getStringValue(data, "distance_value_sc"));
        }


        // Same mapping for near sc under the near_*_sc keys, with an empty check before comparing
        // to "1".
        String nearCorrect = getStringValue(data, "near_ortho_sc");
        if (!TextUtils.isEmpty(nearCorrect) && nearCorrect.equals("1")) {
            updateCheckState(nearOrthoCheck, true);
        } else {
            String nearOrthoSelectSc = getStringValue(data, "near_type_sc");
            if (!TextUtils.isEmpty(nearOrthoSelectSc) && !nearOrthoSelectSc.equals("0")) {
                nearOrthoSelect.setText(orthoOptions[NumberParser.parseInt(nearOrthoSelectSc) - 1]);
                nearOrthoSelect.setTag(NumberParser.parseInt(nearOrthoSelectSc));
            }
            nearRemark.setText(getStringValue(data, "near_value_sc"));
        }

        // Same mapping for distance cc under the distance_*_cc keys.
        String distanceOrthoCcValue = getStringValue(data, "distance_ortho_cc");
        if (!TextUtils.isEmpty(distanceOrthoCcValue) && distanceOrthoCcValue.equals("1")) {
            updateCheckState(distanceOrthoCheckCc, true);
        } else {
            String distanceTypeCc = getStringValue(data, "distance_type_cc");
            if (!TextUtils.isEmpty(distanceTypeCc) && !distanceTypeCc.equals("0")) {
                distanceOrthoSelectCc.setText(orthoOptions[NumberParser.parseInt(distanceTypeCc) - 1]);
                distanceOrthoSelectCc.setTag(NumberParser.parseInt(distanceTypeCc));
            }
            distanceRemarkCc.setText(getStringValue(data, "distance_value_cc"));
        }


        // Same mapping for near cc under the near_*_cc keys.
        String nearOrthoCcValue = getStringValue(data, "near_ortho_cc");
        if (!TextUtils.isEmpty(nearOrthoCcValue) && nearOrthoCcValue.equals("1")) {
            updateCheckState(nearOrthoCheckCc, true);
        } else {
            String nearTypeCc = getStringValue(data, "near_type_cc");
            if (!TextUtils.isEmpty(nearTypeCc) && !nearTypeCc.equals("0")) {
                nearOrthoSelectCc.setText(orthoOptions[NumberParser.parseInt(nearTypeCc) - 1]);
                nearOrthoSelectCc.setTag(NumberParser.parseInt(nearTypeCc));
            }
            nearRemarkCc.setText(getStringValue(data, "near_value_cc"));
        }
    }

    /**
     * Sets the selected flag and the matching icon only. Unlike the click listeners, it neither
     * clears nor locks the picker and remark. In this class it is only called with true.
     */
    private void updateCheckState(TextView textView, boolean selected) {
        if (selected) {
            textView.setSelected(true);
            textView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.selected), null, null, null);
        } else {
            textView.setSelected(false);
            textView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.unselect), null, null, null);
        }
    }

    /**
     * Writes each block back into examData and returns that map. A checked block stores "1" under
     * its ortho key and leaves its type and value keys as they were. An unchecked block stores
     * "0", the trimmed remark and, when the picker has a tag, the type.
     */
    @Override
    public Map<String, Object> collectData() {
        String distanceStringSelect = "";
        if (distanceOrthoCheck.isSelected()) {
            distanceStringSelect = "1";
        } else {
            distanceStringSelect = "0";
            if (distanceOrthoSelect.getTag() != null) {
                // The sc tag is stored as it is: a String after a pick, or an Integer after
                // bindData. The cc blocks below store String.valueOf of the tag.
                examData.put("distance_type_sc", distanceOrthoSelect.getTag());
            }
            examData.put("distance_value_sc", distanceRemark.getText().toString().trim());
        }
        // The ortho key is written last for every block, whichever branch ran.
        examData.put("distance_ortho_sc", distanceStringSelect);


        String nearStringSelect = "";
        if (nearOrthoCheck.isSelected()) {
            nearStringSelect = "1";
        } else {
            nearStringSelect = "0";
            if (nearOrthoSelect.getTag() != null) {
                examData.put("near_type_sc", nearOrthoSelect.getTag());
            }
            examData.put("near_value_sc", nearRemark.getText().toString().trim());
        }
        examData.put("near_ortho_sc", nearStringSelect);


        String distanceStringSelectCc = "";
        if (distanceOrthoCheckCc.isSelected()) {
            distanceStringSelectCc = "1";
        } else {
            distanceStringSelectCc = "0";
            if (distanceOrthoSelectCc.getTag() != null) {
                // String.valueOf gives the same text whether the tag came from a pick or from
                // bindData.
                examData.put("distance_type_cc", String.valueOf(distanceOrthoSelectCc.getTag()));
            }
            examData.put("distance_value_cc", distanceRemarkCc.getText().toString().trim());
        }
        examData.put("distance_ortho_cc", distanceStringSelectCc);


        String nearStringSelectCc = "";
        if (nearOrthoCheckCc.isSelected()) {
            nearStringSelectCc = "1";
        } else {
            nearStringSelectCc = "0";
            if (nearOrthoSelectCc.getTag() != null) {
                examData.put("near_type_cc", String.valueOf(nearOrthoSelectCc.getTag()));
            }
            examData.put("near_value_cc", nearRemarkCc.getText().toString().trim());
        }
        examData.put("near_ortho_cc", nearStringSelectCc);

        // This is the map bindData was given, now updated in place.
        return examData;
    }
}
