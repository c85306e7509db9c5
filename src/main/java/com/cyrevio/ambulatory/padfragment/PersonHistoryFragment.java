/*
 * Shows a pickable list of history entries and hands the chosen ones back to the page that opened
 * it. initView reads the title and preselected entries from the arguments, builds the list for
 * that title, and splits off its first entry as a separate index row. It then attaches an adapter
 * whose rows redraw their tick from selectedList by name. Taps on rows or on the index row change
 * selectedList through toggleItem and setIndexChecked, and the index entry and the other rows
 * exclude each other. The complete button posts a message to a background handler thread, whose
 * returnResult sends the selection back on the UI thread.
 */
package com.cyrevio.ambulatory.padfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.AppUtils;
import com.cyrevio.ambulatory.hospt.doctor.HistoryPojo;
import com.renvovik.commonlib.base.BaseLibTitleFragment;

import java.util.ArrayList;
import java.util.Iterator;

public class PersonHistoryFragment extends BaseLibTitleFragment {
    @BindView(AppResources.IdRes.list)
    ListView list;
    @BindView(AppResources.IdRes.tv_title_right)
    TextView tvTitleRight;
    @BindView(AppResources.IdRes.indexs)
    RelativeLayout index;
    @BindView(AppResources.IdRes.content)
    TextView indexs;
    @BindView(AppResources.IdRes.sel)
    ImageView indexbox;
    Unbinder unbinder;
    LayoutInflater inflater;
    ViewHolder currentHolder;
    HistoryAdapter adapter;
    private View rootView;
    //从上一页传入的参数包裹
    private Bundle arguments;
    //该页面的title
    private String title;
    private ArrayList<HistoryPojo> historyList;
    //已选中的条目
    private ArrayList<HistoryPojo> selectedList = new ArrayList<HistoryPojo>();
    //请求码
    private int requestCode = MODE_NORMAL;
    private Handler handler;

    //正常模式
    public static final int MODE_NORMAL = 0x64;
    //矫正模式
    public static final int MODE_CORRECT = 0x66;

    //参数key
    public static final String KEY_SELECTED = "sel";
    /**
     * Entry taken from the head of the built list in initData; it is shown in the separate index
     * row and not in the ListView.
     */
    HistoryPojo indexItem = null;

    /**
     * 删除所有Id对应的条目
     *
     * @param id
     */
    private void removeById(int id) {
        // Matches on getCount, not on list position: each selected entry whose count equals id is
        // removed, so if two selected entries both have count 3, removing id 3 drops both.
        Iterator<HistoryPojo> iterator = selectedList.iterator();
        while (iterator.hasNext()) {
            HistoryPojo next = iterator.next();
            if (next.getCount() == id) {
                iterator.remove();
            }
        }
    }

    /**
     * 设置index选中状态
     *
     * @param isSelected
     */
    private void setIndexChecked(boolean isSelected) {
        // Checking adds indexItem to selectedList; unchecking only hides the tick and leaves
        // selectedList as it is, so callers clear the list first when the index should drop out.
        if (isSelected) {
            indexbox.setVisibility(View.VISIBLE);
            selectedList.add(indexItem);
        } else {
            indexbox.setVisibility(View.INVISIBLE);
        }
        indexItem.setFlag(isSelected);
    }

