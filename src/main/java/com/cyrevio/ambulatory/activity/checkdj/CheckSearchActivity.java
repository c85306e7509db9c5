/*
 * Shows a searchable list of enabled labels and returns the tapped one to the screen that opened
 * it. It loads all labels on start and reloads with the typed keyword when a search is submitted.
 * A tap posts a LabelEvent holding that label and closes the screen; CheckSCResultAddActivity uses
 * the label's user id and name as its screening doctor. The adapter and the click handler read the
 * same labels list, which is refilled in place on each load.
 */
package com.cyrevio.ambulatory.activity.checkdj;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrevio.ambulatory.AppResources;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.event.LabelEvent;
import com.renvovik.commonlib.util.BaseObserver;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.CommonViewHolder;
import com.renvovik.commonlib.util.bus.EventBus;
import com.renvovik.commonlib.view.SearchTitleBar;
import com.veltevik.net.api.ApiClient;
import com.veltevik.net.bean.LabelBean;
import com.veltevik.net.bean.ListModel;
import com.veltevik.net.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckSearchActivity extends BaseLibActivity {
    private SearchTitleBar searchTitleBar;
    private ListView listView;
    private TextView emptyView;
    /**
     * Created over labels itself, so refilling that list and calling notifyDataSetChanged updates
     * the rows.
     */
    private CommonAdapter<LabelBean> adapter = null;
    private List<LabelBean> labels = new ArrayList<>();
    /**
     * Last submitted search text; an empty value loads the unfiltered list.
     */
    private String keyword = "";
    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.activity_check_search;
    }
    @Override
    public void initView() {
        initViews();
        loadLabels();
    }
    public void initViews() {
        searchTitleBar = (SearchTitleBar) findViewById(AppResources.IdRes.search_title);
        listView = (ListView) findViewById(AppResources.IdRes.list_view);
        emptyView = (TextView) findViewById(AppResources.IdRes.tv_no_data);

        adapter = new CommonAdapter<LabelBean>(this, labels, AppResources.LayoutRes.ok_list_item) {
            @Override
            public void convert(CommonViewHolder holder, LabelBean labelBean) {
                holder.setText(AppResources.IdRes.tv_name, labelBean.getUser_name());
            }
        };
        listView.setAdapter(adapter);
        // The empty view shows whenever labels is empty, including after a search with no hits.
        listView.setEmptyView(emptyView);

        searchTitleBar.setListener(new SearchTitleBar.OnSearchActionListener() {
            @Override
            public void onSearchTouched() {
                searchTitleBar.setReset();
            }
            @Override
            public void onSearchClicked(View v) {
            }
            @Override
            public void onNextClicked(View v) {
            }
            @Override
            public void onPrevClicked(View v) {
                finish();
            }
            @Override
            public boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
                // Searches on the keyboard's action, which comes without a KeyEvent, or on a
                // key-down, so a hardware Enter searches once. Returning false leaves the default
                // editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED ||
                        actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        Logger.logValueTagged("SearchActivity", "keywords=" + v.getText().toString());
                        keyword = v.getText().toString();
                        loadLabels();
                    }
                }
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes labels directly because the adapter shows that same list in the
                // same order.
                EventBus.getInstance().post(new LabelEvent(labels.get(position)));
                finish();
            }
        });
    }
    private void loadLabels() {
        // Requests enabled labels only, up to 1000 in one page. The key filter is added only for a
        // non-empty keyword.
        Map<String, Object> parameters = new HashMap<>();
        if (!TextUtils.isEmpty(keyword)) parameters.put("key", keyword);
        parameters.put("is_enable", 1);
        parameters.put("page_size", 1000);
        ApiClient.getLabels(this, parameters)
                .subscribe(new BaseObserver<ListModel<LabelBean>>() {
                    @Override
                    public void onSuccess(ListModel<LabelBean> listModel) {
                        // Old rows are cleared first, so a response with a null list leaves the
                        // list empty and the empty view visible.
                        labels.clear();
                        if (listModel.getList() != null) labels.addAll(listModel.getList());
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
