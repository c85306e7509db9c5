/*
 * Shows a nystagmus report item. A yes/no group reveals the nystagmus details, and inside them a
 * second yes/no group reveals face, head and jaw pickers. The details also hold a value field and
 * pickers for nature and direction. The constructor loads five option arrays and the layout, then
 * wires the groups to show or hide their sections. bindData restores the views from the exam map
 * it keeps, and collectData writes them back into that same map: 1 stands for no and 2 for yes
 * under the *_status keys, and picked options are stored as their index plus one.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renvovik.commonlib.R;
import com.renvovik.commonlib.event.ResetEvent;
import com.renvovik.commonlib.util.ActionSheetHelper;
import com.renvovik.commonlib.util.NumberParser;
import com.renvovik.commonlib.util.ViewUtils;
import com.renvovik.commonlib.util.bus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * State lives in the widgets and in examData. The two radio groups decide which details are read
 * and written.
 */
public class ExamView504 extends ReportItemView {

    /**
     * 眼震
     */
    private RadioGroup nystagmusGroup;
    /**
     * The No and Yes buttons of nystagmusGroup. collectData reads only the No button.
     */
    private RadioButton nystagmusNoRadio;
    private RadioButton nystagmusYesRadio;
    /**
     * Second yes/no group, shown inside nystagmusLayout. middlePresentRadio reveals
     * middlePresenceLayout.
     */
    private RadioGroup middlePresenceGroup;
    private RadioButton middleNotPresentRadio;
    private RadioButton middlePresentRadio;
    /**
     * Face, head and jaw pickers sit in middlePresenceLayout and are saved only when the middle
     * group is not set to No.
     */
    private TextView faceTextView;
    private TextView headTextView;
    private TextView jawTextView;
    private LinearLayout middlePresenceLayout;
    /**
     * Section with the middle group, the value field and the nature and direction pickers. It is
     * shown when Yes is checked.
     */
    private LinearLayout nystagmusLayout;
    private EditText nystagmusMmEdit;
    private TextView natureTextView;
    private TextView directionTextView;

    private Context context;
    private String key;
    private TextView titleView;

    private List<EditText> editTexts = new ArrayList<>();

    /**
     * Option labels for the five pickers, in the same order as the views below. A stored number n
     * maps to entry n - 1 of its array.
     */
    private String[] faceOptions = null;
    private String[] headOptions = null;
    private String[] jawOptions = null;
    private String[] natureOptions = null;
    private String[] directionOptions = null;


