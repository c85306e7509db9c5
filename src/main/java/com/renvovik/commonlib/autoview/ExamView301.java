/*
 * Slit-lamp section of a report: a remark field, two eye pictures, a template bar and a table of
 * per-eye findings held by the SlitLampTable singleton, which this view binds to its own
 * TableLayout. bindData keeps the item map and pushes it into the table, the pictures and the
 * remark. collectData pulls table values, picture keys and the remark back into that same map. A
 * radio group swaps two layouts and re-applies the bound map to the table when the first is shown.
 * Templates can be loaded by id into the table, or the table's current values saved as a new named
 * personal or department template.
 */
package com.renvovik.commonlib.autoview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hb.dialog.dialog.InputAndSelectDialog;
import com.renvovik.commonlib.R2;
import com.renvovik.commonlib.util.BaseObserver;
import com.renvovik.commonlib.util.SharedPreferencesUtil;
import com.renvovik.commonlib.util.SlitTemplateHelper;
import com.renvovik.commonlib.util.ToastUtils;
import com.renvovik.commonlib.view.LoadingDialog;
import com.veltevik.net.api.ApiClient;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.patient.SlitItemBean;
import com.veltevik.net.bean.patient.SlitlampBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 裂隙灯
 */
public class ExamView301 extends ReportItemView {

    private Context context;
    private String title;
    private RadioGroup radioGroup;
    private RadioButton radioOne, radioTwo;
    private LinearLayout layoutOne, layoutTwo;
    private EditText remarkEdit;
    /**
     * Set by bindData; the radio listener reads it and collectData writes into it, so collectData
     * needs bindData to have run first.
     */
    private Map<String, Object> data;
    private TextView referenceButton, addButton;
    private SlitTemplateHelper templateHelper;
    private List<EditText> inputs = new ArrayList<>();
    private TableLayout table;
    /**
     * Kept in a field so the save request's success callback can dismiss it.
     */
    private InputAndSelectDialog saveTemplateDialog;

    public ExamView301(Context context) {
        this.context = context;
        initViews();
    }

    /**
     * Fetches one slit-lamp template for this report and, on success, passes its eighteen values
     * (nine structures, each for od and os) to SlitLampTable.setData; the bound data map is left
     * as is until collectData reads the table back.
     */
    private void loadTemplate(String slitId) {
        ApiClient.getSlitlamp(context, slitId, getReportId()).subscribe(new BaseObserver<SlitlampBean>() {
            @Override
            public void onSuccess(SlitlampBean data) {
                // Keys drop the bean getters' slit_ prefix, e.g. getSlit_od_cornea fills
                // od_cornea.
                Map<String, Object> maps = new HashMap<>();
                maps.put("od_eyelid", data.getSlit_od_eyelid());
                maps.put("os_eyelid", data.getSlit_os_eyelid());
                maps.put("od_tears", data.getSlit_od_tears());
                maps.put("os_tears", data.getSlit_os_tears());
                maps.put("od_conjunctiva", data.getSlit_od_conjunctiva());
                maps.put("os_conjunctiva", data.getSlit_os_conjunctiva());
                maps.put("od_cornea", data.getSlit_od_cornea());
                maps.put("os_cornea", data.getSlit_os_cornea());
                maps.put("od_chamber", data.getSlit_od_chamber());
                maps.put("os_chamber", data.getSlit_os_chamber());
                maps.put("od_lris", data.getSlit_od_lris());
                maps.put("os_lris", data.getSlit_os_lris());
                maps.put("od_pupil", data.getSlit_od_pupil());
                maps.put("os_pupil", data.getSlit_os_pupil());
                maps.put("od_crystal", data.getSlit_od_crystal());
                maps.put("os_crystal", data.getSlit_os_crystal());
                maps.put("od_vitreous", data.getSlit_od_vitreous());
                maps.put("os_vitreous", data.getSlit_os_vitreous());
                SlitLampTable.getInstance().setData(maps);
            }
        });
    }

