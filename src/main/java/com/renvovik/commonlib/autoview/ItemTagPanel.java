/*
 * Builds a table of single-choice tag rows, one per title, each with an OD and an OS flow layout
 * showing the same set of tag names. init loads titles and tag names from string arrays and
 * renders; setData supplies saved selections as tag-position strings keyed per row and side, then
 * re-renders. Each row's tag data lives in odTagLists and osTagLists, and its adapters in
 * odAdapters and osAdapters, all indexed by row. Tag clicks and header resets rewrite those lists
 * and notify the adapters to redraw. writeSelections walks the same lists to store each row's
 * selected position back into a map.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.renvovik.commonlib.R;
import com.renvovik.commonlib.event.ClearEvent;
import com.renvovik.commonlib.util.NumberParser;
import com.renvovik.commonlib.util.bus.EventBus;
import com.renvovik.commonlib.view.ClickListener;
import com.renvovik.commonlib.view.flowlayout.FlowLayout;
import com.renvovik.commonlib.view.flowlayout.TagAdapter;
import com.renvovik.commonlib.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * description 自动生成一系列的行视图
 */
public class ItemTagPanel {

    /**
     * Per-row tag data for each side; entry r is the list passed to row r's adapter, so it is
     * updated in place for that adapter to show changes.
     */
    private List<List<TagItem>> odTagLists = new ArrayList<List<TagItem>>();
    private List<List<TagItem>> osTagLists = new ArrayList<List<TagItem>>();

    /**
     * Adapters in row order, kept so a header reset can notify every row of one side.
     */
    private List<TagAdapter> odAdapters = new ArrayList<>();
    private List<TagAdapter> osAdapters = new ArrayList<>();

    /**
     * Reassigned for each row while rendering, so after a render these hold the last row's views.
     */
    TagFlowLayout odFlowLayout;
    TagFlowLayout osFlowLayout;
    TextView eyeAdaLabel;

    private static ItemTagPanel instance;
    private LayoutInflater inflater;
    private String[] tabTitles = null;
    private String[] itemNames = null;
    private Context context;

    private Map<String, Object> savedValues;
    private TableLayout tableLayout;

    private ItemTagPanel() {
    }


    public static ItemTagPanel getInstance() {
        if (instance == null) {
            synchronized (ItemTagPanel.class) {
                instance = new ItemTagPanel();
            }
        }

        return instance;
    }

    /**
     * 对某个Label点击后的状态变更
     *
     * @param changeItems 所有行的标签数据
     * @param selIndex    被点击的Label索引
     * @param rowIndex    当前行索引
     * @param tags        所有标签的名称
     * @param oldAdapter  当前行的适配器
     */
    private void updateTagSelection(List<List<TagItem>> changeItems, int selIndex,
                                    int rowIndex, String[] tags, TagAdapter oldAdapter) {
        EventBus.getInstance().post(new ClearEvent());
        List<TagItem> items = changeItems.get(rowIndex);
        int state;
        // Every state set in this class is 0 or 1, so both fall to 1: a click selects the clicked
        // tag, and a click on an already selected tag keeps it selected. Rebuilding the row then
        // sets every other tag to 0, so clicking tag 2 in a row where tag 0 was selected leaves
        // only tag 2 selected.
        switch (items.get(selIndex).getState()) {
            //状态为0或1时设置为选中状态
            case 0:
            case 1:
                state = 1;
                break;
            default:
                //其余状态取消选中
                state = 0;
                break;
        }

        // The row list is refilled in place rather than swapped for a new list, so the object the
        // adapter was built with now holds the new states; the remove and add at rowIndex put that
        // same list back at its position.
        items.clear();
        //重新生成该行的标签
        items.addAll(buildTagItems(tags, selIndex, state));
        changeItems.remove(rowIndex);
        changeItems.add(rowIndex, items);
        oldAdapter.notifyDataChanged();
    }

