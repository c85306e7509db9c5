/*
 * Shows an intraocular-pressure card with one field per eye, OD and OS, inflated from item_158.
 * The two fields are registered in the inherited editTexts list, filled by bindData from
 * data_od_iop and data_os_iop, and written back trimmed by collectData into the same map.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.renvovik.commonlib.R;

import java.util.List;
import java.util.Map;

public class ExamView158 extends ReportItemView {
    /**
     * Null until onExamSelected stores a title.
     */
    private String tag;
    private EditText odIop;
    private EditText osIop;

    private Context context;

    public ExamView158(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_158, null);
        // The list is cleared before the lookups; the lookups do not touch it, so only the two
        // adds below decide its contents, OD then OS.
        editTexts.clear();
        odIop = (EditText) rootView.findViewById(R.id.eye_od_value);
        osIop = (EditText) rootView.findViewById(R.id.eye_os_value);
        addEditText(odIop);
        addEditText(osIop);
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
        // Stores the caller's map itself, so collectData later writes into that same map.
        this.examData = examData;
        odIop.setText(getStringValue(examData, "data_od_iop"));
        osIop.setText(getStringValue(examData, "data_os_iop"));
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public Map<String, Object> collectData() {
        // Both values are trimmed: " 15 " is stored as "15" and an empty field as "". Other keys
        // in the map are untouched.
        examData.put("data_od_iop", odIop.getText().toString().trim());
        examData.put("data_os_iop", osIop.getText().toString().trim());
        return examData;
    }
}
