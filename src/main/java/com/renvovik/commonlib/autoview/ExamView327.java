/*
 * Image-only item with one picture slot per eye and no text inputs. bindData keeps the map and
 * loads picture URLs and ids from the eye_fundus_* keys. collectData writes the current picture
 * ids back into that same map.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.renvovik.commonlib.R2;

import java.util.List;
import java.util.Map;

/**
 * 表单项 影像文件
 */
public class ExamView327 extends ReportItemView {


    /**
     * Null until bindData stores the caller's map here; collectData writes into and returns it.
     */
    private Map<String, Object> data;
    private View remarkLayout;
    private Context context;
    private String tag;

    public ExamView327(Context context) {
        this.context = context;
        initViews();
    }
    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R2.Layout.item_327, null);
        // The list is cleared and nothing is added, since this item has no text inputs.
        editTexts.clear();
        // The remark section is made visible and then hidden two lines later, so it ends up
        // hidden.
        rootView.findViewById(R2.Id.ll_view_remark).setVisibility(View.VISIBLE);
        remarkLayout = rootView.findViewById(R2.Id.ll_view_remark);
        remarkLayout.setVisibility(View.GONE);

        // Sets up the two image slots tied to the od and os picture URL keys that bindData loads.
        initImageViews(context, rootView, "eye_fundus_od_url_picture", "eye_fundus_os_url_picture", 4);
    }

    @Override
    public String getTitle() {
        return tag;
    }


    @Override
    public void onExamSelected(String tag) {
        this.tag = tag;
    }

    @Override
    public void loadData(Map<String, Object> examData) {

    }

    @Override
    public View createContentView() {
        return rootView;
    }

    @Override
    public void bindData(Map<String, Object> examData) {
        data = examData;
        loadImagePaths(context, examData, "eye_fundus_od_url_picture", "eye_fundus_os_url_picture", "eye_fundus_od_id_picture", "eye_fundus_os_id_picture");

    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public Map<String, Object> collectData() {
        // Picture ids come from the inherited odImageKey and osImageKey fields; data must already
        // be set by bindData.
        data.put("eye_fundus_od_id_picture", odImageKey);
        data.put("eye_fundus_os_id_picture", osImageKey);
        return data;
    }
}
