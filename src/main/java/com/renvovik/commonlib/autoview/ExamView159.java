/*
 * Shows a card with one IOP axis field per eye, OD and OS, inflated from item_159. The two fields
 * are registered in the inherited editTexts list, filled by bindData from data_od_iop_axis and
 * data_os_iop_axis, and written back trimmed by collectData into the map bindData received.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.renvovik.commonlib.R;

import java.util.List;
import java.util.Map;

public class ExamView159 extends ReportItemView {
    /**
     * Title stored by onExamSelected; null before that call.
     */
    private String tag;
    private EditText odIopAxis;
    private EditText osIopAxis;

    private Context context;

    public ExamView159(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_159, null);
        // Emptied before the two fields are added, so the list ends with the OD field followed by
        // the OS field.
        editTexts.clear();
        odIopAxis = (EditText) rootView.findViewById(R.id.axis_od_value);
        osIopAxis = (EditText) rootView.findViewById(R.id.axis_os_value);
        addEditText(odIopAxis);
        addEditText(osIopAxis);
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
        // The map is kept by reference, so the values collectData writes land in the caller's map.
        this.examData = examData;
        odIopAxis.setText(getStringValue(examData, "data_od_iop_axis"));
        osIopAxis.setText(getStringValue(examData, "data_os_iop_axis"));
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public Map<String, Object> collectData() {
        // Trimmed text overwrites both keys, so " 90" becomes "90" and an empty field becomes "".
        // Other entries stay as they were.
        examData.put("data_od_iop_axis", odIopAxis.getText().toString().trim());
        examData.put("data_os_iop_axis", osIopAxis.getText().toString().trim());
        return examData;
    }
}
