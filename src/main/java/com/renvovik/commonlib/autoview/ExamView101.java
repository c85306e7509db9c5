/*
 * Report section for far-distance values of od, os and ou plus a remark. It also has a device-load
 * label that keeps its layout state until showDeviceLoadView shows it. bindData fills the fields
 * from the plain keys and fillDecimalData fills them from the *_decimal keys. Either call stores
 * the map that collectData later writes into, so one of them must come first. collectData writes
 * each eye to both its plain key and its decimal key, taking the values either from the field text
 * or, by the field's tag, from two resource arrays.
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
 * 楼层模块(远用)
 */

public class ExamView101 extends ReportItemView {

    private String value;
    private Context context;
    /**
     * Set by bindData or fillDecimalData and written to by collectData; null before either is
     * called.
     */
    private Map<String, Object> data;

    private TextView deviceLoadView;

    private EditText odEdit;
    private EditText osEdit;
    private EditText ouEdit;
    private EditText remarkEdit;


    public ExamView101(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_101, null);

        deviceLoadView = rootView.findViewById(R.id.tv_device_load_one);

        odEdit = (EditText) rootView.findViewById(R.id.et_far_luo_od);
        osEdit = (EditText) rootView.findViewById(R.id.et_far_luo_os);
        ouEdit = (EditText) rootView.findViewById(R.id.et_far_luo_ou);
        remarkEdit = (EditText) rootView.findViewById(R.id.et_far_luo_remark);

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
    public void bindData(Map<String, Object> data) {
        this.data = data;
        odEdit.setText(getStringValue(data, "data_od_distance_vision"));
        osEdit.setText(getStringValue(data, "data_os_distance_vision"));
        ouEdit.setText(getStringValue(data, "data_ou_distance_vision"));
        remarkEdit.setText(getStringValue(data, "data_distance_vision_rem"));
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    /**
     * 当选择设备设置小数点数值
     * @param data
     */
    public void fillDecimalData(Map<String, Object> data) {

        // Replaces the map that collectData will write into, just as bindData does.
        this.data = data;
        odEdit.setText(getStringValue(data, "data_od_distance_vision_decimal"));
        osEdit.setText(getStringValue(data, "data_os_distance_vision_decimal"));
        ouEdit.setText(getStringValue(data, "data_ou_distance_vision_decimal"));
        // The remark uses the same key as in bindData, since it has no decimal variant.
        remarkEdit.setText(getStringValue(data, "data_distance_vision_rem"));
    }

    @Override
    public Map<String, Object> collectData() {
        // An index taken from a tag is used in both arrays, so it must be in range for each.
        String[] longDistanceValuesOne = context.getResources().getStringArray(R.array.tabs_01);
        String[] longDistanceValuesTwo = context.getResources().getStringArray(R.array.tabs_02);

        // No tag, or a tag of -1, means typed text: the trimmed text goes unchanged to both keys.
        // Any other tag must be an Integer index. For example, tag 3 stores tabs_01[3] as the
        // plain value and tabs_02[3] as the decimal value, ignoring the text.
        if (odEdit.getTag() == null || (int) odEdit.getTag() == -1) {
            data.put("data_od_distance_vision", odEdit.getText().toString().trim());
            data.put("data_od_distance_vision_decimal", odEdit.getText().toString().trim());
        } else {
            int index = (int) odEdit.getTag();
            data.put("data_od_distance_vision", longDistanceValuesOne[index]);
            data.put("data_od_distance_vision_decimal", longDistanceValuesTwo[index]);
        }

        if (osEdit.getTag() == null || (int) osEdit.getTag() == -1) {
            data.put("data_os_distance_vision", osEdit.getText().toString().trim());
            data.put("data_os_distance_vision_decimal", osEdit.getText().toString().trim());
        } else {
            int index = (int) osEdit.getTag();
            data.put("data_os_distance_vision", longDistanceValuesOne[index]);
            data.put("data_os_distance_vision_decimal", longDistanceValuesTwo[index]);
        }

        if (ouEdit.getTag() == null || (int) ouEdit.getTag() == -1) {
            data.put("data_ou_distance_vision", ouEdit.getText().toString().trim());
            data.put("data_ou_distance_vision_decimal", ouEdit.getText().toString().trim());
        } else {
            int index = (int) ouEdit.getTag();
            data.put("data_ou_distance_vision", longDistanceValuesOne[index]);
            data.put("data_ou_distance_vision_decimal", longDistanceValuesTwo[index]);
        }
        // The remark has no decimal form and is always taken from the text.
        data.put("data_distance_vision_rem", remarkEdit.getText().toString().trim());
        return data;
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
