/*
 * Shows one exam section of a report as an editable form and moves its values to and from a map.
 * The constructor inflates layout item_326, looks up the radio groups and text fields, fills two
 * tag rows from the string array litishi_item and registers the text fields in the inherited
 * editTexts list. bindData copies syn_inspect_* entries from the map into the widgets and then
 * attaches the radio listeners, which from then on keep each group's chosen option code in a
 * string field. collectData writes field text, option codes, tag positions and fixed section
 * labels back into the map given to bindData, so bindData must run first.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renvovik.commonlib.R;
import com.renvovik.commonlib.util.DensityUtils;
import com.renvovik.commonlib.util.NumberParser;
import com.renvovik.commonlib.util.ViewUtils;
import com.renvovik.commonlib.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Relies on ReportItemView for rootView, editTexts, addEditText and getStringValue. Every widget
 * lookup assumes its id exists in item_326; findViewById returns null for an id the layout lacks.
 */
public class ExamView326 extends ReportItemView {

    // 同时视
    private RadioGroup meanwhileGroup;
    /**
     * Remark and value fields are only ever read and written as trimmed text. The radio groups are
     * never queried for their checked button; their choice is mirrored into the matching ...Opt
     * string field, and that string is what gets saved.
     */
    private EditText meanwhileRemark;
    // 融合视
    private RadioGroup fuseHzGroup;
    /**
     * Filled from syn_inspect_fuse_hz_rem. The vertical pair below has a value and a remark but no
     * radio group of its own.
     */
    private EditText fuseHzRemark;
    private EditText fuseVtValue;
    private EditText fuseVtRemark;
    /**
     * The minimum-fusion choice and its number are kept apart: the group's code goes to
     * syn_inspect_fuse_min_opt and the text of fuseMinValue to syn_inspect_fuse_min_val.
     */
    private RadioGroup fuseMinGroup;
    private EditText fuseMinValue;
    /**
     * The four range pairs N, W, S and X each have a value and a remark field, saved under
     * syn_inspect_fuse_range_<letter>_val and syn_inspect_fuse_range_<letter>_rem.
     */
    private EditText fuseRangeNValue;
    private EditText fuseRangeNRemark;
    private EditText fuseRangeWValue;
    private EditText fuseRangeWRemark;
    private EditText fuseRangeSValue;
    private EditText fuseRangeSRemark;
    private EditText fuseRangeXValue;
    private EditText fuseRangeXRemark;
    // 二维立体视
    private RadioGroup stereoGroup;
    private EditText stereoRemark;
    // 三维立体视
    private FlowLayout flowLayoutOne;
    // 水平斜视角
    private RadioGroup spOneOdGroup;
    /**
     * In the horizontal and vertical angle groups, the fields named Remark are read from and saved
     * to keys ending in _val, while the groups' choices go to keys ending in _opt.
     */
    private EditText spOneOdRemark;
    private RadioGroup spOneOsGroup;
    private EditText spOneOsRemark;
    private RadioGroup spTwoOdGroup;
    private EditText spTwoOdRemark;
    private RadioGroup spTwoOsGroup;
    private EditText spTwoOsRemark;
    // 垂直斜视角
    private RadioGroup czOneOdGroup;
    private EditText czOneOdRemark;
    private RadioGroup czOneOsGroup;
    private EditText czOneOsRemark;
    private RadioGroup czTwoOdGroup;
    private EditText czTwoOdRemark;
    private RadioGroup czTwoOsGroup;
    private EditText czTwoOsRemark;
    // AC/A
    private EditText acAValue;
    // Kappa角
    private EditText kappaOd;
    private EditText kappaOs;
    // 九方位斜视角
    private EditText nineDirOd1;
    /**
     * Like nineDirOd1, each of the eighteen direction fields maps to a key with the same eye and
     * number suffix: nineDirOd4 to syn_inspect_jfw_od_4, nineDirOs9 to syn_inspect_jfw_os_9, in
     * both bindData and collectData.
     */
    private EditText nineDirOd2;
    private EditText nineDirOd3;
    private EditText nineDirOd4;
    private EditText nineDirOd5;
    private EditText nineDirOd6;
    private EditText nineDirOd7;
    private EditText nineDirOd8;
    private EditText nineDirOd9;
    private EditText nineDirOs1;
    private EditText nineDirOs2;
    private EditText nineDirOs3;
    private EditText nineDirOs4;
    private EditText nineDirOs5;
    private EditText nineDirOs6;
    private EditText nineDirOs7;
    private EditText nineDirOs8;
    private EditText nineDirOs9;
    // 配合度
    private RadioGroup fitGroup;
    // 近立体视
    private FlowLayout flowLayoutTwo;

    /**
     * The map passed to bindData. collectData writes into this same object and returns it, so keys
     * the form never touches pass through unchanged. Without an earlier bindData there is no map
     * to fill.
     */
    private Map<String, Object> data;
    /**
     * Set only by onExamSelected; getTitle returns it as is.
     */
    private String recordId;

