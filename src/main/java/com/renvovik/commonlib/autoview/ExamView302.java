/*
 * Fundus section of a report, built like the slit-lamp section but backed by the EyeBottomPanel
 * singleton, which this view binds to its TableLayout. bindData keeps the item map and pushes it
 * into the panel, the two fundus pictures and the remark. collectData pulls panel values, picture
 * keys and the remark back into that same map. A radio group swaps two layouts, re-applying the
 * bound map to the panel when the first is shown. Templates can be loaded by id into the panel, or
 * the panel's current values saved as a named personal or department template.
 */
package com.renvovik.commonlib.autoview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hb.dialog.dialog.InputAndSelectDialog;
import com.renvovik.commonlib.R2;
import com.renvovik.commonlib.util.BaseObserver;
import com.renvovik.commonlib.util.OphtTemplateHelper;
import com.renvovik.commonlib.util.SharedPreferencesUtil;
import com.renvovik.commonlib.util.ToastUtils;
import com.renvovik.commonlib.view.LoadingDialog;
import com.veltevik.net.api.ApiClient;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.patient.OphtBean;
import com.veltevik.net.bean.patient.OphtItemBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 眼底
 */
public class ExamView302 extends ReportItemView {

    private Context context;
    private String title;
    private RadioGroup radioGroup;
    private LinearLayout layoutOne, layoutTwo;
    private EditText remarkEdit;
    /**
     * Set by bindData and written into by collectData, so bindData must run before collectData; it
     * is null until then, which the radio listener checks.
     */
    private Map<String, Object> data;
    private TextView referenceButton, addButton;
    private OphtTemplateHelper templateHelper;
    private TableLayout table;
    /**
     * Held so the save request's success callback can dismiss it.
     */
    private InputAndSelectDialog saveTemplateDialog;

    public ExamView302(Context context) {
        this.context = context;
        initViews();
    }

    /**
     * Fetches one fundus template for this report and, on success, passes its six values (disk, cd
     * and macular, each for od and os) to EyeBottomPanel.setData; keys drop the getters' opht_
     * prefix, e.g. getOpht_od_cd fills od_cd.
     */
    private void loadTemplate(String ophtId) {
        ApiClient.getOphth(context, ophtId, getReportId()).subscribe(new BaseObserver<OphtBean>() {
            @Override
            public void onSuccess(OphtBean data) {
                Map<String, Object> maps = new HashMap<>();
                maps.put("od_disk", data.getOpht_od_disk());
                maps.put("os_disk", data.getOpht_os_disk());
                maps.put("od_cd", data.getOpht_od_cd());
                maps.put("os_cd", data.getOpht_os_cd());
                maps.put("od_macular", data.getOpht_od_macular());
                maps.put("os_macular", data.getOpht_os_macular());
                EyeBottomPanel.getInstance().setData(maps);
            }
        });
    }

