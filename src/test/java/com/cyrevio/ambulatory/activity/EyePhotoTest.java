/*
 * Drives eye-photo upload end to end against the server: real JPEG files with EXIF times are
 * handed to ImgUploadActivity through its "path" extra, a category is confirmed, and the server's
 * materials store is checked. The first test then hosts SimpleFragmentAdapter in a bare activity
 * to check counts and a list grouped by date, opens the viewer from a listed photo and deletes
 * one. The second test feeds a missing file first, to show that one failure does not stop the next
 * upload. swipeRight is the touch helper the viewer's pager needs.
 */
package com.cyrevio.ambulatory.activity;

import android.content.Intent;
import android.media.ExifInterface;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.adapter.SimpleFragmentAdapter;
import com.cyrevio.ambulatory.gallay.BigImageGalleryActivity;
import com.cyrevio.iedealeye.testing.AppTest;
import com.cyrevio.iedealeye.testing.SignIn;
import com.renvovik.commonlib.R2;
import com.renvovik.commonlib.view.CustomRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Eye photos uploaded with their category (ImgUploadActivity, started with its path extra),
 * then counted by category and listed by date where the two lists are hosted (SimpleFragmentAdapter),
 * and a listed photo opened in the viewer.
 */
public class EyePhotoTest extends AppTest {

    @Test
    public void slitLampPhotosUploadedAreCountedListedByDateAndPagedInTheViewer() throws Exception {
        SignIn.staff(server);
        ArrayList<String> paths = new ArrayList<>();
        // Both shots share one day, the first an hour after the second, so the list later groups
        // them under a single date and puts the later shot first.
        for (String shot : new String[]{"2024:05:01 10:00:00", "2024:05:01 09:00:00"}) {
            // paths.size() numbers the files eye0.jpg and eye1.jpg, so each pass of the loop
            // writes a separate file.
            File photo = new File(app.getCacheDir(), "eye" + paths.size() + ".jpg");
            // ImageIO writes a real 16 by 16 JPEG so that ExifInterface has a file it can tag.
            ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", photo);
            ExifInterface exif = new ExifInterface(photo.getPath());
            exif.setAttribute(ExifInterface.TAG_DATETIME, shot);
            exif.saveAttributes();
            paths.add(photo.getPath());
        }
        Intent intent = new Intent(app, ImgUploadActivity.class).putStringArrayListExtra("path", paths);
        ImgUploadActivity upload = Robolectric.buildActivity(ImgUploadActivity.class, intent).setup().get();
        upload.findViewById(AppResources.IdRes.ok_wheel).performClick(); // the wheel's first: 裂隙灯
        waitFor(upload::isFinishing);
        // Confirming the wheel's first entry stores classify "2" on the material.
        assertEquals("2", Store.str(server.store.all("materials").get(0), "classify"));

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ViewPager pager = new ViewPager(host);
        pager.setId(AppResources.IdRes.view_pager);
        host.setContentView(pager);
        pager.setAdapter(new SimpleFragmentAdapter(host.getSupportFragmentManager()));
        // Both counts must reach 2, because the slit-lamp tab and the all tab each include the two
        // uploads.
        waitFor(() -> "2".equals(text(host, AppResources.IdRes.tv_slitlamp_num)) && "2".equals(text(host, AppResources.IdRes.tv_all_num)));
        RecyclerView dates = ((CustomRecyclerView) host.findViewById(AppResources.IdRes.crv)).getRecyclerView();
        // One row, since both photos share a shooting day.
        waitFor(() -> dates.getChildCount() == 1);

        // The day's second photo opens the viewer on itself; paged back to the first (shot last),
        // that one is the photo deleted.
        RecyclerView day = dates.getChildAt(0).findViewById(AppResources.IdRes.gv);
        waitFor(() -> day.getChildCount() == 2);
        day.getChildAt(1).findViewById(AppResources.IdRes.item_sdv).performClick();
        BigImageGalleryActivity viewer = Robolectric.buildActivity(BigImageGalleryActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ViewPager pages = viewer.findViewById(AppResources.IdRes.viewpager);
        // The viewer opens on index 1, the photo that was tapped, not on the first page.
        assertEquals(1, pages.getCurrentItem());
        swipeRight(pages);
        assertEquals(0, pages.getCurrentItem());
        viewer.findViewById(AppResources.IdRes.tv_edit).performClick();
        viewer.findViewById(AppResources.IdRes.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R2.Id.dialog_ok).performClick();
        waitFor(() -> server.store.all("materials").size() == 1);
        // The kept photo is the earlier shot; its EXIF value, written with colons in the date,
        // comes back as shootDate with dashes.
        assertEquals("2024-05-01 09:00:00", Store.str(server.store.all("materials").get(0), "shootDate"));
    }

    @Test
    public void aPhotoGoneBeforeUploadIsReportedAndTheNextIsStoredUnderItsOwnDate() throws Exception {
        SignIn.staff(server);
        File photo = new File(app.getCacheDir(), "eye.jpg");
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_DATETIME, "2024:05:01 10:00:00");
        exif.saveAttributes();
        ArrayList<String> paths = new ArrayList<>();
        // gone.jpg is never written, so the first path points at no file.
        paths.add(new File(app.getCacheDir(), "gone.jpg").getPath());
        paths.add(photo.getPath());
        Intent intent = new Intent(app, ImgUploadActivity.class).putStringArrayListExtra("path", paths);
        ImgUploadActivity upload = Robolectric.buildActivity(ImgUploadActivity.class, intent).setup().get();
        // Delaying "oss" replies by 1000 ms keeps the second upload pending while the missing
        // file's failure is reported.
        server.lateReplies.put("oss", 1000L); // the second photo's upload ends after the first's failure
        upload.findViewById(AppResources.IdRes.ok_wheel).performClick();
        waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(upload.isFinishing()); // still waiting for the second photo
        // Looked up by the good photo's own EXIF time as shootDate, so its date came from its own
        // file.
        JsonObject stored = server.store.first("materials", "shootDate", "2024-05-01 10:00:00");
        // The material's resourceId links to a files record, which gains "uploaded" once the
        // delayed reply arrives.
        waitFor(() -> server.store.first("files", "file_id", Store.str(stored, "resourceId")).has("uploaded"));
        waitFor(upload::isFinishing);
    }

    /** A finger drawn across the view from its left to its right. */
    private static void swipeRight(View view) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        // One press at x = 10, then ten moves 10 ms apart, then a release at width - 10. For a
        // 500-pixel view the moves land at 58, 106 and so on up to 490.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10 + i * (view.getWidth() - 20) / 10f, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, view.getWidth() - 10, y, 0));
        waitFor(() -> true);
    }
}
