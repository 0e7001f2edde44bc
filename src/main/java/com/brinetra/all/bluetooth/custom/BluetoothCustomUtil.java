/*
 * Wraps one shared BleManager to scan, connect, subscribe, read and write BLE characteristics, and
 * reports results through optional listener fields. startScan passes results to mScanCallBack.
 * Either connectDevices overload, on success, records currAddress, fills mUUIDUtils through
 * setCharacteristics, and then calls mConnectCallBack. read and write look up a mUUIDUtils entry
 * by the type index and rewrite the first UUID group to 0000fff1–0000fff5. They do nothing while
 * that list is null or empty, so a successful connect normally comes first.
 */
package com.brinetra.all.bluetooth.custom;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.clj.fastble.BleManager;
import com.clj.fastble.conn.BleCharacterCallback;
import com.clj.fastble.conn.BleGattCallback;
import com.clj.fastble.data.ScanResult;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.ListScanCallback;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.brinetra.all.bluetooth.BluetoothConnectStateCallBack;
import com.brinetra.all.bluetooth.BluetoothDataInfoCallBack;
import com.brinetra.all.bluetooth.Constants;
import com.brinetra.all.bluetooth.DetailItem;
import com.brinetra.all.bluetooth.UUIDUtils;
import com.brinetra.all.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BluetoothCustomUtil {

    private static final String TAG = BluetoothCustomUtil.class.getSimpleName();

    /**
     * Optional scan listener; when null, results are only logged and not forwarded.
     */
    private BluetoothScanCallBack mScanCallBack;

    /**
     * Optional connection listener; every connect callback checks it for null before calling it.
     */
    private BluetoothConnectStateCallBack mConnectCallBack;

    /**
     * Built once in the constructor with the context from the first getInstance call.
     */
    private BleManager mManager;

    /**
     * Single shared instance, so the listeners, currAddress and the characteristic table are
     * shared by all callers.
     */
    private static BluetoothCustomUtil mInstance;

    public void setmConnectCallBack(BluetoothConnectStateCallBack mConnectCallBack) {
        this.mConnectCallBack = mConnectCallBack;
    }

    public void setmScanCallBack(BluetoothScanCallBack mScanCallBack) {
        this.mScanCallBack = mScanCallBack;
    }

    /**
     * MAC address of the most recent successful connection, set before the connect listener is
     * notified.
     */
    private String currAddress;

    /**
     * Holds the service and characteristic entries that read and write index by type;
     * setCharacteristics refills it on each successful connect.
     */
    private UUIDUtils mUUIDUtils;

    private BluetoothCustomUtil(Context context) {
        mManager = new BleManager(context);
        mUUIDUtils = new UUIDUtils();
    }

    /**
     * Creates the instance lazily under a class lock; the context passed on later calls is
     * ignored.
     */
    public static BluetoothCustomUtil getInstance(Context context) {
        if (mInstance == null) {
            synchronized (BluetoothCustomUtil.class) {
                if (mInstance == null) {
                    mInstance = new BluetoothCustomUtil(context);
                }
            }
        }

        return mInstance;
    }

    public boolean isSupportBle() {
        return mManager.isSupportBle();
    }

    public void enableBluetooth() {
        mManager.enableBluetooth();
    }

    public void disableBluetooth() {
        mManager.disableBluetooth();
    }

    public void startScan() {
        // The ListScanCallback gives a 3000 ms scan window; onScanning fires for each device
        // found, and onScanComplete fires with the collected array.
        mManager.scanDevice(new ListScanCallback(3000) {
            @Override
            public void onScanning(ScanResult result) {
                if (mScanCallBack != null) {
                    mScanCallBack.onScanning(result);
                }
            }

            @Override
            public void onScanComplete(ScanResult[] results) {

                // The whole result array is logged as JSON before it is forwarded.
                LogUtils.d(TAG, JSON.toJSONString(results));
                if (mScanCallBack != null) {
                    mScanCallBack.onScanComplete(results);
                }
            }
        });
    }

    public void connectDevices(final ScanResult result) {

        // autoConnect is true here, and this path rebuilds the characteristic table that read and
        // write use.
        mManager.connectDevice(result, true, new BleGattCallback() {
            @Override
            public void onConnectError(BleException exception) {
                LogUtils.d(TAG, "onConnectError");
                if (mConnectCallBack != null) {
                    mConnectCallBack.onConnectFailure();
                }
            }

            @Override
            public void onConnectSuccess(BluetoothGatt gatt, int status) {
                LogUtils.d(TAG, "onConnectSuccess -->" + status);

                // The address comes from the scanned device, and it is stored before the listener
                // is told, so a listener reading state sees the new device.
                currAddress = result.getDevice().getAddress();

                setCharacteristics(gatt);

                if (mConnectCallBack != null) {
                    mConnectCallBack.onConnect(result.getDevice().getAddress());
                }
            }

            @Override
            public void onDisConnected(BluetoothGatt gatt, int status, BleException exception) {
                LogUtils.d(TAG, "onDisConnected -->" + status);

                if (mConnectCallBack != null) {
                    mConnectCallBack.onDisconnect();
                }
            }
        });
    }

    /**
     * Scans for the given MAC for up to 30000 ms and connects with autoConnect false, unlike the
     * ScanResult overload.
     */
    public void connectDevices(final String deviceMac) {

        mManager.scanMacAndConnect(deviceMac, 30000, false, new BleGattCallback() {

            @Override
            public void onConnectError(BleException exception) {
                LogUtils.d(TAG, "onConnectError");
                if (mConnectCallBack != null) {
                    mConnectCallBack.onConnectFailure();
                }
            }

            @Override
            public void onConnectSuccess(BluetoothGatt gatt, int status) {
                LogUtils.d(TAG, "onConnectSuccess -->" + status);

                // The MAC string is stored exactly as the caller passed it.
                currAddress = deviceMac;

                setCharacteristics(gatt);

                if (mConnectCallBack != null) {
                    mConnectCallBack.onConnect(deviceMac);
                }

            }

            @Override
            public void onDisConnected(BluetoothGatt gatt, int status, BleException exception) {
                LogUtils.d(TAG, "onDisConnected -->" + status);
                if (mConnectCallBack != null) {
                    mConnectCallBack.onDisconnect();
                }
            }
        });
    }

    /***
     * 获取通道相关
     *
     */
    private void setCharacteristics(BluetoothGatt profile) {

        // Builds a fixed table: one DetailItem for Constants.services holding the five
        // characteristic UUIDs Constants.UUID_1 to UUID_5.
        List<DetailItem> items = new ArrayList<>();

        LogUtils.d(TAG, JSON.toJSONString(items));

        DetailItem item = new DetailItem();
        List<DetailItem.BlueItem> list = new ArrayList<>();
        item.setService(Constants.services);

        DetailItem.BlueItem bean_one = new DetailItem.BlueItem();
        bean_one.setUuid( Constants.UUID_1);
        DetailItem.BlueItem bean_two = new DetailItem.BlueItem();
        bean_two.setUuid( Constants.UUID_2);
        DetailItem.BlueItem bean_three = new DetailItem.BlueItem();
        bean_three.setUuid(Constants.UUID_3);
        DetailItem.BlueItem bean_fore = new DetailItem.BlueItem();
        bean_fore.setUuid(Constants.UUID_4);
        DetailItem.BlueItem bean_five = new DetailItem.BlueItem();
        bean_five.setUuid( Constants.UUID_5);

        // Insertion order sets the positions 0–4 that match the type values read and write accept;
        // reordering would send each type to a different characteristic.
        list.add(bean_one);
        list.add(bean_two);
        list.add(bean_three);
        list.add(bean_fore);
        list.add(bean_five);

        item.setmItem(list);

        items.add(item);

        // items holds exactly one entry, so items.get(items.size() - 1) is the item just built.
        mUUIDUtils.setBleReadWriteCharacteristic(items.get(items.size() - 1));
    }


    public void stopScan() {
        mManager.cancelScan();
    }

    /**
     * Subscribes to the characteristic given by the service and notify UUID strings; the callback
     * bodies are empty, so nothing is reported back to the caller.
     */
    public void startNotify(String uuid_service, String uuid_notify) {

        mManager.notify(uuid_service, uuid_notify, new BleCharacterCallback() {

            @Override
            public void onSuccess(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailure(BleException exception) {

            }

            @Override
            public void onInitiatedResult(boolean result) {

            }
        });
    }

    public void stopNotify(String uuid_service, String uuid_notify) {
        mManager.stopNotify(uuid_service, uuid_notify);
    }

    /**
     * type (0–4) picks both the list entry and the replacement first UUID group. A type of
     * list.size() or more makes list.get throw IndexOutOfBoundsException. A null or empty list, or
     * a null entry, returns without writing and without calling callBack.
     */
    public void write(final int type, final byte[] data, final BluetoothDataInfoCallBack callBack) {

        List<UUIDUtils.UUIDEntity> list = mUUIDUtils.getList();

        if (list != null && list.size() > 0) {

            UUIDUtils.UUIDEntity entity = list.get(type);

            if (entity != null) {

                UUID uuid = entity.getCharacteristic();

                String u = "";

                // Replaces the text before the first hyphen with a fixed group. For example, with
                // type 2 and "0000ffe0-0000-1000-8000-00805f9b34fb", substring(0, 8) is
                // "0000ffe0", so the result is "0000fff3-0000-1000-8000-00805f9b34fb".
                switch (type) {
                    case 0:
                        u = uuid.toString().replace(uuid.toString().substring(0, uuid.toString().indexOf("-")), "0000fff1");
                        break;
                    case 1:
                        u = uuid.toString().replace(uuid.toString().substring(0, uuid.toString().indexOf("-")), "0000fff2");
                        break;
                    case 2:
                        u = uuid.toString().replace(uuid.toString().substring(0, uuid.toString().indexOf("-")), "0000fff3");
                        break;
                    case 3:
                        u = uuid.toString().replace(uuid.toString().substring(0, uuid.toString().indexOf("-")), "0000fff4");
                        break;

                    case 4:
                        u = uuid.toString().replace(uuid.toString().substring(0, uuid.toString().indexOf("-")), "0000fff5");
                        break;

                }

                // A type outside 0–4 leaves u empty, and UUID.fromString then throws
                // IllegalArgumentException.
                uuid = UUID.fromString(u);

                // The write targets the entry's service UUID with the rewritten characteristic
                // UUID, both passed as strings.
                mManager.writeDevice(entity.getService().toString(), uuid.toString(), data, new BleCharacterCallback() {
                    @Override
                    public void onSuccess(BluetoothGattCharacteristic characteristic) {

                        // Logs the characteristic's value as bytes once the write succeeds.
                        LogUtils.d(TAG, "onResponse:" + ByteUtils.byteToString(characteristic.getValue()));

                        if (callBack != null) {
                            // Status is 0 on success; failure reports the exception code with no
                            // value.
                            callBack.onResponse(0, type, characteristic.getValue());
                        }
                    }

                    @Override
                    public void onFailure(BleException exception) {
                        if (callBack != null) {
                            callBack.onResponse(exception.getCode(), type, null);
                        }
                    }

                    @Override
                    public void onInitiatedResult(boolean result) {
                    }
                });

            }

        }

    }

    /**
     * Uses the same lookup, preconditions and UUID rewriting as write. Out-of-range or missing
     * entries behave the same way, with no read and no callback.
     */
    public void read(final int type, final BluetoothDataInfoCallBack callBack) {

        List<UUIDUtils.UUIDEntity> list = mUUIDUtils.getList();

        if (list != null && list.size() > 0) {

            UUIDUtils.UUIDEntity entity = list.get(type);

            if (entity != null) {

                UUID uuid = entity.getCharacteristic();

                String u = "";

                switch (type) {
                    case 0:
                        u = uuid.toString().replace(uuid.toString().substring(0, uuid.toString().indexOf("-")), "0000fff1");
                        break;
                    case 1:
                        u = uuid.toString().replace(uuid.toString().substring(0, uuid.toString().indexOf("-")), "0000fff2");
                        break;
                    case 2:
                        u = uuid.toString().replace(uuid.toString().substring(0, uuid.toString().indexOf("-")), "0000fff3");
                        break;
                    case 3:
                        u = uuid.toString().replace(uuid.toString().substring(0, uuid.toString().indexOf("-")), "0000fff4");
                        break;

                    case 4:
                        u = uuid.toString().replace(uuid.toString().substring(0, uuid.toString().indexOf("-")), "0000fff5");
                        break;

                }

                // As in write, an empty u from a type outside 0–4 makes this throw.
                uuid = UUID.fromString(u);

                // The read targets the entry's service and the rewritten characteristic UUID.
                mManager.readDevice(entity.getService().toString(), uuid.toString(), new BleCharacterCallback() {
                    @Override
                    public void onSuccess(BluetoothGattCharacteristic characteristic) {

                        LogUtils.d(TAG, "onResponse:" + ByteUtils.byteToString(characteristic.getValue()));

                        if (callBack != null) {
                            // Success reaches callBack with status 0 and the value just read.
                            callBack.onResponse(0, type, characteristic.getValue());
                        }
                    }

                    @Override
                    public void onFailure(BleException exception) {
                        if (callBack != null) {
                            // Failure passes the BleException code as the status and null as the
                            // data.
                            callBack.onResponse(exception.getCode(), type, null);
                        }
                    }

                    @Override
                    public void onInitiatedResult(boolean result) {

                    }
                });

            }

        }

    }

    /**
     * Passed straight to BleManager with the given UUID string.
     */
    public void stopListenCharacterCallback(String uuid) {
        mManager.stopListenCharacterCallback(uuid);
    }

    /**
     * Closes the GATT connection held by the shared BleManager.
     */
    public void closeBluetoothGatt() {
        mManager.closeBluetoothGatt();
    }

}
