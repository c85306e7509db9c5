/*
 * Gives one OD and one OS field for the horizontal_iris_diameter_od and
 * horizontal_iris_diameter_os entries of an exam map. The constructor inflates the layout and
 * registers both fields. bindData keeps the map and sets the fields from it. collectData writes
 * the trimmed text back into that same map and returns it. The order bindData then collectData is
 * required, because collectData writes into the map bindData kept.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.renvovik.commonlib.R2;

import java.util.List;
import java.util.Map;

public class ExamView2004 extends ReportItemView {
    private Context context;

    private EditText horizontalIrisDiameterOd;
    private EditText horizontalIrisDiameterOs;
    /**
     * Assigned in bindData and written in collectData; this class does not use the inherited
     * examData.
     */
    private Map<String, Object> data;
    private String itemId;

    public ExamView2004(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R2.layout.item_2004, null);
        horizontalIrisDiameterOd = rootView.findViewById(R2.id.et_2004_od);
        horizontalIrisDiameterOs = rootView.findViewById(R2.id.et_2004_os);
        // Resets the inherited list so it lists only the OD field and then the OS field.
        editTexts.clear();
        addEditText(horizontalIrisDiameterOd);
        addEditText(horizontalIrisDiameterOs);
    }


    /**
     * Null until onExamSelected records an id; afterward the last recorded id.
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

    @Override
    public View createContentView() {
        return rootView;
    }

    /**
     * Keeps the caller's own map, so collectData's changes appear in it.
     */
    @Override
    public void bindData(Map<String, Object> data) {
        this.data = data;
        horizontalIrisDiameterOd.setText(getStringValue(data, "horizontal_iris_diameter_od"));
        horizontalIrisDiameterOs.setText(getStringValue(data, "horizontal_iris_diameter_os"));
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    /**
     * Writes both trimmed values over the existing keys and returns the map from bindData; for
     * example, " 11.8" is saved as "11.8".
     */
    @Override
    public Map<String, Object> collectData() {
        data.put("horizontal_iris_diameter_od", horizontalIrisDiameterOd.getText().toString().trim());
        data.put("horizontal_iris_diameter_os", horizontalIrisDiameterOs.getText().toString().trim());
        return data;
    }
}
