/*
 * Near convergence item with a single input, stored as myopic_convergence_val. bindData keeps the
 * map and shows the value. collectData writes the trimmed text and a fixed custom exam name with
 * its cm unit back into that same map.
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
 * 表单项 视近性辐辏
 */
public class ExamView324 extends ReportItemView {

    private EditText input;
    private Context context;


    private String tag;

    public ExamView324(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R2.Layout.item_324, null);
        input = rootView.findViewById(R2.Id.et_324_input);
        // Clearing first leaves this input as the only entry in the list.
        editTexts.clear();
        addEditText(input);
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
        input.setText(getStringValue(this.examData, "myopic_convergence_val"));
    }


    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public Map<String, Object> collectData() {
        // The custom name is overwritten with the same label on every collect, whatever was
        // loaded.
        examData.put("exam_name_custom", "视近性辐辏(cm)");
        examData.put("myopic_convergence_val", input.getText().toString().trim());
        return examData;
    }
}
