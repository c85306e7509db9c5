/*
 * Builds a subjective-refraction entry card with six text fields per eye (OD and OS): sphere,
 * cylinder, axis, prism, vision and memo. The constructor inflates item_154, and initViews looks
 * up the twelve fields, gives sphere, cylinder, axis and vision their ViewUtils setup and
 * registers all of them in the inherited editTexts list. bindData keeps the caller's map and fills
 * the fields from twelve subjective_ keys. collectData writes the trimmed text back into that map
 * under the same keys. hideCheckRecordView can be called at any point after construction, because
 * rootView is assigned inside the constructor.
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

public class ExamView154 extends ReportItemView {
    /**
     * Title stored by onExamSelected; getTitle returns null until onExamSelected has been called.
     */
    private String tag;
    private EditText odSphere;
    private EditText odCylinder;
    private EditText odAxis;
    private EditText odPrism;
    private EditText odVision;
    private EditText odMemo;
    private EditText osSphere;
    private EditText osCylinder;
    private EditText osAxis;
    private EditText osPrism;
    private EditText osVision;
    private EditText osMemo;

    private Context context;

    public ExamView154(Context context) {
        // context is assigned before initViews because inflation and the setup calls read it.
        this.context = context;
        initViews();
    }
    private void initViews() {
        // The null parent means item_154's root layout params apply only after the returned view
        // is added to a container.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_154, null);
        odSphere = (EditText) rootView.findViewById(R.id.mo_naked_eye_ball);
        odCylinder = (EditText) rootView.findViewById(R.id.mo_naked_eye_column);
        odAxis = (EditText) rootView.findViewById(R.id.mo_naked_eye_axis);
        odPrism = (EditText) rootView.findViewById(R.id.mo_naked_eye_water);
        odVision = (EditText) rootView.findViewById(R.id.mo_naked_eye_look);
        odMemo = (EditText) rootView.findViewById(R.id.mo_naked_eye_remark);
        osSphere = (EditText) rootView.findViewById(R.id.mo_naked_eye_os_ball);
        osCylinder = (EditText) rootView.findViewById(R.id.mo_naked_eye_os_column);
        osAxis = (EditText) rootView.findViewById(R.id.mo_naked_eye_os_axis);
        osPrism = (EditText) rootView.findViewById(R.id.mo_naked_eye_os_water);
        osVision = (EditText) rootView.findViewById(R.id.mo_naked_eye_os_look);
        osMemo = (EditText) rootView.findViewById(R.id.mo_naked_eye_os_remark);
        // The prism and memo fields get no setup helper, so they keep the input settings from
        // item_154.
        ViewUtils.setupSphereInput(context, odSphere);
        ViewUtils.setupSphereInput(context, osSphere);
        ViewUtils.setupCylinderInput(context, odCylinder);
        ViewUtils.setupCylinderInput(context, osCylinder);
        ViewUtils.setupAxisInput(context, odAxis);
        ViewUtils.setupAxisInput(context, osAxis);
        ViewUtils.setupVisionInput(context, odVision);
        ViewUtils.setupVisionInput(context, osVision);
        // The list is emptied before the twelve fields are added OD first, then OS, in the same
        // order that bindData and collectData walk them.
        editTexts.clear();
        addEditText(odSphere);
        addEditText(odCylinder);
        addEditText(odAxis);
        addEditText(odPrism);
        addEditText(odVision);
        addEditText(odMemo);
        addEditText(osSphere);
        addEditText(osCylinder);
        addEditText(osAxis);
        addEditText(osPrism);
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
        // The reference to the caller's map is kept, not copied, so collectData updates that same
        // map in place.
        this.examData = examData;
        odSphere.setText(getStringValue(examData, "subjective_od_sphere"));
        odCylinder.setText(getStringValue(examData, "subjective_od_cylinder"));
        odAxis.setText(getStringValue(examData, "subjective_od_axis"));
        odPrism.setText(getStringValue(examData, "subjective_od_prism"));
        odVision.setText(getStringValue(examData, "subjective_od_vision"));
        odMemo.setText(getStringValue(examData, "subjective_od_memo"));
        osSphere.setText(getStringValue(examData, "subjective_os_sphere"));
        osCylinder.setText(getStringValue(examData, "subjective_os_cylinder"));
        osAxis.setText(getStringValue(examData, "subjective_os_axis"));
        osPrism.setText(getStringValue(examData, "subjective_os_prism"));
        osVision.setText(getStringValue(examData, "subjective_os_vision"));
        osMemo.setText(getStringValue(examData, "subjective_os_memo"));
    }

    @Override
    public List<EditText> getEditTexts() {
        // Returns the inherited list directly rather than a copy.
        return editTexts;
    }

    @Override
    public Map<String, Object> collectData() {
        // Values are trimmed before storing: " 0.50" becomes "0.50" and a blank field becomes "".
        // The twelve keys are overwritten and other entries are kept.
        examData.put("subjective_od_sphere", odSphere.getText().toString().trim());
        examData.put("subjective_od_cylinder", odCylinder.getText().toString().trim());
        examData.put("subjective_od_axis", odAxis.getText().toString().trim());
        examData.put("subjective_od_prism", odPrism.getText().toString().trim());
        examData.put("subjective_od_vision", odVision.getText().toString().trim());
        examData.put("subjective_od_memo", odMemo.getText().toString().trim());
        examData.put("subjective_os_sphere", osSphere.getText().toString().trim());
        examData.put("subjective_os_cylinder", osCylinder.getText().toString().trim());
        examData.put("subjective_os_axis", osAxis.getText().toString().trim());
        examData.put("subjective_os_prism", osPrism.getText().toString().trim());
        examData.put("subjective_os_vision", osVision.getText().toString().trim());
        examData.put("subjective_os_memo", osMemo.getText().toString().trim());
        return examData;
    }

    // Hides the check-record label while keeping its space in the layout.
    public void hideCheckRecordView() {
        rootView.findViewById(R.id.tv_check_record).setVisibility(View.INVISIBLE);
    }
}
