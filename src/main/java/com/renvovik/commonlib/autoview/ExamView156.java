/*
 * Builds a corneal card with cliffy, flat and axis fields for each eye (OD and OS), laid out from
 * item_156. initViews looks up the six fields, gives the two axis fields the ViewUtils
 * corneal-axis setup and sets the tv_cerato_at3 and tv_cerato_at4 labels to "@". It then registers
 * the fields in the inherited editTexts list. bindData keeps the caller's map and fills the fields
 * from six corneal_ keys, and collectData writes the trimmed text back into that map.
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

public class ExamView156 extends ReportItemView {
    /**
     * Set only by onExamSelected; getTitle returns null before that.
     */
    private String tag;
    private EditText odCliffy;
    private EditText odFlat;
    private EditText odAxis;
    private EditText osCliffy;
    private EditText osFlat;
    private EditText osAxis;
    private TextView atLabelOne;
    private TextView atLabelTwo;

    private Context context;

    public ExamView156(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_156, null);
        odCliffy = (EditText) rootView.findViewById(R.id.ok_rete_od_ball);
        odFlat = (EditText) rootView.findViewById(R.id.ok_rete_od_column);
        odAxis = (EditText) rootView.findViewById(R.id.ok_rete_od_axis);
        osCliffy = (EditText) rootView.findViewById(R.id.ok_rete_os_ball);
        osFlat = (EditText) rootView.findViewById(R.id.ok_rete_os_column);
        osAxis = (EditText) rootView.findViewById(R.id.ok_rete_os_axis);
        // Only the axis fields are set up; the cliffy and flat fields keep the settings from
        // item_156.
        ViewUtils.setupCornealAxisInput(context, odAxis);
        ViewUtils.setupCornealAxisInput(context, osAxis);
        // These are the at3/at4 label ids, not the at/at2 ids used with item_155; each label's
        // text is replaced with "@".
        atLabelOne = (TextView) rootView.findViewById(R.id.tv_cerato_at3);
        atLabelOne.setText("@");
        atLabelTwo = (TextView) rootView.findViewById(R.id.tv_cerato_at4);
        atLabelTwo.setText("@");
        // Cleared and then refilled with the six fields, all OD fields first.
        editTexts.clear();
        addEditText(odCliffy);
        addEditText(odFlat);
        addEditText(odAxis);
        addEditText(osCliffy);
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
        // The map is stored by reference, so collectData's writes land in the caller's map.
        this.examData = examData;
        odCliffy.setText(getStringValue(examData, "corneal_od_cliffy"));
        odFlat.setText(getStringValue(examData, "corneal_od_flat"));
        odAxis.setText(getStringValue(examData, "corneal_od_axis"));
        osCliffy.setText(getStringValue(examData, "corneal_os_cliffy"));
        osFlat.setText(getStringValue(examData, "corneal_os_flat"));
        osAxis.setText(getStringValue(examData, "corneal_os_axis"));
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public Map<String, Object> collectData() {
        // Trimmed text replaces each of the six corneal_ keys: " 7.80" becomes "7.80" and an empty
        // field becomes "".
        examData.put("corneal_od_cliffy", odCliffy.getText().toString().trim());
        examData.put("corneal_od_flat", odFlat.getText().toString().trim());
        examData.put("corneal_od_axis", odAxis.getText().toString().trim());
        examData.put("corneal_os_cliffy", osCliffy.getText().toString().trim());
        examData.put("corneal_os_flat", osFlat.getText().toString().trim());
        examData.put("corneal_os_axis", osAxis.getText().toString().trim());
        return examData;
    }
}
