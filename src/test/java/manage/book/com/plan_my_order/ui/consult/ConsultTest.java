/*
 * Robolectric tests of the consultation list, the chat and the patient records the chat links to,
 * run against the stub server. Before each test, @Before signs in as staff and seeds two sessions:
 * 张三 with two patient messages and 李四 with one. Tests then change the server through ConsultRoutes
 * while screens are open and wait for the screens to catch up, so the screens must keep reading
 * from the server. List and chat screens are built from the intents recorded by Robolectric's
 * shadows. Rows are read through rowsOf, so a footer that loads more data never counts as a row.
 */
package manage.book.com.plan_my_order.ui.consult;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrevio.iedealeye.testing.AppTest;
import com.cyrevio.iedealeye.testing.SignIn;
import com.google.gson.JsonObject;
import com.hb.dialog.LibraryResources;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.List;

import manage.book.com.plan_my_order.R;
import manage.book.com.plan_my_order.ui.ImagePreviewActivity;
import manage.book.com.plan_my_order.ui.mzbl.MZBLDetailActivity;
import manage.book.com.plan_my_order.ui.mzbl.MenZhenBLActivity;
import stubserver.ConsultRoutes;
import stubserver.HospitalRoutes;
import stubserver.OutpatientRoutes;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Consultations, from the work tab after signing in: the session list and the chat,
 * against the replacement server; and the patient's outpatient records the chat links to.
 */
public class ConsultTest extends AppTest {
    /**
     * main is the signed-in main screen. zhangFile is 张三's patient record, and zhang and li are
     * the two sessions seeded for the doctor.
     */
    private Activity main;
    private JsonObject doctor, zhangFile, zhang, li;

    @Before
    public void sessions() {
        main = SignIn.staff(server);
        doctor = server.account(SignIn.PHONE);
        String tenantId = Store.str(server.store.first("members", "phone", SignIn.PHONE), "tenantId");
        // The birth years are taken from the current year, so the expected ages (30 and 25) hold
        // in any year.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        zhangFile = HospitalRoutes.addPatient(server, tenantId, "张三", "1", (year - 30) + "-01-01", "13911112222");
        zhang = ConsultRoutes.addSession(server, doctor, zhangFile);
        ConsultRoutes.patientSays(server, zhang, "医生您好");
        ConsultRoutes.patientSays(server, zhang, "眼睛有点痒");
        li = ConsultRoutes.addSession(server, doctor, HospitalRoutes.addPatient(server, tenantId, "李四", "2", (year - 25) + "-01-01", "13933334444"));
        ConsultRoutes.patientSays(server, li, "什么时候复查？");
    }

    @Test
    public void listShowsUnreadCountsTakesNewSessionsAndDeletes() {
        ListView list = openList().findViewById(R.id.autoload_listview);
        waitFor(() -> rows(list) == 2);
        // 李四's session sits on top because it got the latest message. The list is ordered by most
        // recent message, as the reorder at the next wait also shows.
        assertEquals("李四(女 25) ", text(list, 0, R.id.tv_name));
        assertEquals("139****4444", text(list, 0, R.id.tv_mobile));
        // Unread counts equal the patient messages seeded so far: one for 李四 and two for 张三.
        assertEquals("1", text(list, 0, R.id.tv_unread_count));
        assertEquals("眼睛有点痒", text(list, 1, R.id.tv_content));
        assertEquals("2", text(list, 1, R.id.tv_unread_count));

        ConsultRoutes.patientSays(server, zhang, "还在吗");
        // A new message from 张三 moves that row to the top and raises its unread count to 3.
        waitFor(() -> text(list, 0, R.id.tv_name).startsWith("张三") && "3".equals(text(list, 0, R.id.tv_unread_count)));

        // After the reorder, position 1 is 李四. Confirming the dialog must delete that session on
        // the server as well as from the list.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(LibraryResources.ViewIds.btn_ok).performClick();
        waitFor(() -> rows(list) == 1);
        assertNull(server.store.get("sessions", Store.str(li, "session_id")));
    }