    private void initViews() {

        // Null parent: the root stays unattached and is handed out by createContentView.
        rootView = LayoutInflater.from(context).inflate(R2.layout.item_301, null);
        inputs.clear();

        LinearLayout remarkLayout = (LinearLayout) rootView.findViewById(R2.id.ll_view_remark);
        remarkLayout.setVisibility(View.VISIBLE);
        remarkEdit = (EditText) rootView.findViewById(R2.id.et_remark);
        // Needs rootView, so it must come after the inflate above.
        initTemplateBar();
        // The url keys given here pair with the id keys od_id_picture and os_id_picture used by
        // bindData and collectData.
        initImageViews(context, rootView, "od_url_picture", "os_url_picture", 2);

        radioGroup = (RadioGroup) rootView.findViewById(R2.id.rg_one);
        radioOne = (RadioButton) rootView.findViewById(R2.id.rb_one);
        radioTwo = (RadioButton) rootView.findViewById(R2.id.rb_two);
        layoutOne = (LinearLayout) rootView.findViewById(R2.id.ll_one);
        layoutTwo = (LinearLayout) rootView.findViewById(R2.id.ll_two);

        table = (TableLayout) rootView.findViewById(R2.id.layTable);
        // SlitLampTable is one shared instance, so each ExamView301 built re-runs init on it with
        // its own table; the od/os input lists below are read only after this call.
        SlitLampTable.getInstance().init(context, table);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The first option shows layoutOne and re-pushes the bound map into the table;
                // before bindData, data is null and the table is left untouched.
                if (checkedId == R2.id.rb_one) {
                    layoutOne.setVisibility(View.VISIBLE);
                    layoutTwo.setVisibility(View.GONE);
                    if (data != null) {
                        SlitLampTable.getInstance().setData(data);
                    }
                } else if (checkedId == R2.id.rb_two) {
                    // The second option only swaps visibility and pushes no data.
                    layoutOne.setVisibility(View.GONE);
                    layoutTwo.setVisibility(View.VISIBLE);
                }

            }
        });


        // Table inputs are added right eye first, then left; a null or empty list adds nothing.
        List<EditText> odInputs = SlitLampTable.getInstance().getOdInputs();
        if (odInputs != null && odInputs.size() > 0) {
            for (int i = 0; i < odInputs.size(); i++) {
                addEditText(odInputs.get(i));
            }
        }

        List<EditText> osInputs = SlitLampTable.getInstance().getOsInputs();
        if (osInputs != null && osInputs.size() > 0) {
            for (int i = 0; i < osInputs.size(); i++) {
                addEditText(osInputs.get(i));
            }
        }

    }

    /**
     * Confirm sends the current table values as a new template and cancel only hides the keyboard;
     * context is cast to Activity for the loading dialog and the keyboard, so this view must be
     * built with an Activity context.
     */
    private void showSaveTemplateDialog() {

        saveTemplateDialog = new InputAndSelectDialog(context).build()
                .setTitle("存为模板").setHint("输入模板名称")
                .setMaxLength(50).setOptionTexts(new String[]{"个人", "科室"})
                .setConfirm("存储", R2.color.text_blue_blue, new InputAndSelectDialog.InputSelectListener() {
                    @Override
                    public void onConfirm(String text, int optionIndex) {

                        // An empty name shows a toast and returns with the dialog still open;
                        // nothing is sent.
                        if (TextUtils.isEmpty(text)) {
                            ToastUtils.showShort("请输入模板名称");
                            return;
                        }

                        Map<String, Object> maps = new HashMap<>();
                        maps.put("slit_name", text);
                        // Option index 0 (personal) is sent as slit_type 1 and any other index
                        // (department) as 0.
                        maps.put("slit_type", optionIndex == 0 ? 1 : 0);
                        // saveSlitValues gets the name and type, and the map it returns is what is
                        // serialized to JSON with fastjson and posted for this report.
                        Map<String, Object> finalMaps = SlitLampTable.getInstance().saveSlitValues(maps);
                        LoadingDialog.show((Activity) context);
                        // The dialog is dismissed only on success; on error it stays open, and the
                        // loading indicator is dismissed on both paths.
                        ApiClient.postJson(context, JSONObject.toJSONString(finalMaps), getReportId()).subscribe(new BaseObserver<Base>() {
                            @Override
                            public void onSuccess(Base data) {
                                LoadingDialog.dismiss();
                                ToastUtils.showShort("添加成功");
                                saveTemplateDialog.dismiss();
                            }

                            @Override
                            public void onError(Throwable e) {
                                LoadingDialog.dismiss();
                                ToastUtils.showShort("添加失败");
                                // Passes the error on to BaseObserver after the local loading and
                                // toast handling.
                                super.onError(e);
                            }
                        });
                    }
                }).setCancel("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.hb.dialog.keyboard.KeyboardUtils.hideKeyboard((Activity) context);
                    }
                });


        // A non-empty stored "tab_lxd_check" passes false to setOptionTwoHidden, and an absent or
        // empty one passes true.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getString(context, "tab_lxd_check"))) {
            saveTemplateDialog.setOptionTwoHidden(false);
        } else {
            saveTemplateDialog.setOptionTwoHidden(true);
        }
        saveTemplateDialog.show();
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void onExamSelected(String item) {
        this.title = item;
    }

    @Override
    public void loadData(Map<String, Object> params) {

    }

    @Override
    public View createContentView() {
        return rootView;
    }

    /**
     * Stores the map, pushes it into the shared table, loads both pictures by their url and id
     * keys, and fills the remark from slit_lamp_cry_rem.
     */
    @Override
    public void bindData(Map<String, Object> itemData) {
        this.data = itemData;
        SlitLampTable.getInstance().setData(data);
        loadImagePaths(context, itemData, "od_url_picture", "os_url_picture", "od_id_picture", "os_id_picture");
        remarkEdit.setText(getStringValue(data, "slit_lamp_cry_rem"));
    }

    @Override
    public List<EditText> getEditTexts() {
        return inputs;
    }

    /**
     * Writes table values into the bound map, then the two current picture keys and the trimmed
     * remark under the keys bindData reads, and returns that same map.
     */
    @Override
    public Map<String, Object> collectData() {
        SlitLampTable.getInstance().saveValues(data);
        data.put("od_id_picture", odImageKey);
        data.put("os_id_picture", osImageKey);
        data.put("slit_lamp_cry_rem", remarkEdit.getText().toString().trim());
        return data;
    }

    /**
     * Shows the template bar and wires its buttons: reference opens the template list for this
     * report and loads the chosen one by slit id, and add opens the save dialog. Each call makes a
     * new SlitTemplateHelper.
     */
    public void initTemplateBar() {
        referenceButton = (TextView) rootView.findViewById(R2.id.tv_muban_yinyong);
        addButton = (TextView) rootView.findViewById(R2.id.tv_muban_add);
        templateHelper = new SlitTemplateHelper();
        LinearLayout moBanLL = (LinearLayout) rootView.findViewById(R2.id.ll_muban);
        moBanLL.setVisibility(View.VISIBLE);
        referenceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //模板引用
                templateHelper.showTemplates(context, getReportId(), new SlitTemplateHelper.Listener() {
                    @Override
                    public void onSelected(SlitItemBean item) {
                        loadTemplate(item.getSlit_id());
                    }
                });
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveTemplateDialog();
            }
        });
    }
}
