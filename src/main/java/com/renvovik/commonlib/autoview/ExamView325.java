/*
 * Corneal endothelial cell count item with one text field per eye, stored under
 * endothelial_cells_od and endothelial_cells_os. bindData keeps the map and shows the values.
 * collectData writes the trimmed texts and fixed OD/OS label keys into that same map and returns
 * it.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.renvovik.commonlib.R2;

import java.util.List;
import java.util.Map;

/**
 * 表单项 角膜内皮细胞计数
 */
public class ExamView325 extends ReportItemView {


    private EditText odInput;
    private EditText osInput;
    private Context context;
    private String tag;

    public ExamView325(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R2.Layout.item_325, null);
        odInput = rootView.findViewById(R2.Id.et_325_od);
        osInput = rootView.findViewById(R2.Id.et_325_os);
        // Clearing first leaves the list with the od input followed by the os input.
        editTexts.clear();
        addEditText(odInput);
        addEditText(osInput);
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
        odInput.setText(getStringValue(this.examData, "endothelial_cells_od"));
        osInput.setText(getStringValue(this.examData, "endothelial_cells_os"));
    }


    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public Map<String, Object> collectData() {
        // Counts are stored as trimmed text, not parsed, so whatever was typed passes through as a
        // string.
        examData.put("endothelial_cells_od", odInput.getText().toString().trim());
        examData.put("endothelial_cells_os", osInput.getText().toString().trim());
        examData.put("endothelial_cells_od_name", "OD");
        examData.put("endothelial_cells_os_name", "OS");
        return examData;
    }
}
