/*
 * Shows one free-text field from item_157, which bindData fills from the data_add key and
 * collectData writes back, trimmed, into the same map.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.renvovik.commonlib.R;

import java.util.List;
import java.util.Map;

public class ExamView157 extends ReportItemView {
    private String tag;
    /**
     * The only field on this card; it is the single entry in editTexts.
     */
    private EditText dataAdd;

    private Context context;

    public ExamView157(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_157, null);
        dataAdd = (EditText) rootView.findViewById(R.id.et_data_add);
        // Cleared first so that the list holds this one field after it is added.
        editTexts.clear();
        addEditText(dataAdd);
    }

    @Override
    public String getTitle() {
        return tag;
    }

    @Override
    public void onExamSelected(String title) {
        tag = title;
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
        // The caller's map is kept by reference, so collectData updates it in place.
        this.examData = examData;
        dataAdd.setText(getStringValue(examData, "data_add"));
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public Map<String, Object> collectData() {
        // Trims before storing, so "  note " is saved as "note" and an empty field as "".
        examData.put("data_add", dataAdd.getText().toString().trim());
        return examData;
    }
}
