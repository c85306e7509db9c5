package manage.book.com.plan_my_order.ui.consult;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrevio.ambulatory.b.UserPrefs;
import com.cyrevio.iedealeye.testing.AppTest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hb.dialog.LibraryResources;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;

import manage.book.com.plan_my_order.R;
import stubserver.ConsultRoutes;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Consultations (issue 7): the session list and the chat, against the replacement server.
 */
public class ConsultTest extends AppTest {
    private JsonObject doctor, zhang, li;

    @Before
    public void sessions() throws Exception {
        doctor = server.addAccount("13800000001", "secret1", "王医生");
        zhang = ConsultRoutes.addSession(server, doctor, "m1", "张三", "1", "30", "13911112222");
        ConsultRoutes.patientSays(server, zhang, "医生您好");
        ConsultRoutes.patientSays(server, zhang, "眼睛有点痒");
        li = ConsultRoutes.addSession(server, doctor, "m2", "李四", "2", "25", "13933334444");
        ConsultRoutes.patientSays(server, li, "什么时候复查？");
        signIn();
    }

    @Test
    public void listShowsUnreadCountsTakesNewSessionsAndDeletes() {
        ListView list = openList().findViewById(R.id.autoload_listview);
        waitFor(() -> rows(list) == 2);
        assertEquals("李四(女 25) ", text(list, 0, R.id.tv_name));
        assertEquals("139****4444", text(list, 0, R.id.tv_mobile));
        assertEquals("1", text(list, 0, R.id.tv_unread_count));
        assertEquals("眼睛有点痒", text(list, 1, R.id.tv_content));
        assertEquals("2", text(list, 1, R.id.tv_unread_count));

        ConsultRoutes.patientSays(server, zhang, "还在吗");
        waitFor(() -> text(list, 0, R.id.tv_name).startsWith("张三") && "3".equals(text(list, 0, R.id.tv_unread_count)));

        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(LibraryResources.ViewIds.btn_ok).performClick();
        waitFor(() -> rows(list) == 1);
        assertNull(server.store.get("sessions", Store.str(li, "session_id")));
    }

    @Test
    public void chatShowsSendsAndReceivesAndLeavingClearsTheBadge() throws Exception {
        MyConsultListActivity consults = openList();
        ListView list = consults.findViewById(R.id.autoload_listview);
        ConsultChatActivity chat = openChat(consults, 1);
        ListView msgs = chat.findViewById(R.id.autoload_listview);
        waitFor(() -> rows(msgs) == 2);
        assertEquals("医生您好", text(msgs, 0, R.id.tv_msg_left));

        ((EditText) chat.findViewById(R.id.et_content)).setText("请按时滴眼药水");
        chat.findViewById(R.id.tv_send).performClick();
        waitFor(() -> rows(msgs) == 3);
        assertEquals("请按时滴眼药水", text(msgs, 2, R.id.tv_msg_right));
        assertEquals("请按时滴眼药水", Store.str(last(), "message"));

        ConsultRoutes.patientSays(server, zhang, "好的，谢谢");
        waitFor(() -> rows(msgs) == 4 && "好的，谢谢".equals(text(msgs, 3, R.id.tv_msg_left)));

        chat.findViewById(R.id.img_pic).performClick();
        chat.findViewById(R.id.ll_select_picture).performClick();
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
        assertNotNull(server.file(url.substring(url.indexOf("/oss/") + 5)));

        waitFor(() -> "3".equals(text(list, 0, R.id.tv_unread_count)));
        chat.findViewById(R.id.icon_back).performClick();
        waitFor(() -> "".equals(text(list, 0, R.id.tv_unread_count)));
    }

    @Test
    public void closedSessionRefusesTextWithTheServersMessage() {
        ConsultRoutes.close(server, zhang);
        ConsultChatActivity chat = openChat(openList(), 1);
        ((EditText) chat.findViewById(R.id.et_content)).setText("还需要复查吗");
        chat.findViewById(R.id.tv_send).performClick();
        waitFor(() -> alertTitle().equals("本次咨询已结束，无法继续发送消息"));
        assertEquals("1", Store.str(last(), "from_to"));
    }

    @Test
    public void chatPollsAgainAfterAnEmptyAnswer() {
        server.holdMillis = 100;
        ConsultChatActivity chat = openChat(openList(), 0);
        ListView msgs = chat.findViewById(R.id.autoload_listview);
        waitFor(() -> rows(msgs) == 1);
        long later = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > later);
        ConsultRoutes.patientSays(server, li, "下周二可以吗");
        waitFor(() -> rows(msgs) == 2);
    }

    private MyConsultListActivity openList() {
        return Robolectric.buildActivity(MyConsultListActivity.class).setup().get();
    }

    private ConsultChatActivity openChat(MyConsultListActivity consults, int position) {
        ListView list = consults.findViewById(R.id.autoload_listview);
        waitFor(() -> rows(list) == 2);
        list.performItemClick(null, position, position);
        Intent open = shadowOf(consults).getNextStartedActivity();
        return Robolectric.buildActivity(ConsultChatActivity.class, open).setup().get();
    }

    private JsonObject last() {
        List<JsonObject> all = ConsultRoutes.msgs(server, Store.str(zhang, "session_no"));
        return all.get(all.size() - 1);
    }

    private static String alertTitle() {
        Dialog d = ShadowDialog.getLatestDialog();
        View title = d == null ? null : d.findViewById(LibraryResources.ViewIds.tv_title);
        return title == null ? "" : ((TextView) title).getText().toString();
    }

    private static ListAdapter rowsOf(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static int rows(ListView list) {
        return rowsOf(list).getCount();
    }

    /** A row's text as the list draws it ("" when hidden). */
    private static String text(ListView list, int row, int id) {
        TextView v = rowsOf(list).getView(row, null, list).findViewById(id);
        return v.getVisibility() == View.VISIBLE ? v.getText().toString() : "";
    }

    /** Stand-in until the sign-in helper is on main: the session as the login screen stores it. */
    private void signIn() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/userauth/app/login_by_password").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write("{\"phone\":\"13800000001\",\"password\":\"secret1\"}".getBytes(StandardCharsets.UTF_8));
        String reply = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        UserPrefs.getInstance().setToken(new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("data").get("token").getAsString());
        UserPrefs.getInstance().setUserName("王医生");
    }
}
