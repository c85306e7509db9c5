/*
 * Shows and edits a patient's history section by building six panels over one inflated layout:
 * past diseases, allergies, operations, family, scar constitution and personal history. bindData
 * keeps the incoming map as examData. It then passes that map to four panels and fills the other
 * two from examData through the two local fill methods. collectData reads each panel back and
 * writes its negation flag and its list into that same map, so the caller's map is updated in
 * place and then returned.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.renvovik.commonlib.R;
import com.renvovik.commonlib.autoview.history.FamilyHistoryView;
import com.renvovik.commonlib.autoview.history.FamilyPanel;
import com.renvovik.commonlib.autoview.history.PastAllergyView;
import com.renvovik.commonlib.autoview.history.PastDiseaseView;
import com.renvovik.commonlib.autoview.history.PastOperationPanel;
import com.renvovik.commonlib.autoview.history.ScarConstitutionView;
import com.veltevik.net.bean.FamilyBean;
import com.veltevik.net.bean.ScarConstitutionBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//过敏/既往史
public class ExamView311 extends ReportItemView {

    private PastDiseaseView diseaseView;
    private PastAllergyView allergicView;
    private PastOperationPanel operationView;
    private FamilyHistoryView familyView;
    private ScarConstitutionView scarView;
    private FamilyPanel personalView;


    private Context context;
    private String itemCode;

    public ExamView311(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {

        // Every panel below is built over this same rootView, so the layout must be inflated
        // before any of them is created.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_311, null);
        diseaseView = new PastDiseaseView(context, rootView, getReportId());
        allergicView = new PastAllergyView(context, rootView, getReportId());
        operationView = new PastOperationPanel(context, rootView, getReportId());
        familyView = new FamilyHistoryView(context, rootView, getReportId());

        scarView = new ScarConstitutionView(rootView);

        personalView = new FamilyPanel(context, rootView);

    }

    private void fillPersonalHistory() {
        //个人史
        List items = (List) examData.get("past_personal_list");

        // When the key is absent the panel is not touched, so it keeps the items it already had.
        if (items != null) {
            List<FamilyBean> beans = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                // Each element is written out with fastjson and parsed back with Gson, which turns
                // whatever object the map holds into a typed FamilyBean.
                String json =  JSONObject.toJSONString(items.get(i));
                FamilyBean bean = new Gson().fromJson(json, FamilyBean.class);
                beans.add(bean);
            }
            personalView.setItems(beans);
        }
    }

    /**
     * 补瘢体质
     */
    private void fillScarConstitution() {
        // The flag is passed on even when it is null, and a value that is not a String throws
        // ClassCastException at this cast.
        String negation = (String) examData.get("scar_constitution_negation");

        scarView.applyFlag(negation);

        Map object = (Map) examData.get("scar_constitution_list");
        if (object != null) {
            // This is the same fastjson-to-Gson round trip as for the personal list, here turning
            // the raw map into one ScarConstitutionBean.
            String json =  JSONObject.toJSONString(object);
            ScarConstitutionBean bean = new Gson().fromJson(json, ScarConstitutionBean.class);
            scarView.setBean(bean);
        }
    }



    @Override
    public String getTitle() {
        // Returns null until onExamSelected has stored a code.
        return itemCode;
    }

    @Override
    public void onExamSelected(String itemCode) {
        this.itemCode = itemCode;
    }

    @Override
    public void loadData(Map<String, Object> data) {

    }



    @Override
    public View createContentView() {
        return rootView;
    }

    @Override
    public void bindData(Map<String, Object> map) {

        // Stored first because fillScarConstitution and fillPersonalHistory read examData, not the map
        // argument.
        this.examData = map;
        diseaseView.fillFromMap(map);
        allergicView.fillFromMap(map);
        operationView.applyData(map);
        familyView.fillFromMap(map);
        fillScarConstitution();
        fillPersonalHistory();
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public Map<String, Object> collectData() {

        // Values are written into examData, the map stored by bindData, so any other keys the
        // caller put in that map are kept as they were.
        String diseaseNegation = diseaseView.getNegationFlag();
        examData.put("emr_disease_negation", diseaseNegation);
        List diseaseList = diseaseView.getBeans();
        examData.put("past_disease_list", diseaseList);


        String allergyNegation = allergicView.getNegationFlag();
        examData.put("emr_allergic_negation", allergyNegation);
        List allergyList = allergicView.getBeans();
        examData.put("past_allergic_list", allergyList);


        String operationNegation = operationView.getNegation();
        examData.put("emr_operation_negation", operationNegation);
        List operationList = operationView.getPastOperations();
        examData.put("past_operation_list", operationList);

        String familyNegation = familyView.getNegationFlag();
        examData.put("emr_family_negation", familyNegation);
        List familyList = familyView.getBeans();
        examData.put("past_family_list", familyList);


        String scarNegation = scarView.getNegationFlag();
        examData.put("scar_constitution_negation", scarNegation);
        // The bean is serialized and parsed back as a fastjson JSONObject, which is a Map, so this
        // key again holds a map like the one fillScarConstitution reads.
        Map constitutionMap = JSONObject.parseObject(JSONObject.toJSONString(scarView.getBean()));
        examData.put("scar_constitution_list", constitutionMap);


        // Unlike the scar entry, the personal items are stored as the panel returns them, with no
        // conversion to maps.
        List personal = personalView.getItems();
        examData.put("past_personal_list", personal);

        return examData;
    }
}
