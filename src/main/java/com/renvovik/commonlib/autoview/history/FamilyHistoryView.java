/*
 * Manages an editable list of family-history rows inside a given root view, plus a "none" toggle
 * that empties the list. All rows live in the beans list. The CommonAdapter draws that list, and
 * the add button, the delete buttons and the row text watchers change it in place. getBeans hands
 * out this same list. fillFromMap restores saved rows or the "none" state, and getNegationFlag
 * reports the toggle as "1" or "0" for saving. The constructor wires every view, so the other
 * methods rely on it having run.
 */
package com.renvovik.commonlib.autoview.history;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.renvovik.commonlib.R;
import com.renvovik.commonlib.util.ViewUtils;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.view.MyListView;
import com.veltevik.net.bean.FamilyBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FamilyHistoryView {

	private Context context;
	private View rootView;

	private TextView addButton;
	private TextView noneButton;
	private MyListView listView;

	private String departmentId;

	private CommonAdapter<FamilyBean> adapter = null;
	/**
	 * Backing list given to the adapter. It is changed in place and never reassigned, so the
	 * adapter keeps rendering this same instance.
	 */
	private List<FamilyBean> beans = new ArrayList<>();

	public FamilyHistoryView(Context context, View rootView, String departmentId) {
		this.context      = context;
		this.rootView     = rootView;
		this.departmentId = departmentId;

		initViews();
	}

	public List<FamilyBean> getBeans() {
		return beans;
	}

	/**
	 * 填充数据
	 * @param map
	 */
	public void fillFromMap(Map<String, Object> map) {
		// "1" (what getNegationFlag saves for "none") selects "none" and empties the list. Any other
		// non-empty value ("0" as saved, or "2") means rows follow in past_family_list. A missing or
		// empty flag changes nothing.
		String negationFlag = (String) map.get("emr_family_negation");
		if (TextUtils.isEmpty(negationFlag)) {
			return;
		}

		if (!negationFlag.equals("1")) {
			updateState(false);
			// Each element is whatever map type the caller parsed. It is written back to JSON with
			// fastjson and read as a FamilyBean with Gson. The list is replaced only when the key
			// is present; if it is missing, the current rows stay.
			List<?> beans = (List<?>) map.get("past_family_list");
			if (null != beans) {
				List<FamilyBean> tempList = new ArrayList<>();
				for (int i = 0; i < beans.size(); i++) {
					String json = JSONObject.toJSONString(beans.get(i));
					FamilyBean bean = new Gson().fromJson(json, FamilyBean.class);
					tempList.add(bean);
				}
				// Clear and addAll rather than assigning tempList, because the adapter holds this
				// exact list object.
				this.beans.clear();
				this.beans.addAll(tempList);
				adapter.notifyDataSetChanged();
			}
		} else {
			updateState(true);
		}
	}

	/**
	 * exists true means "none" is chosen: select the toggle, make the add button unclickable and
	 * drop every row. false deselects the toggle and rebinds the add button; Android's
	 * setOnClickListener makes a view clickable again, which undoes setClickable(false).
	 */
	private void updateState(boolean exists) {
		if (!exists) {
			noneButton.setSelected(false);
			bindAddButton();
			return;
		}

		noneButton.setSelected(true);
		addButton.setClickable(false);
		beans.clear();
		adapter.notifyDataSetChanged();
	}

	private void initViews() {
		addButton  = (TextView) rootView.findViewById(R.id.tv_add_04);
		noneButton = (TextView) rootView.findViewById(R.id.tv_no_311_04);
		bindAddButton();
		noneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewUtils.hideKeyboard();
				updateState(!noneButton.isSelected());
			}
		});

		listView = (MyListView) rootView.findViewById(R.id.list_view_04);
		adapter = new CommonAdapter<FamilyBean>(context, beans, R.layout.item_past_family) {
			@Override
			public void convert(final com.renvovik.commonlib.util.adapter.CommonViewHolder holder, final FamilyBean item) {
				EditText contentEdit = (EditText) holder.findView(R.id.et_four);
				// List rows are reused, so the watcher from the row's previous binding is kept in
				// the view's tag and removed first. Otherwise typing here would also write into
				// the earlier bean, and the setText below would fire that watcher.
				Object oldWatcher = contentEdit.getTag(R.id.et_four);
				if (oldWatcher instanceof TextWatcher) {
					contentEdit.removeTextChangedListener((TextWatcher) oldWatcher);
				}
				contentEdit.setText(item.getReco_content());
				TextWatcher watcher = new TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {

					}

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						String text = s.toString();
						if (!text.equals(item.getReco_content())) {
							// The edit goes into the bean at the row's current position. Removing
							// it and re-adding it at the same index leaves the list's size and
							// order unchanged.
							int position = holder.getPosition();
							FamilyBean bean = beans.get(position);
							bean.setReco_content(text);
							beans.remove(position);
							beans.add(position, bean);
						}
					}

					@Override
					public void afterTextChanged(Editable s) {

					}
				};
				contentEdit.addTextChangedListener(watcher);
				contentEdit.setTag(R.id.et_four, watcher);
				holder.findView(R.id.img_del).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ViewUtils.hideKeyboard();
						// Removes the row at the holder's current position and redraws, so later
						// rows move up one index.
						beans.remove(holder.getPosition());
						adapter.notifyDataSetChanged();
					}
				});
			}
		};
		listView.setAdapter(adapter);
		// Starts in the "not none" state with a working add button.
		updateState(false);
	}

	private void bindAddButton() {
		addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.hideKeyboard();
                // Appends an empty bean and redraws, which shows a new blank row at the end.
                beans.add(new FamilyBean());
                adapter.notifyDataSetChanged();
            }
        });
	}

	/**
	 * 获取否认标志标志
	 * @return  0:非否认  1:否认
	 */
	public String getNegationFlag() {
		if (noneButton.isSelected()) return "1";
		return "0";
	}
}
