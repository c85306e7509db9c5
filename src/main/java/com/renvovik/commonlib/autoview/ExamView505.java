/*
 * Builds the form for a two-eye plate test with an edition picker, a graph-group picker, and a
 * correct count, total count and remark field for each eye (OD and OS). Choosing an edition
 * enables the group picker. Choosing a group makes the six inputs editable and fills both total
 * fields from graphTotals. bindData restores the views from a map and keeps it as examData, and
 * collectData writes the trimmed texts back into that same map under the same keys. Both pickers
 * post a ResetEvent to the shared EventBus before applying the choice.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvovik.commonlib.R2;
import com.renvovik.commonlib.event.ResetEvent;
import com.renvovik.commonlib.util.ActionSheetHelper;
import com.renvovik.commonlib.util.NumberParser;
import com.renvovik.commonlib.util.ViewUtils;
import com.renvovik.commonlib.util.bus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description:色盲色弱
 */
public class ExamView505 extends ReportItemView {
    /**
     * Used to inflate the layout and to show the select dialogs.
     */
    private Context context;
    /**
     * getEditTexts returns this list, and initViews only clears it.
     */
    private List<EditText> inputs = new ArrayList<>();
    private TextView remarkView;
    private EditText odCorrectCount, odTotalCount, osCorrectCount, osTotalCount, odRemark, osRemark;
    private TextView graphSelectView;
    /**
     * Title returned by getTitle; it stays null until onExamSelected is called.
     */
    private String text;
    /**
     * Single entry offered by the edition picker; the chosen text is what collectData stores as
     * the version.
     */
    private String[] remarkOptions = {"假同色盲本，作者：俞自萍；出版社：人民卫生出版社；版本：第五版"};
    /**
     * Labels "1" to "5", indexed like graphTotals. bindData maps a stored group "3" to index 2
     * here.
     */
    private String[] graphGroupValues = {"1", "2", "3", "4", "5"};
    // total plate count for each graph group, indexed like graphGroupValues
    private String[] graphTotals = {"13", "9", "15", "14", "14"};

    /**
     * Inflates and wires everything at once, so createContentView can return rootView right after
     * construction.
     */
    public ExamView505(Context context) {
        this.context = context;
        initViews();
    }

    /**
     * Locking needs only setFocusable(false), which also clears focus in touch mode. Unlocking
     * must set both flags, or the field could not be focused by touch.
     */
    private void setEditable(EditText editText, boolean editable) {
        if (!editable) {
            editText.setFocusable(false);
        } else {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
        }
    }

