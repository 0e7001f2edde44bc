/*
 * Wraps the shared BluetoothClient in a lazily created singleton that scans for BLE devices,
 * connects to one, and reads, writes and subscribes to its characteristics. On a successful
 * connection setCharacteristics hands the last discovered GATT service to UUIDUtils. The
 * index-based read, write and notify methods then look up that UUIDUtils list and rewrite the
 * characteristic UUID's first group before calling the client. Scan and on/off events go to one
 * BluetoothCallback, and connection changes to one BluetoothConnectStateCallBack. Several methods
 * act on currMacAddress, so they rely on an earlier connectDevice or connect event.
 */
package com.brinetra.all.bluetooth;

import static com.inuker.bluetooth.library.Constants.REQUEST_FAILED;
import static com.inuker.bluetooth.library.Constants.REQUEST_SUCCESS;
import static com.inuker.bluetooth.library.Constants.STATUS_CONNECTED;
import static com.inuker.bluetooth.library.Constants.STATUS_DISCONNECTED;

import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleReadResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BluetoothUtil {
    private static final String TAG = "BluetoothUtil";

    /**
     * Created once by getInstance and shared by every caller, so each callback field below is a
     * process-wide single slot.
     */
    private static BluetoothUtil mInstance;
    private BluetoothClient mBluetoothClient;
    private SearchRequest mSearchRequest;
    private SearchResponse mSearchResponse;
    /**
     * Address used by the methods that take no mac. It is set when connectDevice starts and again
     * when the status listener reports STATUS_CONNECTED. Nothing in this class resets it on
     * disconnect apart from setCurrMacAddress.
     */
    private String currMacAddress;
    /**
     * Holds the service/characteristic table built by setCharacteristics. It stays empty until a
     * connection succeeds, and while it is empty the index-based methods return without doing
     * anything.
     */
    private UUIDUtils mUUIDUtils;
    private BluetoothCallback mBluetoothCallback;
    private BluetoothConnectStateCallBack mConnectCallBack;

    public String getCurrMacAddress() {
        return currMacAddress;
    }

    public void setCurrMacAddress(String currMacAddress) {
        this.currMacAddress = currMacAddress;
    }

    //蓝牙从关变开 或 者从开变关
    private BluetoothStateListener mBluetoothStateListener = new BluetoothStateListener() {
        @Override
        public void onBluetoothStateChanged(boolean b) {
            // Delivered only while registerBluetoothStateListener has added this listener. The
            // callback field is read when the event arrives, so whichever BluetoothCallback is set
            // at that moment receives it.
            if (mBluetoothCallback != null) {
                mBluetoothCallback.onBluetoothState(b);
            }
        }
    };

    /**
     * Registered per address by connectDevice. This is the only place that reports onConnect,
     * while onConnectFailure comes from the connect response instead. Status values other than
     * connected and disconnected are ignored.
     */
    private BleConnectStatusListener mBleConnectStatusListener = new BleConnectStatusListener() {

        @Override
        public void onConnectStatusChanged(String mac, int status) {
            LogUtils.d("onConnectStatusChanged -->status :"+status);
            if (status == STATUS_CONNECTED) {
                ToastUtil.showShort(SenHomeApplication.getSenHomeApplication(),SenHomeApplication.getSenHomeApplication().getResources().getString(R.string.ibs_blue_connected));
                // Records the address that actually connected, overwriting the one stored by
                // connectDevice.
                setCurrMacAddress(mac);
                if (mConnectCallBack != null) {
                    mConnectCallBack.onConnect(mac);
                }
            } else if (status == STATUS_DISCONNECTED) {
                ToastUtil.showShort(SenHomeApplication.getSenHomeApplication(),SenHomeApplication.getSenHomeApplication().getResources().getString(R.string.ibs_blue_disconnected));
                if (mConnectCallBack != null) {
                    mConnectCallBack.onDisconnect();
                }
            }
        }
    };

    private BluetoothUtil() {
        // Uses the process-wide client from BluetoothClientInstance, so this class and any other
        // user of that client share one connection state.
        mBluetoothClient = BluetoothClientInstance.getBluetoothClient();
        mUUIDUtils = new UUIDUtils();
    }

    /**
     * Lazily creates the single instance on first call; later calls return the same object.
     */
    public static BluetoothUtil getInstance() {
        if (null == mInstance) {
            synchronized (BluetoothUtil.class) {
                if (null == mInstance) {
                    mInstance = new BluetoothUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * 创建蓝牙搜索设备回调接口
     * @param mBluetoothCallback
     */
    public void setBluetoothSearchCallback(BluetoothCallback mBluetoothCallback){
        // Replaces any earlier callback, and scan events and Bluetooth on/off changes both go to
        // this one object.
        this.mBluetoothCallback = mBluetoothCallback;
    }

    /**
     * 判断是否支持蓝牙低能耗
     * @return
     */
    public boolean isSupportBle(){
        return mBluetoothClient.isBleSupported();
    }

    /**
     * 判断蓝牙是否打开
     * @return
     */
    public boolean isBluetoothOpen(){
        return mBluetoothClient.isBluetoothOpened();
    }

    /**
     * 打开蓝牙
     */
    public void openBluetooth(){
        mBluetoothClient.openBluetooth();
    }

    /**
     * 关闭蓝牙
     */
    public void closeBluetooth(){
        mBluetoothClient.closeBluetooth();
    }

    /**
     * 创建蓝牙连接状态接口
     * @param mConnectCallBack
     */
    public void setOnBluetoothConnectCallBack(BluetoothConnectStateCallBack mConnectCallBack) {
        // Replaces any earlier listener, so only one receiver of connect, disconnect and failure
        // events exists at a time.
        this.mConnectCallBack = mConnectCallBack;
    }

    /**
     * 开始搜索
     */
    public void startSearchBleDevice(int pulseTime, int timeLev) {
        // pulseTime and timeLev are passed unchanged to searchBluetoothLeDevice.
        mSearchRequest = new SearchRequest.Builder()
                .searchBluetoothLeDevice(pulseTime,timeLev)
                .build();

        // A fresh response object is built for each search. Each handler reads mBluetoothCallback
        // when its event arrives, so a callback set after the search starts still gets the later
        // events, and a null callback drops them.
        mSearchResponse = new SearchResponse() {

            @Override
            public void onSearchStarted() {
                if (mBluetoothCallback != null) {
                    mBluetoothCallback.onSearchStart();
                }
            }

            @Override
            public void onDeviceFounded(SearchResult device) {
                if (mBluetoothCallback != null) {
                    mBluetoothCallback.onDeviceFounded(device);
                }
            }

            @Override
            public void onSearchStopped() {
                if (mBluetoothCallback != null) {
                    mBluetoothCallback.onSearchStop();
                }
            }

            @Override
            public void onSearchCanceled() {
                if (mBluetoothCallback != null) {
                    mBluetoothCallback.onSearchCanceled();
                }
            }
        };
        mBluetoothClient.search(mSearchRequest, mSearchResponse);

    }

    /**
     * 停止搜索
     */
    public void stopSearchBleDevice(){
        mBluetoothClient.stopSearch();
    }

    /**
     * 连接蓝牙设备
     * @param mac 蓝牙信号地址
     */
    public void connectDevice(String mac){
        stopSearchBleDevice();
        // The address is stored before the outcome is known, so the currMacAddress-based methods
        // target this device even if the connection later fails.
        currMacAddress = mac;
        BleConnectOptions options = new BleConnectOptions.Builder()
                .setConnectRetry(2)
                .setConnectTimeout(3000)
                .setServiceDiscoverRetry(2)
                .setServiceDiscoverTimeout(2000)
                .build();

        mBluetoothClient.connect(mac, options, new BleConnectResponse() {
            @Override
            public void onResponse(int i, BleGattProfile profile) {
                // Success fills the UUID table from the discovered profile, while the onConnect
                // notification itself arrives through mBleConnectStatusListener. Response codes
                // other than success and failure are ignored.
                if (i == REQUEST_SUCCESS) {
                    LogUtils.e(TAG,"设备连接成功");
                    LogUtils.e(TAG, profile.toString());
                    setCharacteristics(profile);
                } else if(i == REQUEST_FAILED){
                    if (mConnectCallBack != null) {
                        mConnectCallBack.onConnectFailure();
                    }
                    LogUtils.e(TAG,"设备连接失败");
                }
            }
        });

        // The status listener is registered on every call, right after the connect request is
        // issued. Events for this address reach mBleConnectStatusListener until
        // unregisterConnectStatusListener is called.
        mBluetoothClient.registerConnectStatusListener(mac,mBleConnectStatusListener);
    }

    /**
     * Turns the profile into one DetailItem per service, each listing its characteristic UUIDs,
     * and passes only the last service in discovery order to UUIDUtils. For example, with services
     * A, B and C, only C's characteristics become the index table. An empty service list makes
     * list.get(-1) throw; that or any other exception disconnects currMacAddress and leaves the
     * table unfilled.
     */
    private void setCharacteristics(BleGattProfile profile) {
        try {
            List<DetailItem> list = new ArrayList<>();
            for (BleGattService service : profile.getServices()) {
                DetailItem detailItem = new DetailItem();
                List<DetailItem.BlueItem> mItem = new ArrayList<>();
                detailItem.setService(service.getUUID());
                for (BleGattCharacter character : service.getCharacters()) {
                    DetailItem.BlueItem item = new DetailItem.BlueItem();
                    item.setUuid(character.getUuid());
                    mItem.add(item);
                }
                detailItem.setmItem(mItem);
                list.add(detailItem);
            }
            LogUtils.d(TAG, JSON.toJSONString(list));
            mUUIDUtils.setBleReadWriteCharacteristic(list.get(list.size() - 1));
            LogUtils.d(TAG, "mUUIDUtils："+mUUIDUtils.getList().size());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d(TAG,e.toString());
            mBluetoothClient.disconnect(currMacAddress);
        }

    }


    /**
     * What this message does is decided by the Handler passed to deviceReadInfo; this class only
     * posts it and removes it.
     */
    public static final int SEND_WHAT = 0x1111;
    /**
     * 20 * 1000 ms, so SEND_WHAT is delivered 20 seconds after an index-0 read unless a read
     * response removes it first.
     */
    public static final int DELAY_TIME = 20*1000;

    /**
     *从设备读取信息 异步读取
     * @param mac 蓝牙信号地址
     * @param index UUID的下标
     * @param mCallBack 回调读取信息
     */
    public void deviceReadInfo(final String mac, final int index, final BluetoothDataInfoCallBack mCallBack, final Handler handler) {
        // Returns silently while no connection has filled the table. index must also be below the
        // list size, or list.get throws.
        List<UUIDUtils.UUIDEntity> list = mUUIDUtils.getList();
        if (list == null || list.size() <= 0) {
            return;
        }
        UUIDUtils.UUIDEntity entity = list.get(index);
        if (null == entity) {
            return;
        }
        // The characteristic UUID's text serves only as a template: everything before its first
        // dash is replaced by a fixed group chosen by index.
        UUID uuid = entity.getCharacteristic();
        String uuidString = "";
        // Example: for index 2 and characteristic 0000abcd-0000-1000-8000-00805f9b34fb, the group
        // 0000abcd is replaced, giving 0000fff3-0000-1000-8000-00805f9b34fb. Indexes outside 0 to
        // 4 fall to default and leave uuidString empty, which UUID.fromString rejects with
        // IllegalArgumentException.
        switch (index) {
            // Only the read for index 0 posts the SEND_WHAT message; other indexes post nothing.
            case 0x00:
                //处理异常情况，(有时会出现onResponse一直没有返回，那么就要手动断下开）
                if (handler != null)
                    handler.sendEmptyMessageDelayed(SEND_WHAT,DELAY_TIME);
                uuidString = uuid.toString().replace(uuid.toString().substring(0, uuid.toString().indexOf("-")), "0000fff1");
                break;
            case 0x01:
                uuidString = uuid.toString().replace(uuid.toString().substring(0, uuid.toString().indexOf("-")), "0000fff2");
                break;
            case 0x02:
                uuidString = uuid.toString().replace(uuid.toString().substring(0, uuid.toString().indexOf("-")), "0000fff3");
                break;
            case 0x03:
                uuidString = uuid.toString().replace(uuid.toString().substring(0, uuid.toString().indexOf("-")), "0000fff4");
                break;
            case 0x04:
                uuidString = uuid.toString().replace(uuid.toString().substring(0, uuid.toString().indexOf("-")), "0000fff5");
                break;

            default:
                break;
        }
        UUID user_uuid =java.util.UUID.fromString(uuidString);
        // The read goes to the given mac, not currMacAddress, using the table entry's service UUID
        // and the rewritten characteristic.
        mBluetoothClient.read(mac, entity.getService(), user_uuid, new BleReadResponse() {
            @Override
            public void onResponse(int i, byte[] bytes) {
                // Any response, successful or not, removes the pending SEND_WHAT, so the message
                // is handled only when no read answers within DELAY_TIME. Reads for other indexes
                // remove it too, which can cancel a pending index-0 message.
                if(handler!=null)
                    handler.removeMessages(SEND_WHAT);
                LogUtils.d(TAG, "onResponse:" + ByteUtils.byteToString(bytes));
                if (null != mCallBack) {
                    // Passes the library result code, the requested index and the raw bytes, so
                    // callers can tell concurrent reads apart by index.
                    mCallBack.onResponse(i, index, bytes);
                }
            }
        });
    }

    /**
     *向设备发送数据 异步发送
     * 返回结果
     * @param mac 蓝牙信号地址
     * @param data 发送的数据
     * @param index
     * @param mCallBack 回调发送结果
     */
    public void deviceWriteInfo(final String mac, final byte[] data, final int index, final BluetoothDataInfoCallBack mCallBack) {
        // Uses the same table lookup and first-group rewrite as deviceReadInfo, with the same
        // limits on index, but posts no timeout message.
        List<UUIDUtils.UUIDEntity> list = mUUIDUtils.getList();
        if (list == null || list.size() <= 0) {
            return;
        }
        UUIDUtils.UUIDEntity entity = list.get(index);
        if (null == entity) {
            return;
        }
        UUID uuid = entity.getCharacteristic();
        String uuidString = "";
        switch (index) {
            case 0x00:
                uuidString = uuid.toString().replace(uuid.toString().substring(0, uuid.toString().indexOf("-")), "0000fff1");
                break;
            case 0x01:
                uuidString = uuid.toString().replace(uuid.toString().substring(0, uuid.toString().indexOf("-")), "0000fff2");
                break;
            case 0x02:
                uuidString = uuid.toString().replace(uuid.toString().substring(0, uuid.toString().indexOf("-")), "0000fff3");
                break;
            case 0x03:
                uuidString = uuid.toString().replace(uuid.toString().substring(0, uuid.toString().indexOf("-")), "0000fff4");
                break;
            case 0x04:
                uuidString = uuid.toString().replace(uuid.toString().substring(0, uuid.toString().indexOf("-")), "0000fff5");
                break;

            default:
                break;
        }
        UUID user_uuid =java.util.UUID.fromString(uuidString);
        // Acknowledged write; the result code is reported through onSendData together with index.
        mBluetoothClient.write(mac, entity.getService(), user_uuid, data, new BleWriteResponse() {
            @Override
            public void onResponse(int i) {
                if (null != mCallBack) {
                    mCallBack.onSendData(i, index);
                }
            }
        });
    }

    /**
     *向设备发送数据 异步发送
     * @param mac 蓝牙信号地址
     * @param data 发送的数据
     * @param index
     * @param mCallBack 回调发送结果
     */
    public void deviceWriteInfoNoRsp(final String mac, final byte[] data, final int index, final BluetoothDataInfoCallBack mCallBack) {
        // Same lookup as deviceWriteInfo, but it uses writeNoRsp, a BLE write without response, so
        // no device acknowledgement stands behind the code reported through onSendData.
        List<UUIDUtils.UUIDEntity> list = mUUIDUtils.getList();
        if (list == null || list.size() == 0) {
            return;
        }
        UUIDUtils.UUIDEntity entity = list.get(index);
        if (null == entity) {
            return;
        }
        UUID uuid = entity.getCharacteristic();
        String uuidString = "";
        switch (index) {
            case 0x00:
                uuidString = uuid.toString().replace(uuid.toString().substring(0, uuid.toString().indexOf("-")), "0000fff1");
                break;
            case 0x01:
                uuidString = uuid.toString().replace(uuid.toString().substring(0, uuid.toString().indexOf("-")), "0000fff2");
                break;
            case 0x02:
                uuidString = uuid.toString().replace(uuid.toString().substring(0, uuid.toString().indexOf("-")), "0000fff3");
                break;
            case 0x03:
                uuidString = uuid.toString().replace(uuid.toString().substring(0, uuid.toString().indexOf("-")), "0000fff4");
                break;
            case 0x04:
                uuidString = uuid.toString().replace(uuid.toString().substring(0, uuid.toString().indexOf("-")), "0000fff5");
                break;

            default:
                break;
        }
        UUID user_uuid =java.util.UUID.fromString(uuidString);
        mBluetoothClient.writeNoRsp(mac, entity.getService(), user_uuid, data, new BleWriteResponse() {
            @Override
            public void onResponse(int i) {
                if (null != mCallBack) {
                    mCallBack.onSendData(i, index);
                }
            }
        });
    }

    /**
     * 设备监视接收
     * @param index UUID的下标
     */
    public void startNotify(final int index) {
        // Subscribes on currMacAddress rather than a passed address, so it needs a recorded
        // connection. The subscription result code is only logged.
        List<UUIDUtils.UUIDEntity> list = mUUIDUtils.getList();
        if (list == null || list.size() == 0) {
            return;
        }
        UUIDUtils.UUIDEntity entity = list.get(index);
        if (null == entity) {
            return;
        }
        UUID uuid = entity.getCharacteristic();
        String uuidString = "";
        switch (index) {
            case 0x00:
                uuidString = uuid.toString().replace(uuid.toString().substring(0, uuid.toString().indexOf("-")), "0000fff1");
                break;
            case 0x01:
                uuidString = uuid.toString().replace(uuid.toString().substring(0, uuid.toString().indexOf("-")), "0000fff2");
                break;
            case 0x02:
                uuidString = uuid.toString().replace(uuid.toString().substring(0, uuid.toString().indexOf("-")), "0000fff3");
                break;
            case 0x03:
                uuidString = uuid.toString().replace(uuid.toString().substring(0, uuid.toString().indexOf("-")), "0000fff4");
                break;
            case 0x04:
                uuidString = uuid.toString().replace(uuid.toString().substring(0, uuid.toString().indexOf("-")), "0000fff5");
                break;

            default:
                break;
        }
        UUID user_uuid =java.util.UUID.fromString(uuidString);
        mBluetoothClient.notify(currMacAddress, entity.getService(), user_uuid, new BleNotifyResponse() {
            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {

            }
            @Override
            public void onResponse(int code) {
                LogUtils.e(TAG, "code:" + code);
            }
        });

    }

    /**
     *注册Notify
     * 设备异步有回应
     */
    public void registerNotify(UUID service, UUID character) {
        // Takes the service and characteristic UUIDs directly, skipping the table and the rewrite,
        // and uses currMacAddress; the result code is only logged.
        mBluetoothClient.notify(currMacAddress, service, character, new BleNotifyResponse() {
            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {

            }
            @Override
            public void onResponse(int code) {
                LogUtils.e(TAG, "code:" + code);
            }
        });
    }

    /**
     * 注册read_char的回调检测
     */
    public void registerRead(UUID service, UUID character, final int index, final BluetoothDataInfoCallBack mCallBack) {
        // Reads caller-supplied UUIDs on currMacAddress with no timeout message; index is only
        // echoed back to the callback.
        mBluetoothClient.read(currMacAddress, service, character, new BleReadResponse() {
            @Override
            public void onResponse(int i, byte[] bytes) {
                LogUtils.d(TAG, "onResponse:" + ByteUtils.byteToString(bytes));
                if (null != mCallBack) {
                    mCallBack.onResponse(i, index, bytes);
                }
            }
        });
    }

    /**
     * 注册write_char的回调检测
     */
    public void registerWrite(UUID service, UUID character, final byte[] data, final int index, final BluetoothDataInfoCallBack mCallBack) {
        // Acknowledged write to caller-supplied UUIDs on currMacAddress. The log line says success
        // for every code, so only code itself, as passed to onSendData, shows the real outcome.
        mBluetoothClient.write(currMacAddress, service, character, data, new BleWriteResponse() {
            @Override
            public void onResponse(int code) {
                LogUtils.d(TAG, "device write data success:" + code);
                if (null != mCallBack) {
                    mCallBack.onSendData(code, index);
                }
            }
        });
    }

    /**
     *设备停止接收
     */
    public void stopNotify(UUID service, UUID character) {
        // Unsubscribes on currMacAddress and discards the result.
        mBluetoothClient.unnotify(currMacAddress, service, character, new BleUnnotifyResponse() {
            @Override
            public void onResponse(int code) {
            }
        });
    }

    /**
     * Index-based counterpart of stopNotify(UUID, UUID). It uses the same table lookup and
     * first-group rewrite as startNotify, so it targets the characteristic that startNotify
     * subscribed to for the same index.
     */
    public void stopNotify(final int index) {
        List<UUIDUtils.UUIDEntity> list = mUUIDUtils.getList();
        if (list == null || list.size() == 0) {
            return;
        }
        UUIDUtils.UUIDEntity entity = list.get(index);
        if (null == entity) {
            return;
        }
        UUID uuid = entity.getCharacteristic();
        String uuidString = "";
        switch (index) {
            case 0x00:
                uuidString = uuid.toString().replace(uuid.toString().substring(0, uuid.toString().indexOf("-")), "0000fff1");
                break;
            case 0x01:
                uuidString = uuid.toString().replace(uuid.toString().substring(0, uuid.toString().indexOf("-")), "0000fff2");
                break;
            case 0x02:
                uuidString = uuid.toString().replace(uuid.toString().substring(0, uuid.toString().indexOf("-")), "0000fff3");
                break;
            case 0x03:
                uuidString = uuid.toString().replace(uuid.toString().substring(0, uuid.toString().indexOf("-")), "0000fff4");
                break;
            case 0x04:
                uuidString = uuid.toString().replace(uuid.toString().substring(0, uuid.toString().indexOf("-")), "0000fff5");
                break;

            default:
                break;
        }
        UUID user_uuid = java.util.UUID.fromString(uuidString);
        mBluetoothClient.unnotify(currMacAddress, entity.getService(), user_uuid, new BleUnnotifyResponse() {
            @Override
            public void onResponse(int code) {
            }
        });

    }

    public void clearRequest() {
        // Skipped when no address is recorded; otherwise it clears queued requests of both kinds
        // for the current device.
        if (!TextUtils.isEmpty(currMacAddress)) {
            // 1: read requests, 2: write requests
            mBluetoothClient.clearRequest(currMacAddress, 1);
            mBluetoothClient.clearRequest(currMacAddress, 2);
        }
    }

    public void clearRequestWrite() {
        mBluetoothClient.clearRequest(currMacAddress, 2);
    }

    public int getConnectStatus() {
        // Reports the library's status for currMacAddress, which can name a device that has since
        // disconnected because the address is not reset.
        return mBluetoothClient.getConnectStatus(currMacAddress);
    }

    /**
     * 断开设备连接
     */
    public void disconnectDevice(String mac) {
        // Works on any address; unlike the no-argument overload, it does not depend on
        // currMacAddress, and it leaves that field unchanged.
        mBluetoothClient.refreshCache(mac);
        mBluetoothClient.disconnect(mac);
    }

    public void disconnectDevice() {
        // Does nothing when no address has been recorded.
        if (!TextUtils.isEmpty(currMacAddress)) {
            mBluetoothClient.refreshCache(currMacAddress);
            mBluetoothClient.disconnect(currMacAddress);
        }
    }

    /**
     * onBluetoothState is delivered only after this is called; unregisterBluetoothStateListener
     * stops the delivery.
     */
    public void registerBluetoothStateListener() {
        mBluetoothClient.registerBluetoothStateListener(mBluetoothStateListener);
    }

    public void unregisterBluetoothStateListener() {
        mBluetoothClient.unregisterBluetoothStateListener(mBluetoothStateListener);
    }

    /**
     * Removes the listener that connectDevice added for mac; the no-argument form below does the
     * same for currMacAddress when one is recorded.
     */
    public void unregisterConnectStatusListener(String mac) {
        mBluetoothClient.unregisterConnectStatusListener(mac,mBleConnectStatusListener);
    }

    public void unregisterConnectStatusListener() {
        if (!TextUtils.isEmpty(currMacAddress)) {
            mBluetoothClient.unregisterConnectStatusListener(currMacAddress,mBleConnectStatusListener);
        }
    }
}
