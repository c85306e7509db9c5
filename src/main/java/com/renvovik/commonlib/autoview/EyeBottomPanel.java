/*
 * Builds and manages a table of eye-examination rows, each with a title label and two 50-character
 * text fields for OD and OS. The shared instance is bound to a context and TableLayout by init,
 * which renders a header row plus one row per title from a string array. setData stores a map and
 * re-renders so the fields show its values. Header clicks post a ClearEvent and fill one column
 * with defaults from another string array. saveValues and saveOphtValues read the fields back by
 * row position into a caller's map under two key sets, so nothing is written until a render has
 * created the rows.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import com.renvovik.commonlib.R;
import com.renvovik.commonlib.event.ClearEvent;
import com.renvovik.commonlib.util.ViewUtils;
import com.renvovik.commonlib.util.bus.EventBus;
import com.renvovik.commonlib.view.RecycleEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * description 自动生成一系列的行视图
 */
public class EyeBottomPanel {

    /**
     * Row-ordered OD and OS fields; index i in both lists belongs to the same row, and the save
     * methods rely on that pairing.
     */
    private List<EditText> odEditTexts = new ArrayList<>();
    private List<EditText> osEditTexts = new ArrayList<>();

    private static EyeBottomPanel instance;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Map last passed to setData; it is read on every render, so it carries over across refreshes
     * until replaced.
     */
    private Map<String, Object> data;
    private TableLayout table;

    private EyeBottomPanel() {
    }


    /**
     * Lazily creates one shared instance; since context, table and data live in it, a later init
     * with another table rebinds every caller to that table.
     */
    public static EyeBottomPanel getInstance() {
        if (instance == null) {
            synchronized (EyeBottomPanel.class) {
                instance = new EyeBottomPanel();
            }
        }

        return instance;
    }

    /**
     * 静态样式 渲染页面
     */
    private void populateRows(TableLayout layout, String[] titles) {

        // Cleared first because each render recreates all rows; without this, fields from the
        // removed rows would stay at the front and shift every saved index.
        odEditTexts.clear();
        osEditTexts.clear();

        // OD ids count up from 0x1001 and OS ids from 0x2001, one per row, so the first row gets
        // 0x1001 and 0x2001, the second 0x1002 and 0x2002.
        int odId = 0x1001;
        int osId = 0x2001;

        for (final String title : titles) {
            View rowView = inflater.inflate(R.layout.eye_bottom_row, null);
            TextView eyeAdaLabel = (TextView) rowView.findViewById(R.id.eye_ada);
            RecycleEditText odEditText = (RecycleEditText) rowView.findViewById(R.id.et_laber_od);

            odEditText.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(50)
            });
            odEditTexts.add(odEditText);

            RecycleEditText osEditText = (RecycleEditText) rowView.findViewById(R.id.et_laber_os);

