/*
 * Shows consultation sessions as a paged list with pull-to-refresh and load-more, and keeps that
 * list current from two other sources. loadSessions fetches pages into the shared sessions list.
 * listenNewSessions keeps requesting the next updated session and moves it to the top. An RxBus
 * subscription clears a session's unread badge when a SessionReadEvent arrives. Every change
 * mutates sessions and then calls notifyDataSetChanged, so the adapter and the click handlers
 * index the same list. initView starts the bus subscription, sets isPolling, builds the adapter
 * and listeners, and then starts loading; onDestroy stops the polling and unsubscribes.
 */
package manage.book.com.plan_my_order.ui.consult;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hb.dialog.myDialog.MyAlertDialog;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.base.rx.RxBus;
import com.renvovik.commonlib.util.CommonUtils;
import com.renvovik.commonlib.util.DateUtils;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.CommonViewHolder;
import com.renvovik.commonlib.view.LoadingDialog;
import com.renvovik.commonlib.view.autoloadListView.AutoLoadHelper;
import com.renvovik.commonlib.view.autoloadListView.AutoLoadListView;
import com.renvovik.commonlib.view.autoloadListView.LoadingFooter;
import com.renvovik.commonlib.view.autoloadListView.ZmRefreshListener;
import com.veltevik.net.api.ApiClient;
import com.veltevik.net.api.ResultObserver;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.ListModel;
import com.veltevik.net.bean.record.SessionBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import manage.book.com.plan_my_order.R;
import manage.book.com.plan_my_order.event.SessionReadEvent;
import manage.book.com.plan_my_order.util.PhoneUtils;
import rx.Subscriber;
import rx.Subscription;

/**
 * 我的咨询页面
 */
public class MyConsultListActivity extends BaseLibActivity {

    SwipeRefreshLayout refreshLayout;
    AutoLoadListView listView;
    /**
     * sessions is never reassigned; it is the list passed to the adapter in initView, and the
     * paging, polling, read-event and delete paths all change it in place.
     */
    private List<SessionBean> sessions = new ArrayList<>();
    private CommonAdapter<SessionBean> adapter = null;
    /**
     * This is the number of sessions asked for in each request; the server's total decides when
     * loading stops.
     */
    private int pageSize = 10;
    /**
     * This is true for pull-to-refresh and false for load-more. loadSessions reads it to decide
     * whether to send the msg_id cursor, and again when the response arrives to decide whether to
     * clear the list.
     */
    private boolean isRefresh = false;

    /**
     * Set true in initView and false in onDestroy. listenNewSessions only re-issues its request
     * while this is true, so clearing it ends the chain once the request in flight returns.
     */
    private boolean isPolling = false;

    /**
     * Set by observeMessageRead during initView and released in onDestroy.
     */
    private Subscription readSubscription;

