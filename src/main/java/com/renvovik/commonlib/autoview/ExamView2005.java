/*
 * Binds an OD and an OS text field to the anterior_chamber_od and anterior_chamber_os entries of
 * an exam map. The constructor inflates the layout and registers the two fields. bindData saves
 * the map and shows its values. collectData writes the trimmed text into the saved map and returns
 * it. bindData must come first, because collectData writes only into the map bindData saved.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.renvovik.commonlib.R2;

import java.util.List;
import java.util.Map;

public class ExamView2005 extends ReportItemView {
    private Context context;

    private EditText anteriorChamberOd;
    private EditText anteriorChamberOs;
    /**
     * This class's own reference to the bound map, written by collectData; the inherited examData
     * stays unused here.
     */
    private Map<String, Object> data;
    private String itemId;

    public ExamView2005(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R2.layout.item_2005, null);
        anteriorChamberOd = rootView.findViewById(R2.id.et_2005_od);
        anteriorChamberOs = rootView.findViewById(R2.id.et_2005_os);
        // Afterward the inherited list holds only these two fields, OD in front.
        editTexts.clear();
        addEditText(anteriorChamberOd);
        addEditText(anteriorChamberOs);
    }


    /**
     * Reports the id from onExamSelected, or null before it is called.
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
     * Saves the caller's map instance itself, so later writes are visible to that caller.
     */
    @Override
    public void bindData(Map<String, Object> data) {
        this.data = data;
        anteriorChamberOd.setText(getStringValue(data, "anterior_chamber_od"));
        anteriorChamberOs.setText(getStringValue(data, "anterior_chamber_os"));
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    /**
     * Sets both keys to the fields' trimmed text and returns the bound map; text of only spaces is
     * stored as "".
     */
    @Override
    public Map<String, Object> collectData() {
        data.put("anterior_chamber_od", anteriorChamberOd.getText().toString().trim());
        data.put("anterior_chamber_os", anteriorChamberOs.getText().toString().trim());
        return data;
    }
}