            osEditText.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(50)
            });
            osEditTexts.add(osEditText);
            eyeAdaLabel.setText(title);

            String odValue = "";
            String osValue = "";

            // Keys are chosen by comparing the row title with the first four titles in order, so a
            // title equal, ignoring case, to an earlier one takes that earlier row's keys, and
            // rows after the fourth stay empty. With no data every field starts empty.
            if (data != null) {
                if (title.equalsIgnoreCase(titles[0])) {//视盘
                    odValue = getValue(data, "od_disk");
                    osValue = getValue(data, "os_disk");
                } else if (title.equalsIgnoreCase(titles[1])) {
                    odValue = getValue(data, "od_cd");
                    osValue = getValue(data, "os_cd");

                } else if (title.equalsIgnoreCase(titles[2])) {
                    odValue = getValue(data, "od_macular");
                    osValue = getValue(data, "os_macular");
                } else if (title.equalsIgnoreCase(titles[3])) {
                    odValue = getValue(data, "eye_mirror_od_other");
                    osValue = getValue(data, "eye_mirror_os_other");
                }
            }
            odEditText.setId(odId);
            osEditText.setId(osId);
            odEditText.setText(String.valueOf(odValue));
            osEditText.setText(String.valueOf(osValue));
            odId++;
            osId++;
            ViewUtils.setupInput(odEditText);
            ViewUtils.setupInput(osEditText);
            layout.addView(rowView);

        }

    }

    /**
     * 填充默认值
     */
    private void fillDefaults(List<EditText> items) {
        // Entry i of the default array goes to field i, so the array needs at least as many
        // entries as the list has fields.
        String[] names = context.getResources().getStringArray(R.array.eye_health_check_bottom_default);
        if (items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setText(names[i]);
            }
        }
    }

    /**
     * 刷新整个页面
     */
    private void refresh() {
        // Does nothing until init has set the table, so setData before init only stores the map.
        if (table != null) {
            table.removeAllViews();
            View headView = createHeadRow();
            table.addView(headView);
            String[] stringArray = context.getResources().getStringArray(R.array.eye_health_check_bottom);
            populateRows(table, stringArray);
        }
    }

    /**
     * 创建头部布局
     */
    private View createHeadRow() {
        View head_layout = inflater.inflate(R.layout.eye_ada_head_row, null);
        TextView tv_od_normal = (TextView) head_layout.findViewById(R.id.tv_od_normal);
        tv_od_normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the clicked column is filled; the other column keeps its text.
                EventBus.getInstance().post(new ClearEvent());
                fillDefaults(odEditTexts);
            }
        });

        TextView tv_os_normal = (TextView) head_layout.findViewById(R.id.tv_os_normal);
        tv_os_normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getInstance().post(new ClearEvent());
                fillDefaults(osEditTexts);
            }
        });
        return head_layout;
    }

    /**
     * 获取某一个key对应的值，不存在时返回空字符串
     */
    public String getValue(Map<String, Object> data, String key) {
        // A non-null value is turned into text with String.valueOf, so an Integer 3 becomes "3"; a
        // missing key, a null value or a null map all give an empty string.
        String value = "";
        if (data != null) {
            Object obj = data.get(key);
            if (obj == null) {
                return value;
            }
            value = String.valueOf(obj);
        }
        return value;
    }

    /**
     * 初始化
     */
    public void init(Context context, TableLayout layout) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.table = layout;
        refresh();
    }

    /**
     * 初始化默认值
     */
    public void setData(Map<String, Object> data) {
        this.data = data;
        refresh();
    }

    public List<EditText> getOdEditTexts() {
        return odEditTexts;
    }

    /**
     * 写入OD和OS的输入值
     */
    public Map<String, Object> saveValues(Map<String, Object> data) {
        // Row i's trimmed texts go under the key pair for its position: 0 disk, 1 cd, 2 macular, 3
        // the other-finding keys; rows past the fourth are skipped. The passed map is changed and
        // returned, and must be non-null once rows exist.
        for (int i = 0; i < odEditTexts.size(); i++) {
            String odValue = odEditTexts.get(i).getText().toString().trim();
            String osValue = osEditTexts.get(i).getText().toString().trim();

            switch (i) {
                case 0://视盘
                    data.put("od_disk", odValue);
                    data.put("os_disk", osValue);
                    break;
                case 1://cd
                    data.put("od_cd", odValue);
                    data.put("os_cd", osValue);
                    break;
                case 2://黄斑
                    data.put("od_macular", odValue);
                    data.put("os_macular", osValue);

                    break;
                case 3://其它
                    data.put("eye_mirror_od_other", odValue);
                    data.put("eye_mirror_os_other", osValue);
                    break;
                default:
                    break;
            }
        }

        return data;
    }

    public List<EditText> getOsEditTexts() {
        return osEditTexts;
    }

    /**
     * 以opht前缀的key写入OD和OS的输入值
     */
    public Map<String, Object> saveOphtValues(Map<String, Object> data) {
        // Same walk as saveValues but with opht-prefixed keys and only the first three rows; the
        // fourth row's text is not written here.
        for (int i = 0; i < odEditTexts.size(); i++) {
            String odValue = odEditTexts.get(i).getText().toString().trim();
            String osValue = osEditTexts.get(i).getText().toString().trim();

            switch (i) {
                case 0://视盘
                    data.put("opht_od_disk", odValue);
                    data.put("opht_os_disk", osValue);
                    break;
                case 1://cd
                    data.put("opht_od_cd", odValue);
                    data.put("opht_os_cd", osValue);
                    break;
                case 2://黄斑
                    data.put("opht_od_macular", odValue);
                    data.put("opht_os_macular", osValue);
                    break;
                default:
                    break;
            }

        }

        return data;
    }
}
