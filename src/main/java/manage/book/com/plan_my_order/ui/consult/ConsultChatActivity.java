/*
 * Runs one consultation chat session passed in through the "bean" extra. It loads pages of
 * history, repeatedly requests incoming messages, sends text and image messages, and draws each
 * message on the left or right by its from_to flag. The `messages` list backs the adapter: history
 * pages are inserted at index 0, and polled or sent messages are appended, each change followed by
 * notifyDataSetChanged. Sending an image is a chain: capture or pick a file, check that it exists,
 * request upload parameters, post the compressed file as a multipart form, then register the
 * message by file id. Session status is set to "0" when the screen opens and "1" when it is
 * destroyed, and clearing `polling` in onDestroy stops the request loop.
 */
package manage.book.com.plan_my_order.ui.consult;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hb.dialog.myDialog.MyAlertDialog;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.base.rx.RxBus;
import com.renvovik.commonlib.util.DateUtils;
import com.renvovik.commonlib.util.FileUtil;
import com.renvovik.commonlib.util.StorageUtil;
import com.renvovik.commonlib.util.ToastUtils;
import com.renvovik.commonlib.util.UriUtil;
import com.renvovik.commonlib.util.adapter.CommonViewHolder;
import com.renvovik.commonlib.util.base.GlideImageLoader;
import com.renvovik.commonlib.view.LoadingDialog;
import com.renvovik.commonlib.view.autoloadListView.AutoLoadListView;
import com.renvovik.commonlib.view.autoloadListView.LoadingFooter;
import com.veltevik.net.api.ApiClient;
import com.veltevik.net.api.ResultObserver;
import com.veltevik.net.util.Logger;
import com.veltevik.net.util.SharedPrefsHelper;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.BaseResult;
import com.veltevik.net.bean.ListModel;
import com.veltevik.net.bean.mzbl.PatiInfoBean;
import com.veltevik.net.bean.record.MsgBean;
import com.veltevik.net.bean.record.MsgResultBean;
import com.veltevik.net.bean.record.SessionBean;
import com.veltevik.net.bean.record.UploadBean;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import manage.book.com.plan_my_order.R;
import manage.book.com.plan_my_order.adapter.ChatAdapter;
import manage.book.com.plan_my_order.event.SessionCloseEvent;
import manage.book.com.plan_my_order.ui.ImagePreviewActivity;
import manage.book.com.plan_my_order.ui.mzbl.MenZhenBLActivity;

/**
 * Passes itself as the click listener for its views, so every tap is routed through the onClick
 * override further down.
 */
public class ConsultChatActivity extends BaseLibActivity {
    private EditText inputView;
    private TextView sendView;
    private LinearLayout selectPictureLayout;
    private LinearLayout takePhotoLayout;
    /**
     * Oldest message first; it is shared with the adapter, so the list must change only together
     * with notifyDataSetChanged. The element at index 0 anchors the next history request.
     */
    private List<MsgBean> messages = new ArrayList<>();
    private ChatAdapter adapter = null;
    /**
     * History page size, used by pull-to-refresh and by the first load when fewer than 10 messages
     * are unread.
     */
    private int pageSize = 10;
    /**
     * Together with firstVisibleTop, the scroll position recorded each time the list comes to
     * rest. loadMessages uses it after inserting older rows so the rows on screen do not move.
     */
    private int firstVisiblePos = 0;
    private int firstVisibleTop = 0;
    /**
     * Set true in initViews and false in onDestroy. pollNewMessage sends its next request only
     * while this is true.
     */
    private boolean polling = false;
    private TextView newMsgView;
    /**
     * Read by almost every method, so initView must assign it before anything else runs; a missing
     * "bean" extra fails at the first dereference.
     */
    private SessionBean session;
    private ImageView picView;
    private LinearLayout picLayout;