    @Test
    public void chatShowsSendsAndReceivesAndLeavingClearsTheBadge() throws Exception {
        MyConsultListActivity consults = openList();
        ListView list = consults.findViewById(R.id.autoload_listview);
        // Position 1 is 张三 at this point, so the chat shows that session's two seeded messages.
        ConsultChatActivity chat = openChat(consults, 1);
        ListView msgs = chat.findViewById(R.id.autoload_listview);
        waitFor(() -> rows(msgs) == 2);
        // Patient messages are shown in the left bubble. The doctor's message below goes in the
        // right bubble.
        assertEquals("医生您好", text(msgs, 0, R.id.tv_msg_left));

        ((EditText) chat.findViewById(R.id.et_content)).setText("请按时滴眼药水");
        chat.findViewById(R.id.tv_send).performClick();
        waitFor(() -> rows(msgs) == 3);
        assertEquals("请按时滴眼药水", text(msgs, 2, R.id.tv_msg_right));
        // The sent text must reach the server as the session's newest message, not only appear on
        // screen.
        assertEquals("请按时滴眼药水", Store.str(last(), "message"));

        ConsultRoutes.patientSays(server, zhang, "好的，谢谢");
        // A message that arrives while the chat is open appears without any action from the test.
        waitFor(() -> rows(msgs) == 4 && "好的，谢谢".equals(text(msgs, 3, R.id.tv_msg_left)));

        chat.findViewById(R.id.img_pic).performClick();
        chat.findViewById(R.id.ll_select_picture).performClick();
        // Choosing a picture starts an ACTION_PICK. The test answers it with a 32×32 JPEG written
        // into the app's files directory.
        Intent pick = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(chat.getFilesDir(), "eye.jpg");
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> rows(msgs) == 5);
        String url = Store.str(last(), "res_url");
        assertEquals("1", Store.str(last(), "msg_type"));
        // msg_type "1" marks the image message. The bytes sit under whatever follows "/oss/" in
        // res_url, and the +5 skips those five chars, so ".../oss/a.jpg" gives "a.jpg".
        assertNotNull(server.file(url.substring(url.indexOf("/oss/") + 5)));
        // Tapping the sent image passes the same URL to ImagePreviewActivity, and that screen is
        // built to check that it starts.
        rowsOf(msgs).getView(4, null, msgs).findViewById(R.id.img_msg_right).performClick();
        Intent preview = shadowOf(chat).getNextStartedActivity();
        assertEquals(url, preview.getStringExtra(ImagePreviewActivity.EXTRA_URL));
        Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup();

