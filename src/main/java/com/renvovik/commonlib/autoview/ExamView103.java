/*
 * Report section for far-distance original values of od, os and ou plus a remark. It also has a
 * device-load label that keeps its layout state until showDeviceLoadView shows it. bindData shows
 * the plain data_*_distance_original keys and fillDecimalData shows the *_decimal keys. Either
 * call stores the map in the inherited examData field, and collectData writes into that map, so
 * one of them must come first. collectData sets both the plain key and the decimal key for each
 * eye, using either the field text or two resource arrays indexed by the field's tag.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvovik.commonlib.R;

import java.util.List;
import java.util.Map;

/**
 * 楼层数据 远用(远视力)
 */

public class ExamView103 extends ReportItemView {

    private String value;
    private Context context;

    private TextView deviceLoadView;

    private EditText odEdit;
    private EditText osEdit;
    private EditText ouEdit;
    private EditText remarkEdit;

    public ExamView103(Context context) {
        super();
        this.context = context;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_103, null);

        deviceLoadView = rootView.findViewById(R.id.tv_device_load_two);

        odEdit = (EditText) rootView.findViewById(R.id.et_far_yuan_od);
        osEdit = (EditText) rootView.findViewById(R.id.et_far_yuan_os);
        ouEdit = (EditText) rootView.findViewById(R.id.et_far_yuan_ou);
        remarkEdit = (EditText) rootView.findViewById(R.id.et_far_yuan_remark);

        editTexts.clear();
        addEditText(odEdit);
        addEditText(osEdit);
        addEditText(ouEdit);
        addEditText(remarkEdit);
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
    public void loadData(Map<String, Object> data) {

    }

    @Override
    public View createContentView() {
        return rootView;
    }

    @Override
    public void bindData(Map<String, Object> examData) {

        // Stores the map that collectData will write into; fillDecimalData replaces it the same
        // way.
        this.examData = examData;

        odEdit.setText(getStringValue(examData, "data_od_distance_original"));
        osEdit.setText(getStringValue(examData, "data_os_distance_original"));
        ouEdit.setText(getStringValue(examData, "data_ou_distance_original"));
        remarkEdit.setText(getStringValue(examData, "data_distance_original_rem"));
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }


    public void fillDecimalData(Map<String, Object> examData) {
        this.examData = examData;

        // Shows the decimal values in the same fields that the plain values use, so the fields
        // hold one form at a time.
        odEdit.setText(getStringValue(examData, "data_od_distance_original_decimal"));
        osEdit.setText(getStringValue(examData, "data_os_distance_original_decimal"));
        ouEdit.setText(getStringValue(examData, "data_ou_distance_original_decimal"));
        remarkEdit.setText(getStringValue(examData, "data_distance_original_rem"));
    }

    @Override
    public Map<String, Object> collectData() {

        // An index taken from a tag is used in both arrays, so it must be in range for each.
        String[] longDistanceValuesOne = context.getResources().getStringArray(R.array.tabs_01);
        String[] longDistanceValuesTwo = context.getResources().getStringArray(R.array.tabs_02);

        // No tag, or a tag of -1, means typed text: the trimmed text goes unchanged to both keys.
        // Any other tag must be an Integer index. For example, tag 2 stores tabs_01[2] as the
        // plain value and tabs_02[2] as the decimal value, ignoring the text.
        if (odEdit.getTag() == null || (int) odEdit.getTag() == -1) {
            examData.put("data_od_distance_original", odEdit.getText().toString().trim());
            examData.put("data_od_distance_original_decimal", odEdit.getText().toString().trim());
        } else {
            int index = (int) odEdit.getTag();
            examData.put("data_od_distance_original", longDistanceValuesOne[index]);
            examData.put("data_od_distance_original_decimal", longDistanceValuesTwo[index]);
        }

        if (osEdit.getTag() == null || (int) osEdit.getTag() == -1) {
            examData.put("data_os_distance_original", osEdit.getText().toString().trim());
            examData.put("data_os_distance_original_decimal", osEdit.getText().toString().trim());
        } else {
            int index = (int) osEdit.getTag();
            examData.put("data_os_distance_original", longDistanceValuesOne[index]);
            examData.put("data_os_distance_original_decimal", longDistanceValuesTwo[index]);
        }

        if (ouEdit.getTag() == null || (int) ouEdit.getTag() == -1) {
            examData.put("data_ou_distance_original", ouEdit.getText().toString().trim());
            examData.put("data_ou_distance_original_decimal", ouEdit.getText().toString().trim());
        } else {
            int index = (int) ouEdit.getTag();
            examData.put("data_ou_distance_original", longDistanceValuesOne[index]);
            examData.put("data_ou_distance_original_decimal", longDistanceValuesTwo[index]);
        }
        // The remark has no decimal form and is always taken from the text.
        examData.put("data_distance_original_rem", remarkEdit.getText().toString().trim());
        return examData;
    }

    public void setOdText(String text) {
        // Text set here is still overridden at collect time if the field carries a tag other than
        // -1.
        odEdit.setText(text);
    }

    public void setOsText(String text) {
        osEdit.setText(text);
    }

    public void setOuText(String text) {
        ouEdit.setText(text);
    }

    public TextView getDeviceLoadView() {
        return deviceLoadView;
    }

    public void showDeviceLoadView() {
        deviceLoadView.setVisibility(View.VISIBLE);
    }

    public EditText getRemarkEdit() {
        return remarkEdit;
    }
}
