/*
 * Records the dominant eye as a choice between two radio buttons, stored as master_eye_val with
 * "1" for left and "2" for right. Both the radio listener and bindData set eyeSelection.
 * collectData writes it, together with fixed left and right display names, into the map given to
 * bindData.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renvovik.commonlib.R2;
import com.renvovik.commonlib.util.ViewUtils;

import java.util.List;
import java.util.Map;

/**
 * 表单项 主视眼
 */
public class ExamView321 extends ReportItemView {




    private RadioGroup radioGroup;
    private RadioButton radioLeft;
    private RadioButton radioRight;
    private Context context;
    /**
     * Holds "1", "2" or whatever bindData read from the map; it is null until the listener or
     * bindData sets it.
     */
    private String eyeSelection;
    private String tag;


    public ExamView321(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R2.Layout.item_321, null);
        radioGroup = rootView.findViewById(R2.Id.rg_321);
        radioLeft = rootView.findViewById(R2.Id.rb_321_l);
        radioRight = rootView.findViewById(R2.Id.rb_321_r);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // ViewUtils.onRadioChecked runs on every change, before the id is examined.
                ViewUtils.onRadioChecked();
                if (checkedId == R2.Id.rb_321_l) {
                    eyeSelection = "1";
                } else if (checkedId == R2.Id.rb_321_r) {
                    eyeSelection = "2";
                } else {
                    // An id that matches neither button leaves eyeSelection unchanged.
                    return;
                }
            }
        });
    }

    @Override
    public String getTitle() {
        return tag;
    }


    @Override
    public void onExamSelected(String tag) {
        this.tag = tag;
    }

    @Override
    public void loadData(Map<String, Object> examData) {

    }

    @Override
    public View createContentView() {
        return rootView;
    }

    @Override
    public void bindData(Map<String, Object> examData) {
        this.examData = examData;
        // Taken as stored. For example, "1" checks the left button, whose listener sets "1" again.
        // An unknown value checks nothing but is still written back by collectData.
        eyeSelection = getStringValue(this.examData, "master_eye_val");
        if (!TextUtils.isEmpty(eyeSelection)) {
            if (eyeSelection.equals("1")) {
                radioLeft.setChecked(true);
            } else if (eyeSelection.equals("2")) {
                radioRight.setChecked(true);
            } else {
                return;
            }
        }

    }


    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public Map<String, Object> collectData() {
        // The two name labels are fixed and are added on every collect, whatever is selected.
        examData.put("master_eye_left_name", "左眼");
        examData.put("master_eye_right_name", "右眼");
        examData.put("master_eye_val", eyeSelection);
        return examData;
    }
}
