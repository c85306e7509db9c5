/*
 * Manages an editable list of past-allergy rows plus a "none" toggle that clears them. The rows
 * live in one beans list, which the adapter draws and which the row widgets, the buttons and bus
 * events change in place. An allergy is picked on a separate search screen, which its select
 * button opens with the row index. The chosen AlleBean comes back as a type-4 OperationEvent on
 * the shared EventBus and is written into that row. The subscription follows the root view's
 * window attachment. fillFromMap restores saved state, and getNegationFlag reports "1" or "0".
 */
package com.renvovik.commonlib.autoview.history;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.renvovik.commonlib.R;
import com.renvovik.commonlib.event.OperationEvent;
import com.renvovik.commonlib.util.ViewUtils;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.bus.EventBus;
import com.renvovik.commonlib.view.MyListView;
import com.veltevik.net.bean.AlleBean;
import com.veltevik.net.bean.PastllergicBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class PastAllergyView {

	private Context context;
	private View rootView;

	private TextView addButton;
	private TextView noneButton;
	private MyListView listView;

	private String departmentId;

	private CommonAdapter<PastllergicBean> adapter = null;
	/**
	 * Shared between the adapter, the row listeners and the event handler; it is changed in place
	 * and never reassigned.
	 */
	private List<PastllergicBean> beans = new ArrayList<>();

	/**
	 * Current subscription to OperationEvent on the shared EventBus. It is dropped on detach and
	 * created again on reattach.
	 */
	private Subscription eventSubscription;

	public PastAllergyView(Context context, View rootView, String departmentId) {
		this.context      = context;
		this.rootView     = rootView;
		this.departmentId = departmentId;

		initViews();
	}

	public List<PastllergicBean> getBeans() {
		return beans;
	}

	/**
	 * 填充数据
	 * @param map
	 */
	public void fillFromMap(Map<String, Object> map) {
		// "1" (what getNegationFlag saves for "none") selects "none" and clears the rows. Any other
		// non-empty value ("0" as saved, or "2") means entries follow in past_allergic_list. A
		// missing or empty flag leaves the view untouched.
		String negationFlag = (String) map.get("emr_allergic_negation");
		if (TextUtils.isEmpty(negationFlag)) {
			return;
		}

		if (!negationFlag.equals("1")) {
			updateState(false);
			// Saved entries are converted map to JSON to PastllergicBean. A missing list keeps the
			// current rows.
			List<?> beans = (List<?>) map.get("past_allergic_list");
			if (null != beans) {
				List<PastllergicBean> tempList = new ArrayList<>();
				for (int i = 0; i < beans.size(); i++) {
					String json = JSONObject.toJSONString(beans.get(i));
					PastllergicBean bean = new Gson().fromJson(json, PastllergicBean.class);
					tempList.add(bean);
				}
				this.beans.clear();
				this.beans.addAll(tempList);
				adapter.notifyDataSetChanged();
			}
		} else {
			updateState(true);
		}
	}

	/**
	 * true: "none" is selected, adding is blocked and all rows are dropped. false: the toggle is
	 * cleared, and rebinding the listener makes the add button clickable again.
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
		// Subscribes right away, then ties the subscription to window attachment. Detaching
		// unsubscribes. Reattaching subscribes again only when no live subscription exists, so
		// repeated attaches never stack subscribers.
		subscribeEvents();
		rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				if (eventSubscription == null || eventSubscription.isUnsubscribed()) {
					subscribeEvents();
				}
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				if (eventSubscription != null) {
					eventSubscription.unsubscribe();
				}
			}
		});
		addButton  = (TextView) rootView.findViewById(R.id.tv_add_02);
		noneButton = (TextView) rootView.findViewById(R.id.tv_no_311_02);
		bindAddButton();
		noneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewUtils.hideKeyboard();
				updateState(!noneButton.isSelected());
			}
		});

		listView = (MyListView) rootView.findViewById(R.id.list_view_02);
		adapter = new CommonAdapter<PastllergicBean>(context, beans, R.layout.item_past_allergic) {
			@Override
			public void convert(final com.renvovik.commonlib.util.adapter.CommonViewHolder holder, final PastllergicBean item) {
				// The allergy name is only displayed here; it changes only through a search result
				// arriving in handleEvent.
				holder.setText(R.id.et_one, item.getAlle_name());
				holder.findView(R.id.tv_select).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The search screen is looked up by class name at run time. The extras
						// carry the search kind (4, the same type handleEvent accepts), the
						// department and this row's index, which handleEvent later reads as
						// event.position.
						Class<?> clazz = null;
						try {
							clazz = Class.forName("com.record.tabPage.sysfirst.SysSearchActivity");
						} catch (ClassNotFoundException ignored) {
						}
						Intent intent = new Intent(context, clazz);
						intent.putExtra("type", 4);
						intent.putExtra("depaId", departmentId);
						intent.putExtra("position", holder.getPosition());
						context.startActivity(intent);
					}
				});
				// The description is typed in directly. Each change is written into the bean at
				// the row's current position; the remove and re-add keeps the list's size and
				// order.
				EditText describeEdit = (EditText) holder.findView(R.id.et_four);
				describeEdit.setText(item.getReco_describe());
				describeEdit.addTextChangedListener(new TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {

					}

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						String text = s.toString();
						if (!text.equals(item.getReco_describe())) {
							int position = holder.getPosition();
							PastllergicBean bean = beans.get(position);
							bean.setReco_describe(text);
							beans.remove(position);
							beans.add(position, bean);
						}
					}

					@Override
					public void afterTextChanged(Editable s) {

					}
				});
				holder.findView(R.id.img_del).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ViewUtils.hideKeyboard();
						// Deletes the row at the holder's position and redraws.
						beans.remove(holder.getPosition());
						adapter.notifyDataSetChanged();
					}
				});
			}
		};
		listView.setAdapter(adapter);
		updateState(false);
	}

	private void bindAddButton() {
		addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.hideKeyboard();
                // Adds a blank allergy row at the end.
                beans.add(new PastllergicBean());
                adapter.notifyDataSetChanged();
            }
        });
	}

	/**
	 * 事件回调
	 */
	private void subscribeEvents() {
		// Every OperationEvent on the bus reaches this subscriber, and handleEvent keeps only type
		// 4. onCompleted and onError do nothing.
		eventSubscription = EventBus.getInstance().observe(OperationEvent.class).subscribe(new Subscriber() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onNext(Object o) {
				handleEvent((OperationEvent) o);
			}

			// Copies the chosen allergy's code, id and name into the row at event.position, then
			// redraws. event.data must be an AlleBean, and event.position must be a valid index
			// into beans at the moment the event arrives.
			private void handleEvent(OperationEvent event) {
				if (event.type == 4) {
					ViewUtils.hideKeyboard();
					AlleBean bean = (AlleBean) event.data;
					PastllergicBean itemBean = beans.get(event.position);
					itemBean.setAlle_code(bean.getAlle_code());
					itemBean.setAlle_id(bean.getAlle_id());
					itemBean.setAlle_name(bean.getAlle_name());

					beans.remove(event.position);
					beans.add(event.position, itemBean);
					adapter.notifyDataSetChanged();
				}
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
