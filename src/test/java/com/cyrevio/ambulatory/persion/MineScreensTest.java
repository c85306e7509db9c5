/*
 * Phone-sized tests of the mine tab's other screens, each starting from mineTab. mineTab signs in
 * as staff with a seeded department, post, quota and two albums, and then opens one row. The tests
 * cover the institution screen and its logout, and the cloud disk's sizes and bar before and after
 * clearing an album. They also cover the settings logout and the next launch, the about and
 * feedback screens, the person center, and the payment-result broadcast. The tablet test reuses
 * assertUsedShare.
 */
package com.cyrevio.ambulatory.persion;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyrevio.ambulatory.R;
import com.cyrevio.ambulatory.activity.PersonCenterActivity;
import com.cyrevio.ambulatory.b.UserPrefs;
import com.cyrevio.ambulatory.broadcast.GlobalBroadcastReceiver;
import com.cyrevio.ambulatory.hospt.doctor.PayResultActivity;
import com.cyrevio.ambulatory.login.LonginActivity;
import com.cyrevio.iedealeye.PermissionNames;
import com.cyrevio.iedealeye.activity.LaunchActivity;
import com.cyrevio.iedealeye.testing.AppTest;
import com.cyrevio.iedealeye.testing.SignIn;
import com.google.gson.JsonObject;
import com.hb.dialog.LibraryResources;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.AlbumRoutes;
import stubserver.Store;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mine tab's other screens on a phone: institution, cloud disk, settings, about us,
 * feedback, the person center and the payment result's broadcast.
 */
public class MineScreensTest extends AppTest {
    /**
     * The main screen from mineTab, checked for finishing on logout and compared with the person
     * center's target.
     */
    private Activity main;
    /**
     * Id of the 复查 album, kept to check that it is empty after clearing.
     */
    private String albumId;

    /** Signed in (the user has a 200 KB quota, a 50 KB picture in 复查 and 32 KB in 随访), on the mine tab; then its row tapped (0: none). */
    private Activity mineTab(int row) {
        // The seeding runs inside sign-in with the new user's id u, before the tab loads its data.
        main = SignIn.staff(server, u -> {
            JsonObject member = server.store.first("members", "phone", SignIn.PHONE);
            member.addProperty("deptName", "眼底病科");
            member.addProperty("userPost", "主治医师");
            // 200 << 10 is 204800 bytes; the pictures of 50 << 10 and 32 << 10 bytes make 82 KB of
            // the 200 KB used.
            server.store.first("accounts", "userId", u).addProperty("quota", String.valueOf(200 << 10));
            albumId = AlbumRoutes.addAlbum(server, u, "复查");
            AlbumRoutes.addPicture(server, albumId, new byte[50 << 10]);
            AlbumRoutes.addPicture(server, AlbumRoutes.addAlbum(server, u, "随访"), new byte[32 << 10]);
        });
        main.findViewById(R.id.tab_rb_my).performClick();
        waitFor(() -> text(main, R.id.tv_name).equals("王医生"));
        // 0 is never a valid resource id, so it marks staying on the tab.
        return row == 0 ? main : SignIn.open(main, row);
    }

    @Test
    public void switchingInstitutionLogsOutToTheLanding() {
        Activity info = mineTab(R.id.rl_info);
        // The company row is tapped only once it is shown, after the info screen has loaded.
        waitFor(() -> info.findViewById(R.id.rl_company_info).isShown());
        Activity company = SignIn.open(info, R.id.rl_company_info);
        assertEquals("城东眼科医院", text(company, R.id.tv_company_name));
        assertEquals("眼底病科", text(company, R.id.tv_working));
        assertEquals("主治医师", text(company, R.id.tv_title));
        company.findViewById(R.id.bt_change).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        assertTrue(SignIn.next(company) instanceof LonginActivity);
        // Switching institution leaves the stored token empty.
        assertEquals("", UserPrefs.getInstance().getToken());
        assertTrue(main.isFinishing());
    }

