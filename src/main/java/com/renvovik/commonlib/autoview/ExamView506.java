/*
 * Builds the form for a yes/no finding with three optional sections (sc, cc, add), each made of a
 * toggle, a value field and an OD/OS radio pair. Checking "yes" shows the section panel and resets
 * every section to off and locked, and each toggle then locks or unlocks its own field and radio
 * pair. bindData restores the state from a map and keeps it as examData, and collectData writes
 * coded strings back into that map. The answer is stored as "1" for no and "2" for yes, section
 * flags as "0" or "1", and the eye as "1" (OD), "2" (OS) or "" (none). The cc section uses keys
 * named "ss" on both sides.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renvovik.commonlib.R2;
import com.renvovik.commonlib.util.EditTextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description: 调节性内斜视
 */
public class ExamView506 extends ReportItemView {
    /**
     * Used to inflate the layout and to load the toggle drawables.
     */
    private Context context;
    private List<EditText> inputs = new ArrayList<>();
    /**
     * Each odos group is driven by its children 0 and 1, which are expected to be its OD and OS
     * radios.
     */
    private RadioGroup avmGroup, scOdosGroup, ccOdosGroup, addOdosGroup;
    private RadioButton noneRadio, yesRadio, scOdRadio, scOsRadio, ccOdRadio, ccOsRadio, addOdRadio, addOsRadio;
    private LinearLayout avmLayout;
    private EditText scValue, ccValue, addValue;
    /**
     * The toggle's selected state, not the field contents, decides whether collectData writes a
     * section.
     */
    private TextView scToggle, ccToggle, addToggle;
    private String text;

    public ExamView506(Context context) {
        this.context = context;
        initViews();
    }