    /**
     * TextViews of the first tag row in display order, rebuilt by populateFlow. highlightFlow
     * walks this list and compares each position with flowOneSelected.
     */
    private List<TextView> flowOneItems = new ArrayList<>();
    /**
     * Same as flowOneItems for the second tag row, compared with flowTwoSelected.
     */
    private List<TextView> flowTwoItems = new ArrayList<>();

    /**
     * Zero-based index of the chosen tag in each row, or -1 for none. It is saved as index + 1, so
     * index 0 is stored as 1, and -1 stores nothing.
     */
    private int flowOneSelected = -1;
    private int flowTwoSelected = -1;

    /**
     * Option codes are kept as strings. They are empty until bindData or a listener sets them, and
     * collectData saves them as they are, so a group with no choice is stored as an empty string.
     */
    private String meanwhileOpt = "";

    /**
     * fuseHzOpt uses the same descending codes as meanwhileOpt, from "4" for rb_rhs_1 to "1" for
     * rb_rhs_10. fuseMinOpt takes "1" or "2".
     */
    private String fuseHzOpt = "";
    private String fuseMinOpt = "";

    private String stereoOpt = "";

    private String spOneOdOpt = "";
    private String spOneOsOpt = "";
    private String spTwoOdOpt = "";
    private String spTwoOsOpt = "";

    private String czOneOdOpt = "";
    private String czOneOsOpt = "";
    private String czTwoOdOpt = "";
    private String czTwoOsOpt = "";

    /**
     * Takes "1", "2" or "3" from the three fit buttons.
     */
    private String fitOpt = "";

    /**
     * Used to inflate the layout, read resources and create the tag views. It is held for as long
     * as this view exists.
     */
    private Context context;

    /**
     * Builds the whole widget tree at once, so createContentView and getEditTexts return usable
     * results right after construction, before any data is bound.
     */
    public ExamView326(Context ctx) {
        context = ctx;
        initView();
    }

    /**
     * Makes the given row show exactly one selected tag: the one at its stored index. Position 1
     * uses the first row and position 2 the second; any other value changes nothing. With
     * flowOneSelected at 2, the third tag is selected and all others are cleared. With -1, or an
     * index past the row's end, no tag is selected.
     */
    private void highlightFlow(int position) {
        if (position == 1) {
            for (int i = 0; i < flowOneItems.size(); ++i) {
                if (i == flowOneSelected) {
                    flowOneItems.get(i).setSelected(true);
                } else {
                    flowOneItems.get(i).setSelected(false);
                }
            }
        } else if (position == 2) {
            for (int i = 0; i < flowTwoItems.size(); ++i) {
                if (i == flowTwoSelected) {
                    flowTwoItems.get(i).setSelected(true);
                } else {
                    flowTwoItems.get(i).setSelected(false);
                }
            }
        }
    }

