/*
 * Builds one exam section of a report form and moves its values between a data Map and the
 * widgets. The constructor inflates R.layout.item_310, finds its inputs, wires listeners and
 * subscribes to TermEvent messages from the EventBus. bindData copies stored values into the
 * widgets and keeps the map as examData. collectData reads the widgets back into that same map, so
 * it writes into whatever map bindData last received. Time units, radio choices and checkbox
 * selections travel as 1-based codes: unit tags, "1"/"2" strings and code lists. The three term
 * fields can also be filled by events whose position 1–3 matches the type sent by the three select
 * buttons.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renvovik.commonlib.R;
import com.renvovik.commonlib.event.TermEvent;
import com.renvovik.commonlib.util.ActionSheetHelper;
import com.renvovik.commonlib.util.DensityUtil;
import com.renvovik.commonlib.util.NumberParser;
import com.renvovik.commonlib.util.ViewUtils;
import com.renvovik.commonlib.util.bus.EventBus;
import com.renvovik.commonlib.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

/**
 * Report section whose whole view hierarchy is built once in the constructor. The rootView,
 * examData and editTexts members it uses are inherited from ReportItemView.
 */
public class ExamView310 extends ReportItemView {
    /**
     * Used to inflate layouts, show the unit action sheet, build checkbox views and start the term
     * search activity.
     */
    private Context context;

    private EditText etVisionReductionNum;
    private EditText etVisionReductionUnit;
    private EditText etGlassesNum;
    private EditText etGlassesUnit;

    private TextView tvMirrorMeasure;
    private EditText etMirrorOd;
    private EditText etMirrorOs;
    private EditText etMirrorConfigTime;
    private EditText etMirrorConfigUnit;

    private EditText etHardTime;
    private EditText etHardTimeUnit;
    private RadioGroup rgHardUsage;
    private RadioButton rbHardUsageOne;
    private RadioButton rbHardUsageTwo;
    private RadioGroup rgRgpOk;

    private EditText etHardTakeTime;
    private EditText etSoftTime;

    private EditText etSoftTimeUnit;
    private RadioGroup rgSoftUsage;
    private RadioButton rbSoftUsageOne;
    private RadioButton rbSoftUsageTwo;
    private EditText etSoftTakeTime;

    private RadioGroup rgIensOption;
    private EditText etIensSituation;

    private EditText etOtherRefractionHistory;

    private EditText etEyeDisease;

    private EditText etEyeOperationHistory;

    private FlowLayout flowSymptoms;
    private FlowLayout flowSurgicalReasons;

    /**
     * Unit labels shared by the five unit pickers. The label at index i is shown while the stored
     * tag, and the saved code, is i + 1.
     */
    private String[] unitNames = new String[]{"年", "月", "日"};

    private EditText etOtherChoice;

    private TextView tvSelectOne;
    private TextView tvSelectTwo;
    private TextView tvSelectThree;

    private ImageView imgSaveTemplateTwo;
    private ImageView imgSaveTemplateThree;
    private ImageView imgSaveTemplateFour;

    /**
     * Codes of the checked symptom boxes. After bindData this can be the very list object held in
     * the data map, which collectData clears and refills in place.
     */
    private List<String> visualSymptoms = new ArrayList<>();
    /**
     * Codes of the checked surgical-reason boxes, reused between bindData and collectData the same
     * way as visualSymptoms.
     */
    private List<String> surgicalReasons = new ArrayList<>();

    /**
     * Labels for the boxes in flowSurgicalReasons. A box's code is its 1-based position here, so
     * reordering the array changes what stored codes mean.
     */
    private String[] examPurposes = {"体检", "戴镜不适", "改变形象", "方便工作生活", "其他"};
    /**
     * Labels for the symptom boxes. Codes 1–7 follow array order, and an extra free-text child is
     * appended after them.
     */
    private String[] visualSymptomNames = {"视疲劳", "眩光", "眼干", "眼酸", "眼胀", "眼痛", "飞蚊症"};

    /**
     * Hold "1" or "2" once a radio button is checked, or whatever bindData read from the map. They
     * stay null until one of these happens, and collectData writes them out as they are.
     */
    private String hardUsage;
    private String rgpOk;
    private String softUsage;
    private String twoYearOption;