    SwipeRefreshLayout refreshLayout;
    AutoLoadListView listView;
    private static final String TAG = "ConsultChatActivity";
    private static final String IMAGE_MIME_TYPE = "image/*";
    /**
     * Request code for the gallery picker. The camera uses the literal 2, and onActivityResult
     * tells the two apart by these codes.
     */
    private static final int REQUEST_PICK_IMAGE = 123;
    /**
     * Set by openCamera before the launch or by the gallery result. checkAndUpload, uploadImage
     * and uploadToOss then all read the same file path.
     */
    private String imagePath;
    private MyAlertDialog dialog;
    private TextView moreView;
    /**
     * Stays empty until loadPatientInfo receives a non-empty id. The "more" view that passes it on
     * is made visible at the same moment.
     */
    private String treatId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_consult_chat;
    }

    @Override
    public void initView() {
        // The session must be present here: the title, the back handler and every request below
        // read it.
        session = getIntent().getParcelableExtra("bean");
        setTitle(session.getMember_name());
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the close event with the session id before finishing, so listeners hear
                // about the close before the screen goes away.
                RxBus.getInstance().post(new SessionCloseEvent(session.getSession_id()));
                finish();
            }

        });
        initViews();
        // Marks the session "0" on open; onDestroy sends the matching "1".
        updateSessionStatus("0");
        // The loading dialog is dismissed only by loadMessages' callbacks; the poll started next
        // does not touch it.
        LoadingDialog.show(this);
        pollNewMessage();

        loadPatientInfo();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Posts the close event for every back-key action except key-up. Both branches then defer
        // to the default dispatch, so back still closes the screen as usual.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
            RxBus.getInstance().post(new SessionCloseEvent(session.getSession_id()));
            return super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    private void initViews() {
        // Set before initView starts polling; otherwise the first reply would not send the next
        // request.
        polling = true;
        inputView = findViewById(R.id.et_content);
        newMsgView = findViewById(R.id.tv_new_msg);
        sendView = findViewById(R.id.tv_send);

        moreView = findViewById(R.id.tv_more);
        picView = findViewById(R.id.img_pic);
        picLayout = findViewById(R.id.ll_pic);
        selectPictureLayout = findViewById(R.id.ll_select_picture);
        takePhotoLayout = findViewById(R.id.ll_take_photo);
        refreshLayout = findViewById(R.id.swipe_refresh);
        listView = findViewById(R.id.autoload_listview);
        // Must run after the list, the refresh layout and the input view are found, because it
        // attaches the adapter and listeners to them.
        initList();
        newMsgView.setOnClickListener(this);
        moreView.setOnClickListener(this);
        picView.setOnClickListener(this);
        sendView.setOnClickListener(this);
        selectPictureLayout.setOnClickListener(this);
        takePhotoLayout.setOnClickListener(this);
        // Example: with 25 unread, the banner reads "25条新消息" and the first load asks for 25
        // messages so every unread one is loaded. With 4 unread, the banner is hidden and the
        // normal page of 10 is requested. The threshold of 10 matches the divider checks in
        // bindLeft and bindRight.
        int size = pageSize;
        if (session.getUnread_count() >= 10) {
            newMsgView.setVisibility(View.VISIBLE);
            newMsgView.setText(session.getUnread_count() + "条新消息");
            size = session.getUnread_count();
        } else {
            newMsgView.setVisibility(View.GONE);
        }
        loadMessages(size);
    }



    private void initList() {
        // Each row is bound by bindMessage, which reads the activity's session and messages, so
        // the adapter needs no other state.
        adapter = new ChatAdapter(this, messages) {

            @Override
            public void convert(CommonViewHolder helper, MsgBean item) {
                bindMessage(helper, item);
            }

        };
        listView.setAdapter(adapter);
        // Puts the auto-load footer into its end state. Older pages are requested through the
        // swipe-refresh listener below.
        listView.setState(LoadingFooter.State.TheEnd);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull-down asks for one more page, anchored to the oldest message currently
                // in the list.
                loadMessages(pageSize);
            }

        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The position is saved only at rest. firstVisibleTop is the first child's pixel
                // offset, or 0 when the list has no children yet.
                if (scrollState == SCROLL_STATE_IDLE) {
                    firstVisiblePos = listView.getFirstVisiblePosition();
                    View firstVisibleView = listView.getChildAt(0);
                    if (firstVisibleView == null) {
                        firstVisibleTop = 0;
                    } else {
                        firstVisibleTop = firstVisibleView.getTop();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

            }

        });

        inputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls to the last row so the newest messages stay in view while typing.
                listView.smoothScrollToPosition(messages.size());
            }
        });
    }

    private void loadPatientInfo() {
        ApiClient.getPatientInfo(this,session.getMember_id()).subscribe(new ResultObserver<PatiInfoBean>() {
            @Override
            public void onSuccess(PatiInfoBean patiInfoBean) {
                // The "more" entry appears only once a non-empty treatment id arrives. There is no
                // onError override, so a failed lookup leaves it hidden.
                if(!TextUtils.isEmpty(patiInfoBean.getTrea_id())){
                    moreView.setVisibility(View.VISIBLE);
                    treatId = patiInfoBean.getTrea_id();
                }

            }
        });
    }

    /**
     * Requests `size` messages for this session. When the list is not empty, the oldest loaded
     * message's id is sent as msg_id, so every request after the first is anchored to the top of
     * the list.
     */
    private void loadMessages(int size) {
        Map<String, Object> params = new HashMap<>();
        params.put("page_size", size);
        params.put("session_no", session.getSession_no());
        if (messages.size() > 0) {
            params.put("msg_id", messages.get(0).getMsg_id());
        }
        ApiClient.getMessages(this, params).subscribe(new ResultObserver<ListModel<MsgBean>>() {
            @Override
            public void onSuccess(ListModel<MsgBean> messageListModel) {
                LoadingDialog.dismiss();
                if (messageListModel.getList() != null && messageListModel.getList().size() > 0) {
                    // The page is inserted as one block at index 0, in the order it was received,
                    // ahead of everything already shown.
                    messages.addAll(0, messageListModel.getList());
                    adapter.notifyDataSetChanged();
                    // Example: with the saved position at 0 and top at -12, a page of 10 selects
                    // position 10 with top -12. The row that was on screen stays at the same pixel
                    // offset instead of jumping to the new rows.
                    listView.setSelectionFromTop(firstVisiblePos + messageListModel.getList().size(),
                            firstVisibleTop);
                }
                // Runs for empty pages too, so the spinner always stops; an empty page leaves the
                // list unchanged.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                refreshLayout.setRefreshing(false);
                LoadingDialog.dismiss();
            }
        });
    }

    /**
     * Each call sends one request. A reply is appended at the end of the list, and the next
     * request is sent before scrolling. An error also sends the next request while polling is
     * true, so the loop survives failures. After onDestroy, a reply already on its way is still
     * appended, but no new request follows.
     */
    private void pollNewMessage() {
        Map<String, Object> params = new HashMap<>();
        params.put("session_no", session.getSession_no());
        ApiClient.getMessage(this, params).subscribe(new ResultObserver<MsgBean>() {
            @Override
            public void onSuccess(MsgBean messageBean) {
                messages.add(messages.size(), messageBean);
                adapter.notifyDataSetChanged();
                if (polling) {
                    pollNewMessage();
                }
                listView.smoothScrollToPosition(messages.size());
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (polling) {
                    pollNewMessage();
                }
            }
        });
    }

    private void sendText() {
        // Trimmed first, so input made only of whitespace counts as empty and shows a prompt
        // instead of being sent.
        final String content = inputView.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入内容");
            return;
        }

        JSONObject params = new JSONObject();
        params.put("message", content);
        params.put("session_no", session.getSession_no());
        ApiClient.submitMessage(this, params).subscribe(new ResultObserver<BaseResult<MsgResultBean>>() {
            @Override
            public void onSuccess(BaseResult<MsgResultBean> baseResult) {
                // On "000", the input is cleared and a local row is built from the returned id and
                // date. It has from_to "0" (own side, right) and msg_type "0" (text), so it
                // appears without waiting for the poll.
                if (baseResult.getStatus().equals("000")) {
                    ToastUtils.showShort("发送成功");
                    inputView.setText("");
                    MsgResultBean resultBean = baseResult.getData();
                    MsgBean messageBean = new MsgBean();
                    messageBean.setMsg_date(resultBean.getMsg_date());
                    messageBean.setMessage(content);
                    messageBean.setFrom_to("0");
                    messageBean.setMsg_type("0");
                    messageBean.setMsg_id(resultBean.getMsg_id());
                    messages.add(messageBean);
                    adapter.notifyDataSetChanged();
                    listView.smoothScrollToPosition(messages.size());
                } else if (baseResult.getStatus().equals("0007")) {
                    dialog = new MyAlertDialog(ConsultChatActivity.this).a().a(baseResult.getMessage())
                            .a("知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                    dialog.f();

                } else {
                    ToastUtils.showShort(baseResult.getMessage());
                }
            }
        });
    }


    /**
     * from_to "0" is drawn on the right and "1" on the left. Any other value changes neither
     * container, so a reused row keeps the visibility it had when last bound.
     */
    private void bindMessage(CommonViewHolder holder, MsgBean item) {
        LinearLayout leftContainer = (LinearLayout) holder.findView(R.id.ll_item_left);
        LinearLayout rightContainer = (LinearLayout) holder.findView(R.id.ll_item_right);
        if (item.getFrom_to().equals("0")) {
            leftContainer.setVisibility(View.GONE);
            rightContainer.setVisibility(View.VISIBLE);
            bindRight(holder, item);
        } else if (item.getFrom_to().equals("1")) {
            leftContainer.setVisibility(View.VISIBLE);
            rightContainer.setVisibility(View.GONE);
            bindLeft(holder, item);
        }
    }

    /**
     * 绑定患者发来的消息（左侧）
     */
    private void bindLeft(CommonViewHolder holder, final MsgBean item) {
        // The divider is hidden first because rows are reused, then shown only on the first unread
        // message. Example: with 30 messages and 25 unread, position 5 gives 30 - 5 = 25 and shows
        // it. It is checked only when at least 10 are unread and the list holds at least that
        // many.
        holder.findView(R.id.tv_deliver_left).setVisibility(View.GONE);
        if (session.getUnread_count() >= 10 && messages.size() >= session.getUnread_count()) {
            if (session.getUnread_count() == messages.size() - holder.getPosition()) {
                holder.findView(R.id.tv_deliver_left).setVisibility(View.VISIBLE);
            }
        }

        TextView timeLeft = (TextView) holder.findView(R.id.tv_time_left);
        timeLeft.setVisibility(View.GONE);
        // The first row always shows its time. Any later row shows it only when it comes more than
        // 300000 ms (5 minutes) after the row above it, whichever side that row is on.
        if (holder.getPosition() == 0) {
                timeLeft.setVisibility(View.VISIBLE);
                String dateStr = DateUtils.formatSmartTime(DateUtils.parseMinuteMillis(item.getMsg_date()));
                timeLeft.setText(dateStr);


        } else {
                long previous = DateUtils.parseMinuteMillis(messages.get(holder.getPosition() - 1).getMsg_date());
                long current = DateUtils.parseMinuteMillis(item.getMsg_date());
                long timeSpan = current - previous;
                // Example: the previous row at 10:00 and this one at 10:06 differ by 360000 ms, so
                // the time is shown; at 10:04 (240000 ms) it stays hidden.
                if (timeSpan > 5 * 60 * 1000) {
                    timeLeft.setVisibility(View.VISIBLE);
                    String dateStr = DateUtils.formatSmartTime(current);
                    timeLeft.setText(dateStr);
                }
        }

        ImageView headerView = (ImageView) holder.findView(R.id.img_header_left);
        // The tag records which image this reused view already holds, so the default avatar is
        // loaded only once per view.
        if (headerView != null && (headerView.getTag() == null || !headerView.getTag().toString()
                .equals("icon_user_header"))) {
            headerView.setTag("icon_user_header");
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_user_header);
            headerView.setImageDrawable(drawable);
        }
        TextView tvName = (TextView) holder.findView(R.id.tv_name_left);
        // The left side always belongs to the session member, so the name comes from the session
        // and not from the message.
        tvName.setText(session.getMember_name());

        ImageView imgImg = (ImageView) holder.findView(R.id.img_msg_left);
        View rlBubble = holder.findView(R.id.rl_bubble_left);
        // Type "0" shows the text bubble and type "1" shows the image. The click listener is set
        // on every bind because the view may have held a different message before.
        if (item.getMsg_type().equals("0")) {
            rlBubble.setVisibility(View.VISIBLE);
            imgImg.setVisibility(View.GONE);
            holder.setText(R.id.tv_msg_left, item.getMessage());
        } else if (item.getMsg_type().equals("1")) {
            rlBubble.setVisibility(View.GONE);
            imgImg.setVisibility(View.VISIBLE);
            imgImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ConsultChatActivity.this, ImagePreviewActivity.class);
                    intent.putExtra("url", item.getRes_url());
                    startActivity(intent);
                }
            });
            GlideImageLoader.displayNoCache(this, imgImg, item.getRes_url());
        }
    }


    /**
     * 绑定本人发出的消息（右侧）
     */
    private void bindRight(CommonViewHolder holder, final MsgBean item) {
        // Same first-unread divider rule as on the left. The else branch only repeats the reset
        // done on the line above.
        holder.findView(R.id.tv_deliver_right).setVisibility(View.GONE);
        if (session.getUnread_count() >= 10 && messages.size() >= session.getUnread_count()) {
            if (session.getUnread_count() == messages.size() - holder.getPosition()) {
                holder.findView(R.id.tv_deliver_right).setVisibility(View.VISIBLE);
            } else {
                holder.findView(R.id.tv_deliver_right).setVisibility(View.GONE);
            }
        }

        // Same five-minute rule as on the left, measured against the row directly above.
        TextView timeRight = (TextView) holder.findView(R.id.tv_time_right);
        timeRight.setVisibility(View.GONE);
        if (holder.getPosition() == 0) {
                timeRight.setVisibility(View.VISIBLE);
                String dateStr = DateUtils.formatSmartTime(DateUtils.parseMinuteMillis(item.getMsg_date()));
                timeRight.setText(dateStr);

        } else {
                long previous = DateUtils.parseMinuteMillis(messages.get(holder.getPosition() - 1).getMsg_date());
                long current = DateUtils.parseMinuteMillis(item.getMsg_date());
                long timeStapm = current - previous;
                if (timeStapm > 5 * 60 * 1000) {
                    timeRight.setVisibility(View.VISIBLE);
                    String dateStr = DateUtils.formatSmartTime(current);
                    timeRight.setText(dateStr);
                }
        }

        ImageView headerView = (ImageView) holder.findView(R.id.img_header_right);
        String name = SharedPrefsHelper.getString("userName", "");
        String imgUrl = SharedPrefsHelper.getString("avatar", "");
        // The avatar URL from preferences acts as the cache key, so a changed URL reloads the
        // image. An empty URL shows the default drawable without setting the tag, so that drawable
        // is set again on every bind.
        if (headerView != null && (headerView.getTag() == null || !headerView.getTag().toString().equals(imgUrl))) {
            if (!TextUtils.isEmpty(imgUrl)) {
                headerView.setTag(imgUrl);
                GlideImageLoader.displayRounded(this, headerView, imgUrl,SharedPrefsHelper.getString("userid",""));
            } else {
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_doc_header);
                headerView.setImageDrawable(drawable);
            }
        }
        TextView tvName = (TextView) holder.findView(R.id.tv_name_right);
        // The right-side name always comes from the stored "userName", never from the message.
        tvName.setText(name);

        ImageView imgImg = (ImageView) holder.findView(R.id.img_msg_right);
        View rlBubble = holder.findView(R.id.rl_bubble_right);
        if (item.getMsg_type().equals("0")) {
            rlBubble.setVisibility(View.VISIBLE);
            imgImg.setVisibility(View.GONE);
            holder.setText(R.id.tv_msg_right, item.getMessage());
        } else if (item.getMsg_type().equals("1")) {
            rlBubble.setVisibility(View.GONE);
            imgImg.setVisibility(View.VISIBLE);
            imgImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ConsultChatActivity.this, ImagePreviewActivity.class);
                    intent.putExtra("url", item.getRes_url());
                    startActivity(intent);
                }
            });

            GlideImageLoader.displayNoCache(this, imgImg, item.getRes_url());
        }
    }


    private void openCamera() {
        try {
            // The path is stored before the launch and made unique by the current millis. If the
            // launch then throws, the path stays set but no result comes back.
            imagePath = StorageUtil.getImageDir() + System.currentTimeMillis() + ".jpg";
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            cameraIntent.putExtra("orientation", 0);
            if (Build.VERSION.SDK_INT >= 24) {
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.cyrevio.ambulatory.provier", new File(imagePath)));
            } else {
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imagePath)));
            }
            // Request code 2 is matched by the camera case in onActivityResult.
            startActivityForResult(cameraIntent, 2);
        } catch (Exception actNotFound) {
            actNotFound.printStackTrace();
        }
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_MIME_TYPE);
        // From N onward, the pick intent also carries an output URI for a new .png in the app's
        // files directory, together with read and write grants.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File imageCameraDirectory = new File(getFilesDir(), "");
            Uri uri = FileProvider.getUriForFile(this, "com.cyrevio.ambulatory.provier", new File(imageCameraDirectory, System.currentTimeMillis() + ".png"));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results come back here in any result code. The cases below decide what to do from the
        // request code and the saved path.
        super.onActivityResult(requestCode, resultCode, data);
        Logger.logValueTagged(TAG, "onActivityResult requestCode=" + requestCode + "resultCode=" + resultCode);
        switch (requestCode) {
            //摄像头
            case 2:
                Logger.logDebugTagged(TAG, "from camera image_path:" + imagePath);
                if (imagePath == null || "".equals(imagePath)) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri uriForFile = FileProvider.getUriForFile(this, "com.cyrevio.ambulatory.provier", new File(imagePath));
                } else {
                    if (imagePath == null || "".equals(imagePath)) {
                        return;
                    }
                    File file = new File(imagePath);
                    if (!file.exists()) {
                        return;
                    }
                }
                checkAndUpload();
                break;
            case REQUEST_PICK_IMAGE:
                // A null intent, for example after the picker is dismissed, skips the upload.
                if (data != null) {
                    try {
                        Logger.logDebugTagged(TAG, "from xc image_path:" + data.getData());
                        // On N and later, UriUtil turns the returned URI into a file path.
                        // getUriForFile throws IllegalArgumentException when the file is outside
                        // the provider's configured paths, and the catch below then skips the
                        // upload.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            String realPath = UriUtil.getPath(this, data.getData());
                            File file = new File(realPath);
                            Uri uriForFile = FileProvider.getUriForFile(this, "com.cyrevio.ambulatory.provier", file);
                            imagePath = file.getAbsolutePath();
                        } else {
                            getContentResolver();
                            Uri originalUri = data.getData();
                            if (null == originalUri)
                                return;
                            String[] proj = {MediaStore.Images.Media.DATA};
                            // Before N, the path is read from the media store DATA column of the
                            // first row. getColumnIndexOrThrow throws IllegalArgumentException
                            // when that column is missing, which the same catch handles.
                            Cursor cursor = managedQuery(originalUri, proj, null, null, null);
                            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

                            cursor.moveToFirst();
                            imagePath = cursor.getString(column_index);
                            Logger.logWarnTagged(TAG, "[onActivityResult] path:" + imagePath);
                        }
                        checkAndUpload();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both branches upload only when the file exists. Before N, a missing file also shows a toast
     * asking the user to check the image viewer's file permission; on N and later it is only
     * logged, and exceptions are printed.
     */
    private void checkAndUpload() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                if (new File(imagePath).exists()) {
                    uploadImage();
                } else {
                    Logger.logWarn("图片不存在");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            if (new File(imagePath).exists()) {
                uploadImage();
            } else {
                Logger.logWarn("裁片不存在");
                ToastUtils.showShort("图片异常,请检查图片查看器是否拥有文件权限");
            }
        }
    }

    /**
     * First of three steps: it sends the original file size in bytes and the session, and gets
     * back the form fields and URL used by uploadToOss. A failure here ends the chain with
     * showSendFailed.
     */
    private void uploadImage() {
        JSONObject params = new JSONObject();
        params.put("file_size", new File(imagePath).length());
        params.put("file_extension", "jpg");
        params.put("file_type", "Content-Type");
        params.put("msg_session", session.getSession_no());

        ApiClient.uploadJson(this, params).subscribe(new ResultObserver<UploadBean>() {
            @Override
            public void onSuccess(UploadBean uploadBean) {
                uploadToOss(uploadBean);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                showSendFailed();
            }

        });
    }

    /**
     * Last step: registers the uploaded file under this session by its file id. The returned id,
     * date and resource URL build a local image row (from_to "0", msg_type "1") that is appended
     * and scrolled into view.
     */
    private void sendImageMessage(final UploadBean uploadBean) {
        JSONObject params = new JSONObject();
        params.put("file_id", uploadBean.getFileId());
        params.put("session_no", session.getSession_no());
        ApiClient.sendMessage(this, params).subscribe(new ResultObserver<MsgResultBean>() {
            @Override
            public void onSuccess(MsgResultBean resultBean) {
                ToastUtils.showShort("发送成功");
                picLayout.setVisibility(View.GONE);
                MsgBean messageBean = new MsgBean();
                messageBean.setMsg_date(resultBean.getMsg_date());
                messageBean.setMessage("");
                messageBean.setFrom_to("0");
                messageBean.setMsg_type("1");
                messageBean.setMsg_id(resultBean.getMsg_id());
                messageBean.setRes_url(resultBean.getRes_url());
                messages.add(messageBean);
                adapter.notifyDataSetChanged();
                listView.smoothScrollToPosition(messages.size());
            }

            @Override
            public void onError(Throwable throwable) {
                // The failure toast is shown before the observer's default error handling runs.
                showSendFailed();
                super.onError(throwable);
            }

        });
    }

    private void uploadToOss(final UploadBean uploadBean) {
        // The form fields come straight from the UploadBean returned by uploadImage. The file part
        // holds the result of FileUtil.compressToFile(imagePath, 200), not the original, and is
        // sent as image/jpeg with an empty file name.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("key", uploadBean.getKey())
                .addFormDataPart("policy", uploadBean.getPolicy())
                .addFormDataPart("Signature", uploadBean.getSignature())
                .addFormDataPart("OSSAccessKeyId", uploadBean.getOSSAccessKeyId())
                .addFormDataPart("file", "", RequestBody.create(MediaType.parse("image/jpeg"),
                        FileUtil.compressToFile(imagePath, 200))).build();
        // Tagged with this activity and posted to the URL from the UploadBean.
        Request request = new Request.Builder().url(uploadBean.getUrl()).post(body).tag(this).build();
        OkHttpClient client = new OkHttpClient();

        // A client derived from a new one, with a connect timeout of 3000 ms; other settings keep
        // the builder's defaults.
        OkHttpClient mOkHttpClient = client.newBuilder().connectTimeout(3000, TimeUnit.MILLISECONDS).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on a worker thread; views must be touched on the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSendFailed();
                    }
                });
                // Logged after the UI update has been queued; the log does not wait for it.
                Logger.logDebug("IOException:" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This callback runs on an OkHttp worker thread. Only a successful response moves
                // on to registering the message; reading the body with string() consumes it. A
                // refused upload reports the send as failed, like a connection failure.
                if (response.isSuccessful()) {
                    response.body().string();
                    sendImageMessage(uploadBean);
                } else {
                    response.close();
                    // Sends a rejected response down the same failure path as a connection error,
                    // with the status code in the message.
                    onFailure(call, new IOException("HTTP " + response.code()));
                }


            }
        });
    }

    /**
     * The common end of every failed image step: it shows "发送失败" and closes the picture panel. It
     * touches views, so callers must be on the UI thread.
     */
    private void showSendFailed() {
        ToastUtils.showShort("发送失败");
        picLayout.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.img_pic) {
            // The picture icon toggles the panel that holds the gallery and camera entries.
            picLayout.setVisibility(picLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (view.getId() == R.id.ll_select_picture) {
            openGallery();
        } else if (view.getId() == R.id.ll_take_photo) {
            // From M onward, the camera opens only when both checks pass; otherwise permissions
            // are requested and the camera is not opened on this tap.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (isCameraAllowed() && hasCameraPermission()) {
                    openCamera();
                } else {
                    requestAllPermissions();
                }
            } else {
                openCamera();
            }
        } else if (view.getId() == R.id.tv_send) {
            sendText();
        } else if (view.getId() == R.id.tv_new_msg) {
            // Hides the banner, then sets stack-from-bottom to true if it is not, and back to
            // false, so it always ends as false.
            newMsgView.setVisibility(View.GONE);
            if (!listView.isStackFromBottom()) {
                listView.setStackFromBottom(true);
            }
            listView.setStackFromBottom(false);

        } else if (view.getId() == R.id.tv_more){
            Bundle bundle = new Bundle();
            bundle.putString("treat_id",treatId);
            // Hands the treatment id gathered by loadPatientInfo to the record screen under
            // "treat_id".
            openActivityWithBundleAndFinish(MenZhenBLActivity.class,bundle,false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag stops pollNewMessage from sending more requests; a request already on
        // its way still returns once.
        polling = false;
        // Reports the session as "1" on every destroy, pairing with the "0" sent in initView.
        updateSessionStatus("1");
    }

    private void updateSessionStatus(String sessionStatus) {
        // A status update whose success is ignored; failures go to the observer's default error
        // handling.
        ApiClient.updateStatus(this, session.getSession_no(), sessionStatus).subscribe(new ResultObserver<Base>() {
            @Override
            public void onSuccess(Base baseResult) {

            }

        });
    }

}