    //条目设置点击后，条目的点击事件监听器
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Row taps and taps on a row's tick icon both end in toggleItem with the row view.
            PersonHistoryFragment.this.toggleItem(position, view);
        }
    };

    /**
     * 初始化导航栏
     */
    private void setupNavigation() {
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText(AppResources.StringRes.complete);
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Message 1000 is the only one the handler acts on; returnResult then runs on the
                // handler's background thread, not on the UI thread.
                handler.sendEmptyMessage(1000);
            }
        });
    }

    /**
     * 获取所有结果并返回给上一页面
     */
    private void returnResult() {
        // Because this runs off the UI thread, the warning dialog and the result delivery below
        // are posted back with runOnUiThread. A null or empty selection only shows the warning and
        // returns without delivering anything.
        if (selectedList == null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    promptDialog.showWarn(getString(AppResources.StringRes.hospt_vision_sel));
                }
            });
            return;
        }
        if (selectedList.size() == 0) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    promptDialog.showWarn(getString(AppResources.StringRes.hospt_vision_sel));
                }
            });
            return;
        }
        final Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The receiver reads the list back under KEY_DATA_BEAN; it holds the entries in
        // selectedList at this moment.
        bundle.putParcelableArrayList("KEY_DATA_BEAN", selectedList);
        intent.putExtras(bundle);
        // On the UI thread: the result goes straight to the target fragment's onActivityResult
        // (pad); on a phone, with no target, it is this activity's result for the caller.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getTargetFragment() != null) {
                    getTargetFragment().onActivityResult(requestCode, Activity.RESULT_OK, intent);
                } else {
                    getActivity().setResult(Activity.RESULT_OK, intent);
                }
                handleBack(null);
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        synchronized (this) {

            // Preselected entries come from the previous page under KEY_SELECTED; when they are
            // absent, either branch below starts with an empty list. This step needs arguments and
            // title, which initView sets only when the fragment has arguments.
            selectedList = arguments.getParcelableArrayList(KEY_SELECTED);//会为null
            inflater = LayoutInflater.from(getActivity());

            //根据title创建处理数据
            if (title.equals(getString(AppResources.StringRes.hospt_diagnose_title))) {
                historyList = AppUtils.buildDiagnosisList(getActivity());
                if (selectedList == null)
                    selectedList = new ArrayList<HistoryPojo>();

            } else {
                historyList = AppUtils.buildCorrectList(getActivity());
                if (selectedList == null)
                    selectedList = new ArrayList<HistoryPojo>();

            }
            // The first built entry becomes the index row and is removed from historyList, which
            // shifts adapter positions: with a built list A, B, C the index shows A and list
            // position 0 is B. The built list must not be empty.
            indexItem = historyList.get(0);
            historyList.remove(indexItem);
        }
    }

    /**
     * 初始化适配器
     */
    private synchronized void initAdapter() {
        // A fresh adapter makes every row rebind, so each row's tick and flag are recomputed from
        // the current selectedList; the list height is then set from the number of rows.
        adapter = null;
        adapter = new HistoryAdapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener(itemClickListener);
        AppUtils.setListViewHeight(list, historyList.size());
    }

    /**
     * 设置首个条目样式
     */
    private void initIndexView() {
        indexs.setText(indexItem.getName());
        // The index is ticked when any preselected entry has the same name; matching is by name,
        // not by object identity.
        Iterator<HistoryPojo> iterator = selectedList.iterator();
        while (iterator.hasNext()) {
            HistoryPojo next = iterator.next();
            if (next.getName().equals(indexItem.getName())) {
                indexItem.setFlag(true);
                indexbox.setVisibility(View.VISIBLE);
            }
        }
        index.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the index first empties the selection, so checking it leaves only
                // indexItem selected and unchecking it leaves nothing. The new adapter then
                // recomputes every row, and with no other entries selected no row can stay ticked.
                selectedList.clear();
                setIndexChecked(!indexItem.isFlag());
                PersonHistoryFragment.this.initAdapter();
            }
        });

    }

    private void initHandler() {
        // Messages are handled on this separate thread's looper; onDestroyView quits that looper.
        HandlerThread handlerThread = new HandlerThread("initdataDel");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1000)
                    returnResult();
            }
        };
    }

    /**
     * 开关选择条目
     */
    public synchronized void toggleItem(int position, View holderView) {
        // position indexes historyList after the index entry was removed, matching the adapter.
        // Selecting a row while the index is ticked clears the selection and unticks the index
        // first. Deselecting removes by count, so other selected entries with the same count are
        // dropped too.
        HistoryPojo histpory = historyList.get(position);
        ImageView sel = (ImageView) holderView.findViewById(AppResources.IdRes.sel);
        if (!histpory.isFlag()) {
            if (indexItem.isFlag()) {
                selectedList.clear();
                setIndexChecked(false);
            }
            sel.setVisibility(View.VISIBLE);
            histpory.setFlag(true);
            selectedList.add(histpory);
        } else {
            sel.setVisibility(View.INVISIBLE);
            histpory.setFlag(false);
            removeById(histpory.getCount());
        }
    }


    /**
     * Holds a row's name text and tick icon; it is created once per inflated row view and stored
     * as that view's tag.
     */
    static class ViewHolder {
        @BindView(AppResources.IdRes.content)
        TextView content;
        @BindView(AppResources.IdRes.sel)
        ImageView sel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private class HistoryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return historyList.size();
        }

        @Override
        public Object getItem(int position) {
            return historyList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View resultView = convertView;
            // A recycled view already carries its holder in its tag, while a new view is inflated
            // and given one. currentHolder is a shared field that each bind overwrites.
            if (convertView != null) {
                currentHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = inflater.inflate(AppResources.LayoutRes.list_item_sel, null);
                currentHolder = new ViewHolder(convertView);
                convertView.setTag(currentHolder);
                resultView = convertView;
            }
            currentHolder.content.setText(historyList.get(position).getName());
            // The flag and icon are recomputed from selectedList by name on each bind. A row with
            // no match in the selection is forced off.
            if (selectedList != null) {
                currentHolder.sel.setVisibility(View.INVISIBLE);
                historyList.get(position).setFlag(false);
                for (HistoryPojo pojo : selectedList) {
                    if (pojo.getName().equals(historyList.get(position).getName())) {
                        currentHolder.sel.setVisibility(View.VISIBLE);
                        historyList.get(position).setFlag(true);

                    }
                }
                if (selectedList.size() == 0) {
                    currentHolder.sel.setVisibility(View.INVISIBLE);
                    historyList.get(position).setFlag(false);
                }
            } else {
                currentHolder.sel.setVisibility(View.INVISIBLE);
                historyList.get(position).setFlag(false);
            }
            // The listener captures this bind's position and view, so when the view is reused on a
            // later bind, the listener is replaced with one for the new position.
            final View holderView = resultView;
            currentHolder.sel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    PersonHistoryFragment.this.toggleItem(position, holderView);
                }
            });

            return resultView;
        }
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        arguments = getArguments();
        if (arguments != null) {
            title = arguments.getString("title", "");
            setTitle(title);
        }
        // Only a title equal to the correction title, ignoring case, gives MODE_CORRECT; a missing
        // title stays null and gives MODE_NORMAL. The mode is passed as the request code when the
        // result goes to a target fragment.
        requestCode = getString(AppResources.StringRes.hospt_correct_title).equalsIgnoreCase(title) ? MODE_CORRECT : MODE_NORMAL;
        // Order matters: initData builds historyList, indexItem and selectedList, which
        // initIndexView and initAdapter read. The complete button's listener uses handler, which
        // initHandler sets at the end of this same call.
        initData();
        setupNavigation();
        initIndexView();
        initAdapter();
        initHandler();
    }

    @Override
    public boolean isBackHandled() {
        return false;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept across view recreation, but binding and initView run on each
        // call, so the data and the selection are rebuilt from the arguments every time.
        if (rootView == null) {
            rootView = inflater.inflate(AppResources.LayoutRes.activity_host_persion, container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // historyList can still be null here if no view was ever created.
        if (historyList != null) {
            historyList.clear();
        }
        indexItem = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Quitting the looper ends the handler thread and discards messages still queued, such as
        // a pending complete tap.
        unbinder.unbind();
        if (handler != null) {
            handler.getLooper().quit();
        }
    }
}
