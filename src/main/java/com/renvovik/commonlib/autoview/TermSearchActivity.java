/*
 * Shows a list of terms fetched through ApiClient for one type and department, lets the user
 * narrow it by a keyword typed in the search bar, and hands the tapped term back through the
 * EventBus before closing. The type and department come from the launching Intent. The keyword
 * starts empty and changes only on a search action. Every fetch refills the terms list that the
 * adapter displays, and item clicks index into that same list.
 */
package com.renvovik.commonlib.autoview;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvovik.commonlib.R2;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.event.TermEvent;
import com.renvovik.commonlib.util.BaseObserver;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.CommonViewHolder;
import com.renvovik.commonlib.util.bus.EventBus;
import com.renvovik.commonlib.view.SearchTitleBar;
import com.veltevik.net.api.ApiClient;
import com.veltevik.net.bean.TermBean;
import com.veltevik.net.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TermSearchActivity extends BaseLibActivity {


    private ListView listView;
    private CommonAdapter<TermBean> adapter = null;
    private List<TermBean> terms = new ArrayList<>();
    private SearchTitleBar titleBar;
    private int commonType;
    private String keyword = "";
    private String departmentId;   // 从 Intent 传入

    @Override
    public int getLayoutId() {
        return R2.Layout.activity_term_search;
    }

    @Override
    public void initView() {
        // setupViews must run first, because loadTerms reads commonType and departmentId and its
        // callback notifies adapter, and all three are set there.
        setupViews();
        loadTerms();
    }

    public void setupViews() {
        // Without a "type" extra the type defaults to 1. A missing "depaId" leaves departmentId
        // null, and it is passed as is to getTerms.
        commonType = getIntent().getIntExtra("type", 1);
        departmentId = getIntent().getStringExtra("depaId");
        titleBar = findViewById(R2.Id.search_title);
        listView = findViewById(R2.Id.list_view);

        // The adapter is built over terms, the same list that loadTerms clears and refills before
        // calling notifyDataSetChanged.
        adapter = new CommonAdapter<TermBean>(this, terms, R2.Layout.ok_list_item) {
            @Override
            public void convert(CommonViewHolder holder, TermBean item) {
                bindTerm(holder, item);
            }

            public void bindTerm(final CommonViewHolder vg, final TermBean bean) {
                vg.setText(R2.Id.tv_name, bean.getTerm_content());
            }
        };
        listView.setAdapter(adapter);

        titleBar.setListener(new SearchTitleBar.OnSearchActionListener() {
            @Override
            public boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
                // Action 0 is IME_NULL and 3 is IME_ACTION_SEARCH. For action 0 a search runs only
                // on a key-down event, so a hardware Enter searches once. Returning false lets
                // default editor handling continue.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (actionId == EditorInfo.IME_NULL && event != null && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    Logger.logValueTagged("SearchActivity", "keywords=" + v.getText().toString());
                    // Clearing the field and searching again sets keyword to the empty string, so
                    // the next request carries no term_content.
                    keyword = v.getText().toString();
                    loadTerms();
                }
                return false;
            }

            @Override
            public void onSearchClicked(View view) {
            }

            @Override
            public void onPrevClicked(View view) {
                finish();
            }

            @Override
            public void onNextClicked(View view) {
            }

            @Override
            public void onSearchTouched() {
                titleBar.setReset();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same terms list the adapter shows. The event carries the
                // commonType this screen was opened with, and then the screen closes.
                EventBus.getInstance().post(new TermEvent(terms.get(position), commonType));
                finish();
            }
        });

    }

    private void loadTerms() {
        Map<String, Object> params = new HashMap<>();
        // TextUtils.isEmpty treats both null and "" as empty, so an empty keyword sends no
        // term_content filter, while term_common_type is sent on every request.
        if (!TextUtils.isEmpty(keyword)) {
            params.put("term_content", keyword);
        }
        params.put("term_common_type", commonType);

        ApiClient.getTerms(this, params, departmentId)
                .subscribe(new BaseObserver<List<TermBean>>(){
                    @Override
                    public void onSuccess(List<TermBean> result) {
                        // Clearing before adding makes each response replace the previous list
                        // rather than append to it. A null result leaves the list empty, so five
                        // terms on screen become zero.
                        terms.clear();
                        if (result != null) {
                            terms.addAll(result);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });

    }
}
