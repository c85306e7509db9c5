/*
 * Shows a form of six text fields, an x, a y and a remark for each of the od and os sides, and
 * moves their text to and from an exam data map. The constructor inflates the layout and registers
 * each field with the inherited list via addEditText. bindData keeps the caller's map and copies
 * its values into the fields. collectData writes the trimmed text back into that same map and
 * returns it, so bindData must run before collectData. fillFromDeviceData can instead fill the
 * four coordinate fields from a comma-separated record.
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
 * 视向
 */

public class ExamView331 extends ReportItemView
{
  private String tag;

  private EditText gazeOdX;
  private EditText gazeOdY;
  private EditText gazeOdRemark;
  private EditText gazeOsX;
  private EditText gazeOsY;
  private EditText gazeOsRemark;

  private Context context;

  public ExamView331(Context context)
  {
    this.context = context;
    initViews();
  }

  private void initViews()
  {
    // The view is inflated without a parent, so createContentView hands back a detached view for
    // the caller to attach.
    rootView = LayoutInflater.from(context).inflate(R.layout
        .item_331, null);

    gazeOdX = rootView.findViewById(R.id.et_gaze_od_x);
    gazeOdY = rootView.findViewById(R.id.et_gaze_od_y);
    gazeOdRemark = rootView.findViewById(R.id.et_gaze_od_remark);

    gazeOsX = rootView.findViewById(R.id.et_gaze_os_x);
    gazeOsY = rootView.findViewById(R.id.et_gaze_os_y);
    gazeOsRemark = rootView.findViewById(R.id.et_gaze_os_remark);

    // The order od x, y, remark, then os x, y, remark, becomes the order of the inherited
    // editTexts list that getEditTexts returns.
    addEditText(gazeOdX);
    addEditText(gazeOdY);
    addEditText(gazeOdRemark);

    addEditText(gazeOsX);
    addEditText(gazeOsY);
    addEditText(gazeOsRemark);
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
    // The map is kept by reference, not copied, so collectData later writes into this same object.
    this.examData = map;

    gazeOdX.setText(getStringValue(examData, "gaze_od_x"));
    gazeOdY.setText(getStringValue(examData, "gaze_od_y"));
    gazeOdRemark.setText(getStringValue(examData, "gaze_od_rem"));

    gazeOsX.setText(getStringValue(examData, "gaze_os_x"));
    gazeOsY.setText(getStringValue(examData, "gaze_os_y"));
    gazeOsRemark.setText(getStringValue(examData, "gaze_os_rem"));

  }

  @Override
  public List<EditText> getEditTexts()
  {
    return editTexts;
  }

  @Override
  public Map<String, Object> collectData()
  {
    // Values are trimmed, so a field holding only spaces is saved as an empty string.
    examData.put("gaze_od_x", gazeOdX.getText().toString().trim());
    examData.put("gaze_od_y", gazeOdY.getText().toString().trim());
    examData.put("gaze_od_rem", gazeOdRemark.getText().toString().trim());

    examData.put("gaze_os_x", gazeOsX.getText().toString().trim());
    examData.put("gaze_os_y", gazeOsY.getText().toString().trim());
    examData.put("gaze_os_rem", gazeOsRemark.getText().toString().trim());

    return examData;
  }

  // Fills the gaze fields from fixed positions of a comma-separated record
  public void fillFromDeviceData(String message)
  {
    // String.split drops trailing empty strings, so a record with fewer than 66 fields, or one
    // whose last fields are empty, throws ArrayIndexOutOfBoundsException below. The os values come
    // from the lower indices 62 and 63 and the od values from 64 and 65, and both remark fields
    // are left untouched.
    String[] fields = message.split(",");
    gazeOdX.setText(fields[64]);
    gazeOdY.setText(fields[65]);
    gazeOsX.setText(fields[62]);
    gazeOsY.setText(fields[63]);
  }
}
