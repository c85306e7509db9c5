/*
 * Edits eight ORA values, four per eye (iopcc, iopg, crf and ch for od and os), each in its own
 * text field. bindData copies each value from the map into its field by key. collectData writes
 * the trimmed text of each field back under the same key, into the map stored at bind time. The
 * pairing of field and key appears in initViews, bindData and collectData, so adding a value means
 * updating all three.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.renvovik.commonlib.R;

import java.util.List;
import java.util.Map;

//ora
public class ExamView315 extends ReportItemView {


    /**
     * Right-eye fields; the os fields on the next line mirror them in the same order.
     */
    private EditText iopccOd, iopgOd, crfOd,chOd;
    private EditText iopccOs, iopgOs, crfOs,chOs;

    private Context context;
    private String itemCode;

    public ExamView315(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {

        rootView = LayoutInflater.from(context).inflate(R.layout.item_315, null);
        iopccOd = rootView.findViewById(R.id.ora_iopcc_od);
        iopgOd = rootView.findViewById(R.id.ora_iopg_od);
        crfOd = rootView.findViewById(R.id.ora_crf_od);
        chOd = rootView.findViewById(R.id.ora_ch_od);
        iopccOs = rootView.findViewById(R.id.ora_iopcc_os);
        iopgOs = rootView.findViewById(R.id.ora_iopg_os);
        crfOs = rootView.findViewById(R.id.ora_crf_os);
        chOs = rootView.findViewById(R.id.ora_ch_os);

        // All eight fields are registered, od first and then os, in the same order they were
        // looked up.
        addEditText(iopccOd);
        addEditText(iopgOd);
        addEditText(crfOd);
        addEditText(chOd);
        addEditText(iopccOs);
        addEditText(iopgOs);
        addEditText(crfOs);
        addEditText(chOs);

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

        // Each key is the same as its view id's name, so the layout ids, these keys and the keys
        // in collectData must stay in step.
        iopccOd.setText(  getStringValue(map, "ora_iopcc_od") );
        iopgOd.setText(  getStringValue(map, "ora_iopg_od") );
        crfOd.setText(  getStringValue(map, "ora_crf_od") );
        chOd.setText(  getStringValue(map, "ora_ch_od") );

        iopccOs.setText(  getStringValue(map, "ora_iopcc_os") );
        iopgOs.setText(  getStringValue(map, "ora_iopg_os") );
        crfOs.setText(  getStringValue(map, "ora_crf_os") );
        chOs.setText(  getStringValue(map, "ora_ch_os") );
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public Map<String, Object> collectData() {

        // Trimmed text goes back under the key it was read from, and blank fields are written as
        // empty strings.
        examData.put("ora_iopcc_od", iopccOd.getText().toString().trim());
        examData.put("ora_iopg_od", iopgOd.getText().toString().trim());
        examData.put("ora_crf_od", crfOd.getText().toString().trim());
        examData.put("ora_ch_od", chOd.getText().toString().trim());

        examData.put("ora_iopcc_os", iopccOs.getText().toString().trim());
        examData.put("ora_iopg_os", iopgOs.getText().toString().trim());
        examData.put("ora_crf_os", crfOs.getText().toString().trim());
        examData.put("ora_ch_os", chOs.getText().toString().trim());
        return examData;
    }
}