    /**
     * Section title handed in by onExamSelected and returned by getTitle.
     */
    private String itemTitle;

    /**
     * Live EventBus subscription. It is replaced on reattach and cancelled on detach, so events
     * only reach the fields while the view is attached or not yet detached.
     */
    private Subscription termSubscription;

    /**
     * Does all view setup at construction, so every widget field is ready before bindData or
     * collectData is called.
     */
    public ExamView310(Context context) {
        this.context = context;
        initViews();
    }

    @Override
    public String getTitle() {
        return itemTitle;
    }

    /**
     * Only records the selected item as the title; nothing in the view is rebuilt.
     */
    @Override
    public void onExamSelected(String item) {
        this.itemTitle = item;
    }

    @Override
    public void loadData(Map<String, Object> map) {

    }

    /**
     * Puts each given unit field into its default state and makes tapping it open a list picker
     * over unitNames. The field's text shows the label and its tag holds the 1-based code that
     * collectData saves.
     */
    private void setupUnitPickers(final EditText... editTexts) {
        for (int i = 0; i < editTexts.length; i++) {
            final EditText editText = editTexts[i];
            // Default state is the first label with tag 1, so a field the user never touches still
            // saves code 1.
            editText.setText(unitNames[0]);
            editText.setTag(1);
            editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionSheetHelper.showSelectDialog(context, unitNames, new ActionSheetHelper.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(int index, String item) {
                            // The picker index is 0-based. For example, index 2 gives position 3,
                            // so the text becomes unitNames[2] and the tag becomes 3, keeping the
                            // text and tag consistent.
                            int position = index + 1;
                            editText.setText(unitNames[position - 1]);
                            editText.setTag(position);
                        }
                    });
                }
            });
        }
    }

    @Override
    public View createContentView() {
        return rootView;
    }

    /**
     * Listens on the EventBus for TermEvent objects and routes each one into one of three text
     * fields. The positions 1, 2 and 3 handled here are the same values sent as "type" by the
     * three select buttons.
     */
    private void subscribeToTermEvents() {
        termSubscription = EventBus.getInstance().observe(TermEvent.class).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object value) {
                // The stream is observed by TermEvent.class, and each item is cast before being
                // handled.
                onTermEvent((TermEvent) value);
            }

            // Position 1 fills the refraction-history field, 2 the eye-disease field and 3 the
            // eye-operation field. Any other position changes nothing.
            public void onTermEvent(TermEvent event) {
                EditText terminologyTextView = null;
                if (event.position == 1) {
                    etOtherRefractionHistory.setText(event.term.getTerm_content());
                    terminologyTextView = etOtherRefractionHistory;
                } else if (event.position == 2) {
                    etEyeDisease.setText(event.term.getTerm_content());
                    terminologyTextView = etEyeDisease;
                } else if (event.position == 3) {
                    etEyeOperationHistory.setText(event.term.getTerm_content());
                    terminologyTextView = etEyeOperationHistory;
                }

                // The term id is kept in the field's tag next to the text content, and only when a
                // field was actually matched.
                if (terminologyTextView != null) {
                    terminologyTextView.setTag(event.term.getTerm_id());
                }
            }
        });
    }

    private void initViews() {
        // The subscription is opened before the layout is inflated. The handler only reads the
        // fields when an event arrives, so the view lookups below must already have run by then.
        subscribeToTermEvents();

        rootView = LayoutInflater.from(context).inflate(R.layout.item_310, null);
        // Ties the subscription to the window lifetime. Detaching cancels it, and reattaching
        // subscribes again only if there is no live subscription, which avoids duplicate handlers.
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (termSubscription == null || termSubscription.isUnsubscribed()) {
                    subscribeToTermEvents();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (termSubscription != null) {
                    termSubscription.unsubscribe();
                }
            }
        });
        // Each cast assumes the matching id in item_310 has that widget type; a mismatch would
        // throw here at construction.
        etVisionReductionNum = (EditText) rootView.findViewById(R.id.et_shili_jiantui);
        etVisionReductionUnit = (EditText) rootView.findViewById(R.id.et_year_one);

        etGlassesNum = (EditText) rootView.findViewById(R.id.et_daiyanjing);
        etGlassesUnit = (EditText) rootView.findViewById(R.id.et_year_two);
        tvMirrorMeasure = (TextView) rootView.findViewById(R.id.tv_celiang);
        etMirrorOd = (EditText) rootView.findViewById(R.id.et_xjds_od);
        etMirrorOs = (EditText) rootView.findViewById(R.id.et_xjds_os);
        etMirrorConfigTime = (EditText) rootView.findViewById(R.id.et_xjpz_time);
        etMirrorConfigUnit = (EditText) rootView.findViewById(R.id.et_tab_xjpz_time);

        etHardTime = (EditText) rootView.findViewById(R.id.et_dj_jiechu_one);
        etHardTimeUnit = (EditText) rootView.findViewById(R.id.et_year_three_one);
        rbHardUsageOne = (RadioButton) rootView.findViewById(R.id.rb_310_dj_three_one);
        rbHardUsageTwo = (RadioButton) rootView.findViewById(R.id.rb_310_dj_four_one);
        rgHardUsage = (RadioGroup) rootView.findViewById(R.id.rg_310_two_one);
        rgRgpOk = (RadioGroup) rootView.findViewById(R.id.rg_310_rgp_ok);

        etHardTakeTime = (EditText) rootView.findViewById(R.id.et_tuijing_time_one_one);
        etSoftTime = (EditText) rootView.findViewById(R.id.et_dj_jiechu_two);
        etSoftTimeUnit = (EditText) rootView.findViewById(R.id.et_year_three_two);
        rbSoftUsageOne = (RadioButton) rootView.findViewById(R.id.rb_310_dj_three_two);
        rbSoftUsageTwo = (RadioButton) rootView.findViewById(R.id.rb_310_dj_four_two);
        rgSoftUsage = (RadioGroup) rootView.findViewById(R.id.rg_310_two_two);
        etSoftTakeTime = (EditText) rootView.findViewById(R.id.et_tuijing_time_one_two);

        rgIensOption = (RadioGroup) rootView.findViewById(R.id.rg_310_two_year);
        etIensSituation = (EditText) rootView.findViewById(R.id.et_two_year_condition);

        etOtherRefractionHistory = (EditText) rootView.findViewById(R.id.et_other_quguang_his);
        imgSaveTemplateTwo = (ImageView) rootView.findViewById(R.id.img_save_muban_two);

        tvSelectOne = (TextView) rootView.findViewById(R.id.tv_select_310_1);
        tvSelectTwo = (TextView) rootView.findViewById(R.id.tv_select_310_2);
        tvSelectThree = (TextView) rootView.findViewById(R.id.tv_select_310_3);

        etEyeDisease = (EditText) rootView.findViewById(R.id.et_eye_sick);
        imgSaveTemplateThree = (ImageView) rootView.findViewById(R.id.img_save_muban_three);
        etEyeOperationHistory = (EditText) rootView.findViewById(R.id.et_eye_his);
        imgSaveTemplateFour = (ImageView) rootView.findViewById(R.id.img_save_muban_four);
        flowSymptoms = (FlowLayout) rootView.findViewById(R.id.flow_layout_310_1);
        flowSurgicalReasons = (FlowLayout) rootView.findViewById(R.id.flow_layout_310_2);

        etOtherChoice = (EditText) rootView.findViewById(R.id.et_310_other);

        // The measure label works as a toggle: each tap flips its selected state. collectData
        // saves a selected state as 1 and an unselected state as 2.
        tvMirrorMeasure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.onViewClicked();

                if (tvMirrorMeasure.isSelected()) {
                    tvMirrorMeasure.setSelected(false);
                } else {
                    tvMirrorMeasure.setSelected(true);
                }
            }
        });

        // Builds the checkbox rows before bindData can run, because bindData and collectData
        // locate boxes by child position.
        initFlowLayouts();
        // These five fields show unit labels rather than free text, so they get pickers and are
        // not registered with addEditText below.
        setupUnitPickers(etVisionReductionUnit, etGlassesUnit, etHardTimeUnit, etSoftTimeUnit,
                etMirrorConfigUnit);

        // Each of these radio listeners turns the checked button id into the "1" or "2" string
        // that collectData saves. Ids other than the two listed leave the previous value
        // unchanged.
        rgIensOption.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                ViewUtils.onViewClicked();

                if (checkedId == R.id.rb_310_two_year_one) {
                    twoYearOption = "1";
                } else if (checkedId == R.id.rb_310_two_year_two) {
                    twoYearOption = "2";
                }
            }
        });

        rgHardUsage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                ViewUtils.onViewClicked();

                if (checkedId == R.id.rb_310_dj_three_one) {
                    hardUsage = "1";
                } else if (checkedId == R.id.rb_310_dj_four_one) {
                    hardUsage = "2";
                }
            }
        });

        rgSoftUsage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                ViewUtils.onViewClicked();

                if (checkedId == R.id.rb_310_dj_three_two) {
                    softUsage = "1";
                } else if (checkedId == R.id.rb_310_dj_four_two) {
                    softUsage = "2";
                }
            }
        });

        rgRgpOk.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                ViewUtils.onViewClicked();

                if (checkedId == R.id.rb_310_rgp_ok_one) {
                    rgpOk = "1";
                } else if (checkedId == R.id.rb_310_rgp_ok_two) {
                    rgpOk = "2";
                }
            }
        });

        // Opens the term search screen with type 1, which matches event position 1 and the
        // refraction-history field. The report id goes along as the depaId extra.
        tvSelectOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TermSearchActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("depaId", getReportId());
                context.startActivity(intent);
            }
        });

        // Same as above with type 2, which matches the eye-disease field.
        tvSelectTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TermSearchActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("depaId", getReportId());
                context.startActivity(intent);
            }
        });

        // Same as above with type 3, which matches the eye-operation-history field.
        tvSelectThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TermSearchActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("depaId", getReportId());
                context.startActivity(intent);
            }
        });

        // Register the free-text inputs with the base view
        addEditText(etVisionReductionNum);
        addEditText(etGlassesNum);

        addEditText(etMirrorOd);
        addEditText(etMirrorOs);
        addEditText(etMirrorConfigTime);

        addEditText(etHardTime);
        addEditText(etHardTakeTime);

        addEditText(etSoftTime);
        addEditText(etSoftTakeTime);
        addEditText(etIensSituation);

        addEditText(etOtherRefractionHistory);
        addEditText(etEyeDisease);
        addEditText(etEyeOperationHistory);
        // This field is saved as visual_symptoms_choice and is separate from the free-text field
        // appended inside the symptom flow layout.
        addEditText(etOtherChoice);
    }

    /**
     * Fills both flow layouts with one checkbox per label. The symptom layout gets an extra
     * inflated text field as its last child. Both layouts are emptied first, so running this again
     * does not stack duplicate boxes.
     */
    private void initFlowLayouts() {
        flowSymptoms.removeAllViews();
        flowSurgicalReasons.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(context);
        // 流式布局添加视觉症状

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // One params object with a left margin converted from 10dp is shared by every box in both
        // layouts.
        layoutParams.setMargins(DensityUtil.dip2px(context, 10.0F), 0, 0, 0);
        for (int i = 0; i < visualSymptomNames.length; i++) {
            CheckBox checkBox = new CheckBox(context);
            // The tag mirrors the 1-based code, but bindData and collectData derive codes from the
            // child position instead.
            checkBox.setTag(i + 1);
            checkBox.setLayoutParams(layoutParams);
            checkBox.setButtonDrawable(context.getResources().getDrawable(R.drawable.selector_checkbox_style));
            checkBox.setText(visualSymptomNames[i]);
            checkBox.setTextColor(Color.BLACK);
            checkBox.setTextSize(14);
            checkBox.setPadding(10, 7, 0, 7);
            // The click only reports a view click through ViewUtils; the checked state itself is
            // read later by collectData.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewUtils.onViewClicked();
                }
            });
            flowSymptoms.addView(checkBox);
        }
        // The free-text symptom field must stay the last child. Both bindData and collectData read
        // it at childCount - 1 and treat every earlier child as a CheckBox.
        View item = inflater.inflate(R.layout.edittext, null);
        EditText other = (EditText) item.findViewById(R.id.et_other);
        // Registered like the other free-text inputs, even though it is reached through the flow
        // layout and not through a field.
        addEditText(other);
        flowSymptoms.addView(item);
        //流式布局添加手术原因
        for (int i = 0; i < examPurposes.length; i++) {
            CheckBox checkBox = new CheckBox(context);
            checkBox.setTag(i + 1);
            checkBox.setLayoutParams(layoutParams);
            checkBox.setButtonDrawable(context.getResources().getDrawable(R.drawable.selector_checkbox_style));
            checkBox.setText(examPurposes[i]);
            checkBox.setTextColor(Color.BLACK);
            checkBox.setTextSize(14);
            checkBox.setPadding(10, 7, 0, 7);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewUtils.onViewClicked();
                }
            });
            flowSurgicalReasons.addView(checkBox);
        }
    }

    /**
     * Copies stored values into the widgets and keeps the map as examData for collectData to write
     * back into. Unit and radio values are applied only when they hold a recognised code;
     * otherwise the widget keeps its current state.
     */
    @Override
    public void bindData(Map<String, Object> data) {
        this.examData = data;

        etVisionReductionNum.setText(getValue(data, "vision_reduction_time_num"));
        String visionReductionTimeCompany = getValue(data, "vision_reduction_time_company");
        // A unit code must be 1–3 to index unitNames. For example, "2" shows unitNames[1] and sets
        // tag 2, the same state the picker produces for index 1.
        if (!TextUtils.isEmpty(visionReductionTimeCompany)) {
            etVisionReductionUnit.setText(unitNames[NumberParser.toInt(visionReductionTimeCompany) - 1]);
            etVisionReductionUnit.setTag(NumberParser.toInt(visionReductionTimeCompany));
        }

        etGlassesNum.setText(getValue(data, "glasses_time_num"));
        String glassesTimeCompany = getValue(data, "glasses_time_company");
        if (!TextUtils.isEmpty(glassesTimeCompany)) {
            etGlassesUnit.setText(unitNames[NumberParser.toInt(glassesTimeCompany) - 1]);
            etGlassesUnit.setTag(NumberParser.toInt(glassesTimeCompany));
        }

        String mirrorDegreeMeasure = getValue(data, "mirror_degree_measure");
        // "1" selects the measure toggle and "2" clears it. Any other value leaves the toggle as
        // it is.
        if (mirrorDegreeMeasure.equals("1")) {
            tvMirrorMeasure.setSelected(true);
        } else if (mirrorDegreeMeasure.equals("2")) {
            tvMirrorMeasure.setSelected(false);
        }
        etMirrorOd.setText(getValue(data, "mirror_degree_od"));
        etMirrorOs.setText(getValue(data, "mirror_degree_os"));
        String mirrorConfigurationTimeCompany = getValue(data, "mirror_configuration_time_company");
        if (!TextUtils.isEmpty(mirrorConfigurationTimeCompany)) {
            etMirrorConfigUnit.setText(unitNames[NumberParser.toInt(mirrorConfigurationTimeCompany) -
                    1]);
            etMirrorConfigUnit.setTag(NumberParser.toInt(mirrorConfigurationTimeCompany));
        }
        etMirrorConfigTime.setText(getValue(data, "mirror_configuration_time"));

        etHardTakeTime.setText(getValue(data, "wearing_contact_hard_take_time"));

        etHardTime.setText(getValue(data, "wearing_contact_hard_time"));
        String wearingContactHardTimeCompany = getValue(data, "wearing_contact_hard_time_company");
        if (!TextUtils.isEmpty(wearingContactHardTimeCompany)) {
            etHardTimeUnit.setText(unitNames[NumberParser.toInt(wearingContactHardTimeCompany) - 1]);
            etHardTimeUnit.setTag(NumberParser.toInt(wearingContactHardTimeCompany));
        }

        // Checking a button inside its RadioGroup also fires that group's listener, which writes
        // the same "1" or "2" back into hardUsage.
        hardUsage = getValue(data, "wearing_contact_hard_usage");
        if (hardUsage.equals("1")) {
            rbHardUsageOne.setChecked(true);
        } else if (hardUsage.equals("2")) {
            rbHardUsageTwo.setChecked(true);
        }

        rgpOk = getValue(data, "wearing_contact_rgp_ok");
        // Uses the first two children of the group, which relies on the layout placing the two
        // radio buttons first and in this order.
        if (rgpOk.equals("1")) {
            ((RadioButton) (rgRgpOk.getChildAt(0))).setChecked(true);
        } else if (rgpOk.equals("2")) {
            ((RadioButton) (rgRgpOk.getChildAt(1))).setChecked(true);
        }

        etSoftTakeTime.setText(getValue(data, "wearing_contact_soft_take_time"));

        etSoftTime.setText(getValue(data, "wearing_contact_soft_time"));
        String wearingContactSoftTimeCompany = getValue(data, "wearing_contact_soft_time_company");

        if (!TextUtils.isEmpty(wearingContactSoftTimeCompany)) {
            etSoftTimeUnit.setText(unitNames[NumberParser.toInt(wearingContactSoftTimeCompany) - 1]);
            etSoftTimeUnit.setTag(NumberParser.toInt(wearingContactSoftTimeCompany));
        }

        softUsage = getValue(data, "wearing_contact_soft_usage");
        if (softUsage.equals("1")) {
            rbSoftUsageOne.setChecked(true);
        } else if (softUsage.equals("2")) {
            rbSoftUsageTwo.setChecked(true);
        }

        twoYearOption = getValue(data, "wearing_contact_iens_situation_option");
        if (twoYearOption.equals("1")) {
            ((RadioButton) (rgIensOption.getChildAt(0))).setChecked(true);
        } else if (twoYearOption.equals("2")) {
            ((RadioButton) (rgIensOption.getChildAt(1))).setChecked(true);
        }

        etIensSituation.setText(getValue(data, "wearing_contact_iens_situation"));

        etOtherRefractionHistory.setText(getValue(data,
                "other_refraction_operation_history"));
        etEyeDisease.setText(getValue(data, "eye_disease"));
        etEyeOperationHistory.setText(getValue(data,
                "ophthalmology_department_operation_history"));

        etOtherChoice.setText(getValue(data, "visual_symptoms_choice"));

        // The list object is taken from the map as it is, not copied. A missing key falls through
        // to the else branch and starts an empty list.
        visualSymptoms = (List<String>) data.get("visual_symptoms");
        if (visualSymptoms != null) {
            int childCount = flowSymptoms.getChildCount();

            if (childCount > 0) {
                // childCount - 1 skips the appended text field. For example, 7 boxes plus the
                // field give childCount 8, so i runs 0–6 and code "3" checks the box at i = 2.
                for (int i = 0; i < childCount - 1; i++) {
                    CheckBox checkBox = (CheckBox) flowSymptoms.getChildAt(i);
                    if (visualSymptoms.contains(String.valueOf(i + 1))) {
                        checkBox.setChecked(true);
                    }
                }

                // The free-text symptom value is restored only when the visual_symptoms list
                // exists in the map.
                View childAt = flowSymptoms.getChildAt(childCount - 1);
                EditText editText = (EditText) childAt.findViewById(R.id.et_other);
                editText.setText((String) data.get("visual_symptoms_other"));
            }
        } else {
            visualSymptoms = new ArrayList<>();
        }

        // Same pattern as the symptoms list, but without a trailing text child.
        surgicalReasons = (List<String>) data.get("require_surgical_reasons");
        if (surgicalReasons != null) {
            int childCount = flowSurgicalReasons.getChildCount();
            if (childCount > 0) {
                // Boxes whose codes are missing from the list are not unchecked here, so earlier
                // checks stay set.
                for (int i = 0; i < childCount; i++) {
                    CheckBox checkBox = (CheckBox) flowSurgicalReasons.getChildAt(i);
                    if (surgicalReasons.contains(String.valueOf(i + 1))) {
                        checkBox.setChecked(true);
                    }
                }
            }
        } else {
            surgicalReasons = new ArrayList<>();
        }
    }

    /**
     * Returns the inherited list that addEditText fills, including the symptom flow's text field.
     */
    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    /**
     * Writes every widget back into examData under the same keys bindData reads. Numbers and free
     * text are saved as trimmed strings, unit fields as their Integer tags, the measure toggle as
     * 1 or 2, and radio choices as the stored strings.
     */
    @Override
    public Map<String, Object> collectData() {
        examData.put("vision_reduction_time_num", etVisionReductionNum.getText().toString().trim());
        // Saves the Integer tag, not the shown label. An untouched field saves the default 1 set
        // by setupUnitPickers.
        examData.put("vision_reduction_time_company", etVisionReductionUnit.getTag());
        examData.put("glasses_time_num", etGlassesNum.getText().toString().trim());
        examData.put("glasses_time_company", etGlassesUnit.getTag());
        examData.put("mirror_degree_measure", tvMirrorMeasure.isSelected() ? 1 : 2);
        examData.put("mirror_degree_od", etMirrorOd.getText().toString().trim());
        examData.put("mirror_degree_os", etMirrorOs.getText().toString().trim());
        examData.put("mirror_configuration_time", etMirrorConfigTime.getText().toString().trim());
        examData.put("mirror_configuration_time_company", etMirrorConfigUnit.getTag());
        examData.put("wearing_contact_hard_time", etHardTime.getText().toString().trim());
        examData.put("wearing_contact_hard_time_company", etHardTimeUnit.getTag());
        // May be null if neither button was ever checked and bindData found no value.
        examData.put("wearing_contact_rgp_ok", rgpOk);
        examData.put("wearing_contact_hard_usage", hardUsage);
        examData.put("wearing_contact_hard_take_time", etHardTakeTime.getText().toString().trim());
        examData.put("wearing_contact_soft_time", etSoftTime.getText().toString().trim());
        examData.put("wearing_contact_soft_time_company", etSoftTimeUnit.getTag());
        examData.put("wearing_contact_soft_usage", softUsage);
        examData.put("wearing_contact_soft_take_time", etSoftTakeTime.getText().toString().trim());
        examData.put("wearing_contact_iens_situation_option", twoYearOption);
        examData.put("wearing_contact_iens_situation", etIensSituation.getText().toString().trim
                ());
        examData.put("other_refraction_operation_history", etOtherRefractionHistory.getText()
                .toString().trim());
        examData.put("eye_disease", etEyeDisease.getText().toString().trim());
        examData.put("ophthalmology_department_operation_history", etEyeOperationHistory.getText
                ().toString().trim());
        examData.put("visual_symptoms_choice", etOtherChoice.getText().toString().trim());
        // 获得症状布局
        visualSymptoms.clear();
        // Both lists are rebuilt from the current checkbox states. When they came from the map in
        // bindData, this mutates the map's own lists before they are put back.
        surgicalReasons.clear();
        int childCount = flowSymptoms.getChildCount();
        // 最后一行是输入一个症状布局
        if (childCount > 0) {
            // As in bindData, the last child is the text field and is excluded from the checkbox
            // scan.
            for (int i = 0; i < childCount - 1; i++) {
                CheckBox checkBox = (CheckBox) flowSymptoms.getChildAt(i);
                if (checkBox.isChecked()) {
                    visualSymptoms.add(String.valueOf(i + 1));
                }
            }

            // visual_symptoms_other is written only when the layout has children, which
            // initFlowLayouts always provides.
            View childAt = flowSymptoms.getChildAt(childCount - 1);
            EditText editText = (EditText) childAt.findViewById(R.id.et_other);
            examData.put("visual_symptoms_other", editText.getText().toString().trim());
        }
        // Saves the 1-based codes as strings. For example, checking the first and fourth boxes
        // saves ["1", "4"].
        examData.put("visual_symptoms", visualSymptoms);

        childCount = flowSurgicalReasons.getChildCount();

        // 选择的手术原因
        if (childCount > 0) {
            // Codes follow child order, so they line up with the positions of the examPurposes
            // labels.
            for (int i = 0; i < childCount; i++) {
                CheckBox checkBox = (CheckBox) flowSurgicalReasons.getChildAt(i);
                if (checkBox.isChecked()) {
                    surgicalReasons.add(String.valueOf(i + 1));
                }
            }
        }
        examData.put("require_surgical_reasons", surgicalReasons);

        // Returns the same map instance that bindData stored, now updated.
        return examData;
    }
}
