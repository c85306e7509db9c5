/*
 * Edits one sphere, cylinder, axis and remark set per eye (od and os) on the item_151 layout,
 * stored under original_* keys. initViews gives the sphere, cylinder and axis inputs their
 * ViewUtils setup and registers all eight fields in the shared editTexts list. bindData stores the
 * caller's map in examData and fills the fields from it. collectData writes the trimmed field text
 * back into that same map and returns it, so bindData must be called first.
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

public class ExamView151 extends ReportItemView {
    private Context context;
    private EditText ballOd,columnOd,axisOd,remarkOd,ballOs,columnOs,axisOs,remarkOs;
    /**考试项标题*/
    private String key;
    public ExamView151(Context context) {
        this.context = context;
        initViews();
    }
    private void initViews(){
        // The null parent means the root's layout params apply only once the caller adds the view
        // returned by createContentView.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_151,null);
        ballOd = (EditText) rootView.findViewById(R.id.og_naked_eye_ball);
        columnOd = (EditText) rootView.findViewById(R.id.og_naked_eye_column);
        axisOd = (EditText) rootView.findViewById(R.id.og_naked_eye_axis);
        remarkOd = (EditText) rootView.findViewById(R.id.og_naked_eye_remark);
        ballOs = (EditText) rootView.findViewById(R.id.og_naked_eye_os_ball);
        columnOs = (EditText) rootView.findViewById(R.id.og_naked_eye_os_column);
        axisOs = (EditText) rootView.findViewById(R.id.og_naked_eye_os_axis);
        remarkOs = (EditText) rootView.findViewById(R.id.og_naked_eye_os_remark);
        ViewUtils.setupSphereInput(context,ballOd);
        ViewUtils.setupSphereInput(context,ballOs);
        ViewUtils.setupCylinderInput(context,columnOd);
        ViewUtils.setupCylinderInput(context,columnOs);
        ViewUtils.setupAxisInput(context,axisOd);
        ViewUtils.setupAxisInput(context,axisOs);
        // Clearing first leaves the list holding exactly these eight fields: od sphere, cylinder,
        // axis and remark, then the same four for os.
        editTexts.clear();
        addEditText(ballOd);
        addEditText(columnOd);
        addEditText(axisOd);
        addEditText(remarkOd);
        addEditText(ballOs);
        addEditText(columnOs);
        addEditText(axisOs);
        addEditText(remarkOs);
    }

    @Override
    public String getTitle() {
        return key;
    }

    @Override
    public void onExamSelected(String examTitle) {
        this.key = examTitle;
    }

    @Override
    public void loadData(Map<String, Object> datas) {

    }

    @Override
    public View createContentView() {
        return rootView;
    }

    @Override
    public void bindData(Map<String, Object> datas) {
        // Keeping the map lets collectData write straight into the caller's own map.
        this.examData = datas;
        ballOd.setText(getStringValue(datas,"original_od_sphere"));
        columnOd.setText(getStringValue(datas,"original_od_cylinder"));
        axisOd.setText(getStringValue(datas,"original_od_axis"));
        remarkOd.setText(getStringValue(datas,"original_od_rem"));
        ballOs.setText(getStringValue(datas,"original_os_sphere"));
        columnOs.setText(getStringValue(datas,"original_os_cylinder"));
        axisOs.setText(getStringValue(datas,"original_os_axis"));
        remarkOs.setText(getStringValue(datas,"original_os_rem"));
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public Map<String, Object> collectData() {
        // Each value is stored as a trimmed string, so a field holding only spaces is saved as an
        // empty string.
        examData.put("original_od_sphere", ballOd.getText().toString().trim());
        examData.put("original_od_cylinder",columnOd.getText().toString().trim());
        examData.put("original_od_axis", axisOd.getText().toString().trim());
        examData.put("original_od_rem", remarkOd.getText().toString().trim());
        examData.put("original_os_sphere", ballOs.getText().toString().trim());
        examData.put("original_os_cylinder",columnOs.getText().toString().trim());
        examData.put("original_os_axis", axisOs.getText().toString().trim());
        examData.put("original_os_rem", remarkOs.getText().toString().trim());
        return examData;
    }
}
