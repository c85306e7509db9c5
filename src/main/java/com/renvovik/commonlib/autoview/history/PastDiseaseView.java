/*
 * Manages an editable list of past-disease rows plus a "none" toggle that clears them. The rows
 * live in one beans list that the adapter draws and that the row widgets and buttons change in
 * place. Each row has a diagnosis, a duration, a duration unit and a description. The diagnosis is
 * picked on a separate search screen and comes back as a type-2 OperationEvent on the shared
 * EventBus. The unit is chosen from an action sheet and stored as a one-letter code. The event
 * subscription follows the root view's window attachment, and fillFromMap and getNegationFlag
 * restore and report the toggle.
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
import com.renvovik.commonlib.util.ActionSheetHelper;
import com.renvovik.commonlib.util.ViewUtils;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.bus.EventBus;
import com.renvovik.commonlib.view.MyListView;
import com.veltevik.net.bean.DiagDiagBean;
import com.veltevik.net.bean.PastDiseaseBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class PastDiseaseView {

	private Context context;
	private View rootView;

	private TextView addButton;
	private TextView noneButton;
	private MyListView listView;

	/**
	 * Parallel arrays: units[i] is the label shown for code unitCodes[i], so codes Y, M, W and D
	 * sit at indexes 0 to 3. The picker lists units and stores the code at the same index.
	 */
	private String[] units     = new String[]{"年", "月", "周", "日"};
	private String[] unitCodes = new String[]{"Y",  "M",  "W",  "D"};

	private String departmentId;

	private CommonAdapter<PastDiseaseBean> adapter = null;
	/**
	 * Backing list for the adapter, changed in place by rows, buttons and handleEvent.
	 */
	private List<PastDiseaseBean> beans = new ArrayList<>();
	/**
	 * Live bus subscription, released on detach and renewed on reattach.
	 */
	private Subscription subscription;

	public PastDiseaseView(Context context, View rootView, String departmentId) {
		this.context      = context;
		this.rootView     = rootView;
		this.departmentId = departmentId;

		initViews();
	}

	public List<PastDiseaseBean> getBeans() {
		return beans;
	}

	/**
	 * 填充数据
	 * @param map
	 */
	public void fillFromMap(Map<String, Object> map) {
		// "1" (what getNegationFlag saves for "none") selects "none" and clears the rows. Other
		// non-empty values ("0" as saved, or "2") mean rows follow in past_disease_list. A missing
		// or empty flag leaves the view as it is.
		String negationFlag = (String) map.get("emr_disease_negation");
		if (TextUtils.isEmpty(negationFlag)) {
			return;
		}

		if (!negationFlag.equals("1")) {
			updateState(false);
			// Saved rows go map to JSON to PastDiseaseBean. When the key is missing, the existing
			// rows are kept.
			List<?> beans = (List<?>) map.get("past_disease_list");
			if (null != beans) {
				List<PastDiseaseBean> tempList = new ArrayList<>();
				for (int i = 0; i < beans.size(); i++) {
					String json = JSONObject.toJSONString(beans.get(i));
					PastDiseaseBean bean = new Gson().fromJson(json, PastDiseaseBean.class);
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
	 * true selects "none", blocks adding and empties the list. false clears the toggle and rebinds
	 * the add button, which makes it clickable again.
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
		// Subscribes now. After that, each detach unsubscribes, and each attach subscribes again
		// only if no live subscription remains.
		subscribeEvents();
		rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				if (subscription == null || subscription.isUnsubscribed()) {
					subscribeEvents();
				}
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				if (subscription != null) {
					subscription.unsubscribe();
				}
			}
		});
		addButton  = (TextView) rootView.findViewById(R.id.tv_add_01);
		noneButton = (TextView) rootView.findViewById(R.id.tv_no_311_01);
		bindAddButton();
		noneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewUtils.hideKeyboard();
				updateState(!noneButton.isSelected());
			}
		});

		listView = (MyListView) rootView.findViewById(R.id.list_view_01);
		adapter = new CommonAdapter<PastDiseaseBean>(context, beans,
				R.layout.item_past_disease) {
			@Override
			public void convert(final com.renvovik.commonlib.util.adapter.CommonViewHolder holder, final PastDiseaseBean item) {
				// The diagnosis name is display only; it is set through handleEvent after a
				// search.
				holder.setText(R.id.et_one, item.getDiag_name());
				holder.findView(R.id.tv_select).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Opens the search screen by class name with search kind 2, the same type
						// handleEvent accepts. The row index sent here is what the returned event
						// must carry as event.position.
						Class<?> clazz = null;
						try {
							clazz = Class.forName("com.record.tabPage.sysfirst.SysSearchActivity");
						} catch (ClassNotFoundException ignored) {
						}
						Intent intent = new Intent(context, clazz);
						intent.putExtra("type", 2);
						intent.putExtra("depaId", departmentId);
						intent.putExtra("position", holder.getPosition());
						context.startActivity(intent);
					}
				});
				// Duration is free text, stored as typed; the unit is held separately in
				// reco_pers_unit_code.
				EditText timeEdit = (EditText) holder.findView(R.id.et_two);
				timeEdit.setText(item.getReco_persistence());
				timeEdit.addTextChangedListener(new TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {

					}

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						// Writes the edit into the bean at the row's current position. The remove
						// and re-add keeps the list's size and order.
						String text = s.toString();
						if (!text.equals(item.getReco_persistence())) {
							int position = holder.getPosition();
							PastDiseaseBean bean = beans.get(position);
							bean.setReco_persistence(text);
							beans.remove(position);
							beans.add(position, bean);
						}
					}

					@Override
					public void afterTextChanged(Editable s) {

					}
				});
				// Turns the stored code back into its label. An empty or unrecognised code shows
				// an empty field. For example, code W gives units[2].
				final String unit = item.getReco_pers_unit_code();
				String unitLabel = "";
				if (!TextUtils.isEmpty(unit)) {
					if (unit.equals("M")) {
						unitLabel = units[1];
					} else if (unit.equals("Y")) {
						unitLabel = units[0];
					} else if (unit.equals("W")) {
						unitLabel = units[2];
					} else if (unit.equals("D")) {
						unitLabel = units[3];
					}
				}
				final EditText unitEdit = (EditText) holder.findView(R.id.et_three);
				unitEdit.setText(unitLabel);
				unitEdit.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// the selected index is 1-based
						ActionSheetHelper.showSelectDialog(context, units, new ActionSheetHelper.OnItemSelectedListener() {
							@Override
							public void onItemSelected(int position, String item) {
								// Adding 1 and then subtracting 1 cancels out, so position indexes
								// both arrays directly. Picking the third entry gives position 2,
								// label units[2] and code W. Only the field text and the bean
								// change; the adapter is not notified.
								int index = position + 1;
								ViewUtils.hideKeyboard();
								unitEdit.setText(units[index - 1]);
								PastDiseaseBean bean = beans.get(holder.getPosition());
								bean.setReco_pers_unit_code(unitCodes[index - 1]);
								beans.remove(holder.getPosition());
								beans.add(holder.getPosition(), bean);
							}
						});
					}
				});
				EditText describeEdit = (EditText) holder.findView(R.id.et_four);
				// The description is free text, written into the row's bean on every change.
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
							PastDiseaseBean bean = beans.get(position);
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
						// Deletes the row at the holder's position and redraws, so later rows move
						// up one index.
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
				PastDiseaseBean bean = new PastDiseaseBean();
				// New rows start with code Y, so their unit field shows units[0] when first drawn.
				bean.setReco_pers_unit_code("Y");
				beans.add(bean);
				adapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * 事件回调
	 */
	private void subscribeEvents() {
		// Receives every OperationEvent on the bus; handleEvent acts only on type 2, and
		// onCompleted and onError do nothing.
		subscription = EventBus.getInstance().observe(OperationEvent.class).subscribe(new Subscriber() {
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

			private void handleEvent(OperationEvent event) {
				// Copies the chosen diagnosis's id, ICD, name and master field into the row at
				// event.position, then redraws. event.data must be a DiagDiagBean, and the
				// position must still be a valid index into beans.
				if (event.type == 2) {
					ViewUtils.hideKeyboard();
					DiagDiagBean bean = (DiagDiagBean) event.data;
					PastDiseaseBean itemBean = beans.get(event.position);
					itemBean.setDiag_id(bean.getDiag_id());
					itemBean.setDiag_icd(bean.getDiag_icd());
					itemBean.setDiag_name(bean.getDiag_name());
					itemBean.setDiag_master(bean.getDiag_master());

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
