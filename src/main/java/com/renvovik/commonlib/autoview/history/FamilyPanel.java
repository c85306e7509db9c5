/*
 * Keeps an editable list of FamilyBean rows inside an existing layout. The constructor finds the
 * add button and list view in rootView and attaches an adapter over the shared items list. Each
 * row's text field writes edits back into the matching bean, its delete icon removes the row, and
 * the add button appends a blank bean. Every change in row count is followed by
 * notifyDataSetChanged so the list redraws. Callers read the live list through getItems and
 * replace its contents with setItems.
 */
package com.renvovik.commonlib.autoview.history;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvovik.commonlib.R2;
import com.renvovik.commonlib.util.ViewUtils;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.CommonViewHolder;
import com.renvovik.commonlib.view.MyListView;
import com.veltevik.net.bean.FamilyBean;

import java.util.ArrayList;
import java.util.List;

public class FamilyPanel {

    private Context context;
    private View rootView;
    private MyListView listView = null;
    private TextView addButton = null;
    private CommonAdapter<FamilyBean> adapter = null;

    // 数据
    private List<FamilyBean> items = new ArrayList<>();

    public FamilyPanel(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;

        // initView expects rootView to contain tv_add_06 and list_view_06, and casts them to
        // TextView and MyListView.
        initView();
    }

    private void initView() {
        addButton = (TextView) rootView.findViewById(R2.Id.tv_add_06);
        // The add listener reads adapter only when it is clicked, so wiring it before the adapter
        // is built below works once the constructor has returned.
        bindAddButton();
        listView = (MyListView) rootView.findViewById(R2.Id.list_view_06);
        // The adapter is given the items list itself, and setItems refills that same instance
        // instead of reassigning the field.
        adapter = new CommonAdapter(context, items, R2.Layout.item_past_family) {
            // Fills one row from item, then wires its text field and delete icon to the bean at
            // the holder's position in items.
            public void bind(final CommonViewHolder holder, final FamilyBean item) {
                EditText editText = (EditText) holder.findView(R2.Id.et_four);
                editText.setText(item.getReco_content());
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Writes back only when the text differs from the bound item's stored
                        // content, so text equal to it changes nothing.
                        if (!s.toString().equals(item.getReco_content())) {
                            int position = holder.getPosition();
                            FamilyBean bean = items.get(position);
                            bean.setReco_content(s.toString());
                            // Removing and re-adding the same bean at the same index keeps the
                            // list's length and order. No notify follows, so a keystroke does not
                            // redraw the list.
                            items.remove(position);
                            items.add(position, bean);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                holder.findView(R2.Id.img_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewUtils.hideKeyboard();
                        // Removing a row shifts later rows up by one, and notifyDataSetChanged
                        // rebinds them so each row shows the bean now at its index.
                        items.remove(holder.getPosition());
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void convert(CommonViewHolder helper, Object item) {
                FamilyBean bean = (FamilyBean) item;
                bind(helper, bean);
            }
        };
        listView.setAdapter(adapter);
    }

    private void bindAddButton() {
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.hideKeyboard();
                // Appends a FamilyBean made by its no-argument constructor as the new last row.
                items.add(new FamilyBean());
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns the live list, so edits and deletions made in the rows show up without further
     * calls.
     */
    public List<FamilyBean> getItems() {
        return items;
    }

    public void setItems(List<FamilyBean> data) {
        // Clears and refills the existing list. A null data throws from addAll after the rows have
        // already been cleared.
        items.clear();
        items.addAll(data);
        adapter.notifyDataSetChanged();
    }
}
