/*
 * Edits three text fields, an od and an os entry plus a shared remark, against an exam data map.
 * The constructor inflates the layout and registers the fields in the inherited editTexts list.
 * bindData stores the caller's map and fills the fields from its three keys. collectData writes
 * the trimmed text back under the same keys into that map and returns it, so bindData has to be
 * called first. getTitle returns whatever tag name onExamSelected last set, and null before that.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.renvovik.commonlib.R;

import java.util.List;
import java.util.Map;

/**
 * 前段
 */

public class ExamView341 extends ReportItemView
{
  private Context context;
  private EditText eyeOdAnterior;
  private EditText eyeOsAnterior;
  private EditText eyeAnteriorRemark;
  private String tag;

  public ExamView341(Context context)
  {
    this.context = context;
    initViews();
  }

  private void initViews()
  {
    rootView = LayoutInflater.from(context).inflate(R.layout
        .item_341, null);

    eyeOdAnterior = rootView.findViewById(R.id.et_wai_eye_od);
    eyeOsAnterior = rootView.findViewById(R.id.et_wai_eye_os);
    eyeAnteriorRemark = rootView.findViewById(R.id.et_wai_eye_remark);

    addEditText(eyeOdAnterior);
    addEditText(eyeOsAnterior);
    addEditText(eyeAnteriorRemark);

  }

  @Override
  public String getTitle()
  {
    return tag;
  }

  @Override
  public void onExamSelected(String tagName)
  {
    tag = tagName;
  }

  @Override
  public void loadData(Map<String, Object> map)
  {

  }

  @Override
  public View createContentView()
  {
    return rootView;
  }

  @Override
  public void bindData(Map<String, Object> map)
  {
    // No copy is made, so edits saved by collectData land in the caller's map.
    this.examData = map;

    eyeOdAnterior.setText(this.getStringValue(examData, "eye_od_anterior_segment"));
    eyeOsAnterior.setText(this.getStringValue(examData, "eye_os_anterior_segment"));
    eyeAnteriorRemark.setText(this.getStringValue(examData,
        "eye_anterior_segment_rem"));
  }

  @Override
  public List<EditText> getEditTexts()
  {
    return editTexts;
  }

  @Override
  public Map<String, Object> collectData()
  {
    examData.put("eye_od_anterior_segment", eyeOdAnterior.getText().toString().trim());
    examData.put("eye_os_anterior_segment", eyeOsAnterior.getText().toString().trim());
    examData.put("eye_anterior_segment_rem", eyeAnteriorRemark.getText().toString().trim());

    return examData;
  }
}
