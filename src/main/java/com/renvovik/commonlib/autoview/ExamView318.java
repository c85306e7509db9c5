/*
 * Builds the fundus exam form item: a remark box, a template bar, two image slots, a two-page
 * switch, a 20D/90D choice and a per-eye value table run by the shared FundusTable.getInstance()
 * object. bindData keeps the caller's map in data and pushes it into the table, images, radios and
 * remark. collectData reads everything back into that same map and returns it, so bindData must
 * run before collectData. Choosing a template fetches its detail from the server and writes ten
 * per-eye fields into the table. Saving a template reads the table into a fresh map and posts it
 * as JSON.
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
import com.renvovik.commonlib.util.MydriasisPicker;
import com.renvovik.commonlib.util.SharedPreferencesUtil;
import com.renvovik.commonlib.util.ToastUtils;
import com.renvovik.commonlib.view.LoadingDialog;
import com.veltevik.net.api.ApiClient;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.record.MydriasisBean;
import com.veltevik.net.bean.record.MydriasisDetailBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 表单项 眼底检查
 */
public class ExamView318 extends ReportItemView {


    private EditText remarkInput;
    /**
     * The exam map passed to bindData, held by reference; collectData writes into this same map
     * and returns it, and it stays null until bindData runs.
     */
    private Map<String, Object> data;
    private RadioButton radio20D;
    private RadioButton radio90D;
    private RadioGroup groupOne;
    private RadioGroup groupDistance;
    private LinearLayout layoutOne;
    private LinearLayout layoutTwo;
    private TableLayout tableLayout;
    private TextView tvTemplateQuote, tvTemplateAdd;
    private MydriasisPicker templateHelper; //模板引用帮助类
    private Context context;
    /**
     * Holds "1" when 20D is checked and "2" for 90D, set by the radio listener or read straight
     * from the map in bindData; it is written back as mydriasis_ophthalmoscopy.
     */
    private String ophthalmoscopyType;
    /**
     * Kept as a field so the upload callback can dismiss the dialog after a successful save.
     */
    private InputAndSelectDialog saveDialog;
    /**
     * Set by onExamSelected and returned as the title; it is null until then.
     */
    private String tag;

    public ExamView318(Context context) {
        this.context = context;
        initViews();
    }

    /**
     * Fetches a saved template by term id and report id, then copies its ten per-eye fields (disk,
     * cd, macular, av, retina for od and os) into a new map. It loads that map into the table
     * only, not into data, so the template values reach the report when collectData reads the
     * table back.
     */
    private void loadTemplate(String term_id) {
        ApiClient.getMydriasisDetail(context, term_id, getReportId()).subscribe(new BaseObserver<MydriasisDetailBean>() {
            @Override
            public void onSuccess(MydriasisDetailBean mydriasisDetailBean) {
                Map<String, Object> map = new HashMap<>();
                map.put("mydriasis_od_disk", mydriasisDetailBean.getMydriasis_od_disk());
                map.put("mydriasis_os_disk", mydriasisDetailBean.getMydriasis_os_disk());
                map.put("mydriasis_od_cd", mydriasisDetailBean.getMydriasis_od_cd());
                map.put("mydriasis_os_cd", mydriasisDetailBean.getMydriasis_os_cd());
                map.put("mydriasis_od_macular", mydriasisDetailBean.getMydriasis_od_macular());
                map.put("mydriasis_os_macular", mydriasisDetailBean.getMydriasis_os_macular());
                map.put("mydriasis_od_av", mydriasisDetailBean.getMydriasis_od_av());
                map.put("mydriasis_os_av", mydriasisDetailBean.getMydriasis_os_av());
                map.put("mydriasis_od_retina", mydriasisDetailBean.getMydriasis_od_retina());
                map.put("mydriasis_os_retina", mydriasisDetailBean.getMydriasis_os_retina());
                FundusTable.getInstance().setData(map);
            }
        });
    }

