/*
 * Starts stub Wi-Fi devices on loopback ports and gives each one a preset reading. Each device is
 * connected through its own button in DeviceSettingActivity, which opens a screen for its IP and
 * port. The exam devices are added to the server and the devices connected before the add page is
 * opened by a scan. On that page, load one reads the chart and load three reads the refraction
 * device, whichever of the screener and gateway was connected last. Stopping a device makes its
 * next load fail with a toast.
 */
package com.cyrevio.ambulatory.activity.checkdj;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.R;
import com.cyrevio.ambulatory.activity.checkdj.device.DeviceConfigStore;
import com.cyrevio.ambulatory.activity.checkdj.device.DeviceSettingActivity;
import com.cyrevio.iedealeye.testing.SignIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import stubdevices.WifiDevices;
import stubserver.ScreeningRoutes;

import static org.junit.Assert.assertEquals;

/**
 * The three Wi-Fi devices connected in the device settings; their readings land in the
 * exam items (acuity chart → far vision, screener or gateway → refraction); a chart that no longer
 * answers shows "connection failed".
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WifiDevicesTest extends CheckTest {

    @Test
    public void readingsOfEachDeviceLandInTheirItems() throws Exception {
        // Both exam devices are added to the server before the registration screen loads.
        ScreeningRoutes.addExamDevice(server, 2, "101");
        ScreeningRoutes.addExamDevice(server, 1, "152");
        WifiDevices.VisionChart chart = WifiDevices.VisionChart.start();
        WifiDevices.VisionScreener screener = WifiDevices.VisionScreener.start("spot", "<device-password>");
        WifiDevices.RefractorGateway gateway = WifiDevices.RefractorGateway.start();
        // The parenthesised part of each value is what lands in the fields: the first goes to the
        // right eye (0.8) and the second to the left eye (0.5).
        chart.setReading("4.9(0.8)", "4.7(0.5)", "5.0(1.0)");
        // The screener's first sphere, its axis without the "A:" prefix and the last remark are
        // the values checked below.
        screener.setReading("-1.25", "-0.50", "A:180", "SPOT OD", "-1.00", "-0.25", "175", "SPOT OS");
        Map<String, String> items = new HashMap<>();
        items.put("od_sphere", "-2.00");
        items.put("os_axis", "90");
        // The gateway's reading is keyed by item names rather than given in a fixed order.
        gateway.setReading(items);

        Activity screen = checkRegistration();
        // The settings screen is built straight from the deviceSettings intent, with no navigation
        // to it.
        Activity settings = Robolectric.buildActivity(DeviceSettingActivity.class, deviceSettings).setup().get();
        connect(settings, R.id.tv_vat_300, chart);
        connect(settings, R.id.tv_vs_100, screener);
        // Connecting saves the device's port in DeviceConfigStore under the key vs100.
        assertEquals(String.valueOf(screener.port()), DeviceConfigStore.findDevice(app, "vs100").getPort());

        CheckResultAddActivity page = scan(screen);
        View root = page.findViewById(android.R.id.content);
        // The load buttons appear only once the page has built its exam items, so the test waits
        // for the third button.
        waitFor(() -> root.findViewById(R.id.tv_device_load_three) != null);
        root.findViewById(R.id.tv_device_load_one).performClick();
        waitFor(() -> text(root, R.id.et_far_luo_od).equals("0.8"));
        assertEquals("0.5", text(root, R.id.et_far_luo_os));
        root.findViewById(R.id.tv_device_load_three).performClick();
        waitFor(() -> text(root, R.id.naked_eye_ball).equals("-1.25"));
        assertEquals("180", text(root, R.id.naked_eye_axis));
        assertEquals("SPOT OS", text(root, R.id.naked_eye_os_remark));

        // Once the gateway is connected, load three reads from it: the sphere changes from the
        // screener's -1.25 to the gateway's -2.00.
        connect(settings, R.id.tv_kr_800, gateway);
        root.findViewById(R.id.tv_device_load_three).performClick();
        waitFor(() -> text(root, R.id.naked_eye_ball).equals("-2.00"));
        assertEquals("90", text(root, R.id.naked_eye_os_axis));

        chart.stop();
        root.findViewById(R.id.tv_device_load_one).performClick();
        // With the chart stopped, load one has to end in the connection-failed toast rather than
        // leave the old values.
        waitFor(() -> "连接失败".equals(ShadowToast.getTextOfLatestToast()));
        screener.stop();
        gateway.stop();
    }

    @Test
    public void aChartReadingWithoutParenthesesLeavesThatEyeEmpty() throws Exception {
        ScreeningRoutes.addExamDevice(server, 2, "101");
        WifiDevices.VisionChart chart = WifiDevices.VisionChart.start();
        // The second value has no parentheses, so the left eye is left empty while the other two
        // values still land.
        chart.setReading("4.9(0.8)", "4.7", "5.0(1.0)");

        Activity screen = checkRegistration();
        connect(Robolectric.buildActivity(DeviceSettingActivity.class, deviceSettings).setup().get(), R.id.tv_vat_300, chart);
        View root = scan(screen).findViewById(android.R.id.content);
        waitFor(() -> root.findViewById(R.id.tv_device_load_one) != null);
        root.findViewById(R.id.tv_device_load_one).performClick();
        // Waits on the third value, 1.0, before checking the first two.
        waitFor(() -> text(root, R.id.et_far_luo_ou).equals("1.0"));
        assertEquals("0.8", text(root, R.id.et_far_luo_od));
        assertEquals("", text(root, R.id.et_far_luo_os));
        chart.stop();
    }

    /** Taps the device's connect button in the settings and connects it at its loopback address. */
    private static void connect(Activity settings, int button, WifiDevices.Device device) {
        // The button opens the device's Wi-Fi screen, and that screen is returned.
        Activity wifi = SignIn.open(settings, button);
        ((TextView) wifi.findViewById(AppResources.id.et_ip)).setText("127.0.0.1");
        ((TextView) wifi.findViewById(AppResources.id.et_port)).setText(String.valueOf(device.port()));
        wifi.findViewById(AppResources.id.tv_sure).performClick();
        // Confirming closes the screen, and the device counts as connected only once the screen is
        // finishing.
        waitFor(wifi::isFinishing);
    }
}
