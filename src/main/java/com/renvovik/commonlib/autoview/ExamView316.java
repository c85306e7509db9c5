/*
 * Records which of three OCT options apply to each eye using six tappable TextViews, where a
 * selected view means a chosen option. Clicks toggle the selected state. bindData selects views
 * from the codes "1" to "3" found in the stored strings, and collectData rebuilds per-eye lists of
 * the selected codes into the map stored at bind time. There are no text fields here, so
 * getEditTexts returns the base list that initViews empties.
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

//OCT
public class ExamView316 extends ReportItemView {

    /**
     * The suffixes 01 to 03 match the codes "1" to "3" used by bindData and collectData.
     */
    private TextView octOd01, octOd02,octOd03;
    private TextView octOs01, octOs02,octOs03;

    private Context context;
    private String itemCode;

    public ExamView316(Context context) {
        this.context = context;
        initViews();
    }

    /**
     * Gives each view a click listener that flips its selected state, so each view works as its
     * own on/off switch, apart from the others.
     */
    private void setupToggles(TextView...views) {

        for (int i = 0; i < views.length; i++) {

            // Copied to a final local so the anonymous listener can capture it.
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

        rootView = LayoutInflater.from(context).inflate(R.layout.item_316, null);

        // No EditText is registered in this view, so after this clear getEditTexts returns an
        // empty list.
        editTexts.clear();
        octOd01 = rootView.findViewById(R.id.oct_od_01);
        octOd02 = rootView.findViewById(R.id.oct_od_02);
        octOd03 = rootView.findViewById(R.id.oct_od_03);

        octOs01 = rootView.findViewById(R.id.oct_os_01);
        octOs02 = rootView.findViewById(R.id.oct_os_02);
        octOs03 = rootView.findViewById(R.id.oct_os_03);

        setupToggles(octOd01,octOd02,octOd03,octOs01,octOs02,octOs03);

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


        String octOdString = getStringValue(map, "oct_od");
        // Matching is by substring, so a stored value such as "[1, 3]" or "13" selects the first
        // and third views.
        if (octOdString.contains("1")) {
            octOd01.setSelected(true);
        }
        if (octOdString.contains("2")) {
            octOd02.setSelected(true);
        }
        if (octOdString.contains("3")) {
            octOd03.setSelected(true);
        }


        String octOsString = getStringValue(map, "oct_os");
        if (octOsString.contains("1")) {
            octOs01.setSelected(true);
        }
        if (octOsString.contains("2")) {
            octOs02.setSelected(true);
        }
        if (octOsString.contains("3")) {
            octOs03.setSelected(true);
        }

    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public Map<String, Object> collectData() {


        // Codes are added in the fixed order 1, 2, 3, so selecting 3 and then 1 still stores ["1",
        // "3"]. With nothing selected an empty list is stored.
        List odList = new ArrayList();
        if (octOd01.isSelected() ){
            odList.add("1");
        }
        if (octOd02.isSelected() ){
            odList.add("2");
        }
        if (octOd03.isSelected() ){
            odList.add("3");
        }
        examData.put("oct_od", odList);

        List osList = new ArrayList();
        if (octOs01.isSelected() ){
            osList.add("1");
        }
        if (octOs02.isSelected() ){
            osList.add("2");
        }
        if (octOs03.isSelected() ){
            osList.add("3");
        }
        examData.put("oct_os", osList);

        return examData;
    }
}
