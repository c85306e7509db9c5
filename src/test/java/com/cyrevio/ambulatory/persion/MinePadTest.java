/*
 * Runs the mine tab with extra-large landscape resources, where its rows put fragments into the
 * details_layout pane instead of opening activities. Setup gives the user a 200 KB quota and one
 * 82 KB picture in 复查, so the cloud disk pane shows 82.00KB of 200.00KB. The profile test edits
 * name, gender, birthday and avatar through the pane, its popups and a faked gallery answer. It
 * reads each value back from the server's account.
 */
package com.cyrevio.ambulatory.persion;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.aigestudio.wheelpicker.widget.curved.WheelDatePicker;
import com.cyrevio.ambulatory.R;
import com.cyrevio.ambulatory.padfragment.EditItemFragment;
import com.cyrevio.ambulatory.padfragment.MyCloudDiskFragment;
import com.cyrevio.ambulatory.padfragment.PersonInfoFragment;
import com.cyrevio.iedealeye.testing.AppTest;
import com.cyrevio.iedealeye.testing.ShadowFileImageDecoder;
import com.cyrevio.iedealeye.testing.SignIn;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import stubserver.AlbumRoutes;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mine tab on a tablet in landscape: its rows open their screens in the details pane.
 */
@Config(qualifiers = "xlarge-land", shadows = ShadowFileImageDecoder.class)
public class MinePadTest extends AppTest {
    /**
     * A FragmentActivity, so that its fragment manager can be asked which fragment fills the pane.
     */
    private FragmentActivity main;

    @Before
    public void mineTab() {
        main = (FragmentActivity) SignIn.staff(server, u -> {
            // 200 << 10 is 204800 bytes, shown as 200.00KB; the quota is stored as a string.
            server.store.first("accounts", "userId", u).addProperty("quota", String.valueOf(200 << 10));
            // 82 << 10 is 83968 bytes, shown as the 82.00KB used.
            AlbumRoutes.addPicture(server, AlbumRoutes.addAlbum(server, u, "复查"), new byte[82 << 10]);
        });
        main.findViewById(R.id.tab_rb_my).performClick();
        // Waiting for the name makes sure the tab has loaded the profile before any row is tapped.
        waitFor(() -> text(main, R.id.tv_name).equals("王医生"));
    }

    @Test
    public void cloudDiskOpensInThePane() {
        main.findViewById(R.id.rl_yun).performClick();
        waitFor(() -> pane() instanceof MyCloudDiskFragment && text(main, R.id.tv_disk_capacity).equals("容量(82.00KB/200.00KB)"));
        // 82 / 200.0 is 0.41, the share of the capacity bar the used part must cover.
        MineScreensTest.assertUsedShare(main, 82 / 200.0);
        ViewGroup albums = main.findViewById(R.id.ll);
        waitFor(() -> albums.getChildCount() == 2); // the system album, then 复查
        // Row 1 is 复查, because the system album comes first.
        assertEquals("复查", ((TextView) albums.getChildAt(1).findViewById(R.id.tv_all_picture_left)).getText().toString());
        assertEquals("(82.00KB)", ((TextView) albums.getChildAt(1).findViewById(R.id.tv_all_picture_right)).getText().toString());
    }

    @Test
    public void profileIsEditedInThePane() throws IOException {
        main.findViewById(R.id.rl_info).performClick();
        waitFor(() -> pane() instanceof PersonInfoFragment && text(main, R.id.tv_tel).equals(SignIn.PHONE));
        main.findViewById(R.id.rl_name).performClick();
        waitFor(() -> pane() instanceof EditItemFragment);
        type(main, R.id.et_name, "李明");
        main.findViewById(R.id.tv_title_right).performClick();
        waitFor(() -> pane() instanceof PersonInfoFragment && "李明".equals(Store.str(server.account(SignIn.PHONE), "name")));

        main.findViewById(R.id.rl_gender).performClick();
        View wheel = popup();
        ((WheelCurvedPicker) wheel.findViewById(R.id.wheel)).setItemIndex(1);
        wheel.findViewById(R.id.ok_wheel).performClick();
        waitFor(() -> "2".equals(Store.str(server.account(SignIn.PHONE), "sex")));
        main.findViewById(R.id.rl_year).performClick();
        View date = popup();
        ((WheelDatePicker) date.findViewById(R.id.wheel_date)).setCurrentDate(1990, 5, 20);
        date.findViewById(R.id.ok_wheel_date).performClick();
        waitFor(() -> "1990-05-20 00:00:00".equals(Store.str(server.account(SignIn.PHONE), "birthday")));

        // The gallery app's part: it answers with a picture of the shared storage.
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/IMG_1.png");
        // Creates the DCIM folder so the picture file can be written.
        picture.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(picture)) {
            PersonInfoTest.picture(out);
        }
        main.findViewById(R.id.rl_header).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_image_galley).performClick();
        IntentForResult gallery = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // The gallery's answer is delivered by hand as RESULT_OK with the file's uri as its data.
        shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        PersonInfoTest.crop(main);
        waitFor(() -> !Store.str(server.account(SignIn.PHONE), "avatar").isEmpty());
        // The avatar is a URL under the server's oss/ path; cutting off baseUrl plus oss/ leaves
        // the key that server.file must find.
        assertTrue(server.file(Store.str(server.account(SignIn.PHONE), "avatar").substring((server.baseUrl() + "oss/").length())) != null);
    }

    private Object pane() {
        // Returns the fragment that fills details_layout, or null when none does.
        return main.getSupportFragmentManager().findFragmentById(R.id.details_layout);
    }

    private View popup() {
        // The app's latest popup window must be showing, so the test works on the wheel just
        // opened.
        PopupWindow p = shadowOf((Application) app).getLatestPopupWindow();
        assertTrue(p.isShowing());
        return p.getContentView();
    }
}
