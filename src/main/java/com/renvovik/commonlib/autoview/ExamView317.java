/*
 * Records which of three special-inspection options apply to each eye using six tappable
 * TextViews, where a view's selected state marks a chosen option. A click flips that state.
 * bindData selects views whose code "1", "2" or "3" appears in the stored per-eye string.
 * collectData turns the selected views back into per-eye lists of codes in the map kept from
 * bindData. There are no text inputs, so getEditTexts returns the base list that initViews has
 * emptied.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvovik.commonlib.R;
import com.renvovik.commonlib.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExamView317 extends ReportItemView {

    /**
     * The suffixes 01 to 03 line up with the codes "1" to "3" that bindData matches and
     * collectData writes.
     */
    private TextView specialOd01, specialOd02,specialOd03;
    private TextView specialOs01, specialOs02,specialOs03;

    private Context context;
    private String itemCode;

    public ExamView317(Context context) {
        this.context = context;
        initViews();
    }

    /**
     * Each view gets its own listener that flips its selected flag, so any mix of the three
     * options per eye can be chosen.
     */
    private void setupToggles(TextView...views) {

        for (int i = 0; i < views.length; i++) {

            // Held in a final local so the anonymous listener can refer to this exact view.
            final TextView toggle = views[i];

            toggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewUtils.recordClick();
                    toggle.setSelected( toggle.isSelected() ? false : true );
                }
            });

        }
    }

    private void initViews() {

        rootView = LayoutInflater.from(context).inflate(R.layout.item_317, null);

        // This layout has no EditText, so clearing leaves getEditTexts with nothing to return.
        editTexts.clear();
        specialOd01 = rootView.findViewById(R.id.special_inspection_od_01);
        specialOd02 = rootView.findViewById(R.id.special_inspection_od_02);
        specialOd03 = rootView.findViewById(R.id.special_inspection_od_03);

        specialOs01 = rootView.findViewById(R.id.special_inspection_os_01);
        specialOs02 = rootView.findViewById(R.id.special_inspection_os_02);
        specialOs03 = rootView.findViewById(R.id.special_inspection_os_03);

        setupToggles(specialOd01,specialOd02,specialOd03,specialOs01,specialOs02,specialOs03);

    }




    @Override
    public String getTitle() {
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
        this.examData = map;


        String odstateString = getStringValue(map, "special_inspection_od");
        // The check is a substring search, so a stored "1,2" selects the first two views and a
        // stored "[3]" selects only the third.
        if (odstateString.contains("1")) {
            specialOd01.setSelected(true);
        }
        if (odstateString.contains("2")) {
            specialOd02.setSelected(true);
        }
        if (odstateString.contains("3")) {
            specialOd03.setSelected(true);
        }


        String osstateString = getStringValue(map, "special_inspection_os");
        if (osstateString.contains("1")) {
            specialOs01.setSelected(true);
        }
        if (osstateString.contains("2")) {
            specialOs02.setSelected(true);
        }
        if (osstateString.contains("3")) {
            specialOs03.setSelected(true);
        }

    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public Map<String, Object> collectData() {


        // The list is built in the fixed order 1, 2, 3 whatever the click order, and is empty when
        // nothing is selected.
        List odList = new ArrayList();
        if (specialOd01.isSelected() ){
            odList.add("1");
        }
        if (specialOd02.isSelected() ){
            odList.add("2");
        }
        if (specialOd03.isSelected() ){
            odList.add("3");
        }
        // Overwrites whatever value bindData read under this key with the rebuilt list, and the os
        // list below does the same for its key.
        examData.put("special_inspection_od", odList);

        List osList = new ArrayList();
        if (specialOs01.isSelected() ){
            osList.add("1");
        }
        if (specialOs02.isSelected() ){
            osList.add("2");
        }
        if (specialOs03.isSelected() ){
            osList.add("3");
        }
        examData.put("special_inspection_os", osList);
        return examData;
    }
}
