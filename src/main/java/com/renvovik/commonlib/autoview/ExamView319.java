/*
 * Form item with one free-text field per eye, stored under other_od and other_os. bindData keeps
 * the given map and shows its values. collectData writes the trimmed texts back into that same map
 * and returns it, so it relies on bindData having run first.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.renvovik.commonlib.R2;
import com.renvovik.commonlib.util.ViewUtils;

import java.util.List;
import java.util.Map;

/**
 * 表单项 其他
 */
public class ExamView319 extends ReportItemView {


    private EditText odInput;
    private EditText osInput;
    private Context context;
    private String tag;

    public ExamView319(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R2.Layout.item_319, null);
        odInput = rootView.findViewById(R2.Id.other_od);
        osInput = rootView.findViewById(R2.Id.other_os);

        // Both inputs go through ViewUtils.setupInput before being registered in editTexts.
        ViewUtils.setupInput(context, odInput);
        ViewUtils.setupInput(context, osInput);
        // Clearing first leaves the list with exactly these two inputs, od then os.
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
        // The map is kept by reference, so collectData's writes land in the caller's map.
        this.examData = examData;
        odInput.setText(getStringValue(this.examData, "other_od"));
        osInput.setText(getStringValue(this.examData, "other_os"));
    }


    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public Map<String, Object> collectData() {
        // Text is trimmed; an empty field is stored as an empty string rather than left out.
        examData.put("other_od", odInput.getText().toString().trim());
        examData.put("other_os", osInput.getText().toString().trim());
        return examData;
    }
}
