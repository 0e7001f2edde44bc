/*
 * Connects over Bluetooth LE to the device passed in the launching intent and checks that the
 * provisioning service and its write and notify characteristics exist. Once they do, it wraps the
 * connection in a BlufiClient that sends configure requests and reports the results. GattCallback
 * receives platform connection, discovery, MTU and characteristic events and passes write and
 * change events on to the client. BlufiCallbackMain turns client results into log lines. Every
 * event ends in updateMessage, which appends to mMsgList on the UI thread for MsgAdapter to show.
 * The two send buttons do nothing useful until a connection has set isConnect and discovery has
 * created the client.
 */
package com.brinetra.all.test;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import blufi.espressif.BlufiCallback;
import blufi.espressif.BlufiClient;
import blufi.espressif.params.BlufiConfigureParams;
import blufi.espressif.response.BlufiScanResult;
import blufi.espressif.response.BlufiStatusResponse;
import blufi.espressif.response.BlufiVersionResponse;

import butterknife.BindView;

import com.google.gson.Gson;
import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.base.BaseActivity;
import com.brinetra.all.bluetooth.ConnectUtil;
import com.brinetra.all.bluetooth.Constants;
import com.brinetra.all.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import libs.espressif.app.SdkUtil;

/**
 * Screen for manually driving a provisioning session: one button connects, one sends Wi-Fi
 * parameters plus a delayed code, and one sends a fixed code.
 */
public class Mex20BluetoothConnectivityAc extends BaseActivity {
    @BindView(R.id.bt_blu)
    Button mBlufiConnectBtn;
    @BindView(R.id.bt_write)
    Button btWriteBtn;
    @BindView(R.id.bt_write_code)
    Button bt_write_code;
    @BindView(R.id.recycler_view)
    RecyclerView mMsgRecyclerView;

    /**
     * Read from the "device" intent extra; if it is null, the connect button does nothing.
     */
    private BluetoothDevice mDevice;
    /**
     * Replaced on every connectGatt call and closed in onDestroy; the previous instance is closed
     * before a new one is opened.
     */
    private BluetoothGatt mGatt;
    /**
     * Non-null only after onServicesDiscovered finds all three GATT objects; reset to null on
     * reconnect and in onDestroy.
     */
    private BlufiClient mBlufiClient;
    private byte sequence=0;
    /**
     * Written from GATT callbacks, which arrive on a binder thread rather than the UI thread,
     * hence volatile.
     */
    private volatile boolean mConnected;
    private List<Message> mMsgList;
    private MsgAdapter mMsgAdapter;
    /**
     * Gate for both send paths; set true as soon as the link connects, which is before service
     * discovery has created mBlufiClient.
     */
    private boolean isConnect;