    @Test
    public void clearingAnAlbumFreesItsSpace() {
        Activity disk = mineTab(R.id.rl_yun);
        ViewGroup albums = disk.findViewById(R.id.ll);
        // Three rows: the system album, then 复查 and 随访, whose 50 and 32 KB sum to the 82.00KB
        // shown.
        waitFor(() -> albums.getChildCount() == 3 && text(disk, R.id.tv_disk_capacity).equals("容量(82.00KB/200.00KB)"));
        assertUsedShare(disk, 82 / 200.0);
        TextView size = albums.getChildAt(1).findViewById(R.id.tv_all_picture_right);
        assertEquals("(50.00KB)", size.getText().toString());
        // Tapping the size label asks to clear that album, which the dialog's OK confirms.
        size.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        waitFor(() -> text(disk, R.id.tv_disk_capacity).equals("容量(32.00KB/200.00KB)")
                && ((TextView) albums.getChildAt(1).findViewById(R.id.tv_all_picture_right)).getText().toString().equals("(0K)"));
        assertTrue(AlbumRoutes.pictureIds(server, albumId).isEmpty());
        assertUsedShare(disk, 32 / 200.0);
    }

    /** The cloud disk's used bar, once laid out, is that share of the whole bar (to a pixel). */
    static void assertUsedShare(Activity screen, double share) {
        // Idling for a second lets the bars be laid out, so that their widths are not zero.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        int all = screen.findViewById(R.id.view_capacity_all).getWidth();
        assertTrue(all > 0);
        // The used bar's width must be within one pixel of all times share: a 500 pixel bar at
        // 0.41 needs 204 to 206.
        assertEquals(all * share, screen.findViewById(R.id.view_capacity_hasuse).getWidth(), 1);
    }

    @Test
    public void logoutReturnsToTheLandingAndTheNextStartAsksForLogin() {
        Activity settings = mineTab(R.id.rl_safe);
        assertEquals(SignIn.PHONE, text(settings, R.id.tv_account_number));
        settings.findViewById(R.id.bt_cancel).performClick();
        // The cancel-account button only opens a dialog whose message mentions 注销; the dialog is
        // dismissed without confirming.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(LibraryResources.ViewIds.tv_msg)).getText().toString().contains("注销"));
        ShadowDialog.getLatestDialog().dismiss();

        settings.findViewById(R.id.bt_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        assertTrue(SignIn.next(settings) instanceof LonginActivity);
        assertTrue(settings.isFinishing() && main.isFinishing());

        // A fresh LaunchActivity built after the logout must route to the login screen.
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(SignIn.next(launch) instanceof LonginActivity);
    }

    @Test
    public void aboutUsShowsItsPageAndFeedbackCloses() {
        Activity about = mineTab(R.id.rl_about);
        // The about screen loads its page from the app's assets.
        assertEquals("file:///android_asset/about_us.html", shadowOf((WebView) about.findViewById(R.id.web_view)).getLastLoadedUrl());
        Activity feedback = SignIn.open(main, R.id.ll_suggestion);
        feedback.findViewById(R.id.bt_submit).performClick();
        // Submitting feedback must close the screen once the looper has run for a second.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void personCenterShowsTheUserAndLeadsToSettingsAndBackToTheMainScreen() {
        mineTab(0);
        // PersonCenterActivity is built on its own and reads the user from what sign-in stored.
        Activity center = Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
        assertEquals("王医生", text(center, R.id.tv_name));
        // The phone is shown masked, with its middle four digits replaced by stars.
        assertEquals("139****0001", text(center, R.id.tv_tel));
        center.findViewById(R.id.image_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
        center.findViewById(R.id.rl_my_source).performClick();
        assertTrue(center.isFinishing());
        // Tapping rl_my_source finishes the center and starts the main screen's class.
        assertEquals(main.getClass().getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paymentResultBroadcastOpensThePaymentScreen() {
        // The broadcast targets GlobalBroadcastReceiver by class name and requires the pay-result
        // permission; its payType extra must reach the started PayResultActivity.
        app.sendBroadcast(new Intent().setClassName(app, GlobalBroadcastReceiver.class.getName()).putExtra("payType", 1),
                PermissionNames.Permission.PAY_RESULT_PERMISSION);
        // Idling the looper delivers the broadcast, and its receiver then starts the activity read
        // below.
        shadowOf(getMainLooper()).idle();
        Intent started = shadowOf((Application) app).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("payType", 0));
    }
}