    /**
     * Clicking target opens a select dialog over options; the result is applied by showOptions.
     */
    private void bindOptions(final TextView target, final String[] options) {
        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptions(target, options, false);
            }
        });
    }

    /**
     * On a pick, the 1-based position goes into the target's tag and the label into its text. For
     * example, picking the first option gives tag 1.
     */
    private void showOptions(final TextView target, final String[] options, final boolean vertical) {
        ActionSheetHelper.showSelectDialog(context, options, new ActionSheetHelper.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i, String item) {
                EventBus.getInstance().post(new ResetEvent());

                target.setTag(i + 1);
                target.setText(item);

                // An edition is now chosen, so the group picker is unlocked; bindData does the
                // same when a stored version exists.
                graphSelectView.setEnabled(true);
            }
        });
    }

    private void initViews() {
        // Inflated with no parent, so rootView is detached until a caller adds it to a container.
        rootView = LayoutInflater.from(context).inflate(R2.Layout.item_505, null);
        inputs.clear();
        remarkView = rootView.findViewById(R2.Id.et_pl_remark);
        graphSelectView = rootView.findViewById(R2.Id.tv_pic_select);
        odCorrectCount = rootView.findViewById(R2.Id.et_od_true_yeshu);
        odTotalCount = rootView.findViewById(R2.Id.et_od_all_yeshu);
        odRemark = rootView.findViewById(R2.Id.et_od_yeshu_remark);
        osCorrectCount = rootView.findViewById(R2.Id.et_os_true_yeshu);
        osTotalCount = rootView.findViewById(R2.Id.et_os_all_yeshu);
        osRemark = rootView.findViewById(R2.Id.et_os_yeshu_remark);

        // The group picker gets its own handler instead of bindOptions because a group choice also
        // fills the totals and unlocks the inputs.
        bindOptions(remarkView, remarkOptions);
        graphSelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGraphGroupPicker();
            }
        });
        // One watcher pair per eye, so the OD and OS counts are tied only to their own total
        // field.
        ViewUtils.watchTotalCount(context, odTotalCount, graphSelectView, odCorrectCount);
        ViewUtils.watchTotalCount(context, osTotalCount, graphSelectView, osCorrectCount);
        ViewUtils.watchCorrectCount(context, odCorrectCount, odTotalCount);
        ViewUtils.watchCorrectCount(context, osCorrectCount, osTotalCount);
    }

    /**
     * Picking a group overwrites both total fields, including anything already typed there.
     */
    private void showGraphGroupPicker() {
        ActionSheetHelper.showSelectDialog(context, graphGroupValues, new ActionSheetHelper.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i, String item) {
                EventBus.getInstance().post(new ResetEvent());

                // An empty item would lock all six fields; a non-empty item unlocks them.
                setEditable(odCorrectCount, TextUtils.isEmpty(item) ? false : true);
                setEditable(osCorrectCount, TextUtils.isEmpty(item) ? false : true);
                setEditable(odTotalCount, TextUtils.isEmpty(item) ? false : true);
                setEditable(osTotalCount, TextUtils.isEmpty(item) ? false : true);
                setEditable(odRemark, TextUtils.isEmpty(item) ? false : true);
                setEditable(osRemark, TextUtils.isEmpty(item) ? false : true);
                graphSelectView.setText(item);
                // Position i indexes graphTotals directly. Picking "3" (i = 2) sets both totals to
                // "15".
                odTotalCount.setText(graphTotals[i]);
                osTotalCount.setText(graphTotals[i]);
            }
        });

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
        // The same map is kept so collectData updates it in place.
        this.examData = data;
        String version = getStringValue(data, "parachromatoblepsia_exam_version");
        // Without a stored version, the group picker stays disabled until an edition is chosen.
        if (!TextUtils.isEmpty(version)) {
            remarkView.setText(version);
            graphSelectView.setEnabled(true);
        } else {
            graphSelectView.setEnabled(false);
        }
        String value = getStringValue(data, "parachromatoblepsia_graph_group");
        if (!TextUtils.isEmpty(value)) {
            // The stored group is 1-based, so "1" to "5" select graphGroupValues[0] to [4]; the
            // index must stay in that range.
            int index = NumberParser.parseInt(value);
            graphSelectView.setText(graphGroupValues[index-1]);
            // The fields are unlocked only when a group is stored; otherwise their focus state
            // comes from the layout.
            setEditable(odCorrectCount, true);
            setEditable(osCorrectCount, true);
            setEditable(odTotalCount, true);
            setEditable(osTotalCount, true);
            setEditable(odRemark, true);
            setEditable(osRemark, true);
        }
        String odTotal = getStringValue(data, "parachromatoblepsia_exam_od_total_num");
        // An empty stored value leaves the field's current text untouched, so a rebind does not
        // clear earlier input.
        if (!TextUtils.isEmpty(odTotal)) {
            odTotalCount.setText(odTotal);
        }
        String odCorrect = getStringValue(data, "parachromatoblepsia_exam_od_num");
        if (!TextUtils.isEmpty(odCorrect)) {
            odCorrectCount.setText(odCorrect);
        }
        String odRem = getStringValue(data, "parachromatoblepsia_exam_od_rem");
        if (!TextUtils.isEmpty(odRem)) {
            odRemark.setText(odRem);
        }
        String osCorrect = getStringValue(data, "parachromatoblepsia_exam_os_num");
        if (!TextUtils.isEmpty(osCorrect)) {
            osCorrectCount.setText(osCorrect);
        }
        String osTotal = getStringValue(data, "parachromatoblepsia_exam_os_total_num");
        if (!TextUtils.isEmpty(osTotal)) {
            osTotalCount.setText(osTotal);
        }
        String osRem = getStringValue(data, "parachromatoblepsia_exam_os_rem");
        if (!TextUtils.isEmpty(osRem)) {
            osRemark.setText(osRem);
        }
    }

    @Override
    public List<EditText> getEditTexts() {
        return inputs;
    }

    @Override
    public Map<String, Object> collectData() {
        // Writes all eight keys each time, even when empty. The group is stored as its label "1"
        // to "5", which bindData reads back as a 1-based index.
        examData.put("parachromatoblepsia_exam_version", remarkView.getText().toString().trim());
        examData.put("parachromatoblepsia_graph_group", graphSelectView.getText().toString().trim());
        examData.put("parachromatoblepsia_exam_od_num", odCorrectCount.getText().toString().trim());
        examData.put("parachromatoblepsia_exam_od_total_num", odTotalCount.getText().toString().trim());
        examData.put("parachromatoblepsia_exam_od_rem", odRemark.getText().toString().trim());
        examData.put("parachromatoblepsia_exam_os_num", osCorrectCount.getText().toString().trim());
        examData.put("parachromatoblepsia_exam_os_total_num", osTotalCount.getText().toString().trim());
        examData.put("parachromatoblepsia_exam_os_rem", osRemark.getText().toString().trim());
        return examData;
    }
}