        // While the chat is open, the list's top row (张三) counts three unread: two seeded and one
        // received.
        waitFor(() -> "3".equals(text(list, 0, R.id.tv_unread_count)));
        chat.findViewById(R.id.icon_back).performClick();
        // Leaving the chat clears the badge. text() gives "" both for empty text and for a hidden
        // view.
        waitFor(() -> "".equals(text(list, 0, R.id.tv_unread_count)));
    }

    @Test
    public void closedSessionRefusesTextWithTheServersMessage() {
        ConsultRoutes.close(server, zhang);
        ConsultChatActivity chat = openChat(openList(), 1);
        ((EditText) chat.findViewById(R.id.et_content)).setText("还需要复查吗");
        chat.findViewById(R.id.tv_send).performClick();
        // The dialog's title is the server's refusal message. alertTitle returns "" until a dialog
        // with a title exists.
        waitFor(() -> alertTitle().equals("本次咨询已结束，无法继续发送消息"));
        assertEquals("1", Store.str(last(), "from_to"));
    }

    @Test
    public void chatPollsAgainAfterAnEmptyAnswer() {
        // The chat below is 李四's session (position 0), which has a single message.
        server.holdMillis = 100;
        ConsultChatActivity chat = openChat(openList(), 0);
        ListView msgs = chat.findViewById(R.id.autoload_listview);
        waitFor(() -> rows(msgs) == 1);
        long later = System.currentTimeMillis() + 1000;
        // The wait lasts over a second, ten times holdMillis. 李四's new message arrives only
        // afterwards, so the chat has to keep asking for messages until it appears.
        waitFor(() -> System.currentTimeMillis() > later);
        ConsultRoutes.patientSays(server, li, "下周二可以吗");
        waitFor(() -> rows(msgs) == 2);
    }

    @Test
    public void chatLinksToThePatientsRecordsNewestFirstAndOneOpensInDetail() {
        OutpatientRoutes.addTreat(server, zhangFile, "2024-03-01 09:30", "眼科", "王医生", "干眼症");
        // The later visit carries the extra record fields that the detail screen lists.
        OutpatientRoutes.addTreat(server, zhangFile, "2024-05-10 10:00", "视光科", "李医生", "过敏性结膜炎",
                "comp_content", "眼痒一周", "illn_content", "双眼痒、红", "his_illn_content", "无", "emr_spec_text", "结膜充血",
                "emr_trea_suggestion", "抗过敏滴眼液", "recheck_times", "1");
        ConsultChatActivity chat = openChat(openList(), 1);
        waitFor(() -> chat.findViewById(R.id.tv_more).isShown());
        chat.findViewById(R.id.tv_more).performClick();
        MenZhenBLActivity records = Robolectric.buildActivity(MenZhenBLActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        ListView list = records.findViewById(R.id.autoload_listview);
        waitFor(() -> rows(list) == 2);
        assertEquals("干眼症", text(list, 1, R.id.tv_content));
        // The records come newest first: the May visit is row 0 and the March visit is row 1.
        assertEquals("过敏性结膜炎", text(list, 0, R.id.tv_content));

        list.performItemClick(null, 0, 0);
        // Clicking row 0 opens the May visit, so the department, fields and suggestion below
        // belong to it.
        MZBLDetailActivity detail = Robolectric.buildActivity(MZBLDetailActivity.class, shadowOf(records).getNextStartedActivity()).setup().get();
        assertEquals("视光科", text(detail, R.id.tv_type));
        ListView fields = detail.findViewById(R.id.list_view);
        waitFor(() -> fields.getAdapter().getCount() == 7);
        assertEquals("眼痒一周", text(fields, 0, R.id.tv_content));
        assertEquals("抗过敏滴眼液", text(fields, 5, R.id.tv_content));
    }

    @Test
    public void closedListNoLongerTakesLeftChats() {
        main.findViewById(R.id.ll_consult).performClick();
        // This list is built straight from main's started intent, then left and destroyed, so it
        // is no longer live when the chat below is left.
        ActivityController<MyConsultListActivity> closed = Robolectric.buildActivity(MyConsultListActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        ListView old = closed.get().findViewById(R.id.autoload_listview);
        waitFor(() -> rows(old) == 2);
        closed.get().findViewById(R.id.icon_back).performClick();
        closed.pause().stop().destroy();

        openChat(openList(), 1).findViewById(R.id.icon_back).performClick();
        // The destroyed list's row for 张三 still shows 2, so leaving a chat updates only a live
        // list.
        assertEquals("2", text(old, 1, R.id.tv_unread_count));
    }

    @Test
    public void failedLoadOfMoreSessionsSaysSo() {
        // With the seeded session, 张三 has ten sessions and 李四 one, eleven in all. The first page
        // shows only ten, so another page remains to load.
        for (int i = 0; i < 9; i++) ConsultRoutes.addSession(server, doctor, zhangFile);
        MyConsultListActivity consults = openList();
        ListView list = consults.findViewById(R.id.autoload_listview);
        waitFor(() -> rows(list) == 10);
        server.stop(); // the network is gone
        // Each drag scrolls the list up by nearly its height. Four drags bring the footer into
        // view, and reaching it asks for the next page against the stopped server.
        for (int i = 0; i < 4; i++) dragUp(consults, list); // to the list's end, where the next page loads
        // The footer is the unwrapped adapter's last item. Its second child holds the load status
        // text.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        waitFor(() -> "加载失败".equals(((TextView) ((ViewGroup) footer).getChildAt(1)).getText().toString()));
    }

    /** The work tab's consultation entry. */
    private MyConsultListActivity openList() {
        return (MyConsultListActivity) SignIn.open(main, R.id.ll_consult);
    }

    private ConsultChatActivity openChat(MyConsultListActivity consults, int position) {
        ListView list = consults.findViewById(R.id.autoload_listview);
        // Waits for the two seeded rows so the click lands on a loaded row. The item id passed is
        // the same as the position.
        waitFor(() -> rows(list) == 2);
        list.performItemClick(null, position, position);
        Intent open = shadowOf(consults).getNextStartedActivity();
        return Robolectric.buildActivity(ConsultChatActivity.class, open).setup().get();
    }

    private JsonObject last() {
        // Messages are looked up by 张三's session_no. With no messages, get(-1) would throw;
        // @Before ensures there are some.
        List<JsonObject> all = ConsultRoutes.msgs(server, Store.str(zhang, "session_no"));
        return all.get(all.size() - 1);
    }

    private static String alertTitle() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns "" when there is no dialog yet or it has no title view, so the waits above never
        // compare against null.
        View title = d == null ? null : d.findViewById(LibraryResources.ViewIds.tv_title);
        return title == null ? "" : ((TextView) title).getText().toString();
    }

    /** A finger's slow drag from the view's bottom to its top, through the activity's window. */
    private static void dragUp(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = activity.getWindow().getDecorView();
        // Example: a view at window y 100 with height 1000 gives bottom 1090 and step 49. The
        // finger moves up in 20 steps to 110, staying 10 px inside each edge.
        float x = at[0] + view.getWidth() / 2f, bottom = at[1] + view.getHeight() - 10, step = (view.getHeight() - 20) / 20f;
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bottom, 0));
        // Moves are 100 ms apart and the lift comes at 2100 ms. Events go to the decor view, so
        // they are routed through the window like real touches.
        for (int i = 1; i <= 20; i++) window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, bottom - i * step, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 2100, MotionEvent.ACTION_UP, x, bottom - 20 * step, 0));
    }

    private static ListAdapter rowsOf(ListView list) {
        // A list with a header or footer wraps its adapter. Unwrapping it keeps counts and
        // positions to data rows only.
        return list.getAdapter() instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
    }

    private static int rows(ListView list) {
        return rowsOf(list).getCount();
    }

    /** A row's text as the list draws it ("" when hidden). */
    private static String text(ListView list, int row, int id) {
        // A null convertView makes the adapter build a fresh row for the given position.
        TextView v = rowsOf(list).getView(row, null, list).findViewById(id);
        return v.getVisibility() == View.VISIBLE ? v.getText().toString() : "";
    }

}
