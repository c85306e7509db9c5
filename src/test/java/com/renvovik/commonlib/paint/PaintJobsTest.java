/*
 * Robolectric tests for drawing on the slit-lamp exam item's right-eye (OD) image and for the
 * signature pad, run against the stub server that AppTest provides. Tests that touch the server
 * first sign in through the app's own login screen. The drawing tests host the item on a bare
 * Activity and use drawOd to go through the whole round trip: the edit entry opens the paint
 * screen, a synthetic stroke is drawn on db_view, right_sel saves it, and the item receives a key.
 * Assertions then check the item's views and data against the "files" records in server.store and
 * the stored bytes returned by server.file.
 */
package com.renvovik.commonlib.paint;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.cyrevio.iedealeye.testing.AppTest;
import com.cyrevio.iedealeye.testing.SignIn;
import com.google.gson.JsonObject;
import com.renvovik.commonlib.R;
import com.renvovik.commonlib.autoview.ExamViewFactory;
import com.renvovik.commonlib.autoview.ReportItemView;
import com.renvovik.commonlib.paint.view.PaintActivity;
import com.renvovik.commonlib.paint.view.SignaturePaintActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Drawing on an exam image, and the signature pad.
 */
public class PaintJobsTest extends AppTest {

    @Test
    public void drawingSavedForTheRightEyeShowsOnTheExamItemAndIsOnTheServer() {
        // The upload in drawOd goes to the stub server, so a signed-in account is set up first.
        signIn();
        // The slit-lamp item as the exam page builds and fills it.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ReportItemView item = slitLamp(page);
        page.findViewById(R.id.rb_two).performClick();

        // drawOd returns only once the paint screen has finished and the item holds a nonempty
        // key. Everything below can therefore read the key without waiting.
        drawOd(page, item);

        // The item's odImageKey is the id of a "files" record. That record's own "key" field names
        // the bytes that server.file holds.
        JsonObject file = server.store.get("files", item.odImageKey);
        assertEquals("1", Store.str(file, "odos"));
        assertNotNull(server.file(Store.str(file, "key")));
        // collectData hands the same key on under od_id_picture, which is what the page would send
        // with the exam.
        assertEquals(item.odImageKey, item.collectData().get("od_id_picture"));
        assertNotNull(((ImageView) page.findViewById(R.id.img_od)).getDrawable());
        // Only the OD image view gets a picture. The OS view stays empty.
        assertNull(((ImageView) page.findViewById(R.id.img_os)).getDrawable());
    }

    @Test
    public void aDrawingSavedOnTheItemOfANewPageLeavesTheClosedPageAlone() {
        signIn();
        // This page is fully destroyed before the second page is built, so the two items never
        // coexist on a live page.
        ActivityController<Activity> closed = Robolectric.buildActivity(Activity.class).setup();
        ReportItemView closedItem = slitLamp(closed.get());
        String closedKey = closedItem.odImageKey;
        closed.pause().stop().destroy();

        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        drawOd(page, slitLamp(page));

        // The destroyed page's item keeps the key it had. The saved drawing therefore reaches only
        // the item whose page opened the paint screen.
        assertEquals(closedKey, closedItem.odImageKey);
    }

    @Test
    public void backAfterDrawingAsksBeforeLeaving() {
        Intent open = new Intent().putExtra("type", "OD").putExtra("back_type", 2).putExtra("from", "od_url_picture");
        // With nothing drawn, back finishes the screen at once and shows no dialog.
        Activity untouched = Robolectric.buildActivity(PaintActivity.class, open).setup().get();
        untouched.findViewById(R.id.icon_back).performClick();
        assertTrue(untouched.isFinishing());

        Activity paint = Robolectric.buildActivity(PaintActivity.class, open).setup().get();
        // The stroke needs db_view laid out with a nonzero size, which stroke asserts.
        waitFor(() -> true);
        stroke(paint.findViewById(R.id.db_view));
        paint.findViewById(R.id.icon_back).performClick();
        // After a stroke, back does not finish. It shows a dialog, and only that dialog's OK
        // button ends the screen.
        assertFalse(paint.isFinishing());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(com.hb.dialog.R.id.btn_ok).performClick();
        assertTrue(paint.isFinishing());
    }

    @Test
    public void signatureDrawnAndFinishedIsUploaded() throws Exception {
        signIn();
        final Activity pad = Robolectric.buildActivity(SignaturePaintActivity.class).setup().get();
        View finish = pad.findViewById(R.id.tv_finish);
        waitFor(() -> true);
        // The finish button stays disabled until something has been drawn.
        assertFalse(finish.isEnabled());

        stroke(pad.findViewById(R.id.db_view));
        assertTrue(finish.isEnabled());
        finish.performClick();
        // The screen finishing is the signal that the upload is done, so the file lookup below
        // comes after this wait.
        waitFor(pad::isFinishing);

        List<JsonObject> files = server.store.find("files", f -> "file_cornea".equals(Store.str(f, "kind")));
        // Exactly one file of kind file_cornea must exist, so a second upload from one click would
        // fail here.
        assertEquals(1, files.size());
        String key = Store.str(files.get(0), "key");
        assertTrue(key.endsWith(".png"));
        assertEquals("\u0089PNG", new String(server.file(key), 0, 4, "ISO-8859-1"));
    }

    /** Signed in through the app's own screens (a staff account without a hospital). */
    private void signIn() {
        server.addAccount(SignIn.PHONE, SignIn.PASSWORD, "王医生");
        Activity login = SignIn.signIn(SignIn.PHONE, SignIn.PASSWORD);
        // Returns only after the login screen finishes, so the tests run signed in.
        waitFor(login::isFinishing);
    }

    /** A finger stroke across the middle of the view. */
    /** The slit-lamp exam item, empty, as the page's content. */
    private static ReportItemView slitLamp(Activity page) {
        // The item is shown as the page's whole content view, so findViewById on the page reaches
        // the item's own views. Binding an empty map leaves it with no saved images.
        ReportItemView item = ExamViewFactory.createViewAndRun(page, "301", "裂隙灯");
        page.setContentView(item.createContentView());
        item.bindData(new HashMap<String, Object>());
        return item;
    }

    /** The item's OD drawing opened, a stroke drawn and saved. */
    private static void drawOd(Activity page, ReportItemView item) {
        page.findViewById(R.id.tv_od_edit).performClick();
        // The paint screen is the activity the edit click started, built by SignIn.next.
        Activity paint = SignIn.next(page);
        waitFor(() -> true);
        stroke(paint.findViewById(R.id.db_view));
        paint.findViewById(R.id.right_sel).performClick();
        // Saving finishes the paint screen and fills the key in separate steps, so the wait needs
        // both conditions.
        waitFor(() -> paint.isFinishing() && !item.odImageKey.isEmpty());
    }

    private static void stroke(View view) {
        // Three events share one down time and are 10 ms apart. For a 400×800 view the finger goes
        // down at (100, 400), moves to (200, 266.7) and lifts at (300, 400).
        long t = SystemClock.uptimeMillis();
        int w = view.getWidth(), h = view.getHeight();
        // The view must already be laid out. At zero size every point would collapse onto the
        // corner.
        assertTrue(w > 0 && h > 0);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w / 4f, h / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, w / 2f, h / 3f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, w * 3 / 4f, h / 2f, 0));
        waitFor(() -> true);
    }
}
