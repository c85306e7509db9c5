/*
 * Edits pupil diameter for the right (od) and left (os) eye in two text fields, plus a two-way
 * option stored as "1" or "2". bindData fills the fields and checks a radio button from the map,
 * and the group listener keeps pupil_diameter in step with the choice. collectData writes the
 * trimmed text and the option code back into that same map. fillFromDeviceData is a second way in:
 * it fills both fields from one comma-separated device message.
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

import java.util.List;
import java.util.Map;

//瞳孔直径
public class ExamView313 extends ReportItemView {

    private RadioGroup pupilGroup;
    private RadioButton  optionOne, optionTwo;
    private EditText odInput, osInput;
    private String pupil_diameter = "";
    private Context context;
    private String itemCode;

    public ExamView313(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {

        rootView = LayoutInflater.from(context).inflate(R.layout.item_313, null);
        pupilGroup = rootView.findViewById(R.id.rg_eye_zhijin);

        optionOne = rootView.findViewById(R.id.rb_one);
        optionTwo = rootView.findViewById(R.id.rb_two);

        odInput = rootView.findViewById(R.id.pupil_diameter_od);
        osInput = rootView.findViewById(R.id.pupil_diameter_os);
        addEditText(odInput);
        addEditText(osInput);

        pupilGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any checked id other than rb_one maps to "2".
                if( i == R.id.rb_one) {
                    pupil_diameter = "1";
                } else{
                    pupil_diameter = "2";
                }
            }
        });

    }




    @Override
    public String getTitle() {
        return itemCode;
    }

    @Override
    public void onExamSelected(String itemCode) {
        this.itemCode = itemCode;
    }

    @Override
    public void loadData(Map<String, Object> data) {

    }

    @Override
    public View createContentView() {
        return rootView;
    }

    @Override
    public void bindData(Map<String, Object> map) {

        this.examData = map;
        pupil_diameter = getStringValue(map, "pupil_diameter_value");
        // Any non-empty value other than "1" checks the second button, so "3" is shown as the
        // second option. If that changes which button is checked, the listener then sets
        // pupil_diameter to "2".
        if( !TextUtils.isEmpty(pupil_diameter) ){
            if( pupil_diameter.equals("1") ){
                optionOne.setChecked(true);
            }else{
                optionTwo.setChecked(true);
            }
        }

        odInput.setText(  getStringValue(map, "pupil_diameter_od") );
        osInput.setText(  getStringValue(map, "pupil_diameter_os") );

    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public Map<String, Object> collectData() {

        // Text is trimmed, so an input of " 4.5 " is stored as "4.5".
        examData.put("pupil_diameter_od", odInput.getText().toString().trim());
        examData.put("pupil_diameter_os", osInput.getText().toString().trim());
        examData.put("pupil_diameter_value", pupil_diameter);

        return examData;
    }

    public void fillFromDeviceData(String message) {

        // String.split drops trailing empty fields, so the message needs at least 62 fields left
        // after that. With fewer, the index lookups below throw ArrayIndexOutOfBoundsException.
        String [] values = message.split(",");

        //从逗号分隔的结果中取左右眼瞳孔直径
        odInput.setText(  values[61] );
        // The od text comes from index 61 and the os text from index 59; the radio option and
        // pupil_diameter are not changed.
        osInput.setText(values[59]);

    }



    public void hidePupilGroup() {
        // This only hides the group: collectData still writes pupil_diameter_value with whatever
        // code the field holds.
        pupilGroup.setVisibility(View.GONE);
    }
}
