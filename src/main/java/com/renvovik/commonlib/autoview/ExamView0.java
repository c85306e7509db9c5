/*
 * Report section with two name labels and three input fields (od, os and remark), all found in the
 * item_0 layout. bindData keeps the given map and shows its exam_default_* values. collectData
 * writes the trimmed field text back into that same map and returns it. collectData therefore
 * needs bindData to run first, or the stored map is null. The title is whatever onExamSelected
 * last stored.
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
 * 楼层模块(默认楼层)
 */

public class ExamView0 extends ReportItemView {

    private String value;

    private TextView odNameView;
    private TextView osNameView;

    private EditText odEdit;
    private EditText osEdit;
    private EditText remarkEdit;
    private Context context;
    private Map<String, Object> data;

    public ExamView0(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_0, null);
        editTexts.clear();

        odNameView = (TextView) rootView.findViewById(R.id.tv_0_od);
        osNameView = (TextView) rootView.findViewById(R.id.tv_0_os);

        odEdit = (EditText) rootView.findViewById(R.id.exam_default_od);
        osEdit = (EditText) rootView.findViewById(R.id.exam_default_os);
        remarkEdit = (EditText) rootView.findViewById(R.id.exam_default_rem);

        editTexts.clear();
        addEditText(odEdit);
        addEditText(osEdit);
        addEditText(remarkEdit);
    }

    @Override
    public String getTitle() {
        // Null until onExamSelected is called.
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
        // The labels are display-only: their *_name keys are read here but never written back by
        // collectData.
        odNameView.setText(getStringValue(data, "exam_default_od_name"));
        osNameView.setText(getStringValue(data, "exam_default_os_name"));

        odEdit.setText(getStringValue(data, "exam_default_od"));
        osEdit.setText(getStringValue(data, "exam_default_os"));
        remarkEdit.setText(getStringValue(data, "exam_default_rem"));
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public Map<String, Object> collectData() {
        // Writing into the bound map changes the caller's map in place, and the returned map is
        // that same object.
        this.data.put("exam_default_od", odEdit.getText().toString().trim());
        this.data.put("exam_default_os", osEdit.getText().toString().trim());
        this.data.put("exam_default_rem", remarkEdit.getText().toString().trim());
        return data;
    }
}
