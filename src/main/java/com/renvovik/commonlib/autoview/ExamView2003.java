/*
 * Connects one OD and one OS text field to the central_corneal_thickness_od and
 * central_corneal_thickness_os entries of an exam map. The constructor inflates the layout and
 * registers both fields. bindData remembers the map and displays its two values. collectData
 * stores the trimmed field text back into that remembered map and returns it. bindData has to
 * precede collectData, which has no other map to use.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.renvovik.commonlib.R2;

import java.util.List;
import java.util.Map;

public class ExamView2003 extends ReportItemView {
    private Context context;

    private EditText centralCornealThicknessOd;
    private EditText centralCornealThicknessOs;
    /**
     * Filled only by bindData and written to by collectData; it is not the inherited examData.
     */
    private Map<String, Object> data;
    private String itemId;

    public ExamView2003(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R2.layout.item_2003, null);
        centralCornealThicknessOd = rootView.findViewById(R2.id.et_2003_od);
        centralCornealThicknessOs = rootView.findViewById(R2.id.et_2003_os);
        // Clearing and then adding leaves the inherited list with the OD field followed by the OS
        // field.
        editTexts.clear();
        addEditText(centralCornealThicknessOd);
        addEditText(centralCornealThicknessOs);
    }


    /**
     * Returns the id stored by onExamSelected, null until that runs.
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
     * Holds on to the caller's map instance, so collectData updates that same object.
     */
    @Override
    public void bindData(Map<String, Object> data) {
        this.data = data;
        centralCornealThicknessOd.setText(getStringValue(data, "central_corneal_thickness_od"));
        centralCornealThicknessOs.setText(getStringValue(data, "central_corneal_thickness_os"));
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    /**
     * Each key gets the field's trimmed text; for example, "540 " becomes "540", and the same map
     * object is returned.
     */
    @Override
    public Map<String, Object> collectData() {
        data.put("central_corneal_thickness_od", centralCornealThicknessOd.getText().toString().trim());
        data.put("central_corneal_thickness_os", centralCornealThicknessOs.getText().toString().trim());
        return data;
    }
}
