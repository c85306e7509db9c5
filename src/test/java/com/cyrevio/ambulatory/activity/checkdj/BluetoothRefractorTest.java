/*
 * Exercises the refractor link under Robolectric's Bluetooth shadows. The adapter is turned on
 * with one bonded device, BlueService is created directly and handed to bindService, and then the
 * check registration flow from CheckTest reaches a student's exam page. Pairing goes through
 * DeviceSettingActivity and BlueToothConnectActivity, and the record is pushed into the RFCOMM
 * socket's input feeder in two writes. Two more tests cover how the pairing screen cleans up when
 * left and how it responds to an interrupted location request; settings and pairing build those
 * screens.
 */
package com.cyrevio.ambulatory.activity.checkdj;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.cyrevio.ambulatory.R;
import com.cyrevio.ambulatory.activity.checkdj.device.DeviceSettingActivity;
import com.cyrevio.iedealeye.testing.SignIn;
import com.renvovik.commonlib.service.BlueService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Bluetooth refractor paired in the device settings; the main screen's service
 * connects to it over SPP, and a record it sends in two pieces fills the refraction item.
 */
public class BluetoothRefractorTest extends CheckTest {
    /**
     * Used both for the bonded device and in the pairing list's "name|address" entry.
     */
    private static final String ADDRESS = "00:11:22:33:44:55";

    @Test
    public void refractorRecordFillsTheRefractionItem() throws Exception {
        // The host's part: Bluetooth on with the refractor paired, the permissions granted, and
        // the service the main screen binds.
        Application application = (Application) app;
        shadowOf(application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        BluetoothDevice refractor = ShadowBluetoothDevice.newInstance(ADDRESS);
        shadowOf(refractor).setName("RM-9000");
        shadowOf(adapter).setBondedDevices(Collections.singleton(refractor));
        BlueService service = Robolectric.buildService(BlueService.class).create().get();
        // Any bindService call for BlueService now receives this service's binder, so the main
        // screen talks to the instance built here.
        shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(app, BlueService.class), service.onBind(null));

        Activity screen = checkRegistration();
        CheckResultAddActivity page = scan(screen);
        View root = page.findViewById(android.R.id.content);
        waitFor(() -> root.findViewById(R.id.naked_eye_ball) != null);

        Activity settings = Robolectric.buildActivity(DeviceSettingActivity.class, deviceSettings).setup().get();
        Activity pairing = SignIn.open(settings, R.id.tv_rm_9000);
        ListView devices = pairing.findViewById(R.id.lvDevices);
        assertEquals("RM-9000|" + ADDRESS, devices.getAdapter().getItem(0));
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor(() -> "连接成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful connection also closes the device settings screen.
        assertTrue(settings.isFinishing());

        UUID spp = UUID.fromString(BlueService.SPP_UUID);
        // Bytes written to the feeder become input on the socket for the SPP UUID, which is where
        // the app reads the refractor's data.
        OutputStream refractorSends = shadowOf(adapter.getRemoteDevice(ADDRESS).createRfcommSocketToServiceRecord(spp)).getInputStreamFeeder();
        // The first piece ends after the right-eye group, so the record is only complete after the
        // second write.
        refractorSends.write("S No=0012 R B ES-R-R -1.25 -0.50 180 -1.37 ".getBytes(StandardCharsets.US_ASCII));
        refractorSends.flush();
        // Separates the two writes so the first piece can arrive on its own.
        waitFor(() -> true);
        refractorSends.write("ES-R-L -1.00 -0.25 175 -1.12 E".getBytes(StandardCharsets.US_ASCII));
        refractorSends.flush();
        // Traced: after ES-R-R, the first number (-1.25) fills naked_eye_ball and the third (180)
        // fills naked_eye_axis; after ES-R-L, the second (-0.25) fills naked_eye_os_column.
        waitFor(() -> text(root, R.id.naked_eye_ball).equals("-1.25"));
        assertEquals("180", text(root, R.id.naked_eye_axis));
        assertEquals("-0.25", text(root, R.id.naked_eye_os_column));
    }

    @Test
    public void leavingThePairingScreenEndsItsSearch() {
        ActivityController<BlueToothConnectActivity> pairing = pairing(settings());
        // Opening the pairing screen starts discovery.
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        tap(pairing.get(), pairing.get().findViewById(R.id.icon_back));
        assertTrue(pairing.get().isFinishing());
        pairing.pause().stop().destroy();
        // After destroy, discovery has stopped and no receiver for ACTION_FOUND is still
        // registered.
        assertFalse(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        assertTrue(shadowOf((Application) app).getReceiversForIntent(new Intent(BluetoothDevice.ACTION_FOUND)).isEmpty());
    }

    @Test
    public void anInterruptedLocationRequestLeavesThePairingScreenOpen() {
        Activity settings = settings();
        // Location is denied, so opening the pairing screen asks for it.
        shadowOf((Application) app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        BlueToothConnectActivity pairing = pairing(settings).get();
        // The request is interrupted: the system answers it with empty arrays.
        pairing.onRequestPermissionsResult(shadowOf(pairing).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        // Empty permission and result arrays must not be treated as a refusal that closes the
        // screen.
        assertFalse(pairing.isFinishing());
    }

    /** The device settings the check registration screen opened, with Bluetooth on and allowed. */
    private Activity settings() {
        // Grants Bluetooth connect and scan and turns the adapter on before registration, since
        // the settings screen is built from the intent that registration records.
        shadowOf((Application) app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
        checkRegistration();
        return Robolectric.buildActivity(DeviceSettingActivity.class, deviceSettings).setup().get();
    }

    /** The refractor's pairing screen, opened by its button in the settings. */
    private static ActivityController<BlueToothConnectActivity> pairing(Activity settings) {
        // The pairing screen is built from the intent started by the button's click, then set up.
        settings.findViewById(R.id.tv_rm_9000).performClick();
        return Robolectric.buildActivity(BlueToothConnectActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
    }
}