    /**
     * Asks the server to delete one session. Only when the response status equals "000" is the row
     * at the given position removed locally; any other status leaves the list unchanged. The
     * position is the one captured when the long-press dialog opened.
     */
    private void removeSession(final SessionBean session, final int position) {
        JSONObject json = new JSONObject();
        json.put("session_id", session.getSession_id());
        ApiClient.sendJson(this, json).subscribe(new ResultObserver<Base>() {
            @Override
            public void onSuccess(Base base) {
                if (base.getStatus().equals("000")) {
                    sessions.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void observeMessageRead() {
        readSubscription = RxBus.getInstance().toObservable(SessionReadEvent.class).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) { }

            @Override
            public void onNext(Object o) {
                markRead((SessionReadEvent) o);
            }

            // A linear search by session_id; only the first match is updated before the break.
            // Removing and re-adding at the same index keeps the row in place: a match at index 2
            // with unread 5 stays at index 2 with unread 0. With no match, nothing changes and
            // nothing is redrawn.
            private void markRead(SessionReadEvent evt) {
                for (int i = 0; i < sessions.size(); i++) {
                    SessionBean session = sessions.get(i);
                    if (!session.getSession_id().equals(evt.sessionId)) {
                        continue;
                    }
                    session.setUnread_count(0);
                    sessions.remove(i);
                    sessions.add(i, session);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        });
    }

    /**
     * Requests a single session update and merges a non-null result into the list. While isPolling
     * is true it calls itself again after both success and error, so only one request is
     * outstanding at a time.
     */
    private void listenNewSessions() {
        ApiClient.getSession(this).subscribe(new ResultObserver<SessionBean>() {
            @Override
            public void onSuccess(SessionBean session) {
                if (session != null) {
                    // An existing entry with the same session_id passes its unread count plus one
                    // to the incoming object and is then dropped, so an old count of 3 becomes 4.
                    // A session not yet in the list keeps whatever unread count the server sent.
                    for (int i = 0; i < sessions.size(); i++) {
                        if (sessions.get(i).getSession_id().equals(session.getSession_id())) {
                            session.setUnread_count(sessions.get(i).getUnread_count() + 1);
                            sessions.remove(i);
                        }
                    }
                    sessions.add(0, session); // 将最新消息的放到第一个位置
                    adapter.notifyDataSetChanged();
                }
                if (isPolling) {
                    listenNewSessions();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isPolling) {
                    listenNewSessions();
                }
            }
        });
    }

    /**
     * Loads one page. On load-more with rows present, the last loaded session's id is sent as
     * msg_id so the server continues after it. On refresh, or when the list is empty, no cursor is
     * sent, which requests the first page.
     */
    private void loadSessions() {
        LoadingDialog.show(this);
        Map<String, Object> params = new HashMap<>();
        params.put("page_size", pageSize);
        if (sessions.size() > 0 && !isRefresh) {
            params.put("msg_id", sessions.get(sessions.size() - 1).getSession_id());
        }
        ApiClient.getSessions(this, params).subscribe(new ResultObserver<ListModel<SessionBean>>() {
            @Override
            public void onSuccess(ListModel<SessionBean> listModel) {
                LoadingDialog.dismiss();
                // Clearing only after a successful refresh keeps the old rows visible while
                // waiting and when the request fails.
                if (isRefresh) {
                    sessions.clear();
                }
                sessions.addAll(listModel.getList());
                adapter.notifyDataSetChanged();
                // The footer shows the end once the local count reaches the server total. With
                // total 23 and page size 10, loads of 10, 10 and 3 bring the count to 23 and set
                // TheEnd. Before that the footer returns to Idle so scrolling can load again.
                if (sessions.size() >= listModel.getTotal()) {
                    listView.setState(LoadingFooter.State.TheEnd);
                } else {
                    listView.setState(LoadingFooter.State.Idle);
                }
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialog.dismiss();
                // On failure the footer shows a network error and the list stays as it was.
                listView.setState(LoadingFooter.State.NetWorkError);
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_consult_list;
    }

    @Override
    public void initView() {
        observeMessageRead();
        setTitle("我的咨询");
        setBackClickFinish();
        isPolling = true;
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        listView = (AutoLoadListView) findViewById(R.id.autoload_listview);
        adapter = new CommonAdapter(this, sessions, R.layout.layout_item_consult) {

            @Override
            public void convert(CommonViewHolder holder, Object o) {
                bindSession(holder, (SessionBean) o);
            }

            public void bindSession(CommonViewHolder holder, SessionBean session) {
                String name = TextUtils.isEmpty(session.getMember_name()) ? "" : session.getMember_name();
                String age = TextUtils.isEmpty(session.getAge()) ? "" : session.getAge();
                // Builds "name(gender age) ", with a missing name or age shown as empty text.
                holder.setText(R.id.tv_name, name + "(" + CommonUtils.getGenderName(session.getGender()) + " " + age + ") ");
                holder.setText(R.id.tv_mobile, PhoneUtils.formatPhone(session.getPhone()));
                if (!TextUtils.isEmpty(session.getLast_message_date())) {
                    holder.setText(R.id.tv_time, DateUtils.formatSmartDate(
                            DateUtils.parseDateTimeMillis(session.getLast_message_date())
                    ));
                }
                // Type 0 shows the message text and type 1 a fixed picture placeholder; any other
                // type leaves tv_content untouched.
                if (session.getLast_message_type() == 0) {
                    holder.setText(R.id.tv_content, session.getLast_message());
                } else if (session.getLast_message_type() == 1) {
                    holder.setText(R.id.tv_content, "[图片消息]");
                }
                TextView viewUnreadCount = (TextView) holder.findView(R.id.tv_unread_count);
                if (session.getUnread_count() > 0) {
                    viewUnreadCount.setVisibility(View.VISIBLE);
                    // Counts from 1 to 99 are shown as the number and anything larger as "99+", so
                    // 150 shows "99+". A count of zero or less hides the badge.
                    viewUnreadCount.setText(session.getUnread_count() <= 99 ? String.valueOf(session.getUnread_count()) : "99+");
                } else {
                    viewUnreadCount.setVisibility(View.GONE);
                }
            }
        };
        listView.setAdapter(adapter);
        // The flag set just before loadSessions decides whether the result replaces the list
        // (refresh) or is appended (load-more).
        AutoLoadHelper.bind(refreshLayout, listView, new ZmRefreshListener() {
            @Override
            public void onLoadMore() {
                isRefresh = false;
                loadSessions();
            }

            @Override
            public void onRefresh() {
                isRefresh = true;
                loadSessions();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SessionBean session = sessions.get(position);
                Intent intent = new Intent(MyConsultListActivity.this, ConsultChatActivity.class);
                intent.putExtra("bean", session);
                startActivity(intent);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Asks for confirmation before deleting. Only the confirm button calls
                // removeSession; the cancel button does nothing.
                new MyAlertDialog(MyConsultListActivity.this).a()
                        .a("确认删除该会话吗？")
                        .a(false)
                        .b(false)
                        .a("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                removeSession(sessions.get(position), position);
                            }
                        })
                        .b("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) { }
                        })
                        .f();
                // Returning true consumes the long press, so the normal item click does not also
                // open the chat.
                return true;
            }
        });
        // The first page and the polling chain start together once the adapter and listeners are
        // in place.
        loadSessions();
        listenNewSessions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isPolling = false;
        // Stops the polling chain from issuing further requests and ends delivery of read events
        // to this list.
        readSubscription.unsubscribe();
    }
}
