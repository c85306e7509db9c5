/*
 * Shows and edits corneal topography readings for the right eye (od) and left eye (os), each as a
 * flat value with its axis and a steep value with its axis. The constructor inflates the layout
 * and looks up the eight EditText fields once. bindData keeps the supplied map and fills every
 * field from its own key. collectData writes each field's trimmed text back into that same map
 * under the same key and returns it. bindData must therefore run before collectData, which has no
 * map of its own to write into.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvovik.commonlib.R2;

import java.util.List;
import java.util.Map;

/**
 * Description: 角膜地形图
 */
public class ExamView2007 extends ReportItemView {

    private Context context;
    /**
     * Null until onExamSelected stores the selected item; getTitle returns it as is.
     */
    private String title;
    private TextView tabLabel1, tabLabel2, tabLabel3, tabLabel4;

    // 右眼
    private EditText odFlat, odFlatAxis; // 平
    private EditText odSteep, odSteepAxis; // 陡

    // 左眼
    private EditText osFlat, osFlatAxis; // 平
    private EditText osSteep, osSteepAxis; // 陡

    /**
     * The map from bindData; collectData edits and returns this same object, so the caller's map
     * ends up holding the new values.
     */
    private Map<String, Object> data;

    public ExamView2007(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {

        // Inflated with a null parent, so nothing is attached here; createContentView hands this
        // root to the caller.
        rootView = LayoutInflater.from(context).inflate(R2.layout.item_2007, null);

        tabLabel1 = (TextView) rootView.findViewById(R2.id.tv_tab_2007_1);
        tabLabel2 = (TextView) rootView.findViewById(R2.id.tv_tab_2007_2);
        tabLabel3 = (TextView) rootView.findViewById(R2.id.tv_tab_2007_3);
        tabLabel4 = (TextView) rootView.findViewById(R2.id.tv_tab_2007_4);
        // All four labels get the same fixed text, and nothing in this class changes them later.
        tabLabel1.setText("@");
        tabLabel2.setText("@");
        tabLabel3.setText("@");
        tabLabel4.setText("@");


        odFlat = (EditText) rootView.findViewById(R2.id.et_2007_od_one);
        odFlatAxis = (EditText) rootView.findViewById(R2.id.et_2007_od_two);
        odSteep = (EditText) rootView.findViewById(R2.id.et_2007_od_three);
        odSteepAxis = (EditText) rootView.findViewById(R2.id.et_2007_od_four);

        osFlat = (EditText) rootView.findViewById(R2.id.et_2007_os_one);
        osFlatAxis = (EditText) rootView.findViewById(R2.id.et_2007_os_two);
        osSteep = (EditText) rootView.findViewById(R2.id.et_2007_os_three);
        osSteepAxis = (EditText) rootView.findViewById(R2.id.et_2007_os_four);


        // Emptied first so the list is rebuilt from these eight fields, right eye then left, each
        // in the order flat, flat axis, steep, steep axis.
        editTexts.clear();
        addEditText(odFlat);
        addEditText(odFlatAxis);
        addEditText(odSteep);
        addEditText(odSteepAxis);

        addEditText(osFlat);
        addEditText(osFlatAxis);
        addEditText(osSteep);
        addEditText(osSteepAxis);


    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void onExamSelected(String item) {
        this.title = item;
    }

    @Override
    public void loadData(Map<String, Object> params) {

    }

    @Override
    public View createContentView() {
        return rootView;
    }

    @Override
    public void bindData(Map<String, Object> itemData) {
        this.data = itemData;
        // These eight keys match those in collectData one for one, so each field is written back
        // to the key it was read from.
        odFlat.setText(getStringValue(data, "corneal_topography_flat_od"));
        odFlatAxis.setText(getStringValue(data, "corneal_topography_flat_axis_od"));
        odSteep.setText(getStringValue(data, "corneal_topography_steep_od"));
        odSteepAxis.setText(getStringValue(data, "corneal_topography_steep_axis_od"));

        osFlat.setText(getStringValue(data, "corneal_topography_flat_os"));
        osFlatAxis.setText(getStringValue(data, "corneal_topography_flat_axis_os"));
        osSteep.setText(getStringValue(data, "corneal_topography_steep_os"));
        osSteepAxis.setText(getStringValue(data, "corneal_topography_steep_axis_os"));
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public Map<String, Object> collectData() {

        // 右眼
        data.put("corneal_topography_flat_od", odFlat.getText().toString().trim());
        data.put("corneal_topography_flat_axis_od", odFlatAxis.getText().toString().trim());
        data.put("corneal_topography_steep_od", odSteep.getText().toString().trim());
        data.put("corneal_topography_steep_axis_od", odSteepAxis.getText().toString().trim());

        // 左眼
        data.put("corneal_topography_flat_os", osFlat.getText().toString().trim());
        data.put("corneal_topography_flat_axis_os", osFlatAxis.getText().toString().trim());
        data.put("corneal_topography_steep_os", osSteep.getText().toString().trim());
        data.put("corneal_topography_steep_axis_os", osSteepAxis.getText().toString().trim());
        // An empty field is stored as an empty string, not removed, so all eight keys are present
        // in the returned map.
        return data;
    }
}