    /**
     * List and adapter exist before initData attaches the adapter, so updateMessage never sees
     * them null.
     */
    public Mex20BluetoothConnectivityAc() {
        mMsgList = new ArrayList<>();
        mMsgAdapter = new MsgAdapter();
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            mDevice = getIntent().getParcelableExtra("device");
        }
        if (mDevice != null) {
            System.out.println("base---name------>"+mDevice.getName());
            System.out.println("base---address----->"+mDevice.getAddress());
        }
        // The adapter reads mMsgList directly, so rows appear only through updateMessage's insert
        // notifications.
        mMsgRecyclerView.setAdapter(mMsgAdapter);
        mBlufiConnectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mDevice!= null) {
                    connectGatt();
                }
            }
        });
        btWriteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postCustomData();
            }
        });
        bt_write_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fixed string travels in the SSID field of a configure request, the same
                // channel postCustomData uses for its delayed code.
                sendCodeToDeviceBlu("404");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.mex20_connectivity_layout;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBlufiClient != null) {
            mBlufiClient.close();
            mBlufiClient = null;
        }
        if (mGatt != null) {
            mGatt.close();
        }
    }

    /**
     * Callbacks run off the UI thread, so every view change goes through updateMessage or the
     * onGatt* helpers that post to runOnUiThread.
     */
    private class GattCallback extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            String devAddr = gatt.getDevice().getAddress();
            LogUtils.d(String.format(Locale.ENGLISH, "onConnectionStateChange addr=%s, status=%d, newState=%d",
                    devAddr, status, newState));
            // Any non-success status counts as a failed connection whatever newState says, and the
            // GATT is closed so it cannot be reused.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                switch (newState) {
                    case BluetoothProfile.STATE_CONNECTED:
                        isConnect=true;
                        // Discovery is asynchronous; its outcome arrives in onServicesDiscovered,
                        // which is where the client gets created.
                        gatt.discoverServices();
                        onGattConnected();
                        updateMessage(String.format("处于连接状态Connected %s", devAddr), false);
                        break;
                    case BluetoothProfile.STATE_DISCONNECTED:
                        isConnect=false;
                        // After a remote disconnect the object is closed here, and connectGatt
                        // will build a fresh one on the next click.
                        gatt.close();
                        onGattDisconnected();
                        updateMessage(String.format("处于断开状态Disconnected %s", devAddr), false);
                        break;
                }
            } else {
                // 连接失败
                isConnect=false;
                gatt.close();
                onGattDisconnected();
                updateMessage(String.format(Locale.ENGLISH, "连接失败 Disconnect %s, connection error code %d",
                        devAddr, status), false);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            LogUtils.d(String.format(Locale.ENGLISH, "onServicesDiscovered status=%d", status));
            if (status == BluetoothGatt.GATT_SUCCESS) {
                BluetoothGattService gattService = gatt.getService(Constants.UUID_SERVICE);
                if (gattService == null) {
                    LogUtils.w("Discover service failed");
                    gatt.disconnect();
                    updateMessage("Discover service failed-发现服务失败", false);
                    return;
                }
                BluetoothGattCharacteristic writeCharact = gattService.getCharacteristic(Constants.UUID_WRITE_CHARACTERISTIC);
                if (writeCharact == null) {
                    LogUtils.w("Get write characteristic failed");
                    gatt.disconnect();
                    updateMessage("获取写入特性失败", false);
                    return;
                }
                BluetoothGattCharacteristic notifyCharact = gattService.getCharacteristic(Constants.UUID_NOTIFICATION_CHARACTERISTIC);
                if (notifyCharact == null) {
                    LogUtils.w("Get notification characteristic failed");
                    gatt.disconnect();
                    updateMessage("获取通知(notify)特性失败", false);
                    return;
                }
                updateMessage("发现服务与特征成功", false);
                // Closes any client left from an earlier discovery on this screen before it is
                // replaced.
                if (mBlufiClient != null) {
                    mBlufiClient.close();
                }
                mBlufiClient = new BlufiClient(gatt, writeCharact, notifyCharact,new BlufiCallbackMain());
                // Registers notifications locally so that onCharacteristicChanged fires for the
                // notify characteristic.
                gatt.setCharacteristicNotification(notifyCharact, true);
                // Only on Lollipop and later are high priority and a larger MTU requested; below
                // that, onGattServiceCharacteristicDiscovered is never reached.
                if (SdkUtil.isAtLeastL()) {
                    gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
                    // The MTU comes from app settings, defaulting to 128 when unset; the cast
                    // assumes an Integer is stored.
                    int mtu = (Integer) SenHomeApplication.getSenHomeApplication().settingsGet("esp_settings_mtu_length", 128);
                    boolean requestMtu = gatt.requestMtu(mtu);
                    // If the request cannot even be queued, onMtuChanged will not arrive, so the
                    // follow-up step is called here instead.
                    if (!requestMtu) {
                        LogUtils.w("Request mtu failed");
                        updateMessage(String.format(Locale.ENGLISH, "Request mtu %d failed", mtu), false);
                        onGattServiceCharacteristicDiscovered();
                    }
                }
            } else {
                gatt.disconnect();
                updateMessage(String.format(Locale.ENGLISH, "发现服务错误状态 %d", status), false);
            }
        }
        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            LogUtils.d(String.format(Locale.ENGLISH, "onMtuChanged status=%d, mtu=%d", status, mtu));
            if (status == BluetoothGatt.GATT_SUCCESS) {
                updateMessage(String.format(Locale.ENGLISH, "设置 mtu %d 完成", mtu), false);
            } else {
                updateMessage(String.format(Locale.ENGLISH, "设置 mtu %d 错误 status %d", mtu, status), false);
            }
            onGattServiceCharacteristicDiscovered();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            LogUtils.d("onCharacteristicWrite " + status);
            // Hands the write outcome to the client; writes happen only through the client, so it
            // is set whenever this fires.
            mBlufiClient.onCharacteristicWrite(gatt, characteristic, status);
            if (status == 0) {
                System.out.println("base----onCharacteristicWrite-发送成功-->" + status);
            } else {
                System.out.println("base----onCharacteristicWrite-发送失败-->" + status);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            LogUtils.d("onCharacteristicChanged");
            // Notify data goes to the client, which parses it and reports through
            // BlufiCallbackMain.
            mBlufiClient.onCharacteristicChanged(gatt, characteristic);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt mBluetoothGatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(mBluetoothGatt, characteristic, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                byte[] receiveByte = characteristic.getValue();
                // Gson renders the byte array as JSON numbers in signed form, e.g. 0xFF prints as
                // -1.
                System.out.println("base----收到的数据receiveByte--->" + new Gson().toJson(receiveByte).toString());
            } else {
                System.out.println("base----onCharacteristicRead fail--->" + status);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            System.out.println("base----onDescriptorWrite---> descripor:" + descriptor.getValue() + " status:" + status);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
            System.out.println("base----onDescriptorRead---> descripor:" + descriptor.getValue() + " status:" + status);
        }
    }

    /**
     * In every handler a status of 0 means success; anything else is logged as an error.
     */
    private class BlufiCallbackMain extends BlufiCallback {
        @Override
        public void onNegotiateSecurityResult(BlufiClient client, int status) {
            if (status == 0) {
                updateMessage("加密成功 Negotiate security complete", false);
            } else {
                updateMessage("加密失败 Negotiate security failed", false);
            }
        }

        @Override
        public void onConfigureResult(BlufiClient client, int status) {
            if (status == 0) {
                updateMessage("Post configure params complete", false);
            } else {
                updateMessage("Post configure params failed", false);
            }
        }

        @Override
        public void onDeviceStatusResponse(BlufiClient client, int status, BlufiStatusResponse response) {
            if (status == 0) {
                updateMessage(String.format("Receive device status response:\n%s",
                        response.generateValidInfo()), true);
            } else {
                updateMessage("Device status response error", false);
            }
        }

        @Override
        public void onDeviceScanResult(BlufiClient client, int status, List<BlufiScanResult> results) {
            if (status == 0) {
                StringBuilder msg = new StringBuilder();
                msg.append("Receive device scan result:\n");
                for (BlufiScanResult scanResult : results) {
                    msg.append(scanResult.toString()).append("\n");
                }
                updateMessage(msg.toString(), true);
            } else {
                updateMessage("Device scan result error", false);
            }
        }

        @Override
        public void onDeviceVersionResponse(BlufiClient client, int status, BlufiVersionResponse response) {
            if (status == 0) {
                updateMessage(String.format("Receive device version: %s", response.getVersionString()), true);
            } else {
                updateMessage("Device version error", false);
            }
        }

        @Override
        public void onPostCustomDataResult(BlufiClient client, int status, byte[] data) {
            // Decodes the echoed payload with the platform default charset; the button is
            // re-enabled on success and on failure alike.
            String dataStr = new String(data);
            String format = "写入 data %s %s";
            if (status == 0) {
                btWriteBtn.setEnabled(true);
                updateMessage(String.format(format, dataStr, "完成"), false);
            } else {
                btWriteBtn.setEnabled(true);
                updateMessage(String.format(format, dataStr, "失败"), false);
            }
        }

        @Override
        public void onReceiveCustomData(BlufiClient client, int status, byte[] data) {
            if (status == 0) {
                String customStr = new String(data);
                updateMessage(String.format("Receive custom data:\n%s", customStr), true);
            } else {
                updateMessage("Receive custom data error", false);
            }
        }

        @Override
        public void onDeviceCallbackData(byte[] data) {
            // Frames shorter than 20 bytes are ignored. Bytes 9 to 14 form the address, byte 15
            // the code, and bytes 16 and 17 the device type.
            super.onDeviceCallbackData(data);
            System.out.println("base---55--->"+new Gson().toJson(data).toString());
            if (data==null||data.length<20){
                return;
            }
            String macAddress = "";
            StringBuffer sb = new StringBuffer();
            // Six bytes, each converted by ConnectUtil.getHex and followed by a colon, so pieces
            // a..f become "a:b:c:d:e:f" once the trailing colon is cut.
            for (int i = 9; i < 15; i++) {
                String hexByte = ConnectUtil.getHex(data[i]);
                System.out.println("base---data--->"+hexByte);
                sb.append(hexByte + ":");
            }
            macAddress = sb.toString().substring(0, sb.toString().length() - 1);
            // Java bytes are signed, so a code byte of 0x80 becomes -128 here, not 128.
            int code=data[15];
            String device="";
            if (data[16] == 0 && data[17] == 1) {//设备类别 d[16] d[17]： 0x0001 - mex20; 0x0002 - mex20P
                device = "mex20";
            } else if (data[16] == 0 && data[17] == 2) {
                device = "mex20p";
            }

            System.out.println("base---macAddress--->"+macAddress);
            System.out.println("base---code--->"+code);
            System.out.println("base---model--->"+device);
        }
        @Override
        public void onError(BlufiClient client, int errCode) {
            updateMessage(String.format(Locale.ENGLISH, "Receive error code %d", errCode), false);
        }
    }

    /**
     * The button is disabled first so repeated taps cannot open parallel connections; it comes
     * back only through onGattDisconnected.
     */
    private void connectGatt() {
        mBlufiConnectBtn.setEnabled(false);
        if (mBlufiClient != null) {
            mBlufiClient.close();
            mBlufiClient = null;
        }
        if (mGatt != null) {
            mGatt.close();
        }
        GattCallback gattCallback = new GattCallback();
        // On Marshmallow and later, LE transport is forced so dual-mode devices are not reached
        // over classic Bluetooth; autoConnect is false, so this is a direct one-shot attempt.
        if (SdkUtil.isAtLeastM()) {
            mGatt = mDevice.connectGatt(this, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            mGatt = mDevice.connectGatt(this, false, gattCallback);
        }
    }

    private void onGattConnected() {
        mConnected = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBlufiConnectBtn.setEnabled(false);
            }
        });
    }

    private void onGattServiceCharacteristicDiscovered() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    private void onGattDisconnected() {
        mConnected = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBlufiConnectBtn.setEnabled(true);
            }
        });
    }

    /**
     * Requires both a live link and a discovered client. It asks for device status, sends the
     * phone's current SSID with a fixed password, then one second later sends a second configure
     * request whose SSID carries a code.
     */
    private void postCustomData() {
        if(!isConnect || mBlufiClient == null){
            showTs("请先连接设备...");
            return;
        }
        mBlufiClient.requestDeviceStatus(); //主动请求设备的状态信息
        BlufiConfigureParams params = new BlufiConfigureParams();
        // May be null when Wi-Fi is off or there is no connection info.
        params.setStaSSID(getConnectionSSID());
        params.setStaPassword("YOUR_WIFI_PASSWORD");
        mBlufiClient.configure(params);

        // The Handler binds to the UI thread's looper because this runs from a click. The client
        // is re-checked because onDestroy or a reconnect can null it within the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BlufiConfigureParams params1 = new BlufiConfigureParams();
                params1.setStaSSID("CODE:404");
                if (mBlufiClient != null) {
                    mBlufiClient.configure(params1);
                }
            }
        }, 1000);

    }

    /**
     * If the link is up but discovery has not yet produced a client, this returns without any
     * message.
     */
    public void sendCodeToDeviceBlu(String code){
        if(!isConnect){
            showTs("请先连接设备...");
            return;
        }
        if (mBlufiClient!=null){
            BlufiConfigureParams params = new BlufiConfigureParams();
            params.setStaSSID(code);
            mBlufiClient.configure(params);
        }
    }


    /**
     * 获取手机连接的wifi名称
     */
    private String getConnectionSSID() {
        // Returns null when Wi-Fi is disabled or no connection info exists; otherwise the
        // surrounding quotes the platform adds are removed.
        WifiManager wifiManager = (WifiManager)getApplicationContext().getSystemService(WIFI_SERVICE);
        if (!wifiManager.isWifiEnabled()) {
            return null;
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            return null;
        }
        String ssid = wifiInfo.getSSID();
        // "\"Home\"" becomes Home. A lone quote character passes both prefix checks but fails the
        // length test, so it is returned unchanged.
        if (ssid.startsWith("\"") && ssid.endsWith("\"") && ssid.length() >= 2) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * Safe to call from any thread: the list change and adapter notification are posted together
     * to the UI thread, keeping them in step. The notification flag turns the row red.
     */
    private void updateMessage(String text, boolean notification) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.text = text;
                msg.isNotification = notification;
                mMsgList.add(msg);
                // The new row is always the last index, so only that position is announced before
                // scrolling to it.
                mMsgAdapter.notifyItemInserted(mMsgList.size() - 1);
                mMsgRecyclerView.scrollToPosition(mMsgList.size() - 1);
            }
        });
    }

    private class Message {
        String text;
        boolean isNotification;
    }

    private class MsgAdapter extends RecyclerView.Adapter<MsgHolder> {

        @NonNull
        @Override
        public MsgHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = getLayoutInflater().inflate(R.layout.blufi_message_item, viewGroup, false);
            return new MsgHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MsgHolder holder, int i) {
            Message msg = mMsgList.get(i);
            holder.text1.setText(msg.text);
            // Opaque red for notifications, opaque black otherwise, as ARGB values.
            int color = msg.isNotification ? 0xffff0000 : 0xff000000;
            holder.text1.setTextColor(color);
        }

        @Override
        public int getItemCount() {
            return mMsgList.size();
        }
    }

    private class MsgHolder extends RecyclerView.ViewHolder {
        TextView text1;

        MsgHolder(View view) {
            super(view);
            // The item layout must contain a view with the platform text1 id, or text1 stays null
            // and binding fails.
            text1 = view.findViewById(android.R.id.text1);
        }
    }
}
