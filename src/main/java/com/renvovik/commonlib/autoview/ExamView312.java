/*
 * Lets the user pick one of two options for the dominant eye and keeps the choice as the string
 * "1" or "2" in dominant_eye_ds. bindData reads the stored code and checks the matching radio
 * button. The group's listener updates the field on every change, and collectData writes the field
 * back under the same key.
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

//眼别
public class ExamView312 extends ReportItemView {

    private RadioGroup eyeGroup;
    private RadioButton optionOne,optionTwo;
    /**
     * Starts empty, so if collectData runs with no bind and no click it writes an empty string.
     */
    private String dominant_eye_ds = "";
    private Context context;
    private String itemCode;

    public ExamView312(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {

        rootView = LayoutInflater.from(context).inflate(R.layout.item_312, null);
        eyeGroup = rootView.findViewById(R.id.rg_eye_youshi);
        optionOne = rootView.findViewById(R.id.rb_one);
        optionTwo = rootView.findViewById(R.id.rb_two);

        eyeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any checked id other than rb_one maps to "2".
                if( i == R.id.rb_one) {
                    dominant_eye_ds = "1";
                } else{
                    dominant_eye_ds = "2";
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
        dominant_eye_ds = getStringValue(map, "dominant_eye_ds");

        // A value other than "1" or "2" checks neither button but stays in the field, so
        // collectData writes it back unchanged.
        if( !TextUtils.isEmpty(dominant_eye_ds) ){
            if( dominant_eye_ds.equals("1") ){
                optionOne.setChecked(true);
            }else if (dominant_eye_ds.equals("2")) {
                optionTwo.setChecked(true);
            }
        }
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public Map<String, Object> collectData() {
        examData.put("dominant_eye_ds", dominant_eye_ds);
        return examData;
    }
}
