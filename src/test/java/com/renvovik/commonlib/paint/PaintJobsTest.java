package com.renvovik.commonlib.paint;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cyrevio.ambulatory.b.UserPrefs;
import com.cyrevio.iedealeye.testing.AppTest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvovik.commonlib.R;
import com.renvovik.commonlib.paint.view.PaintActivity;
import com.renvovik.commonlib.paint.view.SignaturePaintActivity;
import com.veltevik.net.api.HttpClientManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job L2: drawing on an exam image, and the signature pad.
 */
public class PaintJobsTest extends AppTest {

    @Test
    public void signatureDrawnAndFinishedIsUploaded() throws Exception {
        signIn();
        final Activity pad = Robolectric.buildActivity(SignaturePaintActivity.class).setup().get();
        View finish = pad.findViewById(R.id.tv_finish);
        waitFor(() -> true);
        assertFalse(finish.isEnabled());

        stroke(pad.findViewById(R.id.db_view));
        assertTrue(finish.isEnabled());
        finish.performClick();
        waitFor(pad::isFinishing);

        List<JsonObject> files = server.store.find("files", f -> "file_cornea".equals(Store.str(f, "kind")));
        assertEquals(1, files.size());
        String key = Store.str(files.get(0), "key");
        assertTrue(key.endsWith(".png"));
        assertEquals("\u0089PNG", new String(server.file(key), 0, 4, "ISO-8859-1"));
    }

    @Test
    public void backAfterDrawingAsksBeforeLeaving() {
        Intent open = new Intent().putExtra("type", "OD").putExtra("back_type", 2).putExtra("from", "od_url_picture");
        Activity untouched = Robolectric.buildActivity(PaintActivity.class, open).setup().get();
        untouched.findViewById(R.id.icon_back).performClick();
        assertTrue(untouched.isFinishing());

        Activity paint = Robolectric.buildActivity(PaintActivity.class, open).setup().get();
        waitFor(() -> true);
        stroke(paint.findViewById(R.id.db_view));
        paint.findViewById(R.id.icon_back).performClick();
        assertFalse(paint.isFinishing());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(com.hb.dialog.R.id.btn_ok).performClick();
        assertTrue(paint.isFinishing());
    }

    /** A session as the login screen stores it, with a token the server issued. */
    void signIn() throws Exception {
        server.addAccount("13800000015", "secret15", "Dr Paint");
        String reply = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "api/userauth/app/login_by_password")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"phone\":\"13800000015\",\"password\":\"secret15\"}"))
                .build()).execute().body().string();
        JsonObject data = new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("data");
        UserPrefs.getInstance().setToken(Store.str(data, "token"));
        UserPrefs.getInstance().setUserId(Store.str(data, "userId"));
        HttpClientManager.getInstance().release();
    }

    /** A finger stroke across the middle of the view. */
    static void stroke(View view) {
        long t = SystemClock.uptimeMillis();
        int w = view.getWidth(), h = view.getHeight();
        assertTrue(w > 0 && h > 0);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w / 4f, h / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, w / 2f, h / 3f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, w * 3 / 4f, h / 2f, 0));
        waitFor(() -> true);
    }
}
