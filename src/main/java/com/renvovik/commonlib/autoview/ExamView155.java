/*
 * Builds a corneal-topography card with steep, flat and axis fields for each eye (OD and OS).
 * initViews inflates item_155, looks up the six fields, gives only the two axis fields a ViewUtils
 * corneal-axis setup and sets two labels to "@". It then registers the six fields in the inherited
 * editTexts list. bindData keeps the caller's map and fills the fields from six
 * corneal_topography_ keys, and collectData writes the trimmed text back into the same map.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvovik.commonlib.R;
import com.renvovik.commonlib.util.ViewUtils;

import java.util.List;
import java.util.Map;

public class ExamView155 extends ReportItemView {
    /**
     * Null until onExamSelected supplies a title.
     */
    private String tag;
    private EditText odSteep;
    private EditText odFlat;
    private EditText odAxis;
    private EditText osSteep;
    private EditText osFlat;
    private EditText osAxis;
    /**
     * Their text is replaced with "@" in initViews, whatever text item_155 gives them.
     */
    private TextView atLabelOne;
    private TextView atLabelTwo;

    private Context context;

    public ExamView155(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_155, null);
        odSteep = (EditText) rootView.findViewById(R.id.ok_cerato_od_ball);
        odFlat = (EditText) rootView.findViewById(R.id.ok_cerato_od_column);
        odAxis = (EditText) rootView.findViewById(R.id.ok_cerato_od_axis);
        osSteep = (EditText) rootView.findViewById(R.id.ok_cerato_os_ball);
        osFlat = (EditText) rootView.findViewById(R.id.ok_cerato_os_column);
        osAxis = (EditText) rootView.findViewById(R.id.ok_cerato_os_axis);
        // Only the axis fields get a setup helper; the steep and flat fields keep the input
        // settings from item_155.
        ViewUtils.setupCornealAxisInput(context, odAxis);
        ViewUtils.setupCornealAxisInput(context, osAxis);
        atLabelOne = (TextView) rootView.findViewById(R.id.tv_cerato_at);
        atLabelOne.setText("@");
        atLabelTwo = (TextView) rootView.findViewById(R.id.tv_cerato_at2);
        atLabelTwo.setText("@");
        // The list is cleared, then refilled with six fields, all OD fields before any OS field.
        editTexts.clear();
        addEditText(odSteep);
        addEditText(odFlat);
        addEditText(odAxis);
        addEditText(osSteep);
        addEditText(osFlat);
        addEditText(osAxis);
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
        // Keeps the caller's map by reference, so collectData writes into the map passed here.
        this.examData = examData;
        odSteep.setText(getStringValue(examData, "corneal_topography_steep_od"));
        odFlat.setText(getStringValue(examData, "corneal_topography_flat_od"));
        odAxis.setText(getStringValue(examData, "corneal_topography_axis_od"));
        osSteep.setText(getStringValue(examData, "corneal_topography_steep_os"));
        osFlat.setText(getStringValue(examData, "corneal_topography_flat_os"));
        osAxis.setText(getStringValue(examData, "corneal_topography_axis_os"));
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public Map<String, Object> collectData() {
        // These keys end in _od or _os rather than having the eye in the middle, and bindData
        // reads the same names. Each value is trimmed, so " 43.25 " is stored as "43.25".
        examData.put("corneal_topography_steep_od", odSteep.getText().toString().trim());
        examData.put("corneal_topography_flat_od", odFlat.getText().toString().trim());
        examData.put("corneal_topography_axis_od", odAxis.getText().toString().trim());
        examData.put("corneal_topography_steep_os", osSteep.getText().toString().trim());
        examData.put("corneal_topography_flat_os", osFlat.getText().toString().trim());
        examData.put("corneal_topography_axis_os", osAxis.getText().toString().trim());
        return examData;
    }
}
