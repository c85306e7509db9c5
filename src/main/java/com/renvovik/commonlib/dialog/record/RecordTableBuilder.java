/*
 * Fills a TableLayout with one header row and one clickable row per record. init() must come
 * first: it keeps the inflater and the table and removes every existing view. addHeader and
 * addRows then append in call order, so the header has to be added before the rows for it to sit
 * on top. Each row passes its own bean to the listener when clicked.
 */
package com.renvovik.commonlib.dialog.record;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.renvovik.commonlib.R;
import com.veltevik.net.bean.record.RecordDataBean;

import java.util.List;

/**
 * 将检测记录行全部绘制到 Table 中
 */
public class RecordTableBuilder {
    private LayoutInflater inflater;
    private TableLayout table;
    private Context context;
    /**
     * Holds whichever header or row view was inflated last; each inflate overwrites it.
     */
    private View currentView = null;

    public void init(Context context, TableLayout viewGroup) {
        inflater = LayoutInflater.from(context);
        table = viewGroup;
        this.context = context;

        clearRows();
    }

    /**
     * 添加表头
     */
   public void addHeader(String userId) {
        currentView = inflater.inflate(R.layout.item_check_record_header, null);
        table.addView(currentView);
    }


    /**
     * 将记录列表的数据全部添加到表格展示
     */
    public void addRows(List<RecordDataBean> list, CheckRecordDialog.RecordSelectListener listener) {
        // A table that init has not set, or an empty list, adds nothing. Otherwise rows are
        // appended after any rows already present.
        if (table != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                table.addView(createRow(list.get(i), listener));
            }
        }
    }


    private View createRow(final RecordDataBean recordDataBean, final CheckRecordDialog.RecordSelectListener listener) {
        currentView = inflater.inflate(R.layout.item_check_record, null);
        TextView b1 = currentView.findViewById(R.id.tv_one);
        TextView b2 = currentView.findViewById(R.id.tv_two);
        TextView b3 = currentView.findViewById(R.id.tv_three);
        TextView b4 = currentView.findViewById(R.id.tv_four);
        TextView b5 = currentView.findViewById(R.id.tv_five);


        // The five columns are, in order: serial number, exam name, joined data text, operation
        // time and operator. A null or empty value is shown as an empty string.
        b1.setText(orEmpty(recordDataBean.getSerial_number()));
        b2.setText(orEmpty(recordDataBean.getExam_name()));
        b3.setText(orEmpty(recordDataBean.getData_join_text()));
        b4.setText(orEmpty(recordDataBean.getOpera_time()));
        b5.setText(orEmpty(recordDataBean.getOpera_user()));

        currentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRecordSelected(recordDataBean);
            }
        });
        return currentView;
    }

    /**
     * 清空表格中的所有行（包括表头）
     */
    private void clearRows() {
        if (table != null) {
            table.removeAllViews();
        }
    }

    private String orEmpty(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }
}
