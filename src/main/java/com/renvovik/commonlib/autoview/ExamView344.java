/*
 * Edits four text fields, the od, os, ou and add values, against an exam data map. The constructor
 * inflates the layout and registers the fields. bindData keeps the caller's map and fills each
 * field from its key. collectData writes the trimmed texts back into that map and returns it, so
 * bindData must come first.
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
 * 调节幅度
 */

public class ExamView344 extends ReportItemView
{
  private EditText ampOd;
  private EditText ampOs;
  private EditText ampOu;
  private EditText ampAdd;
  private Context context;
  private String tag;

  public ExamView344(Context context)
  {
    this.context = context;
    initViews();
  }

  private void initViews()
  {
    rootView = LayoutInflater.from(context).inflate(R.layout
        .item_344, null);

    ampOd = rootView.findViewById(R.id.et_344_od);
    ampOs = rootView.findViewById(R.id.et_344_os);
    ampOu = rootView.findViewById(R.id.et_344_ou);
    ampAdd = rootView.findViewById(R.id.et_344_add);

    // Emptying the inherited list before registering means getEditTexts returns exactly these four
    // fields, in the order added here.
    editTexts.clear();
    addEditText(ampOd);
    addEditText(ampOs);
    addEditText(ampOu);
    addEditText(ampAdd);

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

    ampOd.setText(getStringValue(examData, "amp_od"));
    ampOs.setText(getStringValue(examData, "amp_os"));
    ampOu.setText(getStringValue(examData, "amp_ou"));
    ampAdd.setText(getStringValue(examData, "amp_add"));

  }

  @Override
  public List<EditText> getEditTexts()
  {
    return editTexts;
  }

  @Override
  public Map<String, Object> collectData()
  {
    // Trimming turns a field of only spaces into an empty string, and each key is overwritten even
    // when its field is empty.
    examData.put("amp_od", ampOd.getText().toString().trim());
    examData.put("amp_os", ampOs.getText().toString().trim());
    examData.put("amp_ou", ampOu.getText().toString().trim());
    examData.put("amp_add", ampAdd.getText().toString().trim());

    return examData;
  }
}
