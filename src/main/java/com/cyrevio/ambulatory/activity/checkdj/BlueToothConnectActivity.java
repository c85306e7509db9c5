/*
 * Lists Bluetooth devices, both already paired and newly discovered, and hands the one the user
 * taps to other code through MessageBus. bindViews wires the list, asks for coarse location on
 * Android 6 and later, registers discoveryReceiver and only then starts a scan. startScan seeds
 * the list with paired devices, and discoveryReceiver appends devices as they are found. Entries
 * are strings "name|address", or the address alone when the name is empty, and the tap handler
 * splits them back apart. onDestroy stops discovery and unregisters the receiver.
 */
package com.cyrevio.ambulatory.activity.checkdj;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrevio.ambulatory.AppResources;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.event.StringPair;
import com.renvovik.commonlib.util.ToastUtils;
import com.renvovik.commonlib.util.bus.MessageBus;
import com.renvovik.commonlib.view.WaitingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BlueToothConnectActivity extends BaseLibActivity {

    TextView back_btn2;

    BluetoothAdapter mBluetoothAdapter;
    private final int permissionRequestCode = 2817;
    /**
     * Backing list of deviceAdapter. ArrayAdapter reads this list directly, so changes show up
     * after notifyDataSetChanged.
     */
    List<String> deviceList = new ArrayList<String>();
    ArrayAdapter<String> deviceAdapter;
    ListView lvDevices;

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.activity_blue_tooth;
    }

    @Override
    public void initView() {

        setTitle("");
        bindViews();
    }

    protected void bindViews() {
        back_btn2 = (TextView) findViewById(AppResources.IdRes.icon_back);
        back_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lvDevices = (ListView) findViewById(AppResources.IdRes.lvDevices);
        deviceAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, deviceList);
        lvDevices.setAdapter(deviceAdapter);
        lvDevices.setOnItemClickListener(new DeviceItemClickListener());

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // With no Bluetooth hardware, the screen closes without registering the receiver or
        // scanning.
        if (mBluetoothAdapter == null) {
            ToastUtils.showShort("您的机器上没有发现蓝牙适配器，本程序将不能运行!");
            finish();
            return;
        }

        // From Android 6 on, discovery reports no devices unless a location permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (this.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                this.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, permissionRequestCode);
            }
        }

        // Register for broadcasts when a device is discovered
        IntentFilter filter = new IntentFilter();
        // 搜索发现设备
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        // 状态改变
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        // Only ACTION_FOUND is handled in onReceive; the start and finish actions arrive there and
        // are ignored.
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);

        // Registered before startScan so that the first results already have a receiver.
        registerReceiver(discoveryReceiver, filter);
        startScan();
    }

    // The BroadcastReceiver that listens for discovered devices
    private BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();// 如果接收到的事件是发现设备

            // A device without a name is listed by its address alone. indexOf keeps one entry per
            // string, so a repeated report, or a paired device found again under the same string,
            // is not added twice.
            if (action.equals(BluetoothDevice.ACTION_FOUND)) {
                // Get the BluetoothDevice object from the Intent
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String deviceStr = "";
                if (!TextUtils.isEmpty(device.getName()))
                    deviceStr = device.getName() + "|" + device.getAddress();
                else deviceStr = device.getAddress();

                if( deviceList.indexOf(deviceStr)==-1){
                    //不存在的话再添加
                    deviceList.add(deviceStr);
                }
                deviceAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == permissionRequestCode && grantResults.length > 0) {
            int permissionResult = grantResults[0];
        }
    }

    /**
     * Adds every paired device in the same string format, with no duplicate check; startScan
     * clears the list just before calling this.
     */
    private void addBondedDevices() {
        // 已配对的设备
        Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();

        if (pairedDevices.size() > 0) {
            for (BluetoothDevice device : pairedDevices) {
                //这边就设备的名称和地址
                String deviceStr = "";
                if (!TextUtils.isEmpty(device.getName()))
                    deviceStr = device.getName() + "|" + device.getAddress();
                else deviceStr = device.getAddress();

                deviceList.add(deviceStr);
                deviceAdapter.notifyDataSetChanged();

            }
        }
    }

    // 设备列表点击事件监听器
    class DeviceItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> av, View v, int position, long id) {
            // With Bluetooth off, a tap shows only a toast.
            if (mBluetoothAdapter.getState() != BluetoothAdapter.STATE_ON) {
                ToastUtils.showShort("");
                return;
            }
            if (mBluetoothAdapter.isDiscovering()) {
                // 取消现在正在进行的设备查找
                mBluetoothAdapter.cancelDiscovery();
            }

            final String deviceStr = deviceList.get(position);
            if (deviceStr == null | deviceStr.equals("")) return;

            // Two pieces give the name and the address. Any other count posts an empty name with
            // the first piece as the address, which covers entries stored as the address alone.
            String[] deviceItems = deviceStr.split("\\|");

            // The waiting dialog is shown here and is not closed anywhere in this class.
            WaitingDialog.show(BlueToothConnectActivity.this, "", true);
            if (deviceItems.length == 2)
                MessageBus.getInstance().post(new StringPair(deviceItems[0], deviceItems[1]));
            else
                MessageBus.getInstance().post(new StringPair("", deviceItems[0]));
        }
    }

    /**
     * Needs the adapter to be on; otherwise only a toast appears and the list stays as it was.
     * While a scan is already running nothing is restarted, so the list is not cleared in the
     * middle of a scan.
     */
    private void startScan() {
        if (mBluetoothAdapter.getState() != BluetoothAdapter.STATE_ON) {
            ToastUtils.showShort("请先开启蓝牙");
            return;
        }
        if (!mBluetoothAdapter.isDiscovering()) {
            deviceList.clear();
            addBondedDevices();
            mBluetoothAdapter.startDiscovery();
        }
    }

    @Override
    protected void onDestroy() {
        // bindViews registers the receiver only once an adapter is found.
        if (mBluetoothAdapter != null) {
            // Discovery belongs to the adapter, not to the activity, so it is cancelled here;
            // otherwise it would keep running after the screen closes.
            mBluetoothAdapter.cancelDiscovery();
            unregisterReceiver(discoveryReceiver);
        }
        super.onDestroy();
    }

}