    private void initViews() {
        // Inflated with a null parent, so the view stays detached until the host adds the view
        // returned by createContentView.
        rootView = LayoutInflater.from(context).inflate(R2.Layout.item_318, null);
        // The list is emptied before the table's inputs are appended below, so it holds only this
        // form's fields.
        editTexts.clear();
        rootView.findViewById(R2.Id.ll_view_remark).setVisibility(View.VISIBLE);//有备注
        remarkInput = rootView.findViewById(R2.Id.et_remark);

        // The template bar looks its views up in rootView, so it has to be wired after the
        // inflate.
        initTemplateBar();
        // Sets up the two image slots tied to the od and os picture URL keys that bindData later
        // loads.
        initImageViews(context, rootView, "mydriasis_od_url_picture", "mydriasis_os_url_picture", 3);

        radio20D = rootView.findViewById(R2.Id.rb_20_d);
        radio90D = rootView.findViewById(R2.Id.rb_90_d);
        groupOne = rootView.findViewById(R2.Id.rg_one);
        groupDistance = rootView.findViewById(R2.Id.rg_20_90_d);
        tableLayout = rootView.findViewById(R2.Id.layTable);
        layoutOne = rootView.findViewById(R2.Id.ll_one);
        layoutTwo = rootView.findViewById(R2.Id.ll_two);
        // The table must be initialised with this layout before its od and os inputs are read
        // below and before any setData or saveValues call.
        FundusTable.getInstance().init(context, tableLayout);
        groupOne.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Leaving the first page stores the table values in data and going back reloads
                // the table from data; before bindData, data is null and the table is left as it is.
                if (checkedId == R2.Id.rb_one) {
                    layoutOne.setVisibility(View.VISIBLE);
                    layoutTwo.setVisibility(View.GONE);
                    if (data != null)
                        FundusTable.getInstance().setData(data);
                } else if (checkedId == R2.Id.rb_two) {
                    if (data != null)
                        FundusTable.getInstance().saveValues(data);
                    layoutOne.setVisibility(View.GONE);
                    layoutTwo.setVisibility(View.VISIBLE);
                }
            }
        });

        // Only the two known buttons change ophthalmoscopyType; any other id returns and keeps the
        // previous value.
        groupDistance.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R2.Id.rb_20_d) {
                    ophthalmoscopyType = "1";
                } else if (checkedId == R2.Id.rb_90_d) {
                    ophthalmoscopyType = "2";

                } else {
                    return;
                }
            }
        });
        // Inputs held by FundusTable at construction time are added to this view's list; a null
        // or empty list adds nothing.
        List<EditText> od = FundusTable.getInstance().getOdInputs();
        if (od != null && od.size() > 0) {
            for (int i = 0; i < od.size(); i++) {
                addEditText(od.get(i));
            }
        }
        List<EditText> os = FundusTable.getInstance().getOsInputs();
        if (os != null && os.size() > 0) {
            for (int i = 0; i < os.size(); i++) {
                addEditText(os.get(i));
            }

        }

    }


    //存为模板
    private void showSaveTemplateDialog() {
        saveDialog = new InputAndSelectDialog(context)
                .build()
                .setTitle("存为模板")
                .setHint("输入模板名称")
                .setMaxLength(50)
                .setOptionTexts(new String[]{"个人", "科室"})
                .setConfirm("存储", R2.DrawableRes.text_blue_blue, new InputAndSelectDialog.InputSelectListener() {
                    @Override
                    public void onConfirm(String content, int optionIndex) {
                        if (TextUtils.isEmpty(content)) {
                            ToastUtils.showShort("请输入模板名称");
                            return;
                        }
                        Map<String, Object> map = new HashMap<>();
                        map.put("term_content", content);
                        // Option 0 (personal) is sent as 1 and option 1 (department) as 0,
                        // matching the inline note.
                        map.put("term_person_type", optionIndex == 0 ? 1 : 0); //科室是0 个人是1
                        // The table's values are added to the map that already holds the name and
                        // type, and that combined map is what gets serialized to JSON.
                        Map<String, Object> dataMap = FundusTable.getInstance().saveValues(map);
                        // context is cast to Activity here and in the cancel handler, so the view
                        // has to be created with an Activity context for template saving to work.
                        LoadingDialog.show((Activity) context);
                        ApiClient.postTextAsync(context, JSONObject.toJSONString(dataMap), getReportId()).subscribe(new BaseObserver<Base>() {
                            @Override
                            public void onSuccess(Base base) {
                                LoadingDialog.dismiss();
                                ToastUtils.showShort("添加成功");
                                // The dialog closes only on success; after a failure it stays open
                                // with the entered name.
                                saveDialog.dismiss();
                            }

                            @Override
                            public void onError(Throwable e) {
                                LoadingDialog.dismiss();
                                ToastUtils.showShort("添加失败");
                                super.onError(e);
                            }
                        });
                    }
                })
                .setCancel("", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        com.hb.dialog.keyboard.KeyboardUtils.hideKeyboard((Activity) context);
                    }
                });
        // The second option (department) is offered only when the stored tab_lxd_check preference
        // is non-empty.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getString(context, "tab_lxd_check"))) {
            saveDialog.setOptionTwoHidden(false);
        } else {
            saveDialog.setOptionTwoHidden(true);
        }
        saveDialog.show();
    }

    @Override
    public String getTitle() {
        return tag;
    }


    @Override
    public void onExamSelected(String tag) {
        this.tag = tag;
    }


    /**
     * Left empty; all loading happens in bindData.
     */
    @Override
    public void loadData(Map<String, Object> examData) {

    }

    @Override
    public View createContentView() {
        return rootView;
    }

    @Override
    public void bindData(Map<String, Object> examData) {
        // Keeping the same map object means collectData's later writes land in the caller's map.
        data = examData;
        FundusTable.getInstance().setData(examData);
        //加载图片URL
        loadImagePaths(context, examData,
                "mydriasis_od_url_picture",
                "mydriasis_os_url_picture",
                "mydriasis_od_id_picture",
                "mydriasis_os_id_picture");

        // Read directly from the map. For example, a stored "2" checks the 90D button, and its
        // listener sets "2" again. Any other non-empty value checks neither button, but it is
        // still kept and written back by collectData.
        ophthalmoscopyType=getStringValue(examData,"mydriasis_ophthalmoscopy");
        if(!TextUtils.isEmpty(ophthalmoscopyType)){
            if(ophthalmoscopyType.equals("1")){
                radio20D.setChecked(true);
            }else if(ophthalmoscopyType.equals("2")){
                radio90D.setChecked(true);
            }
        }
        remarkInput.setText(getStringValue(examData, "mydriasis_rem"));
    }


    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public Map<String, Object> collectData() {
        // Needs data from bindData, because the table values, picture ids, type and remark are all
        // written into it.
        FundusTable.getInstance().saveValues(data);
        // Picture ids come from the inherited odImageKey and osImageKey fields.
        data.put("mydriasis_od_id_picture", odImageKey);
        data.put("mydriasis_os_id_picture", osImageKey);
        data.put("mydriasis_ophthalmoscopy",ophthalmoscopyType);
        data.put("mydriasis_rem",remarkInput.getText().toString().trim());

        return data;
    }
    /**
     * Shows the template bar and wires its two links. Quote opens the picker for this report and
     * loads the chosen template into the table. Add opens the save dialog.
     */
    public void initTemplateBar() {
        tvTemplateQuote = rootView.findViewById(R2.Id.tv_muban_yinyong);
        tvTemplateAdd = rootView.findViewById(R2.Id.tv_muban_add);
        templateHelper = new MydriasisPicker();
        rootView.findViewById(R2.Id.ll_muban).setVisibility(View.VISIBLE);
        tvTemplateQuote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                templateHelper.show(context, getReportId(), new MydriasisPicker.OnSelectListener() {
                    @Override
                    public void onSelected(MydriasisBean termBean) {
                        loadTemplate(termBean.getTerm_id());
                    }
                });
            }
        });
        tvTemplateAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveTemplateDialog();
            }
        });
    }
}
