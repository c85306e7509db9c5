/*
 * Queries standard terms for the type given in the intent, optionally filtered by a keyword typed
 * in the search bar, and lists their text. A tap turns the chosen term into the bean for that type
 * and posts it with the caller's position, then closes the screen. The adapter and loadTerms share
 * one terms list, which each request refills in place.
 */
package com.record.tabPage.sysfirst;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvovik.commonlib.R2;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.event.OperationEvent;
import com.renvovik.commonlib.util.BaseObserver;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.CommonViewHolder;
import com.renvovik.commonlib.util.bus.EventBus;
import com.renvovik.commonlib.view.SearchTitleBar;
import com.veltevik.net.api.ApiClient;
import com.veltevik.net.bean.AlleBean;
import com.veltevik.net.bean.DiagDiagBean;
import com.veltevik.net.bean.OperationBean;
import com.veltevik.net.bean.TermBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 既往史的标准用语查询：按类型（2 诊断、4 过敏、5 手术，即标准用语的term_common_type）和关键字列出，
 * 点选后以OperationEvent(type, position, 对应的bean)发回发起查询的那一行，并关闭页面。
 * 由history下的面板用Class.forName启动（extras: type, depaId, position）。
 */
public class SysSearchActivity extends BaseLibActivity {

    /**
     * The adapter holds this same list, so loadTerms must clear and fill it rather than assign a
     * new one.
     */
    private List<TermBean> terms = new ArrayList<>();
    private CommonAdapter<TermBean> adapter;
    private SearchTitleBar titleBar;
    private int type;
    private int position;
    private String departmentId;
    private String keyword = "";

    @Override
    public int getLayoutId() {
        return R2.Layout.activity_term_search;
    }

    @Override
    public void initView() {
        // Missing extras default to type 2 and position 0; departmentId may be null and goes to
        // the request as is.
        type = getIntent().getIntExtra("type", 2);
        position = getIntent().getIntExtra("position", 0);
        departmentId = getIntent().getStringExtra("depaId");
        titleBar = findViewById(R2.Id.search_title);
        ListView listView = findViewById(R2.Id.list_view);
        adapter = new CommonAdapter<TermBean>(this, terms, R2.Layout.ok_list_item) {
            @Override
            public void convert(CommonViewHolder holder, TermBean item) {
                holder.setText(R2.Id.tv_name, item.getTerm_content());
            }
        };
        listView.setAdapter(adapter);
        titleBar.setListener(new SearchTitleBar.OnSearchActionListener() {
            @Override
            public boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Enter key arrives as IME_NULL with a key event and is taken only on
                // ACTION_DOWN, so its up event does not search twice; the search action may come
                // with no event at all.
                if ((actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
                    keyword = v.getText().toString();
                    loadTerms();
                }
                // Returning false leaves the editor's own handling of the action in place.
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
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                OperationEvent event = new OperationEvent();
                event.type = type;
                event.position = position;
                // The term is converted at tap time, using the type read in initView.
                event.data = toBean(terms.get(index));
                EventBus.getInstance().post(event);
                finish();
            }
        });
        // The first load runs with the empty keyword.
        loadTerms();
    }

    /** 选中的用语转成该类型的面板要的bean **/
    private Object toBean(TermBean term) {
        // Type 4 gives an AlleBean and 5 an OperationBean; any other type, including the default
        // 2, falls through to a DiagDiagBean.
        if (type == 4) {
            AlleBean bean = new AlleBean();
            bean.setAlle_id(term.getTerm_id());
            bean.setAlle_name(term.getTerm_content());
            return bean;
        }
        if (type == 5) {
            OperationBean bean = new OperationBean();
            bean.setOper_id(term.getTerm_id());
            bean.setOper_name(term.getTerm_content());
            return bean;
        }
        DiagDiagBean bean = new DiagDiagBean();
        bean.setDiag_id(term.getTerm_id());
        bean.setDiag_name(term.getTerm_content());
        return bean;
    }

    private void loadTerms() {
        Map<String, Object> params = new HashMap<>();
        // An empty keyword leaves out term_content, so the first load lists every term of the
        // type.
        if (!TextUtils.isEmpty(keyword)) {
            params.put("term_content", keyword);
        }
        params.put("term_common_type", type);
        ApiClient.getTerms(this, params, departmentId).subscribe(new BaseObserver<List<TermBean>>() {
            @Override
            public void onSuccess(List<TermBean> result) {
                // Each response replaces the list instead of appending, so a new search shows only
                // its own results.
                terms.clear();
                terms.addAll(result);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
