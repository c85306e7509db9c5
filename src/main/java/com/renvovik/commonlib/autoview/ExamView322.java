/*
 * Relative accommodation form with NRA and PRA inputs for OD, OS and OU, six fields in all.
 * bindData keeps the map and fills each input from its relative_adjust_* key. collectData writes
 * every trimmed value, plus fixed label keys naming the eye and the measure, into that same map
 * and returns it.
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
 * 表单项 相对调节力
 */
public class ExamView322 extends ReportItemView {


    private EditText odNraInput;
    private EditText odPraInput;
    private EditText osNraInput;
    private EditText osPraInput;
    private EditText ouNraInput;
    private EditText ouPraInput;
    private Context context;
    private String tag;

    public ExamView322(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R2.Layout.item_322, null);
        odNraInput = rootView.findViewById(R2.Id.et_322_od_nra);
        odPraInput = rootView.findViewById(R2.Id.et_322_od_pra);
        osNraInput = rootView.findViewById(R2.Id.et_322_os_nra);
        osPraInput = rootView.findViewById(R2.Id.et_322_os_pra);
        ouNraInput = rootView.findViewById(R2.Id.et_322_ou_nra);
        ouPraInput = rootView.findViewById(R2.Id.et_322_ou_pra);
        // After clearing, the list follows the order od NRA, od PRA, os NRA, os PRA, ou NRA, ou
        // PRA.
        editTexts.clear();
        addEditText(odNraInput);
        addEditText(odPraInput);
        addEditText(osNraInput);
        addEditText(osPraInput);
        addEditText(ouNraInput);
        addEditText(ouPraInput);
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
        // Only the OD label is added at bind time, and it goes into the caller's map; the other
        // labels appear only after collectData.
        examData.put("relative_adjust_od_name", "OD");
        odNraInput.setText(getStringValue(this.examData, "relative_adjust_od_nra"));
        odPraInput.setText(getStringValue(this.examData, "relative_adjust_od_pra"));
        osNraInput.setText(getStringValue(this.examData, "relative_adjust_os_nra"));
        osPraInput.setText(getStringValue(this.examData, "relative_adjust_os_pra"));
        ouNraInput.setText(getStringValue(this.examData, "relative_adjust_ou_nra"));
        ouPraInput.setText(getStringValue(this.examData, "relative_adjust_ou_pra"));
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public Map<String, Object> collectData() {
        // Each eye gets five puts (eye label, NRA value and label, PRA value and label), so
        // fifteen keys are written: six trimmed values and nine fixed labels.
        examData.put("relative_adjust_od_name", "OD");
        examData.put("relative_adjust_od_nra", odNraInput.getText().toString().trim());
        examData.put("relative_adjust_od_nra_name", "NRA");
        examData.put("relative_adjust_od_pra", odPraInput.getText().toString().trim());
        examData.put("relative_adjust_od_pra_name", "PRA");
        examData.put("relative_adjust_os_name", "OS");
        examData.put("relative_adjust_os_nra", osNraInput.getText().toString().trim());
        examData.put("relative_adjust_os_nra_name", "NRA");
        examData.put("relative_adjust_os_pra", osPraInput.getText().toString().trim());
        examData.put("relative_adjust_os_pra_name", "PRA");
        examData.put("relative_adjust_ou_name", "OU");
        examData.put("relative_adjust_ou_nra", ouNraInput.getText().toString().trim());
        examData.put("relative_adjust_ou_nra_name", "NRA");
        examData.put("relative_adjust_ou_pra", ouPraInput.getText().toString().trim());
        examData.put("relative_adjust_ou_pra_name", "PRA");
        return examData;
    }
}
