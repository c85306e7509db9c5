/*
 * Builds an editable form of ten text fields, OD then OS, each eye with sphere, cylinder, axis,
 * vision and remark, and moves their values between the fields and an exam map. The constructor
 * inflates the layout and wires the fields once. bindData then keeps the caller's map and fills
 * each field from it. collectData writes the trimmed text back into that same map under the same
 * cycloplegic_data_ keys and returns it. bindData must therefore run before collectData, which
 * writes into the map bindData stored.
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

public class ExamView166 extends ReportItemView {
    /**
     * Read only during construction, by the inflater and the ViewUtils setup calls.
     */
    private Context context;

    private EditText odSphere;       //OD球镜
    private EditText odCylinder;      //OD柱镜
    private EditText odAxis;         //OD轴位
    private EditText odVision;       //OD视力
    private EditText odRemark;       //OD备注
    private EditText osSphere;       //OS球镜
    private EditText osCylinder;      //OS柱镜
    private EditText osAxis;         //OS轴位
    private EditText osVision;       //OS视力
    private EditText osRemark;       //OS备注
    /**
     * Null until onExamSelected runs; getTitle returns it unchanged.
     */
    private String itemId;

    public ExamView166(Context context) {
        // The context must be set before initViews runs, because inflation and the input setup
        // both use it.
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflated with no parent, so nothing is attached here and layout parameters on the XML
        // root are not applied until a caller adds the view to a container; createContentView
        // hands this same view out.
        rootView = LayoutInflater.from(context).inflate(R2.layout.item_166, null);
        // The layout must hold every one of these ids, because each field is used later without a
        // null check.
        odSphere = rootView.findViewById(R2.id.naked_eye_ball_1);
        odCylinder = rootView.findViewById(R2.id.naked_eye_column_1);
        odAxis = rootView.findViewById(R2.id.naked_eye_axis_1);
        odVision = rootView.findViewById(R2.id.naked_eye_look_1);
        odRemark = rootView.findViewById(R2.id.naked_eye_remark_1);
        osSphere = rootView.findViewById(R2.id.naked_eye_os_ball_1);
        osCylinder = rootView.findViewById(R2.id.naked_eye_os_column_1);
        osAxis = rootView.findViewById(R2.id.naked_eye_os_axis_1);
        osVision = rootView.findViewById(R2.id.naked_eye_os_look_1);
        osRemark = rootView.findViewById(R2.id.naked_eye_os_remark_1);

        // Sphere, cylinder, axis and vision get the ViewUtils setup for their own kind, applied
        // alike to both eyes; the two remark fields get no setup and keep whatever the layout
        // gives them.
        ViewUtils.setupSphereInput(context, odSphere);
        ViewUtils.setupSphereInput(context, osSphere);

        ViewUtils.setupCylinderInput(context, odCylinder);
        ViewUtils.setupCylinderInput(context, osCylinder);

        ViewUtils.setupAxisInput(context, odAxis);
        ViewUtils.setupAxisInput(context, osAxis);

        ViewUtils.setupVisionInput(context, odVision);
        ViewUtils.setupVisionInput(context, osVision);
        // Emptying the inherited list first leaves it holding exactly these ten fields in this
        // order: the five OD fields, then the five OS fields. getEditTexts exposes that order.
        editTexts.clear();
        addEditText(odSphere);
        addEditText(odCylinder);
        addEditText(odAxis);
        addEditText(odVision);
        addEditText(odRemark);
        addEditText(osSphere);
        addEditText(osCylinder);
        addEditText(osAxis);
        addEditText(osVision);
        addEditText(osRemark);
    }

    /**
     * Returns the id stored by the last onExamSelected call, or null if none has happened yet.
     */
    @Override
    public String getTitle() {
        return itemId;
    }

    @Override
    public void onExamSelected(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public void loadData(Map<String, Object> examData) {

    }

    /**
     * Returns the view built once in the constructor, so repeated calls give the same instance
     * rather than a new inflation.
     */
    @Override
    public View createContentView() {
        return rootView;
    }

    /**
     * Stores a reference to the caller's map in the inherited examData and then shows each entry
     * in its field through getStringValue. Each field reads the key that collectData later writes,
     * so binding and then collecting with no edits writes each shown value back under its own key.
     */
    @Override
    public void bindData(Map<String, Object> examData) {
        this.examData = examData;
        odSphere.setText(getStringValue(examData, "cycloplegic_data_od_sphere"));
        odCylinder.setText(getStringValue(examData, "cycloplegic_data_od_cylinder"));
        odAxis.setText(getStringValue(examData, "cycloplegic_data_od_axis"));
        odVision.setText(getStringValue(examData, "cycloplegic_data_od_vision"));
        odRemark.setText(getStringValue(examData, "cycloplegic_data_od_rem"));
        osSphere.setText(getStringValue(examData, "cycloplegic_data_os_sphere"));
        osCylinder.setText(getStringValue(examData, "cycloplegic_data_os_cylinder"));
        osAxis.setText(getStringValue(examData, "cycloplegic_data_os_axis"));
        osVision.setText(getStringValue(examData, "cycloplegic_data_os_vision"));
        osRemark.setText(getStringValue(examData, "cycloplegic_data_os_rem"));
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    /**
     * Overwrites the ten keys in the map kept by bindData with each field's trimmed text and
     * returns that same map, so the caller's map changes too. For example, " -1.50 " is stored as
     * "-1.50", and a field holding only spaces is stored as "". Every value written here is a
     * String, whatever type the key held before.
     */
    @Override
    public Map<String, Object> collectData() {
        examData.put("cycloplegic_data_od_sphere", odSphere.getText().toString().trim());
        examData.put("cycloplegic_data_od_cylinder", odCylinder.getText().toString().trim());
        examData.put("cycloplegic_data_od_axis", odAxis.getText().toString().trim());
        examData.put("cycloplegic_data_od_vision", odVision.getText().toString().trim());
        examData.put("cycloplegic_data_od_rem", odRemark.getText().toString().trim());
        examData.put("cycloplegic_data_os_sphere", osSphere.getText().toString().trim());
        examData.put("cycloplegic_data_os_cylinder", osCylinder.getText().toString().trim());
        examData.put("cycloplegic_data_os_axis", osAxis.getText().toString().trim());
        examData.put("cycloplegic_data_os_vision", osVision.getText().toString().trim());
        examData.put("cycloplegic_data_os_rem", osRemark.getText().toString().trim());
        return examData;
    }
}
