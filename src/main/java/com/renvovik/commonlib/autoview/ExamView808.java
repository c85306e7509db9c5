/*
 * Shows two text fields, one for OD and one for OS, and registers them with the inherited
 * editTexts list through addEditText. bindData fills them from the keys corneal_endothelium_od and
 * corneal_endothelium_os and keeps the map in data. collectData writes the trimmed texts back into
 * that map, so collectData depends on bindData having run first.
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
 * Description: 角膜内皮检查
 */
public class ExamView808 extends ReportItemView {
    private Context context;
    /**
     * Null until bindData stores the caller's map; collectData writes into it.
     */
    private Map<String, Object> data;
    private EditText odValue, osValue;
    private String text;

    public ExamView808(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R2.Layout.item_808, null);
        editTexts.clear();
        odValue = rootView.findViewById(R2.Id.endo_od_value);
        osValue = rootView.findViewById(R2.Id.endo_os_value);

        editTexts.clear();
        // Registered as OD first and then OS, which is the order getEditTexts returns them in.
        addEditText(odValue);
        addEditText(osValue);
    }

    @Override
    public String getTitle() {
        return text;
    }

    @Override
    public void onExamSelected(String text) {
        this.text = text;
    }

    @Override
    public void loadData(Map<String, Object> data) {

    }

    @Override
    public View createContentView() {
        return rootView;
    }

    @Override
    public void bindData(Map<String, Object> data) {
        this.data = data;
        // Sets whatever getStringValue returns, so a rebind replaces earlier text rather than
        // keeping it.
        odValue.setText(getStringValue(data, "corneal_endothelium_od"));
        osValue.setText(getStringValue(data, "corneal_endothelium_os"));
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public Map<String, Object> collectData() {
        // Writes both keys each time, trimmed, even when empty.
        data.put("corneal_endothelium_od", odValue.getText().toString().trim());
        data.put("corneal_endothelium_os", osValue.getText().toString().trim());
        return data;
    }


}
