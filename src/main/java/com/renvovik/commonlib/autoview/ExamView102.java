/*
 * Report section for near-distance od, os and ou values plus a remark, all found in the item_102
 * layout. bindData stores the given map in the inherited examData field and shows its
 * data_*_near_vision values. collectData writes the trimmed text back into that same map under the
 * same keys and returns it. bindData must therefore run before collectData, or examData is not set
 * by this class.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.renvovik.commonlib.R;

import java.util.List;
import java.util.Map;

/**
 * 楼层模块(近用)
 */

public class ExamView102 extends ReportItemView {

    private String value;
    private Context context;

    private EditText odEdit;
    private EditText osEdit;
    private EditText ouEdit;
    private EditText remarkEdit;



    public ExamView102(Context context) {
        super();
        this.context = context;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_102, null);

        odEdit = (EditText) rootView.findViewById(R.id.et_near_luo_od);
        osEdit = (EditText) rootView.findViewById(R.id.et_near_luo_os);
        ouEdit = (EditText) rootView.findViewById(R.id.et_near_luo_ou);
        remarkEdit = (EditText) rootView.findViewById(R.id.et_near_luo_remark);

        editTexts.clear();
        addEditText(odEdit);
        addEditText(osEdit);
        addEditText(ouEdit);
        addEditText(remarkEdit);
    }

    @Override
    public String getTitle() {
        // Null until onExamSelected stores a value.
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

        // Kept so that collectData updates the caller's map in place rather than building a new
        // one.
        this.examData = examData;

        odEdit.setText(getStringValue(examData, "data_od_near_vision"));
        osEdit.setText(getStringValue(examData, "data_os_near_vision"));
        ouEdit.setText(getStringValue(examData, "data_ou_near_vision"));
        remarkEdit.setText(getStringValue(examData, "data_near_vision_rem"));
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public Map<String, Object> collectData() {
        // Empty fields are stored as empty strings, not removed, so all four keys exist after
        // collection.
        examData.put("data_od_near_vision", odEdit.getText().toString().trim());
        examData.put("data_os_near_vision", osEdit.getText().toString().trim());
        examData.put("data_ou_near_vision", ouEdit.getText().toString().trim());
        examData.put("data_near_vision_rem", remarkEdit.getText().toString().trim());
        return examData;
    }
}
