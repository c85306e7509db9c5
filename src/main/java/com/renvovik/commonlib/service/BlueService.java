/*
 * Bound service that opens an RFCOMM serial link to one Bluetooth device and turns its incoming
 * bytes into text events. sendData checks the adapter, registers an ACL receiver and posts
 * MESSAGE_OPEN_SOCKET a second later. openSocket connects on a worker thread and reports back
 * through the handler. MESSAGE_CONNECTED starts a reader thread that fills the shared buffer under
 * the service's lock, and MESSAGE_RECV accumulates the text until it ends in " E". Connect and
 * read failures share one cleanup branch.
 */
package com.renvovik.commonlib.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.renvovik.commonlib.event.LogoutEvent;
import com.renvovik.commonlib.event.StringHolder;
import com.renvovik.commonlib.util.ToastUtils;
import com.renvovik.commonlib.util.bus.EventBus;
import com.renvovik.commonlib.view.LoadingDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class BlueService extends Service {
    public static String SPP_UUID = "00001101-0000-1000-8000-00805F9B34FB";
    // 蓝牙适配器
    BluetoothAdapter bluetoothAdapter = null;
    // 蓝牙套接字
    BluetoothSocket socket = null;
    // 连接状态
    Boolean connected = false;
    String deviceAddress = null;
    /**
     * Minimum buffered byte count before the reader posts MESSAGE_RECV; it starts at zero, so at
     * that value every successful read triggers a post.
     */
    int expectedLength = 0;
    /**
     * Written by the reader thread and consumed by MESSAGE_RECV, both only while synchronized on
     * the service.
     */
    byte[] buffer = new byte[1024];
    int bufferLength = 0;
    // 正在从蓝牙设备接收的字符串
    private String received = "";
    private InputStream inputStream;
    private OutputStream outputStream;

    /**
     * Casts each of the first length bytes to char without charset decoding, so 0x41 becomes 'A'
     * while negative bytes sign-extend into U+FF80 to U+FFFF.
     */
    public static String bytesToString(byte[] b, int length) {
        StringBuffer result = new StringBuffer("");
        for (int i = 0; i < length; i++) {
            result.append((char) b[i]);
        }
        return result.toString();
    }

    /**
     * Connect to device with bluetooth address
     */
    private void openSocket() {
        // The connect call blocks, so it runs on its own thread, and the outcome comes back as
        // handler messages rather than a return value.
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream is;
                OutputStream os;
                try {
                    UUID uuid = UUID.fromString(SPP_UUID);
                    BluetoothDevice device = bluetoothAdapter.getRemoteDevice(deviceAddress);
                    socket = device.createRfcommSocketToServiceRecord(uuid);
                    socket.connect();
                    is = socket.getInputStream();
                    os = socket.getOutputStream();
                } catch (Exception e) {
                    Log.d("BlueToothTool", "Error connected to: " + deviceAddress);
                    connected = false;
                    inputStream = null;
                    outputStream = null;
                    if (socket != null) {
                        try {
                            socket.close();
                        } catch (IOException closeError) {
                            closeError.printStackTrace();
                        }
                    }
                    socket = null;
                    e.printStackTrace();
                    handler.sendEmptyMessage(MESSAGE_FAILED_CONNECT);
                    return;
                }
                inputStream = is;
                outputStream = os;
                handler.sendEmptyMessage(MESSAGE_CONNECTED);
            }
        }).start();
    }

    /**
     * 连接设备
     *
     * @param address
     */
    public void sendData(String address) {
        deviceAddress = address;
        // Get localBluetoothAdapter
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            ToastUtils.showShort("本机无蓝牙，连接失败");
            return;
        }
        // 判断蓝牙状态
        if (bluetoothAdapter.getState() != BluetoothAdapter.STATE_ON) {
            ToastUtils.showShort("本机蓝牙状态不正常，连接失败\n");
            return;
        }

        // 注册广播接收器
        IntentFilter intent = new IntentFilter();
        intent.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intent.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        registerReceiver(receiver, intent);

        handler.sendEmptyMessageDelayed(MESSAGE_OPEN_SOCKET, 1000);
    }

    public static final int MESSAGE_SHOW_TOAST = 5;
    public static final int MESSAGE_OPEN_SOCKET = 6;

    public static final int MESSAGE_CONNECTED = 7;
    public static final int MESSAGE_FAILED_CONNECT = 8;

    public static final int MESSAGE_RECV_9 = 9;

    public static final int MESSAGE_RECV = 10;
    public static final int MESSAGE_NET_ERROR = 11;
    /**
     * Built without a Looper argument, so it handles messages on the thread that constructs the
     * service; the connect and reader threads use it to get back to that thread.
     */
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_OPEN_SOCKET:
                    openSocket();
                    break;
                case MESSAGE_SHOW_TOAST:

                     Toast.makeText(getApplicationContext(), msg.getData().getString("toast"), Toast.LENGTH_SHORT).show();

                    break;

                case MESSAGE_CONNECTED:

                    LoadingDialog.dismiss();
                    ToastUtils.showShort("连接成功");
                    EventBus.getInstance().post(new LogoutEvent());
                    // The flag must be true before the reader starts, because its loop exits as
                    // soon as the flag reads false.
                    connected = true;

                    // 开启一个接受线程

                    new Thread(new Runnable() {
                        public void run() {
                            byte[] readBuffer = new byte[1024];
                            while (connected) {
                                try {
                                    // Blocks until the device sends data; a return below 1 skips
                                    // the copy and falls through to the 100 ms sleep.
                                    int read = inputStream.read(readBuffer);

                                    if (read >= 1) {
                                        // The lock keeps the MESSAGE_RECV branch from seeing
                                        // buffer and bufferLength mid-update.
                                        synchronized (BlueService.this) {
                                        // A chunk that would overflow the 1024-byte buffer drops
                                        // the unconsumed bytes and is written from index 0; for
                                        // example, with 1000 bytes held, a 30-byte read leaves
                                        // bufferLength at 30.
                                        if (read > buffer.length - bufferLength) {
                                            bufferLength = 0;
                                        }
                                        System.arraycopy(readBuffer, 0, buffer, bufferLength, read);
                                        bufferLength = bufferLength + read;
                                        // arg1 carries the byte count at posting time, and
                                        // continue skips the sleep so the next read follows at
                                        // once.
                                        if (bufferLength >= expectedLength) {
                                            handler.obtainMessage(MESSAGE_RECV, bufferLength, -1, null).sendToTarget();

                                            continue;
                                        }
                                        }

                                    }
                                    Thread.sleep(100);
                                } catch (Exception e) {
                                    Log.e("BlueToothTool", "Recv thread:" + e.getMessage());
                                    handler.sendEmptyMessage(MESSAGE_NET_ERROR);
                                    return;
                                }

                            }
                        }
                    }).start();
                    return;
                case MESSAGE_FAILED_CONNECT:
                // Connection failure and read failure share this branch; the finally block clears
                // the fields even if a close throws, and clearing connected stops a running reader
                // loop at its next check.
                case MESSAGE_NET_ERROR:
                    LoadingDialog.dismiss();
                    ToastUtils.showShort("连接失败");
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                        if (socket != null) {
                            socket.close();
                        }
                    } catch (IOException e) {
                        Log.e("BlueToothTool", "Close Error");
                        e.printStackTrace();
                    } finally {
                        inputStream = null;
                        outputStream = null;
                        socket = null;
                        connected = false;
                    }
                    return;
                case MESSAGE_RECV:
                    String recvData;
                    synchronized (BlueService.this) {
                    // msg.arg1 is the length when the message was posted; bytes the reader added
                    // since then are read on a later message.
                    recvData = bytesToString(buffer, msg.arg1);
                    Log.e("BlueToothTool", "MESSAGE_RECV:" + recvData);
                    // Until the " E" terminator arrives, buffer is not cleared, so each message
                    // re-reads from index 0: chunks "12" then "3 E" give recvData "12" then "123
                    // E", and received "12123 E".
                    received += recvData;
                    if (received.endsWith(" E")) {

                        // The posted text is this message's recvData, not the accumulated received
                        // string.
                        EventBus.getInstance().post(new StringHolder(recvData));

                        // 重置以接收下一行数据
                        received = "";
                        buffer = new byte[1024];
                        bufferLength = 0;
                    }
                    }
                    Log.e("ServiceConnection", "ServiceConnection:" + recvData);

                    // Compares the byte count, not a message code, with MESSAGE_RECV_9: exactly 9
                    // bytes that do not start with "OK+Set:" show a toast with the indexOf result,
                    // which is -1 when the prefix is absent.
                    if (msg.arg1 == MESSAGE_RECV_9 && recvData.indexOf("OK+Set:") != 0) {
                        ToastUtils.showShort("接收数据错误" + recvData.indexOf("OK+Set:"));
                    }

                    return;

                default:
                    break;
            }
            return;

        }
    };
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d("BlueToothTool", "Receiver:" + action);
            if (action.equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {
                // connected
            } else if (action
                    .equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
                // disconnected
            }
        }
    };

    // 自定义的IBinder使得Activity可以获取本Service的实例
    public class ServiceBinder extends Binder {
        /**
         * Lets a bound client call public methods such as sendData directly on this instance.
         */
        public BlueService getService() {
            return BlueService.this;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private ServiceBinder binder = new ServiceBinder();

    @Override
    public void onDestroy() {
        String stateBluetooth;
        // Clearing the flag makes the reader loop exit after its current read or sleep; closing
        // the socket below makes a blocked read throw.
        connected = false;
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // bluetoothAdapter and receiver are set up only by sendData().
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            // Turns the device's Bluetooth off entirely, not just this connection.
            bluetoothAdapter.disable();
            stateBluetooth = "Turned off Bluetooth";
        } else stateBluetooth = "Bluetooth is already off!";
        Toast.makeText(this, stateBluetooth, Toast.LENGTH_SHORT).show();
        try {
            unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            Log.d("BlueToothTool", "Receiver not registered");
        }
        super.onDestroy();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, flags, startId);
    }


}