    public ExamView504(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {

        faceOptions = context.getResources().getStringArray(R.array.xrs_face);
        headOptions = context.getResources().getStringArray(R.array.xrs_head);
        jawOptions = context.getResources().getStringArray(R.array.xrs_xiaba);
        natureOptions = context.getResources().getStringArray(R.array.xrs_zhengchan);
        directionOptions = context.getResources().getStringArray(R.array.xrs_fangxiang);

        // Inflated with no parent; createContentView returns this root.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_504, null);
        editTexts.clear();

        nystagmusGroup = (RadioGroup) rootView.findViewById(R.id.rg_nystagmus);
        nystagmusNoRadio = (RadioButton) rootView.findViewById(R.id.rb_nystagmus_fou);
        nystagmusYesRadio = (RadioButton) rootView.findViewById(R.id.rb_nystagmus_shi);
        middlePresenceGroup = (RadioGroup) rootView.findViewById(R.id.rg_zhong_jd);
        middleNotPresentRadio = (RadioButton) rootView.findViewById(R.id.rb_zjd_not_presence);
        middlePresentRadio = (RadioButton) rootView.findViewById(R.id.rb_zjd_presence);
        faceTextView = (TextView) rootView.findViewById(R.id.tv_nystagmus_one);
        headTextView = (TextView) rootView.findViewById(R.id.tv_nystagmus_two);
        jawTextView = (TextView) rootView.findViewById(R.id.tv_nystagmus_three);
        middlePresenceLayout = (LinearLayout) rootView.findViewById(R.id.ll_nystagmus_presence);
        nystagmusLayout = (LinearLayout) rootView.findViewById(R.id.ll_nystagmus);
        nystagmusMmEdit = (EditText) rootView.findViewById(R.id.et_nystagmus_mm);
        natureTextView = (TextView) rootView.findViewById(R.id.tv_zhengchan_attr);
        directionTextView = (TextView) rootView.findViewById(R.id.tv_fangxiang);

        // Every picker uses the same dialog path, differing only in its label array.
        bindOptionPicker(faceTextView, faceOptions);
        bindOptionPicker(headTextView, headOptions);
        bindOptionPicker(jawTextView, jawOptions);
        bindOptionPicker(natureTextView, natureOptions);
        bindOptionPicker(directionTextView, directionOptions);

        // Only switches visibility. Hidden fields keep what they hold, but collectData skips them
        // once No is checked.
        nystagmusGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                ViewUtils.hideKeyboard();
                if (checkedId == R.id.rb_nystagmus_fou) {//无
                    nystagmusLayout.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_nystagmus_shi) {//有
                    nystagmusLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Same show and hide for the face, head and jaw section, driven by the middle group.
        middlePresenceGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                ViewUtils.hideKeyboard();
                if (checkedId == R.id.rb_zjd_not_presence) {//无
                    middlePresenceLayout.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_zjd_presence) {//有
                    middlePresenceLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Each click opens the option sheet for this view with its own labels.
     */
    private void bindOptionPicker(final TextView textView, final String[] options) {
        textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showOptionDialog(textView, options, false);
            }
        });
    }

    private void showOptionDialog(final TextView textView, String[] options, final boolean isEye) {
        // On a pick, posts a ResetEvent on the shared bus, then tags the view with the option
        // number.
        ActionSheetHelper.showSelectDialog(context, options, new ActionSheetHelper.OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index, String itemText) {
                EventBus.getInstance().post(new ResetEvent());
                // The tag is an Integer here: index 2 gives 3. bindData gives face, head and jaw
                // String tags instead.
                textView.setTag(index + 1);
                textView.setText(itemText);
            }
        });
    }

    @Override
    public String getTitle() {
        return key;
    }

    @Override
    public void loadData(Map<String, Object> data) {}

    @Override
    public View createContentView() {
        return rootView;
    }

    @Override
    public void bindData(Map<String, Object> data) {
        // Keeps the map as examData. Status "1" checks No, and "2" checks Yes and shows the
        // details; any other value leaves both buttons unchecked.
        this.examData = data;
        String nystagmus = getStringValue(data, "nystagmus_status");
        if (nystagmus.equals("1")) {//无
            nystagmusNoRadio.setChecked(true);
        } else if (nystagmus.equals("2")) {//有
            nystagmusYesRadio.setChecked(true);
            nystagmusLayout.setVisibility(View.VISIBLE);
            // The middle status follows the same 1 and 2 scheme. Only "2" shows the section and
            // restores face, head and jaw.
            String nystagmusMiddle = getStringValue(data, "nystagmus_middle_status");
            if (nystagmusMiddle.equals("1")) {//无
                middleNotPresentRadio.setChecked(true);
            } else if (nystagmusMiddle.equals("2")) {//有
                middlePresentRadio.setChecked(true);
                middlePresenceLayout.setVisibility(View.VISIBLE);
                String nystagmusFace = getStringValue(data, "nystagmus_middle_face");
                if (!TextUtils.isEmpty(nystagmusFace)) {
                    // The raw text is kept as the tag, and a value of "3" shows faceOptions[2].
                    faceTextView.setTag(nystagmusFace);
                    faceTextView.setText(faceOptions[NumberParser.parseInt(nystagmusFace) - 1]);
                }

                String nystagmusHead = getStringValue(data, "nystagmus_middle_head");
                if (!TextUtils.isEmpty(nystagmusHead)) {
                    headTextView.setTag(nystagmusHead);
                    headTextView.setText(headOptions[NumberParser.parseInt(nystagmusHead) - 1]);
                }

                String nystagmusJaw = getStringValue(data, "nystagmus_middle_jaw");
                if (!TextUtils.isEmpty(nystagmusJaw)) {
                    jawTextView.setTag(nystagmusJaw);
                    jawTextView.setText(jawOptions[NumberParser.parseInt(nystagmusJaw) - 1]);
                }
            }


            // Value, nature and direction are restored whenever the status is "2", whatever the
            // middle status.
            String nystagmusMm = getStringValue(data, "nystagmus_value");
            nystagmusMmEdit.setText(nystagmusMm);

            String nystagmusNature = getStringValue(data, "nystagmus_nature");
            if (!TextUtils.isEmpty(nystagmusNature)) {
                // Nature and direction store the parsed number as an Integer tag, unlike face,
                // head and jaw above.
                natureTextView.setTag(NumberParser.parseInt(nystagmusNature));
                natureTextView.setText(natureOptions[NumberParser.parseInt(nystagmusNature) - 1]);
            }

            String nystagmusDirection = getStringValue(data, "nystagmus_direction");
            if (!TextUtils.isEmpty(nystagmusDirection)) {
                directionTextView.setTag(NumberParser.parseInt(nystagmusDirection));
                directionTextView.setText(directionOptions[NumberParser.parseInt(nystagmusDirection) - 1]);
            }
        }
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void onExamSelected(String key) {
        this.key = key;
    }

    /**
     * Writes the views into examData and returns that map.
     */
    @Override
    public Map<String, Object> collectData() {
        int nystagmus;
        // Anything other than a checked No counts as yes, so with neither button checked the
        // status is stored as 2. The middle group below works the same way.
        if (nystagmusNoRadio.isChecked()) {//无眼震
            nystagmus = 1;
            examData.put("nystagmus_status", nystagmus);
        } else {
            nystagmus = 2;
            examData.put("nystagmus_status", nystagmus);

            int nystagmusMiddle;
            if (middleNotPresentRadio.isChecked()) {
                nystagmusMiddle = 1;
                examData.put("nystagmus_middle_status", nystagmusMiddle);
            } else {
                nystagmusMiddle = 2;
                examData.put("nystagmus_middle_status", nystagmusMiddle);
                // String.valueOf stores both Integer and String tags as text; nothing picked is "".
                examData.put("nystagmus_middle_face", faceTextView.getTag() == null ? "" : String.valueOf(faceTextView.getTag()));
                examData.put("nystagmus_middle_head", headTextView.getTag() == null ? "" : String.valueOf(headTextView.getTag()));
                examData.put("nystagmus_middle_jaw", jawTextView.getTag() == null ? "" : String.valueOf(jawTextView.getTag()));
            }

            // Stored as trimmed text, and empty if nothing was typed.
            String nystagmusMmString = nystagmusMmEdit.getText().toString().trim();
            examData.put("nystagmus_value", nystagmusMmString);

            // Nature and direction are written only once picked or restored; otherwise any earlier
            // map entry stays.
            if (natureTextView.getTag() != null) {
                examData.put("nystagmus_nature", natureTextView.getTag());
            }

            if (directionTextView.getTag() != null) {
                examData.put("nystagmus_direction", directionTextView.getTag());
            }
        }
        // The same map bindData was given, now updated in place.
        return examData;
    }
}
