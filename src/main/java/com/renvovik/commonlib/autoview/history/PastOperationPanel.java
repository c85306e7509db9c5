/*
 * Keeps an editable list of PastOperationBean rows and a "no" toggle inside an existing layout.
 * Each row's select button starts a search activity with type 5, depaId and the row position. The
 * chosen operation returns as an OperationEvent on the EventBus, and handleOperation copies it
 * into the bean at that position. The bus subscription is made in initView, dropped when rootView
 * detaches and made again when it reattaches. Selecting "no" empties the list and disables adding,
 * and applyData and getNegation carry the toggle and the rows to and from a map.
 */
package com.renvovik.commonlib.autoview.history;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.renvovik.commonlib.R2;
import com.renvovik.commonlib.event.OperationEvent;
import com.renvovik.commonlib.util.DatePickerUtils;
import com.renvovik.commonlib.util.ViewUtils;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.CommonViewHolder;
import com.renvovik.commonlib.util.bus.EventBus;
import com.renvovik.commonlib.view.MyListView;
import com.veltevik.net.bean.OperationBean;
import com.veltevik.net.bean.PastOperationBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class PastOperationPanel {

    private Context context;
    private View rootView;
    private MyListView listView = null;
    private TextView addButton = null;
    private TextView noButton = null;
    private CommonAdapter<PastOperationBean> adapter = null;
    private String depaId;
    /**
     * The current bus subscription. subscribeOperationSelect replaces it, and the attach listener
     * checks it before subscribing again.
     */
    private Subscription subscription;

    // 数据
    private List<PastOperationBean> pastOperations = new ArrayList<>();

    public PastOperationPanel(Context context, View rootView, String depaId) {
        this.context = context;
        this.rootView = rootView;
        this.depaId = depaId;
        initView();
    }

    /**
     * true selects "no", clears every row and blocks adding. false unselects "no" and binds the
     * add listener again but does not restore earlier rows.
     */
    private void setNoSelected(boolean isSelect) {
        if (isSelect) {
            noButton.setSelected(true);
            // Only clickability is turned off and the old listener stays set. The
            // setOnClickListener call in bindAddButton makes the view clickable again when "no" is
            // cleared.
            addButton.setClickable(false);
            pastOperations.clear();
            adapter.notifyDataSetChanged();
        } else {
            noButton.setSelected(false);
            bindAddButton();
        }
    }

    private void initView() {
        subscribeOperationSelect();
        // The subscription follows the window attachment of rootView, so events are handled only
        // while the panel is on screen.
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Subscribes only when there is no live subscription, so the one made just above
                // is not doubled when the view first attaches.
                if (subscription == null || subscription.isUnsubscribed()) {
                    subscribeOperationSelect();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (subscription != null) {
                    subscription.unsubscribe();
                }
            }
        });

        addButton = (TextView) rootView.findViewById(R2.Id.tv_add_03);
        noButton = (TextView) rootView.findViewById(R2.Id.tv_no_311_03);
        bindAddButton();

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.hideKeyboard();

                // Each click flips the toggle, so a second click clears "no" and allows adding
                // again.
                if (noButton.isSelected()) {
                    setNoSelected(false);
                } else {
                    setNoSelected(true);
                }
            }
        });

        listView = (MyListView) rootView.findViewById(R2.Id.list_view_03);
        adapter = new CommonAdapter(context, pastOperations, R2.Layout.item_past_operation) {
            public void bind(final CommonViewHolder holder, final PastOperationBean item) {
                holder.setText(R2.Id.et_one, item.getOper_name());
                // The click reads the holder's position at that time and passes it to the search
                // activity, which identifies the row the reply should fill.
                holder.findView(R2.Id.tv_select).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Class<?> clazz = null;
                        try {
                            clazz = Class.forName("com.record.tabPage.sysfirst.SysSearchActivity");
                        } catch (ClassNotFoundException e) {
                        }

                        Intent intent = new Intent(context, clazz);
                        // Type 5 is the only event type handleOperation acts on.
                        intent.putExtra("type", 5);
                        intent.putExtra("depaId", depaId);
                        intent.putExtra("position", holder.getPosition());
                        context.startActivity(intent);
                    }
                });
                final EditText text = (EditText) holder.findView(R2.Id.et_two);
                text.setText(item.getOper_date());
                holder.findView(R2.Id.img_select_time).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DatePickerUtils.showDatePicker(context, text, new DatePickerUtils.DateSetListener() {
                            @Override
                            public void onDateSet(String year, String month, String day) {
                                ViewUtils.hideKeyboard(new EditText[0]);

                                // The parts are joined with hyphens exactly as DatePickerUtils
                                // passes them, with no padding added here.
                                String date = year + "-" + month + "-" + day;
                                text.setText(date);

                                // The bean at the row's current position takes the new date.
                                // Removing and re-adding it keeps the list order, and the list is
                                // not redrawn.
                                PastOperationBean bean = pastOperations.get(holder.getPosition());
                                bean.setOper_date(date);
                                pastOperations.remove(holder.getPosition());
                                pastOperations.add(holder.getPosition(), bean);
                            }
                        });
                    }
                });
                EditText editText = (EditText) holder.findView(R2.Id.et_four);
                editText.setText(item.getReco_describe());
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Writes back only when the text differs from the bound item's stored
                        // description.
                        if (!s.toString().equals(item.getReco_describe())) {
                            int position = holder.getPosition();
                            PastOperationBean bean = pastOperations.get(position);
                            bean.setReco_describe(s.toString());
                            pastOperations.remove(position);
                            pastOperations.add(position, bean);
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
                        // Removing shifts later rows up, so a search reply still pending for a
                        // later row now targets the row below its original one.
                        pastOperations.remove(holder.getPosition());
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void convert(CommonViewHolder helper, Object item) {
                // The raw adapter passes each item as Object, and it is cast to PastOperationBean
                // here.
                PastOperationBean bean = (PastOperationBean) item;
                bind(helper, bean);
            }
        };
        listView.setAdapter(adapter);

        // Runs after the adapter exists. It starts with "no" unselected and binds the add listener
        // a second time, which replaces the first.
        setNoSelected(false);
    }

    private void bindAddButton() {
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.hideKeyboard();
                // Appends a blank PastOperationBean as the new last row.
                pastOperations.add(new PastOperationBean());
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 监听手术选择事件
     */
    private void subscribeOperationSelect() {
        // Errors from handleOperation are caught and logged in onNext, so the subscription keeps
        // handling later events.
        subscription = EventBus.getInstance().observe(OperationEvent.class).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                try {
                    // The cast sits inside the try block, so an object of another type also ends
                    // in the log.
                    handleOperation((OperationEvent) o);
                } catch (RuntimeException e) {
                    Log.e("PastOperationPanel", "handleOperation failed", e);
                }
            }
        });
    }

    private void handleOperation(OperationEvent event) {
        // Events whose type is not 5 are ignored.
        if (event.type == 5) {
            ViewUtils.hideKeyboard();
            OperationBean operation = (OperationBean) event.data;

            // An event.position past the end of the list throws IndexOutOfBoundsException, which
            // onNext logs. The list is left unchanged.
            PastOperationBean oper = pastOperations.get(event.position);
            oper.setOper_code(operation.getOper_code());
            oper.setOper_id(operation.getOper_id());
            oper.setOper_name(operation.getOper_name());

            // Only the operation's code, id and name are copied onto the existing bean, so its
            // date and description are kept.
            pastOperations.remove(event.position);
            pastOperations.add(event.position, oper);

            // The redraw makes the row's et_one show the new operation name.
            adapter.notifyDataSetChanged();
        }
    }

    public List<PastOperationBean> getPastOperations() {
        return pastOperations;
    }

    /**
     * If "emr_operation_negation" is missing or empty, the panel is left unchanged. "1" (what
     * getNegation saves for "no") selects "no" and clears the rows; any other value ("0" as saved,
     * or "2") replaces the rows from "past_operation_list". A null list keeps the current rows.
     */
    public void applyData(Map<String, Object> source) {
        // A value that is not a String throws ClassCastException here.
        String negation = (String) source.get("emr_operation_negation");
        if (!TextUtils.isEmpty(negation)) {
            if (!negation.equals("1")) {
                // "No" is cleared before the list is read, so it is cleared even when
                // past_operation_list is null.
                setNoSelected(false);

                List<Object> items = (List<Object>) source.get("past_operation_list");
                if (items != null) {
                    List<PastOperationBean> beans = new ArrayList<PastOperationBean>();
                    for (int j = 0; j < items.size(); j++) {
                        // Each element is written to JSON with fastjson and read back with Gson,
                        // which turns a map-shaped entry into a typed PastOperationBean.
                        String jsonString = JSONObject.toJSONString(items.get(j));
                        PastOperationBean bean = new Gson()
                                .fromJson(jsonString, PastOperationBean.class);
                        beans.add(bean);
                    }
                    // The rows are replaced only after every element has been converted, so a
                    // conversion exception leaves the current rows unchanged.
                    pastOperations.clear();
                    pastOperations.addAll(beans);
                    adapter.notifyDataSetChanged();

                }
            } else {
                setNoSelected(true);
            }

        }
    }

    public String getNegation() {
        // Returns "1" or "0"; applyData reads "1" back as "no".
        return noButton.isSelected() ? "1" : "0";
    }
}