    /**
     * 填充标签
     *
     * @param flowLayout 要填充的标签
     */
    private void populateFlow(final FlowLayout flowLayout, final int position) {
        // Clearing both the layout and the matching list keeps list indexes equal to child
        // positions, even if a row is built again.
        flowLayout.removeAllViews();
        if (position == 1) {
            flowOneItems.clear();
        } else if (position == 2) {
            flowTwoItems.clear();
        }
        // Both rows read the same string array, so they always offer the same labels in the same
        // number.
        String[] content = context.getResources().getStringArray(
                R.array.litishi_item);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // This one LayoutParams object, with a 10dp left margin, is shared by every tag the loop
        // creates.
        params.setMargins(DensityUtils.dpToPx(context, 10), 0, 0, 0);
        for (int i = 0; i < content.length; ++i) {
            // final so the click listener can reach this view and the loop index it was created
            // with.
            final TextView item = new TextView(context);
            final int index = i;
            // The tag holds the 1-based position, the same numbering collectData stores. The click
            // handler itself uses the captured zero-based index.
            item.setTag(i + 1);
            item.setLayoutParams(params);

            // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set
            // to the drawable's minimum size. It sits left of the label, 10dp away from it.
            Drawable drawable = context.getResources().getDrawable(
                    R.drawable.sel_selected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            item.setCompoundDrawables(drawable, null, null, null);
            item.setCompoundDrawablePadding(DensityUtils.dpToPx(context, 10));
            item.setText(content[i]);
            item.setTextColor(Color.BLACK);
            item.setTextSize(14);
            // Padding is given in raw pixels, unlike the dp margin and drawable padding. The text
            // size of 14 is in sp.
            item.setPadding(10, 7, 0, 7);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewUtils.onUserAction();
                    // highlightFlow below overwrites this toggle at once, because it sets
                    // selection from the stored index alone. The clicked tag therefore always ends
                    // up selected, and clicking it again keeps it selected rather than clearing
                    // the row.
                    if (item.isSelected()) {
                        item.setSelected(false);
                    } else {
                        item.setSelected(true);
                    }
                    // Only the row's index changes here. The value reaches the map when
                    // collectData runs.
                    if (position == 1) {
                        flowOneSelected = index;
                    } else if (position == 2) {
                        flowTwoSelected = index;
                    }
                    // Redraws the whole row, so the tag chosen before is cleared and at most one
                    // tag per row stays selected.
                    highlightFlow(position);
                }
            });
            if (position == 1) {
                flowOneItems.add(item);
            } else if (position == 2) {
                flowTwoItems.add(item);
            }
            // Tags are added in array order, the same order as the list, so highlightFlow's index
            // matches the visible position.
            flowLayout.addView(item);
        }
    }

    /**
     * Checks the radio button at child position opt - 1, so "1" checks the first child and "3" the
     * third. An empty opt, or a value giving an index below zero such as "0", leaves the group as
     * it was. The group's children are cast to RadioButton, and opt must name a position inside
     * the group.
     */
    private void checkRadio(String opt, RadioGroup radioGroup) {
        if (TextUtils.isEmpty(opt)) {
            return;
        }
        int index = NumberParser.parseInt(opt) - 1;
        if (index >= 0) {
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(index);
            radioButton.setChecked(true);
        }
    }

    /**
     * Views are looked up first, then populateFlow fills the two tag rows, then the text fields
     * are registered. Radio listeners are not attached here; bindData attaches them.
     */
    private void initView() {
        // With a null parent, the root element's layout_ attributes in item_326 are not turned
        // into LayoutParams for rootView.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_326, null);
        // Clearing first means the inherited list ends up holding only the 43 fields added below.
        editTexts.clear();
        meanwhileGroup = (RadioGroup) rootView.findViewById(R.id.rg_ts);
        meanwhileRemark = (EditText) rootView.findViewById(R.id.et_tss_remark);
        fuseHzGroup = (RadioGroup) rootView.findViewById(R.id.rg_rhs);
        fuseHzRemark = (EditText) rootView.findViewById(R.id.et_handle);
        fuseVtValue = (EditText) rootView.findViewById(R.id.et_vertical);
        fuseVtRemark = (EditText) rootView
                .findViewById(R.id.et_vertical_remark);
        fuseMinGroup = (RadioGroup) rootView.findViewById(R.id.rg_rhd_min);
        fuseMinValue = (EditText) rootView.findViewById(R.id.et_rhd_value);
        fuseRangeNValue = (EditText) rootView.findViewById(R.id.et_rhfw_1);
        fuseRangeNRemark = (EditText) rootView
                .findViewById(R.id.et_rhfw_1_remark);
        fuseRangeWValue = (EditText) rootView.findViewById(R.id.et_rhfw_2);
        fuseRangeWRemark = (EditText) rootView
                .findViewById(R.id.et_rhfw_2_remark);
        fuseRangeSValue = (EditText) rootView.findViewById(R.id.et_rhfw_3);
        fuseRangeSRemark = (EditText) rootView
                .findViewById(R.id.et_rhfw_3_remark);
        fuseRangeXValue = (EditText) rootView.findViewById(R.id.et_rhfw_4);
        fuseRangeXRemark = (EditText) rootView
                .findViewById(R.id.et_rhfw_4_remark);
        stereoGroup = (RadioGroup) rootView.findViewById(R.id.rg_erwei);
        stereoRemark = (EditText) rootView.findViewById(R.id.et_erwei_remark);
        flowLayoutOne = (FlowLayout) rootView.findViewById(R.id.flow_layout);
        spOneOdGroup = (RadioGroup) rootView.findViewById(R.id.rg_sp_1_od);
        spOneOdRemark = (EditText) rootView.findViewById(R.id.et_sp_1_od_remark);
        spOneOsGroup = (RadioGroup) rootView.findViewById(R.id.rg_sp_1_os);
        spOneOsRemark = (EditText) rootView.findViewById(R.id.et_sp_1_os_remark);
        spTwoOdGroup = (RadioGroup) rootView.findViewById(R.id.rg_sp_2_od);
        spTwoOdRemark = (EditText) rootView.findViewById(R.id.et_sp_2_od_remark);
        spTwoOsGroup = (RadioGroup) rootView.findViewById(R.id.rg_sp_2_os);
        spTwoOsRemark = (EditText) rootView.findViewById(R.id.et_sp_2_os_remark);
        czOneOdGroup = (RadioGroup) rootView.findViewById(R.id.rg_cz_1_od);
        czOneOdRemark = (EditText) rootView.findViewById(R.id.et_cz_1_od_remark);
        czOneOsGroup = (RadioGroup) rootView.findViewById(R.id.rg_cz_1_os);
        czOneOsRemark = (EditText) rootView.findViewById(R.id.et_cz_1_os_remark);
        czTwoOdGroup = (RadioGroup) rootView.findViewById(R.id.rg_cz_2_od);
        czTwoOdRemark = (EditText) rootView.findViewById(R.id.et_cz_2_od_remark);
        czTwoOsGroup = (RadioGroup) rootView.findViewById(R.id.rg_cz_2_os);
        czTwoOsRemark = (EditText) rootView.findViewById(R.id.et_cz_2_os_remark);
        acAValue = (EditText) rootView.findViewById(R.id.et_ac_a);
        kappaOd = (EditText) rootView.findViewById(R.id.et_kappa_od);
        kappaOs = (EditText) rootView.findViewById(R.id.et_kappa_os);
        nineDirOd1 = (EditText) rootView.findViewById(R.id.et_fw_xs_od_1);
        nineDirOd2 = (EditText) rootView.findViewById(R.id.et_fw_xs_od_2);
        nineDirOd3 = (EditText) rootView.findViewById(R.id.et_fw_xs_od_3);
        nineDirOd4 = (EditText) rootView.findViewById(R.id.et_fw_xs_od_4);
        nineDirOd5 = (EditText) rootView.findViewById(R.id.et_fw_xs_od_5);
        nineDirOd6 = (EditText) rootView.findViewById(R.id.et_fw_xs_od_6);
        nineDirOd7 = (EditText) rootView.findViewById(R.id.et_fw_xs_od_7);
        nineDirOd8 = (EditText) rootView.findViewById(R.id.et_fw_xs_od_8);
        nineDirOd9 = (EditText) rootView.findViewById(R.id.et_fw_xs_od_9);
        nineDirOs1 = (EditText) rootView.findViewById(R.id.et_fw_xs_os_1);
        nineDirOs2 = (EditText) rootView.findViewById(R.id.et_fw_xs_os_2);
        nineDirOs3 = (EditText) rootView.findViewById(R.id.et_fw_xs_os_3);
        nineDirOs4 = (EditText) rootView.findViewById(R.id.et_fw_xs_os_4);
        nineDirOs5 = (EditText) rootView.findViewById(R.id.et_fw_xs_os_5);
        nineDirOs6 = (EditText) rootView.findViewById(R.id.et_fw_xs_os_6);
        nineDirOs7 = (EditText) rootView.findViewById(R.id.et_fw_xs_os_7);
        nineDirOs8 = (EditText) rootView.findViewById(R.id.et_fw_xs_os_8);
        nineDirOs9 = (EditText) rootView.findViewById(R.id.et_fw_xs_os_9);
        fitGroup = (RadioGroup) rootView.findViewById(R.id.rg_phd);
        flowLayoutTwo = (FlowLayout) rootView.findViewById(R.id.flow_layout_two);
        // The numbers 1 and 2 pick which list and which selected index each row uses, both here
        // and in highlightFlow.
        populateFlow(flowLayoutOne, 1);
        populateFlow(flowLayoutTwo, 2);

        // Every EditText field of the form is registered, remarks and values alike. No radio group
        // or tag view is.
        addEditText(meanwhileRemark);
        addEditText(fuseHzRemark);
        addEditText(fuseVtValue);
        addEditText(fuseVtRemark);
        addEditText(fuseMinValue);
        addEditText(fuseRangeNValue);
        addEditText(fuseRangeNRemark);
        addEditText(fuseRangeWValue);
        addEditText(fuseRangeWRemark);
        addEditText(fuseRangeSValue);
        addEditText(fuseRangeSRemark);
        addEditText(fuseRangeXValue);
        addEditText(fuseRangeXRemark);
        addEditText(stereoRemark);
        addEditText(spOneOdRemark);
        addEditText(spOneOsRemark);
        addEditText(spTwoOdRemark);
        addEditText(spTwoOsRemark);
        addEditText(czOneOdRemark);
        addEditText(czOneOsRemark);
        addEditText(czTwoOdRemark);
        addEditText(czTwoOsRemark);
        addEditText(acAValue);
        addEditText(kappaOd);
        addEditText(kappaOs);
        addEditText(nineDirOd1);
        addEditText(nineDirOd2);
        addEditText(nineDirOd3);
        addEditText(nineDirOd4);
        addEditText(nineDirOd5);
        addEditText(nineDirOd6);
        addEditText(nineDirOd7);
        addEditText(nineDirOd8);
        addEditText(nineDirOd9);
        addEditText(nineDirOs1);
        addEditText(nineDirOs2);
        addEditText(nineDirOs3);
        addEditText(nineDirOs4);
        addEditText(nineDirOs5);
        addEditText(nineDirOs6);
        addEditText(nineDirOs7);
        addEditText(nineDirOs8);
        addEditText(nineDirOs9);
    }

    /**
     * Attaches one listener per radio group. Each listener maps the checked button id to an option
     * code string and stores it in the matching field. Ids a listener does not list are ignored,
     * so a cleared group keeps its old code. A RadioGroup holds a single listener, so calling this
     * again replaces the earlier ones.
     */
    private void initListener() {
        meanwhileGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                ViewUtils.onUserAction();
                // Codes run downward against the id suffixes: rb_ts_1 stores "4", rb_ts_3 "3",
                // rb_ts_5 "2" and rb_ts_10 "1".
                if (i == R.id.rb_ts_1) {
                    meanwhileOpt = "4";
                } else if (i == R.id.rb_ts_3) {
                    meanwhileOpt = "3";
                } else if (i == R.id.rb_ts_5) {
                    meanwhileOpt = "2";
                } else if (i == R.id.rb_ts_10) {
                    meanwhileOpt = "1";
                }
            }
        });
        fuseHzGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                ViewUtils.onUserAction();
                if (i == R.id.rb_rhs_1) {
                    fuseHzOpt = "4";
                } else if (i == R.id.rb_rhs_3) {
                    fuseHzOpt = "3";
                } else if (i == R.id.rb_rhs_5) {
                    fuseHzOpt = "2";
                } else if (i == R.id.rb_rhs_10) {
                    fuseHzOpt = "1";
                }
            }
        });
        fuseMinGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                ViewUtils.onUserAction();
                // Two-button groups store "1" for the _one id and "2" for the _two id. stereoGroup
                // and the eight angle groups below follow the same pattern.
                if (i == R.id.rb_rhd_one) {
                    fuseMinOpt = "1";
                } else if (i == R.id.rb_rhd_two) {
                    fuseMinOpt = "2";
                }
            }
        });
        stereoGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                ViewUtils.onUserAction();
                if (i == R.id.rb_erwei_one) {
                    stereoOpt = "1";
                } else if (i == R.id.rb_erwei_two) {
                    stereoOpt = "2";
                }
            }
        });
        spOneOdGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                ViewUtils.onUserAction();
                if (i == R.id.rb_sp_1_od_one) {
                    spOneOdOpt = "1";
                } else if (i == R.id.rb_sp_1_od_two) {
                    spOneOdOpt = "2";
                }
            }
        });
        spOneOsGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                ViewUtils.onUserAction();
                if (i == R.id.rb_sp_1_os_one) {
                    spOneOsOpt = "1";
                } else if (i == R.id.rb_sp_1_os_two) {
                    spOneOsOpt = "2";
                }
            }
        });
        spTwoOdGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                ViewUtils.onUserAction();
                if (i == R.id.rb_sp_2_od_one) {
                    spTwoOdOpt = "1";
                } else if (i == R.id.rb_sp_2_od_two) {
                    spTwoOdOpt = "2";
                }
            }
        });
        spTwoOsGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                ViewUtils.onUserAction();
                if (i == R.id.rb_sp_2_os_one) {
                    spTwoOsOpt = "1";
                } else if (i == R.id.rb_sp_2_os_two) {
                    spTwoOsOpt = "2";
                }
            }
        });
        czOneOdGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                ViewUtils.onUserAction();
                if (i == R.id.rb_cz_1_od_one) {
                    czOneOdOpt = "1";
                } else if (i == R.id.rb_cz_1_od_two) {
                    czOneOdOpt = "2";
                }
            }
        });
        czOneOsGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                ViewUtils.onUserAction();
                if (i == R.id.rb_cz_1_os_one) {
                    czOneOsOpt = "1";
                } else if (i == R.id.rb_cz_1_os_two) {
                    czOneOsOpt = "2";
                }
            }
        });
        czTwoOdGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                ViewUtils.onUserAction();
                if (i == R.id.rb_cz_2_od_one) {
                    czTwoOdOpt = "1";
                } else if (i == R.id.rb_cz_2_od_two) {
                    czTwoOdOpt = "2";
                }
            }
        });
        czTwoOsGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                ViewUtils.onUserAction();
                if (i == R.id.rb_cz_2_os_one) {
                    czTwoOsOpt = "1";
                } else if (i == R.id.rb_cz_2_os_two) {
                    czTwoOsOpt = "2";
                }
            }
        });
        fitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                ViewUtils.onUserAction();
                // The only three-button group with ascending codes: rb_phd_1 to rb_phd_3 store "1"
                // to "3".
                if (i == R.id.rb_phd_1) {
                    fitOpt = "1";
                } else if (i == R.id.rb_phd_2) {
                    fitOpt = "2";
                } else if (i == R.id.rb_phd_3) {
                    fitOpt = "3";
                }
            }
        });
    }

    /**
     * Returns the tree built in the constructor. No new view is created per call.
     */
    @Override
    public View createContentView() {
        return rootView;
    }

    /**
     * Returns the list initView filled, giving the caller every text field of the form.
     */
    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    /**
     * Fills the form from the map and keeps the map for collectData. Each option code is read into
     * its Opt field before checkRadio applies it, so the saved code is kept even if no button ends
     * up checked. Text fields are overwritten on every call. An empty option or tag value leaves
     * that group or row as it was.
     */
    @Override
    public void bindData(Map<String, Object> data) {
        // Kept by reference, since collectData writes into this same map.
        this.data = data;
        // 同时视
        meanwhileOpt = getStringValue(data, "syn_inspect_meanwhile_opt");
        // For example, syn_inspect_meanwhile_opt "2" checks the second child of meanwhileGroup.
        checkRadio(meanwhileOpt, meanwhileGroup);
        meanwhileRemark
                .setText(getStringValue(data, "syn_inspect_meanwhile_rem"));
        // 融合视
        fuseHzOpt = getStringValue(data, "syn_inspect_fuse_hz_opt");
        checkRadio(fuseHzOpt, fuseHzGroup);
        fuseHzRemark.setText(getStringValue(data, "syn_inspect_fuse_hz_rem"));
        fuseVtValue.setText(getStringValue(data, "syn_inspect_fuse_vt_val"));
        fuseVtRemark.setText(getStringValue(data, "syn_inspect_fuse_vt_rem"));
        fuseMinOpt = getStringValue(data, "syn_inspect_fuse_min_opt");
        checkRadio(fuseMinOpt, fuseMinGroup);
        fuseMinValue.setText(getStringValue(data, "syn_inspect_fuse_min_val"));
        fuseRangeNValue.setText(getStringValue(data,
                "syn_inspect_fuse_range_n_val"));
        fuseRangeNRemark.setText(getStringValue(data,
                "syn_inspect_fuse_range_n_rem"));
        fuseRangeWValue.setText(getStringValue(data,
                "syn_inspect_fuse_range_w_val"));
        fuseRangeWRemark.setText(getStringValue(data,
                "syn_inspect_fuse_range_w_rem"));
        fuseRangeSValue.setText(getStringValue(data,
                "syn_inspect_fuse_range_s_val"));
        fuseRangeSRemark.setText(getStringValue(data,
                "syn_inspect_fuse_range_s_rem"));
        fuseRangeXValue.setText(getStringValue(data,
                "syn_inspect_fuse_range_x_val"));
        fuseRangeXRemark.setText(getStringValue(data,
                "syn_inspect_fuse_range_x_rem"));
        // 二维立体视
        stereoOpt = getStringValue(data, "syn_inspect_ewlt_opt");
        checkRadio(stereoOpt, stereoGroup);
        stereoRemark.setText(getStringValue(data, "syn_inspect_ewlt_rem"));
        // 三维立体视
        String tmp = getStringValue(data, "syn_inspect_swlt_opt");
        // The tag rows store 1-based positions, so "3" becomes index 2 and selects the third tag.
        // An empty value keeps the previous index, which is -1 on the first bind.
        if (!TextUtils.isEmpty(tmp)) {
            flowOneSelected = NumberParser.parseInt(tmp) - 1;
            highlightFlow(1);
        }
        // 水平斜视角
        spOneOdRemark.setText(getStringValue(data, "syn_inspect_hz_zj_od_val"));
        spOneOsRemark.setText(getStringValue(data, "syn_inspect_hz_zj_os_val"));
        spTwoOdRemark.setText(getStringValue(data, "syn_inspect_hz_tj_od_val"));
        spTwoOsRemark.setText(getStringValue(data, "syn_inspect_hz_tj_os_val"));
        spOneOdOpt = getStringValue(data, "syn_inspect_hz_zj_od_opt");
        checkRadio(spOneOdOpt, spOneOdGroup);
        spOneOsOpt = getStringValue(data, "syn_inspect_hz_zj_os_opt");
        checkRadio(spOneOsOpt, spOneOsGroup);
        spTwoOdOpt = getStringValue(data, "syn_inspect_hz_tj_od_opt");
        checkRadio(spTwoOdOpt, spTwoOdGroup);
        spTwoOsOpt = getStringValue(data, "syn_inspect_hz_tj_os_opt");
        checkRadio(spTwoOsOpt, spTwoOsGroup);
        // 垂直斜视角
        czOneOdRemark.setText(getStringValue(data, "syn_inspect_vt_zj_od_val"));
        czOneOsRemark.setText(getStringValue(data, "syn_inspect_vt_zj_os_val"));
        czTwoOdRemark.setText(getStringValue(data, "syn_inspect_vt_tj_od_val"));
        czTwoOsRemark.setText(getStringValue(data, "syn_inspect_vt_tj_os_val"));
        czOneOdOpt = getStringValue(data, "syn_inspect_vt_zj_od_opt");
        checkRadio(czOneOdOpt, czOneOdGroup);
        czOneOsOpt = getStringValue(data, "syn_inspect_vt_zj_os_opt");
        checkRadio(czOneOsOpt, czOneOsGroup);
        czTwoOdOpt = getStringValue(data, "syn_inspect_vt_tj_od_opt");
        checkRadio(czTwoOdOpt, czTwoOdGroup);
        czTwoOsOpt = getStringValue(data, "syn_inspect_vt_tj_os_opt");
        checkRadio(czTwoOsOpt, czTwoOsGroup);
        // AC/A
        acAValue.setText(getStringValue(data, "syn_inspect_ac_a"));
        // Kappa角
        kappaOd.setText(getStringValue(data, "syn_inspect_kappa_od"));
        kappaOs.setText(getStringValue(data, "syn_inspect_kappa_os"));
        // 九方位斜视角
        nineDirOd1.setText(getStringValue(data, "syn_inspect_jfw_od_1"));
        nineDirOd2.setText(getStringValue(data, "syn_inspect_jfw_od_2"));
        nineDirOd3.setText(getStringValue(data, "syn_inspect_jfw_od_3"));
        nineDirOd4.setText(getStringValue(data, "syn_inspect_jfw_od_4"));
        nineDirOd5.setText(getStringValue(data, "syn_inspect_jfw_od_5"));
        nineDirOd6.setText(getStringValue(data, "syn_inspect_jfw_od_6"));
        nineDirOd7.setText(getStringValue(data, "syn_inspect_jfw_od_7"));
        nineDirOd8.setText(getStringValue(data, "syn_inspect_jfw_od_8"));
        nineDirOd9.setText(getStringValue(data, "syn_inspect_jfw_od_9"));
        nineDirOs1.setText(getStringValue(data, "syn_inspect_jfw_os_1"));
        nineDirOs2.setText(getStringValue(data, "syn_inspect_jfw_os_2"));
        nineDirOs3.setText(getStringValue(data, "syn_inspect_jfw_os_3"));
        nineDirOs4.setText(getStringValue(data, "syn_inspect_jfw_os_4"));
        nineDirOs5.setText(getStringValue(data, "syn_inspect_jfw_os_5"));
        nineDirOs6.setText(getStringValue(data, "syn_inspect_jfw_os_6"));
        nineDirOs7.setText(getStringValue(data, "syn_inspect_jfw_os_7"));
        nineDirOs8.setText(getStringValue(data, "syn_inspect_jfw_os_8"));
        nineDirOs9.setText(getStringValue(data, "syn_inspect_jfw_os_9"));
        // 配合度
        fitOpt = getStringValue(data, "syn_inspect_fit_opt");
        // For example, "3" checks the third child of fitGroup.
        checkRadio(fitOpt, fitGroup);

        // The same 1-based to zero-based conversion, applied to the second row from
        // syn_inspect_near_opt.
        tmp = getStringValue(data, "syn_inspect_near_opt");
        if (!TextUtils.isEmpty(tmp)) {
            flowTwoSelected = NumberParser.parseInt(tmp) - 1;
            highlightFlow(2);
        }
        // Listeners go on last, so on the first call the checks made above do not reach them and
        // neither call ViewUtils.onUserAction nor rewrite the Opt fields.
        initListener();
    }

    /**
     * Writes the current form state into the map kept by bindData and returns that same map. Text
     * is trimmed and option codes are stored as strings. Each section also gets a fixed Chinese
     * label under a *_name key. Tag positions are stored as Integer, not String, and only when a
     * tag is selected.
     */
    @Override
    public Map<String, Object> collectData() {
        data.put("syn_inspect_meanwhile_name", "同时视");
        data.put("syn_inspect_meanwhile_opt", meanwhileOpt);
        data.put("syn_inspect_meanwhile_rem", meanwhileRemark.getText().toString()
                .trim());
        // Name entries are constants, written on every call whatever the form holds.
        data.put("syn_inspect_fuse_name", "融合视");
        data.put("syn_inspect_fuse_hz_opt", fuseHzOpt);
        data.put("syn_inspect_fuse_hz_rem", fuseHzRemark.getText().toString()
                .trim());
        data.put("syn_inspect_fuse_vt_val", fuseVtValue.getText().toString()
                .trim());
        data.put("syn_inspect_fuse_vt_rem", fuseVtRemark.getText().toString()
                .trim());
        data.put("syn_inspect_fuse_min_name", "最小融合点（°）");
        data.put("syn_inspect_fuse_min_opt", fuseMinOpt);
        data.put("syn_inspect_fuse_min_val", fuseMinValue.getText().toString()
                .trim());
        data.put("syn_inspect_fuse_range_name", "融合范围");
        // The range pairs are saved under the same keys bindData reads them from, value and remark
        // for each letter.
        data.put("syn_inspect_fuse_range_n_val", fuseRangeNValue.getText()
                .toString().trim());
        data.put("syn_inspect_fuse_range_n_rem", fuseRangeNRemark.getText()
                .toString().trim());
        data.put("syn_inspect_fuse_range_w_val", fuseRangeWValue.getText()
                .toString().trim());
        data.put("syn_inspect_fuse_range_w_rem", fuseRangeWRemark.getText()
                .toString().trim());
        data.put("syn_inspect_fuse_range_s_val", fuseRangeSValue.getText()
                .toString().trim());
        data.put("syn_inspect_fuse_range_s_rem", fuseRangeSRemark.getText()
                .toString().trim());
        data.put("syn_inspect_fuse_range_x_val", fuseRangeXValue.getText()
                .toString().trim());
        data.put("syn_inspect_fuse_range_x_rem", fuseRangeXRemark.getText()
                .toString().trim());
        data.put("syn_inspect_ewlt_name", "二维立体视");
        data.put("syn_inspect_ewlt_opt", stereoOpt);
        data.put("syn_inspect_ewlt_rem", stereoRemark.getText().toString()
                .trim());
        data.put("syn_inspect_swlt_name", "三维立体视");
        // With no tag chosen, the key is not written, so any value already in the map is kept.
        // Index 0 is stored as 1.
        if (flowOneSelected >= 0) {
            data.put("syn_inspect_swlt_opt", flowOneSelected + 1);
        }
        data.put("syn_inspect_hz_name", "水平斜视角");
        data.put("syn_inspect_hz_zj_od_val", spOneOdRemark.getText().toString()
                .trim());
        data.put("syn_inspect_hz_zj_os_val", spOneOsRemark.getText().toString()
                .trim());
        data.put("syn_inspect_hz_tj_od_val", spTwoOdRemark.getText().toString()
                .trim());
        data.put("syn_inspect_hz_tj_os_val", spTwoOsRemark.getText().toString()
                .trim());
        // The angle option codes are saved as the strings last set by bindData or a listener,
        // empty if neither set them.
        data.put("syn_inspect_hz_zj_od_opt", spOneOdOpt);
        data.put("syn_inspect_hz_zj_os_opt", spOneOsOpt);
        data.put("syn_inspect_hz_tj_od_opt", spTwoOdOpt);
        data.put("syn_inspect_hz_tj_os_opt", spTwoOsOpt);
        data.put("syn_inspect_vt_name", "垂直斜视角");
        data.put("syn_inspect_vt_zj_od_val", czOneOdRemark.getText().toString()
                .trim());
        data.put("syn_inspect_vt_zj_os_val", czOneOsRemark.getText().toString()
                .trim());
        data.put("syn_inspect_vt_tj_od_val", czTwoOdRemark.getText().toString()
                .trim());
        data.put("syn_inspect_vt_tj_os_val", czTwoOsRemark.getText().toString()
                .trim());
        data.put("syn_inspect_vt_zj_od_opt", czOneOdOpt);
        data.put("syn_inspect_vt_zj_os_opt", czOneOsOpt);
        data.put("syn_inspect_vt_tj_od_opt", czTwoOdOpt);
        data.put("syn_inspect_vt_tj_os_opt", czTwoOsOpt);
        data.put("syn_inspect_ac_a_name", "AC/A");
        data.put("syn_inspect_ac_a", acAValue.getText().toString().trim());
        data.put("syn_inspect_kappa_name", "Kappa角");
        data.put("syn_inspect_kappa_od", kappaOd.getText().toString().trim());
        data.put("syn_inspect_kappa_os", kappaOs.getText().toString().trim());
        data.put("syn_inspect_jfw_name", "九方位斜视角");
        // The direction keys mirror the ones read in bindData, number for number and eye for eye.
        data.put("syn_inspect_jfw_od_1", nineDirOd1.getText().toString().trim());
        data.put("syn_inspect_jfw_od_2", nineDirOd2.getText().toString().trim());
        data.put("syn_inspect_jfw_od_3", nineDirOd3.getText().toString().trim());
        data.put("syn_inspect_jfw_od_4", nineDirOd4.getText().toString().trim());
        data.put("syn_inspect_jfw_od_5", nineDirOd5.getText().toString().trim());
        data.put("syn_inspect_jfw_od_6", nineDirOd6.getText().toString().trim());
        data.put("syn_inspect_jfw_od_7", nineDirOd7.getText().toString().trim());
        data.put("syn_inspect_jfw_od_8", nineDirOd8.getText().toString().trim());
        data.put("syn_inspect_jfw_od_9", nineDirOd9.getText().toString().trim());
        data.put("syn_inspect_jfw_os_1", nineDirOs1.getText().toString().trim());
        data.put("syn_inspect_jfw_os_2", nineDirOs2.getText().toString().trim());
        data.put("syn_inspect_jfw_os_3", nineDirOs3.getText().toString().trim());
        data.put("syn_inspect_jfw_os_4", nineDirOs4.getText().toString().trim());
        data.put("syn_inspect_jfw_os_5", nineDirOs5.getText().toString().trim());
        data.put("syn_inspect_jfw_os_6", nineDirOs6.getText().toString().trim());
        data.put("syn_inspect_jfw_os_7", nineDirOs7.getText().toString().trim());
        data.put("syn_inspect_jfw_os_8", nineDirOs8.getText().toString().trim());
        data.put("syn_inspect_jfw_os_9", nineDirOs9.getText().toString().trim());
        data.put("syn_inspect_fit_name", "配合度");
        data.put("syn_inspect_fit_opt", fitOpt);
        data.put("syn_inspect_near_name", "近立体视检查");
        // Stored as an Integer position. With flowTwoSelected at -1, the key keeps whatever the
        // map already held, if anything.
        if (flowTwoSelected >= 0) {
            data.put("syn_inspect_near_opt", (flowTwoSelected + 1));
        }
        return data;
    }

    /**
     * Does nothing. Values reach this view only through bindData.
     */
    @Override
    public void loadData(Map<String, Object> data) {

    }

    /**
     * Only records the id; the form contents are not touched.
     */
    @Override
    public void onExamSelected(String recordId) {
        this.recordId = recordId;
    }

    /**
     * Returns the id given to onExamSelected as the title, so the title is null before that call.
     */
    @Override
    public String getTitle() {
        return recordId;
    }
}
