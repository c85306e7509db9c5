/*
 * Signs in before each test, grants the camera permission and opens the slot sheet and then the
 * cashier for a booked order. The tests pay with a scanned code that stays unpaid, pay with a
 * typed code that the test marks paid, back out of the cashier and run past the payment deadline.
 * clock moves the main looper forward, so the cashier's status polling and timers run within the
 * test. sheet and cashier are shared by all the tests, and each test starts from a freshly opened
 * cashier.
 */
package com.cyrevio.ambulatory.hospt;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.broadcast.GlobalBroadcastReceiver;
import com.cyrevio.ambulatory.hospt.doctor.PayActivity;
import com.cyrevio.ambulatory.hospt.doctor.PayHandActivity;
import com.cyrevio.ambulatory.hospt.doctor.PayResultActivity;
import com.cyrevio.ambulatory.hospt.doctor.RegInfoActivity;
import com.cyrevio.iedealeye.R;
import com.google.gson.JsonObject;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.HospitalRoutes;
import stubserver.Store;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cashier: a booked order's fee paid by the patient's payment code, scanned or
 * typed by hand. The server's payment stays unpaid unless the test marks the order paid.
 */
public class CashierTest extends HosptTest {
    /**
     * The slot sheet the cashier was opened from, checked again after a successful payment.
     */
    private RegInfoActivity sheet;
    private PayActivity cashier;

    @Before
    public void bookedOrder() {
        signIn();
        // The scanner screen is opened from the cashier and needs the camera permission.
        shadowOf((Application) app).grantPermissions(Manifest.permission.CAMERA);
        sheet = slotSheet();
        cashier = cashier(sheet);
    }

    @Test
    public void unpaidCodeFailsAndTheCashierStays() {
        cashier.findViewById(AppResources.IdRes.rl_weixin).performClick();
        CaptureActivity scanner = next(cashier, CaptureActivity.class);
        ((EditText) scanner.findViewById(R.id.stub_capture_code)).setText("134567890123456789");
        scanner.findViewById(R.id.stub_capture_confirm).performClick();
        back(cashier, scanner);
        // clock runs inside the condition, so each check adds one second until the failure toast
        // shows.
        waitFor(() -> clock(1) && "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject payment = server.store.all("payments").get(0);
        // The stub counts status queries: three were made before the failure.
        assertEquals(3, payment.get("queries").getAsInt());
        clock(30);
        // Thirty more seconds bring no further query, so the polling stopped after the failure.
        assertEquals(3, payment.get("queries").getAsInt());
        assertEquals("unpaid", Store.str(HospitalRoutes.lastBook(server), "state"));
        assertFalse(cashier.isFinishing());
        assertTrue(cashier.findViewById(AppResources.IdRes.rl_weixin).isShown());
    }

    @Test
    public void codeTypedByHandIsPaidOnceThePayerConfirms() {
        // A payType 1 broadcast starts the payment-choice screen, which is picked up from the
        // application's started activities.
        new GlobalBroadcastReceiver().onReceive(app, new Intent().putExtra("payType", 1));
        PayResultActivity choice = start(PayResultActivity.class, shadowOf((Application) app).getNextStartedActivity());
        choice.findViewById(AppResources.IdRes.pay_hand).performClick();
        PayHandActivity hand = next(choice, PayHandActivity.class);
        EditText code = hand.findViewById(AppResources.IdRes.pay_hand_edt);
        code.setText("289912345678");
        shadowOf(hand).setCurrentFocus(code);
        // The code is submitted with the keyboard's done action, so the field has to be focused
        // first.
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        gone(hand);
        gone(choice);
        JsonObject order = HospitalRoutes.lastBook(server);
        // The order is marked paid only after the payment exists on the server.
        waitFor(() -> !server.store.all("payments").isEmpty());
        HospitalRoutes.markPaid(server, order);

        // One second per check until the cashier closes, once polling sees the paid order.
        waitFor(() -> clock(1) && cashier.isFinishing());
        back(sheet, cashier);
        assertEquals("paid", Store.str(order, "state"));
        // The sheet's time line ends with the order's serial number followed by 号.
        assertTrue(text(sheet, AppResources.IdRes.tv_docter_time).endsWith(Store.str(order, "serialNo") + "号"));
        clock(40);
        // The success toast comes 40 seconds later.
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backCancelsTheOrderAndLeaves() {
        // Only the key-down event is sent, and it is enough to cancel the order.
        cashier.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor(cashier::isFinishing);
        assertEquals("cancelled", Store.str(HospitalRoutes.lastBook(server), "state"));
    }

    @Test
    public void afterTheDeadlineOnlyRegisterAgainIsLeftAndItCancels() {
        // 30 × 60 = 1800 seconds passes the deadline, after which the pay option is hidden.
        clock(30 * 60);
        assertFalse(cashier.findViewById(AppResources.IdRes.rl_weixin).isShown());
        cashier.findViewById(AppResources.IdRes.bt_again_register).performClick();
        waitFor(cashier::isFinishing);
        assertEquals("cancelled", Store.str(HospitalRoutes.lastBook(server), "state"));
    }

    /** Lets the given seconds pass on the main looper's clock; true, for use in a wait. */
    private static boolean clock(int seconds) {
        // idleFor runs every main-looper task that falls due within that many seconds.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return true;
    }
}