    private void populateTable(TableLayout layout) {
        // An empty title array leaves only the header row.
        if (!(tabTitles.length > 0)) {
            return;
        }
        // Cleared so that each list index matches the row being built below. The adapter lists are
        // cleared too, so only this table's adapters are notified.
        odTagLists.clear();
        osTagLists.clear();
        odAdapters.clear();
        osAdapters.clear();
        for (int row = 0; row < tabTitles.length; row++) {
            String title = tabTitles[row];
            View row_layout = inflater.inflate(R.layout.eye_ada_row, null);

            eyeAdaLabel = (TextView) row_layout.findViewById(R.id.eye_ada);
            odFlowLayout = (TagFlowLayout) row_layout.findViewById(R.id.id_laber_od);
            osFlowLayout = (TagFlowLayout) row_layout.findViewById(R.id.id_laber_os);
            eyeAdaLabel.setText(title);

            // Without saved values, position -1 matches no tag, so every tag starts at state 0 and
            // nothing is selected.
            if (savedValues == null) {
                odTagLists.add(buildTagItems(itemNames, -1, 1));
                osTagLists.add(buildTagItems(itemNames, -1, 1));
            } else {
                initRowTags(row, itemNames, savedValues);
            }
            final String[] tags = itemNames;
            final int finalRow = row;
            // Each side gets its own adapter over its row list; the click listeners capture that
            // adapter and the row number, so a click rewrites and redraws only its own row and
            // side.
            final TagAdapter<TagItem> odAdapter = new TagAdapter<TagItem>(odTagLists.get(row)) {
                @Override
                public View getView(FlowLayout parent, int position, TagItem item) {

                    return createLabelView(item);
                }
            };
            odFlowLayout.setAdapter(odAdapter);
            odAdapters.add(odAdapter);
            odFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    updateTagSelection(odTagLists, position, finalRow, tags, odAdapter);
                    return true;
                }
            });

            final TagAdapter<TagItem> osAdapter = new TagAdapter<TagItem>(osTagLists.get(row)) {
                @Override
                public View getView(FlowLayout parent, int position, TagItem item) {

                    return createLabelView(item);
                }

            };
            osFlowLayout.setAdapter(osAdapter);
            osAdapters.add(osAdapter);
            osFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    updateTagSelection(osTagLists, position, finalRow, tags, osAdapter);
                    return true;
                }
            });
            layout.addView(row_layout);
        }
    }

    private View createLabelView(TagItem item) {
        View row_layout = inflater.inflate(R.layout.rgp_light_laber, null);
        LinearLayout ll_laber = (LinearLayout) row_layout.findViewById(R.id.ll_laber);
        TextView tv_laber = (TextView) row_layout.findViewById(R.id.tv_laber);
        styleLabel(ll_laber, tv_laber, item);
        return row_layout;
    }

    /**
     * Rows are built in order after the lists are cleared, so each list's size equals rowIndex
     * here and both the indexed add and the plain add append. A saved value is read as the
     * selected tag's position: "2" under epithelial_edema_od selects the third tag of row 0 on the
     * OD side.
     */
    private void initRowTags(int rowIndex, String[] tags, Map<String, Object> data) {
        // OD
        String odItemIndex = getValue(data, getOdKey(rowIndex));
        if (!TextUtils.isEmpty(odItemIndex)) {
            int index = NumberParser.parse(odItemIndex);
            odTagLists.add(rowIndex, buildTagItems(tags, index, 1));
        } else {
            odTagLists.add(buildTagItems(tags, -1, 1));
        }


        // OS
        String osItemIndex = getValue(data, getOsKey(rowIndex));
        if (!TextUtils.isEmpty(osItemIndex)) {
            int index = NumberParser.parse(osItemIndex);
            osTagLists.add(rowIndex, buildTagItems(tags, index, 1));
        } else {
            osTagLists.add(buildTagItems(tags, -1, 1));
        }
    }

    /**
     * Maps a row position to its OD storage key, in the same order as the title rows; positions
     * outside 0 to 9 give an empty string.
     */
    private String getOdKey(int index) {
        switch (index) {
            case 0:
                return "epithelial_edema_od";
            case 1:
                return "micro_capsule_od";
            case 2:
                return "dyed_cornea_od";
            case 3:
                return "three_nine_cornea_od";
            case 4:
                return "corneal_stroma_od";
            case 5:
                return "corneal_neovascularization_od";
            case 6:
                return "corneal_hyperemia_od";
            case 7:
                return "bulbar_conjunctiva_hyperremia_od";
            case 8:
                return "bulbar_conjunctival_edema_od";
            case 9:
                return "conjunctival_anomaly_od";

        }
        return "";
    }

    private String getOsKey(int index) {
        switch (index) {
            case 0:
                return "epithelial_edema_os";
            case 1:
                return "micro_capsule_os";
            case 2:
                return "dyed_cornea_os";
            case 3:
                return "three_nine_cornea_os";
            case 4:
                return "corneal_stroma_os";
            case 5:
                return "corneal_neovascularization_os";
            case 6:
                return "corneal_hyperemia_os";
            case 7:
                return "bulbar_conjunctiva_hyperremia_os";
            case 8:
                return "bulbar_conjunctival_edema_os";
            case 9:
                return "conjunctival_anomaly_os";
        }
        return "";
    }

    /**
     * Only renders after init has set the table; setData before init only stores the map.
     */
    private void refresh() {
        if (tableLayout != null) {
            tableLayout.removeAllViews();
            View headView = createHeadRow();
            tableLayout.addView(headView);
            populateTable(tableLayout);
        }
    }

    private View createHeadRow() {
        // Each header click posts a ClearEvent and then resets only its own side.
        View head_layout = inflater.inflate(R.layout.eye_ada_head_row, null);
        TextView tv_od_normal = (TextView) head_layout.findViewById(R.id.tv_od_normal);
        tv_od_normal.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                EventBus.getInstance().post(new ClearEvent());
                resetOdTags();
            }
        });

        TextView tv_os_normal = (TextView) head_layout.findViewById(R.id.tv_os_normal);
        tv_os_normal.setOnClickListener(new ClickListener() {
            @Override
            protected void onViewClick(View v) {
                EventBus.getInstance().post(new ClearEvent());
                resetOsTags();
            }
        });
        return head_layout;
    }

    /**
     * 重置OD为正常
     */
    private void resetOdTags() {
        // Every row gets tag 0 set to state 1, so the first tag is selected; this needs the lists
        // filled by a render, one per title, or get(row) fails.
        for (int row = 0; row < tabTitles.length; row++) {
            List<TagItem> odTagList = odTagLists.get(row);
            odTagList.clear();
            odTagList.addAll(buildTagItems(itemNames, 0, 1));
            odTagLists.remove(row);
            odTagLists.add(row, odTagList);
        }

        // All adapters of this side are notified because every row changed.
        for (TagAdapter adapter : odAdapters) {
            adapter.notifyDataChanged();
        }
    }

    /**
     * 重置OS为正常
     */
    private void resetOsTags() {
        for (int row = 0; row < tabTitles.length; row++) {
            List<TagItem> osTagList = osTagLists.get(row);
            osTagList.clear();
            osTagList.addAll(buildTagItems(itemNames, 0, 1));
            osTagLists.remove(row);
            osTagLists.add(row, osTagList);
        }
        for (TagAdapter adapter : osAdapters) {
            adapter.notifyDataChanged();
        }
    }


    /**
     * 状态为0时显示未选中样式（蓝色文字），
     * 状态为1或2时显示选中样式（白色文字）
     */
    private void styleLabel(LinearLayout ll_laber, TextView tv_laber, TagItem item) {
        // States other than 0, 1 and 2 leave the inflated view untouched, without setting its
        // text.
        switch (item.getState()) {
            case 0:
                ll_laber.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_laber_line));
                tv_laber.setText(item.getText());
                tv_laber.setTextColor(ContextCompat.getColor(context, R.color.text_blue));
                break;
            case 1:
            case 2:
                ll_laber.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_laber_line_selected));
                tv_laber.setText(item.getText());
                tv_laber.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
            default:
        }
    }

    /**
     * 获取某一个key对应的值，不存在时返回空字符串
     */
    public String getValue(Map<String, Object> data, String key) {
        // A missing key, a null value or a null map gives an empty string, which initRowTags
        // treats as no saved selection.
        String value = "";
        if (data != null) {
            Object obj = data.get(key);
            if (obj == null)
                return value;
            value = String.valueOf(obj);
        }
        return value;
    }

    /**
     * 根据最新的数据重新生成标签数据
     *
     * @param tagNames      所有tag的名称
     * @param positiveIndex 需要设置状态的tag索引
     * @param state         该tag的状态，其余tag为0
     * @return 标签数据，tagNames为空时返回null
     */
    public List<TagItem> buildTagItems(String[] tagNames, int positiveIndex, int state) {
        // A null or empty name array gives null rather than an empty list.
        if (tagNames == null || tagNames.length <= 0) {

            return null;
        }

        //生成TagItems
        List<TagItem> items = new ArrayList<TagItem>();
        for (int index = 0; index < tagNames.length; index++) {
            TagItem item = new TagItem();
            item.setText(tagNames[index]);
            // Only the tag at positiveIndex gets the given state; with -1 or an out-of-range index
            // every tag is 0. For example, three names, index 1 and state 1 give states 0, 1, 0.
            if (index == positiveIndex) {
                item.setState(state);
            } else {
                item.setState(0);
            }
            items.add(item);
        }

        return items;
    }

    /**
     * 初始化
     */
    public void init(Context context, TableLayout layout) {
        inflater = LayoutInflater.from(context);
        tabTitles = context.getResources().getStringArray(R.array.tabs_eye_light);
        itemNames = context.getResources().getStringArray(R.array.tabs_eye_light_item);
        this.context = context;
        this.tableLayout = layout;
        refresh();
    }

    /**
     * 初始化用户之前选择的值
     */
    public void setData(Map<String, Object> data) {
        savedValues = data;
        refresh();
    }

    /**
     * 遍历用户的当前选择，并写入到savedValues
     */
    public Map<String, Object> writeSelections(Map<String, Object> savedValues) {
        // For each row, the position of any tag with a state above 0 is stored as a string under
        // that row's key; if several were selected the last one wins, and a row with none selected
        // leaves any existing value in the map as it was. For example, row 4 with OS tag 1
        // selected stores "1" under corneal_stroma_os.
        for (int i = 0; i < odTagLists.size(); i++) {
            List<TagItem> odTagItems = odTagLists.get(i);
            List<TagItem> osTagItems = osTagLists.get(i);
            for (int j = 0; j < odTagItems.size(); j++) {
                if (odTagItems.get(j).getState() > 0) {
                    savedValues.put(getOdKey(i), String.valueOf(j));
                }

                if (osTagItems.get(j).getState() > 0) {
                    savedValues.put(getOsKey(i), String.valueOf(j));
                }
            }
        }

        return savedValues;
    }

    /**
     * One tag's display text and selection state: 0 is unselected, while 1 and 2 are both drawn as
     * selected.
     */
    class TagItem {
        private String text;
        private int state;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
