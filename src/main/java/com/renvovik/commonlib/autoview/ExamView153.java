/*
 * Builds a retinoscopy entry card with five text fields per eye (OD and OS): sphere, cylinder,
 * axis, vision and memo. The constructor inflates item_153 once, and initViews looks up the
 * fields, passes the four numeric fields of each eye to the ViewUtils setup helpers and registers
 * all ten in the inherited editTexts list. bindData keeps the caller's map and copies ten
 * retinoscopy_ keys into the fields. collectData writes the trimmed field text back under the same
 * keys into that same map. The title is set only by onExamSelected, so getTitle returns null until
 * that method has been called.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.renvovik.commonlib.R;
import com.renvovik.commonlib.util.ViewUtils;

import java.util.List;
import java.util.Map;

public class ExamView153 extends ReportItemView {
    /**
     * Title stored by onExamSelected and returned by getTitle; it is null until onExamSelected
     * runs.
     */
    private String tag;
    private EditText odSphere;
    private EditText odCylinder;
    private EditText odAxis;
    private EditText odVision;
    private EditText odMemo;
    private EditText osSphere;
    private EditText osCylinder;
    private EditText osAxis;
    private EditText osVision;
    private EditText osMemo;

    private Context context;

    /**
     * context is assigned before initViews runs because inflation and every setup call below
     * read it.
     */
    public ExamView153(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        // With a null parent, the root's layout params from item_153 are not applied here; they
        // take effect only once the caller attaches the view returned by createContentView to a
        // container.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_153, null);
        odSphere = (EditText) rootView.findViewById(R.id.ir_naked_eye_ball);
        odCylinder = (EditText) rootView.findViewById(R.id.ir_naked_eye_column);
        odAxis = (EditText) rootView.findViewById(R.id.ir_naked_eye_axis);
        odVision = (EditText) rootView.findViewById(R.id.ir_naked_eye_look);
        odMemo = (EditText) rootView.findViewById(R.id.ir_naked_eye_remark);
        osSphere = (EditText) rootView.findViewById(R.id.ir_naked_eye_os_ball);
        osCylinder = (EditText) rootView.findViewById(R.id.ir_naked_eye_os_column);
        osAxis = (EditText) rootView.findViewById(R.id.ir_naked_eye_os_axis);
        osVision = (EditText) rootView.findViewById(R.id.ir_naked_eye_os_look);
        osMemo = (EditText) rootView.findViewById(R.id.ir_naked_eye_os_remark);
        // The memo fields get no setup call, so they keep the input settings from item_153.
        ViewUtils.setupSphereInput(context, odSphere);
        ViewUtils.setupSphereInput(context, osSphere);
        ViewUtils.setupCylinderInput(context, odCylinder);
        ViewUtils.setupCylinderInput(context, osCylinder);
        ViewUtils.setupAxisInput(context, odAxis);
        ViewUtils.setupAxisInput(context, osAxis);
        ViewUtils.setupVisionInput(context, odVision);
        ViewUtils.setupVisionInput(context, osVision);
        // The list is emptied first, then filled in OD-then-OS order, the same order bindData and
        // collectData use.
        editTexts.clear();
        addEditText(odSphere);
        addEditText(odCylinder);
        addEditText(odAxis);
        addEditText(odVision);
        addEditText(odMemo);
        addEditText(osSphere);
        addEditText(osCylinder);
        addEditText(osAxis);
        addEditText(osVision);
        addEditText(osMemo);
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
        // The map itself is stored, not a copy, so collectData later writes into the map the
        // caller passed in.
        this.examData = examData;
        odSphere.setText(getStringValue(examData, "retinoscopy_od_sphere"));
        odCylinder.setText(getStringValue(examData, "retinoscopy_od_cylinder"));
        odAxis.setText(getStringValue(examData, "retinoscopy_od_axis"));
        odVision.setText(getStringValue(examData, "retinoscopy_od_vision"));
        odMemo.setText(getStringValue(examData, "retinoscopy_od_memo"));
        osSphere.setText(getStringValue(examData, "retinoscopy_os_sphere"));
        osCylinder.setText(getStringValue(examData, "retinoscopy_os_cylinder"));
        osAxis.setText(getStringValue(examData, "retinoscopy_os_axis"));
        osVision.setText(getStringValue(examData, "retinoscopy_os_vision"));
        osMemo.setText(getStringValue(examData, "retinoscopy_os_memo"));
    }

    @Override
    public List<EditText> getEditTexts() {
        // Returns the inherited list itself, so a caller that changes it also changes this view's
        // list.
        return editTexts;
    }

    @Override
    public Map<String, Object> collectData() {
        // Each value is trimmed, so " -1.25 " is stored as "-1.25" and an empty field as "". These
        // keys are overwritten and any other keys in the map are left as they were.
        examData.put("retinoscopy_od_sphere", odSphere.getText().toString().trim());
        examData.put("retinoscopy_od_cylinder", odCylinder.getText().toString().trim());
        examData.put("retinoscopy_od_axis", odAxis.getText().toString().trim());
        examData.put("retinoscopy_od_vision", odVision.getText().toString().trim());
        examData.put("retinoscopy_od_memo", odMemo.getText().toString().trim());
        examData.put("retinoscopy_os_sphere", osSphere.getText().toString().trim());
        examData.put("retinoscopy_os_cylinder", osCylinder.getText().toString().trim());
        examData.put("retinoscopy_os_axis", osAxis.getText().toString().trim());
        examData.put("retinoscopy_os_vision", osVision.getText().toString().trim());
        examData.put("retinoscopy_os_memo", osMemo.getText().toString().trim());
        return examData;
    }
}