    private void initViews() {

        rootView = LayoutInflater.from(context).inflate(R2.layout.item_302, null);
        // Emptied before the panel's inputs are added below; getEditTexts returns this list.
        editTexts.clear();

        LinearLayout remarkLayout = (LinearLayout) rootView.findViewById(R2.id.ll_view_remark);
        remarkLayout.setVisibility(View.VISIBLE);
        remarkEdit = (EditText) rootView.findViewById(R2.id.et_remark);
        // Must follow the inflate, since it looks up views in rootView.
        initTemplateBar();
        // Url keys with the _eye suffix pair with od_id_picture_eye and os_id_picture_eye in
        // bindData and collectData.
        initImageViews(context, rootView, "od_url_picture_eye", "os_url_picture_eye", 1);

        radioGroup = (RadioGroup) rootView.findViewById(R2.id.rg_one);
        table = (TableLayout) rootView.findViewById(R2.id.layTable);

        layoutOne = (LinearLayout) rootView.findViewById(R2.id.ll_one);
        layoutTwo = (LinearLayout) rootView.findViewById(R2.id.ll_two);

        // EyeBottomPanel is one shared instance; each ExamView302 re-runs init on it with its own
        // table, and the input lists below are read after this call.
        EyeBottomPanel.getInstance().init(context, table);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The first option shows layoutOne and re-pushes the bound map into the panel,
                // skipped while data is still null; the second option only swaps visibility.
                if (checkedId == R2.id.rb_one) {
                    layoutOne.setVisibility(View.VISIBLE);
                    layoutTwo.setVisibility(View.GONE);
                    if (data != null) {
                        EyeBottomPanel.getInstance().setData(data);
                    }
                } else if (checkedId == R2.id.rb_two) {
                    layoutOne.setVisibility(View.GONE);
                    layoutTwo.setVisibility(View.VISIBLE);
                }
            }
        });

        // Panel inputs are added right eye first, then left; a null or empty list adds nothing.
        List<EditText> odInputs = EyeBottomPanel.getInstance().getOdEditTexts();
        if (odInputs != null && odInputs.size() > 0) {
            for (int i = 0; i < odInputs.size(); i++) {
                addEditText(odInputs.get(i));
            }
        }

        List<EditText> osInputs = EyeBottomPanel.getInstance().getOsEditTexts();
        if (osInputs != null && osInputs.size() > 0) {
            for (int i = 0; i < osInputs.size(); i++) {
                addEditText(osInputs.get(i));
            }
        }

    }

    /**
     * An empty name shows a toast and sends nothing. Otherwise the panel values plus name and type
     * are serialized with fastjson and posted via postText, and the dialog closes only on success.
     * context must be an Activity for the casts below.
     */
    private void showSaveTemplateDialog() {

        saveTemplateDialog = new InputAndSelectDialog(context).build()
                .setTitle("存为模板").setHint("输入模板名称")
                .setMaxLength(50).setOptionTexts(new String[]{"个人", "科室"})
                .setConfirm("存储", R2.color.text_blue_blue, new InputAndSelectDialog.InputSelectListener() {
                    @Override
                    public void onConfirm(String text, int optionIndex) {

                        if (TextUtils.isEmpty(text)) {
                            ToastUtils.showShort("请输入模板名称");
                            return;
                        }

                        Map<String, Object> maps = new HashMap<>();
                        maps.put("opht_name", text);
                        // Option index 0 (personal) becomes opht_type 1, and any other index
                        // (department) becomes 0.
                        maps.put("opht_type", optionIndex == 0 ? 1 : 0);
                        Map<String, Object> finalMaps = EyeBottomPanel.getInstance().saveOphtValues(maps);
                        LoadingDialog.show((Activity) context);
                        ApiClient.postText(context, JSONObject.toJSONString(finalMaps), getReportId()).subscribe(new BaseObserver<Base>() {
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
                                // Passes the error on to BaseObserver after dismissing the loading
                                // indicator and showing the failure toast.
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


        // A non-empty stored tab_lxd_check leaves the second option visible, otherwise it is
        // hidden; the slit-lamp save dialog reads the same preference key.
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

    @Override
    public void bindData(Map<String, Object> itemData) {
        // The remark is read from slit_lamp_rem, a different key from the slit-lamp section's
        // slit_lamp_cry_rem, so the two sections' remarks use separate keys.
        this.data = itemData;
        EyeBottomPanel.getInstance().setData(itemData);
        loadImagePaths(context, itemData, "od_url_picture_eye", "os_url_picture_eye", "od_id_picture_eye", "os_id_picture_eye");
        remarkEdit.setText(getStringValue(data, "slit_lamp_rem"));
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public Map<String, Object> collectData() {
        // Writes panel values into the bound map, then the current picture keys and the trimmed
        // remark under the keys bindData reads, and returns that same map.
        EyeBottomPanel.getInstance().saveValues(data);
        data.put("od_id_picture_eye", odImageKey);
        data.put("os_id_picture_eye", osImageKey);
        data.put("slit_lamp_rem", remarkEdit.getText().toString().trim());
        return data;
    }

    /**
     * Shows the template bar and wires reference to the template list for this report, loading the
     * chosen one by opht id, and wires add to the save dialog. Each call makes a new
     * OphtTemplateHelper.
     */
    public void initTemplateBar() {
        referenceButton = (TextView) rootView.findViewById(R2.id.tv_muban_yinyong);
        addButton = (TextView) rootView.findViewById(R2.id.tv_muban_add);
        templateHelper = new OphtTemplateHelper();
        LinearLayout moBanLL = (LinearLayout) rootView.findViewById(R2.id.ll_muban);
        moBanLL.setVisibility(View.VISIBLE);
        referenceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //模板引用
                templateHelper.showTemplates(context, getReportId(), new OphtTemplateHelper.Listener() {
                    @Override
                    public void onSelected(OphtItemBean item) {
                        loadTemplate(item.getOpht_id());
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
