/*
 * Records one choice among three radio buttons as an integer 1, 2 or 3 under the
 * eye_position_value key. The group listener maps the checked button id to the eyePosition field.
 * bindData restores the choice from the map by checking a child of the group, and collectData
 * writes eyePosition back into the map kept by bindData.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renvovik.commonlib.R;
import com.renvovik.commonlib.util.NumberParser;
import com.renvovik.commonlib.util.ViewUtils;

import java.util.List;
import java.util.Map;

/**
 * 眼位
 */

public class ExamView342 extends ReportItemView
{
  private Context context;
  /**
   * Starts at 0 and stays there until a button is checked, so collectData saves 0 when nothing was
   * chosen.
   */
  private int eyePosition;
  private RadioGroup positionGroup;
  private String tag;

  public ExamView342(Context context)
  {
    this.context = context;
    initViews();
  }

  private void initViews()
  {
    rootView = LayoutInflater.from(context).inflate(R.layout
        .item_342, null);

    positionGroup = rootView.findViewById(R.id.radio_group);
    positionGroup.setOnCheckedChangeListener(new
        RadioGroup.OnCheckedChangeListener()
        {
          @Override
          public void onCheckedChanged(RadioGroup group, int checkedId)
          {
            ViewUtils.onOptionChanged();
            if (checkedId == R.id.rb_zheng)
            {
              eyePosition = 1;
            } else if (checkedId == R.id.rb_wai)
            {
              eyePosition = 2;
            } else if (checkedId == R.id.rb_nei)
            {
              eyePosition = 3;
            }
          }
        });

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
    this.examData = map;
    // String.valueOf turns a missing key into the string "null" before NumberParser.toInt, and any
    // result other than 1, 2 or 3 leaves the group as it was.
    switch (NumberParser.toInt(String.valueOf(examData.get
        ("eye_position_value"))))
    {
      // Child positions 0, 1 and 2 stand for values 1, 2 and 3, so the layout must keep the
      // buttons in that order. Checking a child fires the group listener, and that listener is
      // what sets eyePosition.
      case 1:
        ((RadioButton) positionGroup.getChildAt(0)).setChecked(true);
        ((RadioButton) positionGroup.getChildAt(1)).setChecked(false);
        ((RadioButton) positionGroup.getChildAt(2)).setChecked(false);
        break;
      case 2:
        ((RadioButton) positionGroup.getChildAt(0)).setChecked(false);
        ((RadioButton) positionGroup.getChildAt(1)).setChecked(true);
        ((RadioButton) positionGroup.getChildAt(2)).setChecked(false);
        break;
      case 3:
        ((RadioButton) positionGroup.getChildAt(0)).setChecked(false);
        ((RadioButton) positionGroup.getChildAt(1)).setChecked(false);
        ((RadioButton) positionGroup.getChildAt(2)).setChecked(true);
        break;
    }
  }

  @Override
  public List<EditText> getEditTexts()
  {
    return editTexts;
  }

  @Override
  public Map<String, Object> collectData()
  {
    examData.put("eye_position_value", eyePosition);
    return examData;
  }

}