    /**
     * Keeps the selected flag and the left drawable in step, so the icon always matches what
     * collectData will read.
     */
    private void setToggle(TextView target, boolean hasCheck) {
        if (hasCheck) {
            target.setSelected(true);
            target.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R2.Drawable2.selected), null, null, null);
        } else {
            target.setSelected(false);
            target.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R2.Drawable2.unselect), null, null, null);
        }
    }

    /**
     * inputs is cleared here and nothing is added afterwards, so getEditTexts returns an empty
     * list.
     */
    private void initViews() {
        // Inflated with no parent; rootView is what createContentView returns.
        rootView = LayoutInflater.from(context).inflate(R2.Layout.item_506, null);
        inputs.clear();
        avmGroup = rootView.findViewById(R2.Id.rg_avm);
        noneRadio = rootView.findViewById(R2.Id.rb_avm_fou);
        yesRadio = rootView.findViewById(R2.Id.rb_avm_shi);
        scToggle = rootView.findViewById(R2.Id.tv_avm_sc);
        scValue = rootView.findViewById(R2.Id.et_far_ref_sc_one);
        scOdRadio = rootView.findViewById(R2.Id.rb_avm_sc_od);
        scOsRadio = rootView.findViewById(R2.Id.rb_avm_sc_os);
        scOdosGroup = rootView.findViewById(R2.Id.rg_avm_sc);
        ccToggle = rootView.findViewById(R2.Id.tv_avm_cc);
        ccValue = rootView.findViewById(R2.Id.et_far_ref_cc_one);
        avmLayout = rootView.findViewById(R2.Id.ll_avm);
        ccOdRadio = rootView.findViewById(R2.Id.rb_avm_cc_od);
        ccOsRadio = rootView.findViewById(R2.Id.rb_avm_cc_os);
        ccOdosGroup = rootView.findViewById(R2.Id.rg_avm_cc);
        addToggle = rootView.findViewById(R2.Id.tv_avm_add);
        addValue = rootView.findViewById(R2.Id.et_far_ref_add_one);
        addOdRadio = rootView.findViewById(R2.Id.rb_avm_add_od);
        addOsRadio = rootView.findViewById(R2.Id.rb_avm_add_os);
        addOdosGroup = rootView.findViewById(R2.Id.rg_avm_add);
        // Runs after every lookup, because the listeners read these fields.
        initListeners();
    }

    private void initListeners() {
        avmGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // "No" only hides the panel and leaves section contents in place; collectData
                // ignores them while "no" is checked.
                if (checkedId == R2.Id.rb_avm_fou) {
                    avmLayout.setVisibility(View.GONE);
                } else if (checkedId == R2.Id.rb_avm_shi) {
                    // "Yes" resets all three sections, so reopening the panel always starts with
                    // every toggle off, every value empty and every eye choice cleared and
                    // disabled.
                    avmLayout.setVisibility(View.VISIBLE);
                    setToggle(scToggle, false);
                    setToggle(ccToggle, false);
                    setToggle(addToggle, false);
                    scValue.setFocusable(false);
                    scValue.setText("");
                    scOdosGroup.clearCheck();
                    // Both children are disabled after clearCheck, so no eye can be chosen until
                    // the section's toggle is turned on.
                    scOdosGroup.getChildAt(0).setEnabled(false);
                    scOdosGroup.getChildAt(1).setEnabled(false);
                    ccValue.setFocusable(false);
                    ccValue.setText("");
                    ccOdosGroup.clearCheck();
                    ccOdosGroup.getChildAt(0).setEnabled(false);
                    ccOdosGroup.getChildAt(1).setEnabled(false);
                    addValue.setFocusable(false);
                    addValue.setText("");
                    addOdosGroup.clearCheck();
                    addOdosGroup.getChildAt(0).setEnabled(false);
                    addOdosGroup.getChildAt(1).setEnabled(false);
                }
            }
        });
        scToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turning a section off clears its value and eye choice. Turning it back on
                // unlocks empty inputs and restores nothing.
                if (scToggle.isSelected()) {
                    setToggle(scToggle, false);
                    scValue.setText("");
                    scValue.setFocusable(false);
                    scOdosGroup.clearCheck();
                    scOdosGroup.getChildAt(0).setEnabled(false);
                    scOdosGroup.getChildAt(1).setEnabled(false);
                } else {
                    setToggle(scToggle, true);
                    scValue.setFocusable(true);
                    scValue.setFocusableInTouchMode(true);
                    scOdosGroup.getChildAt(0).setEnabled(true);
                    scOdosGroup.getChildAt(1).setEnabled(true);
                }
            }
        });
        ccToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same on/off rules as the sc section. This section's data goes under the "ss"
                // keys.
                if (ccToggle.isSelected()) {
                    setToggle(ccToggle, false);
                    ccValue.setText("");
                    ccValue.setFocusable(false);
                    ccOdosGroup.clearCheck();
                    ccOdosGroup.getChildAt(0).setEnabled(false);
                    ccOdosGroup.getChildAt(1).setEnabled(false);
                } else {
                    setToggle(ccToggle, true);
                    ccValue.setFocusable(true);
                    ccValue.setFocusableInTouchMode(true);
                    ccOdosGroup.getChildAt(0).setEnabled(true);
                    ccOdosGroup.getChildAt(1).setEnabled(true);
                }
            }
        });
        addToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same on/off rules, with the icon and selected state set inline rather than
                // through setToggle.
                if (addToggle.isSelected()) {
                    addToggle.setSelected(false);
                    addToggle.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R2.Drawable2.unselect), null, null, null);
                    addValue.setText("");
                    addValue.setFocusable(false);
                    addOdosGroup.clearCheck();
                    addOdosGroup.getChildAt(0).setEnabled(false);
                    addOdosGroup.getChildAt(1).setEnabled(false);
                } else {
                    addToggle.setSelected(true);
                    addToggle.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R2.Drawable2.selected), null, null, null);
                    addValue.setFocusable(true);
                    addValue.setFocusableInTouchMode(true);
                    addOdosGroup.getChildAt(0).setEnabled(true);
                    addOdosGroup.getChildAt(1).setEnabled(true);
                }
            }
        });

    }

    @Override
    public String getTitle() {
        return text;
    }

    @Override
    public void onExamSelected(String text) {
        this.text = text;
    }

    @Override
    public void loadData(Map<String, Object> data) {

    }

    @Override
    public View createContentView() {
        return rootView;
    }

    @Override
    public void bindData(Map<String, Object> data) {
        // The map is kept so collectData writes into the same instance.
        this.examData = data;
        String avmValue = getStringValue(data, "accommodative_esotropia");
        // Only the exact string "2" counts as "yes". An empty, missing or other value falls to the
        // "no" branch.
        if (!TextUtils.isEmpty(avmValue) && avmValue.equals("2")) {
            avmLayout.setVisibility(View.VISIBLE);
            // If this changes the checked radio, the group listener runs its "yes" reset first,
            // and the branches below then turn the stored sections back on.
            yesRadio.setChecked(true);

            String scFlag = getStringValue(data, "accommodative_esotropia_sc");
            // A section is restored only for flag "1"; any other flag takes the locking branch.
            if (!TextUtils.isEmpty(scFlag) && scFlag.equals("1")) {
                setToggle(scToggle, true);
                // Checking "yes" above locked the section; a restored section is editable again.
                EditTextUtils.setEditTextFocusable(scValue, true);
                scOdosGroup.getChildAt(0).setEnabled(true);
                scOdosGroup.getChildAt(1).setEnabled(true);
                // The value is written even when empty, since this section is on.
                scValue.setText(getStringValue(data, "accommodative_esotropia_sc_value"));
                String scOdos = getStringValue(data, "accommodative_esotropia_sc_odos");
                if (!TextUtils.isEmpty(scOdos)) {
                    // "1" checks OD and "2" checks OS; any other value leaves both unchecked.
                    if (scOdos.equals("1")) {
                        scOdRadio.setChecked(true);
                    } else if (scOdos.equals("2")) {
                        scOsRadio.setChecked(true);
                    }
                }
            } else {
                // Keeps the field and radios locked when this section is not restored.
                EditTextUtils.setEditTextFocusable(scValue, false);
                scOdosGroup.getChildAt(0).setEnabled(false);
                scOdosGroup.getChildAt(1).setEnabled(false);
            }

            // The cc views are restored from the "ss" keys, matching what collectData writes.
            String ssFlag = getStringValue(data, "accommodative_esotropia_ss");
            if (!TextUtils.isEmpty(ssFlag) && ssFlag.equals("1")) {
                setToggle(ccToggle, true);
                EditTextUtils.setEditTextFocusable(ccValue, true);
                ccOdosGroup.getChildAt(0).setEnabled(true);
                ccOdosGroup.getChildAt(1).setEnabled(true);
                ccValue.setText(getStringValue(data, "accommodative_esotropia_ss_value"));
                String ssOdos = getStringValue(data, "accommodative_esotropia_ss_odos");
                if (!TextUtils.isEmpty(ssOdos)) {
                    if (ssOdos.equals("1")) {
                        ccOdRadio.setChecked(true);
                    } else if (ssOdos.equals("2")) {
                        ccOsRadio.setChecked(true);
                    }
                }
            } else {
                EditTextUtils.setEditTextFocusable(ccValue, false);
                ccOdosGroup.getChildAt(0).setEnabled(false);
                ccOdosGroup.getChildAt(1).setEnabled(false);
            }


            String addFlag = getStringValue(data, "accommodative_esotropia_add");
            if (!TextUtils.isEmpty(addFlag) && addFlag.equals("1")) {
                setToggle(addToggle, true);
                EditTextUtils.setEditTextFocusable(addValue, true);
                addOdosGroup.getChildAt(0).setEnabled(true);
                addOdosGroup.getChildAt(1).setEnabled(true);
                addValue.setText(getStringValue(data, "accommodative_esotropia_add_value"));
                String addOdos = getStringValue(data, "accommodative_esotropia_add_odos");
                if (!TextUtils.isEmpty(addOdos)) {
                    if (addOdos.equals("1")) {
                        addOdRadio.setChecked(true);
                    } else if (addOdos.equals("2")) {
                        addOsRadio.setChecked(true);
                    }
                }
            } else {
                EditTextUtils.setEditTextFocusable(addValue, false);
                addOdosGroup.getChildAt(0).setEnabled(false);
                addOdosGroup.getChildAt(1).setEnabled(false);
            }
        } else {
            // Checking "no" hides the panel through the group listener when the check changes.
            noneRadio.setChecked(true);
        }
    }

    @Override
    public List<EditText> getEditTexts() {
        return inputs;
    }

    @Override
    public Map<String, Object> collectData() {
        // Anything other than a checked "no" counts as "yes", including the case where neither
        // radio is checked.
        if (noneRadio.isChecked()) {
            examData.put("accommodative_esotropia", "1");
        } else {
            examData.put("accommodative_esotropia", "2");

            // An off section writes only its flag "0"; its value and odos keys keep whatever the
            // map already held.
            if (!scToggle.isSelected()) {
                examData.put("accommodative_esotropia_sc", "0");
            } else {
                examData.put("accommodative_esotropia_sc", "1");
                // The value is trimmed, so a field of spaces is stored as an empty string.
                examData.put("accommodative_esotropia_sc_value", scValue.getText().toString().trim());
                if (scOdRadio.isChecked()) {
                    examData.put("accommodative_esotropia_sc_odos", "1");
                } else if (scOsRadio.isChecked()) {
                    // "2" is written only when OS is checked; an empty value means no eye was
                    // chosen.
                    examData.put("accommodative_esotropia_sc_odos", "2");
                } else {
                    examData.put("accommodative_esotropia_sc_odos", "");
                }
            }

            // The cc toggle is written under the "ss" keys that bindData reads back.
            if (!ccToggle.isSelected()) {
                examData.put("accommodative_esotropia_ss", "0");
            } else {
                examData.put("accommodative_esotropia_ss", "1");
                examData.put("accommodative_esotropia_ss_value", ccValue.getText().toString().trim());
                if (ccOdRadio.isChecked()) {
                    examData.put("accommodative_esotropia_ss_odos", "1");
                } else if (ccOsRadio.isChecked()) {
                    examData.put("accommodative_esotropia_ss_odos", "2");
                } else {
                    examData.put("accommodative_esotropia_ss_odos", "");
                }
            }

            // Same coding as the other two sections: "0" or "1" for the flag, then the value and
            // eye only when on.
            if (!addToggle.isSelected()) {
                examData.put("accommodative_esotropia_add", "0");
            } else {
                examData.put("accommodative_esotropia_add", "1");
                examData.put("accommodative_esotropia_add_value", addValue.getText().toString().trim());
                if (addOdRadio.isChecked()) {
                    examData.put("accommodative_esotropia_add_odos", "1");
                } else if (addOsRadio.isChecked()) {
                    examData.put("accommodative_esotropia_add_odos", "2");
                } else {
                    examData.put("accommodative_esotropia_add_odos", "");
                }
            }

        }


        // Returns the map passed to bindData, updated in place.
        return examData;
    }
}
