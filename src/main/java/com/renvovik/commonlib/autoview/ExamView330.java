/*
 * Pupil distance item with a value input and a remark input, bound to pupil_spacing_ou and
 * pupil_spacing_ou_rem. bindData keeps the map and shows both fields, and collectData writes the
 * trimmed texts back into it. fillFromDeviceData can also fill the value from a comma-separated
 * device message.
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
 * 表单项 瞳孔间距
 */
public class ExamView330 extends ReportItemView {

    private EditText pupilSpacingInput;
    private EditText pupilSpacingRemark;
    private Context context;
    private String tag;

    public ExamView330(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R2.Layout.item_330, null);
        pupilSpacingInput = rootView.findViewById(R2.Id.et_eyes_spacing);
        pupilSpacingRemark = rootView.findViewById(R2.Id.et_eyes_spacing_remark);
        // The value input and then the remark input are appended to the inherited editTexts list.
        addEditText(pupilSpacingInput);
        addEditText(pupilSpacingRemark);

    }

    @Override
    public String getTitle() {
        return tag;
    }


    @Override
    public void onExamSelected(String tag) {
        this.tag = tag;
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
        this.examData = examData;
        // Reads from the parameter, which is the same map just stored in examData.
        pupilSpacingInput.setText(getStringValue(examData, "pupil_spacing_ou"));
        pupilSpacingRemark.setText(getStringValue(examData, "pupil_spacing_ou_rem"));
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public Map<String, Object> collectData() {
        // Both fields are trimmed on collect; an empty field is stored as an empty string.
        examData.put("pupil_spacing_ou", pupilSpacingInput.getText().toString().trim());
        examData.put("pupil_spacing_ou_rem", pupilSpacingRemark.getText().toString().trim());
        return examData;
    }

    // 取逗号分隔数据中的第 61 项作为瞳距
    public void fillFromDeviceData(String message) {
        // Index 60 is the 61st field; with exactly 61 comma-separated fields it is the last one.
        // split drops trailing empty fields, so fewer than 61 fields, or an empty 61st at the end,
        // leaves the field unset.
        String[] strings = message.split(",");
        // message must be non-null, since split is called on it directly.
        if (strings.length > 60) {
            // The field is set verbatim, with no trimming, until collectData trims it on read.
            pupilSpacingInput.setText(strings[60]);
        }
    }
}
