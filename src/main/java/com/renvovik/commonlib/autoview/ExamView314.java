/*
 * Edits corneal diameter for the right (od) and left (os) eye in two text fields. bindData copies
 * the two map values into the fields and keeps the map as examData. collectData writes the trimmed
 * text back into that same map under the same keys and returns it.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.renvovik.commonlib.R;

import java.util.List;
import java.util.Map;

//角膜直径
public class ExamView314 extends ReportItemView {
    private EditText odInput, osInput;
    private Context context;
    private String itemCode;

    public ExamView314(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {

        rootView = LayoutInflater.from(context).inflate(R.layout.item_314, null);
        odInput = rootView.findViewById(R.id.corneal_diameter_od);
        osInput = rootView.findViewById(R.id.corneal_diameter_os);
        addEditText(odInput);
        addEditText(osInput);

    }




    @Override
    public String getTitle() {
        return itemCode;
    }

    @Override
    public void onExamSelected(String itemCode) {
        this.itemCode = itemCode;
    }

    @Override
    public void loadData(Map<String, Object> data) {

    }

    @Override
    public View createContentView() {
        return rootView;
    }

    @Override
    public void bindData(Map<String, Object> map) {

        this.examData = map;
        // These keys match the ones collectData writes, so binding a map that collectData returned
        // shows the same text again.
        odInput.setText(  getStringValue(map, "corneal_diameter_od") );
        osInput.setText(  getStringValue(map, "corneal_diameter_os") );

    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public Map<String, Object> collectData() {
        // Empty fields are stored as empty strings rather than removed, and surrounding spaces are
        // trimmed.
        examData.put("corneal_diameter_od", odInput.getText().toString().trim());
        examData.put("corneal_diameter_os", osInput.getText().toString().trim());
        return examData;
    }
}
