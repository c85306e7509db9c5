/*
 * Runs an eye-movement exam form built from item_1405. A safe/abnormal radio choice controls
 * twelve numeric inputs (six for od, six for os) and two A/V radio pairs, while the two single-eye
 * fields stay editable either way. bindData keeps the caller's map and then checks the safe or
 * abnormal radio. The group listener reacts to that check by clearing and locking the inputs, or
 * by unlocking them and refilling them from the map. collectData writes the widget state back into
 * that same map, so bindData must run before collectData.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renvovik.commonlib.R;
import com.renvovik.commonlib.util.ViewUtils;

import java.util.List;
import java.util.Map;

public class ExamView1405 extends ReportItemView {
    private Context context;
    private RadioGroup safeGroup,aGroup,vGroup;
    private EditText eyeSingleOs,eyeSingleOd;
    private EditText odNum1,odNum2,odNum3,odNum4,odNum5,odNum6,osNum1,osNum2,osNum3,osNum4,osNum5,osNum6;
    private RadioButton safeRadio,abnormalRadio,aYingRadio,aYangRadio,vYingRadio,vYangRadio,spareRadioOne,spareRadioTwo;
    private RadioGroup spareGroup;
    /**考试项标题*/
    private String key;
    /**
     * Map passed to bindData. fillMovementFields reads from it, and collectData writes into this
     * same instance and returns it, so saved values end up in the caller's map.
     */
    private Map<String,Object> movementData;
    public ExamView1405(Context context) {
        this.context = context;
        initViews();
    }
    private void initViews(){
        // With a null parent the root's layout params are not applied here; they take effect once
        // whoever calls createContentView adds the view.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_1405,null);
        safeGroup = (RadioGroup) rootView.findViewById(R.id.rg_safe);
        safeRadio = (RadioButton) rootView.findViewById(R.id.rb_safe);
        abnormalRadio = (RadioButton) rootView.findViewById(R.id.rb_abnormal);
        odNum1 = (EditText) rootView.findViewById(R.id.et_od_num_1);
        odNum2 = (EditText) rootView.findViewById(R.id.et_od_num_2);
        odNum3 = (EditText) rootView.findViewById(R.id.et_od_num_3);
        odNum4 = (EditText) rootView.findViewById(R.id.et_od_num_4);
        odNum5 = (EditText) rootView.findViewById(R.id.et_od_num_5);
        odNum6 = (EditText) rootView.findViewById(R.id.et_od_num_6);
        aGroup = rootView.findViewById(R.id.rg_a_y);
        vGroup = rootView.findViewById(R.id.rg_v_y);
        aYingRadio = rootView.findViewById(R.id.rb_a_ying);
        aYangRadio = rootView.findViewById(R.id.rb_a_yang);
        osNum1 = (EditText) rootView.findViewById(R.id.et_os_num_1);
        osNum2 = (EditText) rootView.findViewById(R.id.et_os_num_2);
        osNum3 = (EditText) rootView.findViewById(R.id.et_os_num_3);
        osNum4 = (EditText) rootView.findViewById(R.id.et_os_num_4);
        osNum5 = (EditText) rootView.findViewById(R.id.et_os_num_5);
        osNum6 = (EditText) rootView.findViewById(R.id.et_os_num_6);
        vYingRadio = rootView.findViewById(R.id.rb_v_ying);
        vYangRadio = rootView.findViewById(R.id.rb_v_yang);
        eyeSingleOd = (EditText) rootView.findViewById(R.id.et_eye_single_od);
        eyeSingleOs = (EditText) rootView.findViewById(R.id.et_eye_single_os);
        // Listeners are attached only after every view lookup, because the callback touches the
        // input fields and the A/V radios.
        initListeners();
        // The shared editTexts list is emptied and this class adds none of its inputs to it, so
        // getEditTexts returns an empty list for this item.
        editTexts.clear();
    }
    private void initListeners() {
        safeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                ViewUtils.onCheckChanged();
                // Checking rb_safe, whether by the user or by bindData, clears and locks the
                // twelve inputs. Checking rb_abnormal unlocks them and reloads whatever
                // movementData holds at that moment, so text typed before switching to safe is not
                // restored.
                if(i == R.id.rb_safe){
                    setInputEnabled(true);
                }else if(i == R.id.rb_abnormal){
                    setInputEnabled(false);
                    fillMovementFields();
                }
            }
        });
    }

    // true：清空并锁定输入；false：解锁输入
    private void setInputEnabled(boolean enabled) {
        // Clearing the A and V groups here means collectData writes no A/V value while safe is
        // checked.
        if(enabled){
            odNum1.setText("");
            odNum2.setText("");
            odNum3.setText("");
            odNum4.setText("");
            odNum5.setText("");
            odNum6.setText("");
            osNum1.setText("");
            osNum2.setText("");
            osNum3.setText("");
            osNum4.setText("");
            osNum5.setText("");
            osNum6.setText("");
            // setFocusable(false) also turns off focusable-in-touch-mode, which is why the unlock
            // branch restores both flags through focusEditText.
            odNum1.setFocusable(false);
            odNum2.setFocusable(false);
            odNum3.setFocusable(false);
            odNum4.setFocusable(false);
            odNum5.setFocusable(false);
            odNum6.setFocusable(false);
            osNum1.setFocusable(false);
            osNum2.setFocusable(false);
            osNum3.setFocusable(false);
            osNum4.setFocusable(false);
            osNum5.setFocusable(false);
            osNum6.setFocusable(false);
            aGroup.clearCheck();
            vGroup.clearCheck();
        }else {
            // Each call also requests focus, so focus normally ends on osNum6, the last field
            // handled.
            focusEditText(odNum1);
            focusEditText(odNum2);
            focusEditText(odNum3);
            focusEditText(odNum4);
            focusEditText(odNum5);
            focusEditText(odNum6);
            focusEditText(osNum1);
            focusEditText(osNum2);
            focusEditText(osNum3);
            focusEditText(osNum4);
            focusEditText(osNum5);
            focusEditText(osNum6);
        }
        // The A/V radios take the opposite of the flag: they are disabled while the inputs are
        // locked and enabled while they are open.
        aYingRadio.setEnabled(!enabled);
        aYangRadio.setEnabled(!enabled);
        vYingRadio.setEnabled(!enabled);
        vYangRadio.setEnabled(!enabled);
    }

    @Override
    public String getTitle() {
        return key;
    }

    @Override
    public void onExamSelected(String examTitle) {
        this.key = examTitle;
    }

    @Override
    public void loadData(Map<String, Object> datas) {

    }

    @Override
    public View createContentView() {
        return rootView;
    }

    @Override
    public void bindData(Map<String, Object> datas) {
        // The map is stored before any radio is checked, because checking abnormal fires the
        // listener, which reads movementData through fillMovementFields.
        this.movementData = datas;
        String safe = getStringValue(datas, "eye_movement_double_safe");
        // An empty value or "1" selects safe and "2" selects abnormal. Any other value leaves the
        // radios and every field as they were.
        if (TextUtils.isEmpty(safe)||safe.equals("1")) {
            // If this changes the checked radio, the listener clears and locks the twelve inputs
            // before the single-eye values below are set.
            safeRadio.setChecked(true);
            // The single-eye values stay editable with safe, so they load here too.
            eyeSingleOd.setText(getStringValue(datas, "eye_movement_single_od"));
            eyeSingleOs.setText(getStringValue(datas, "eye_movement_single_os"));
        } else if (safe.equals("2")) {
            //输入框填充数据
            abnormalRadio.setChecked(true);
           // This repeats what the listener did when the check changed. It still fills the fields
           // when abnormal was already checked, because then no change event fires.
           fillMovementFields();
        }
    }

    private void fillMovementFields() {
        // With no bound map there is nothing to copy, so the inputs keep their current text.
        if (movementData == null) return;
        odNum1.setText(getStringValue(movementData, "eye_movement_double_od1"));
        odNum2.setText(getStringValue(movementData, "eye_movement_double_od2"));
        odNum3.setText(getStringValue(movementData, "eye_movement_double_od3"));
        odNum4.setText(getStringValue(movementData, "eye_movement_double_od4"));
        odNum5.setText(getStringValue(movementData, "eye_movement_double_od5"));
        odNum6.setText(getStringValue(movementData, "eye_movement_double_od6"));
        osNum1.setText(getStringValue(movementData, "eye_movement_double_os1"));
        osNum2.setText(getStringValue(movementData, "eye_movement_double_os2"));
        osNum3.setText(getStringValue(movementData, "eye_movement_double_os3"));
        osNum4.setText(getStringValue(movementData, "eye_movement_double_os4"));
        osNum5.setText(getStringValue(movementData, "eye_movement_double_os5"));
        osNum6.setText(getStringValue(movementData, "eye_movement_double_os6"));
        // For A and V, 1 checks the ying radio and 2 checks the yang radio; any other value leaves
        // the group's current check untouched.
        String a = getStringValue(movementData, "eye_movement_double_a");
        if(!TextUtils.isEmpty(a)) {
            if (a.equals("1")) {
                aYingRadio.setChecked(true);
            } else if (a.equals("2")) {
                aYangRadio.setChecked(true);
            }
        }
        String v = getStringValue(movementData, "eye_movement_double_v");
        if (!TextUtils.isEmpty(v)) {
            if (v.equals("1")) {
                vYingRadio.setChecked(true);
            } else if (v.equals("2")) {
                vYangRadio.setChecked(true);
            }
        }
        eyeSingleOd.setText(getStringValue(movementData, "eye_movement_single_od"));
        eyeSingleOs.setText(getStringValue(movementData, "eye_movement_single_os"));
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public Map<String, Object> collectData() {
        // The flag is written as Integer 1 or 2, while bindData reads it back through
        // getStringValue and compares it with the strings "1" and "2".
        movementData.put("eye_movement_double_safe",safeRadio.isChecked()?1:2);
        // All twelve fields are saved even under safe, where they normally hold the empty strings
        // setInputEnabled put there.
        movementData.put("eye_movement_double_od1",odNum1.getText().toString().trim());
        movementData.put("eye_movement_double_od2",odNum2.getText().toString().trim());
        movementData.put("eye_movement_double_od3",odNum3.getText().toString().trim());
        movementData.put("eye_movement_double_od4",odNum4.getText().toString().trim());
        movementData.put("eye_movement_double_od5",odNum5.getText().toString().trim());
        movementData.put("eye_movement_double_od6",odNum6.getText().toString().trim());
        movementData.put("eye_movement_double_os1",osNum1.getText().toString().trim());
        movementData.put("eye_movement_double_os2",osNum2.getText().toString().trim());
        movementData.put("eye_movement_double_os3",osNum3.getText().toString().trim());
        movementData.put("eye_movement_double_os4",osNum4.getText().toString().trim());
        movementData.put("eye_movement_double_os5",osNum5.getText().toString().trim());
        movementData.put("eye_movement_double_os6",osNum6.getText().toString().trim());
        // Only a checked radio writes A or V. With neither checked, as after clearCheck under
        // safe, the map keeps any value it already held for that key.
        if (aYingRadio.isChecked()){
            movementData.put("eye_movement_double_a",1);
        }
        if (aYangRadio.isChecked()){
            movementData.put("eye_movement_double_a",2);
        }
        if (vYingRadio.isChecked()){
            movementData.put("eye_movement_double_v",1);
        }
        if (vYangRadio.isChecked()){
            movementData.put("eye_movement_double_v",2);
        }
        movementData.put("eye_movement_single_od",eyeSingleOd.getText().toString().trim());
        movementData.put("eye_movement_single_os",eyeSingleOs.getText().toString().trim());
        return movementData;
    }

    /**
     * Makes a locked field editable again by restoring both focus flags that setFocusable(false)
     * cleared, then moves focus to it.
     */
    private void focusEditText(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }
}
