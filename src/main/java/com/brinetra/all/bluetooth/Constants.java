/*
 * Fixed GATT UUIDs for the supported devices, written in full on the Bluetooth base UUID. Each
 * device entry except BluFi uses service 0000fff0 and picks among characteristics fff1 to fff5 for
 * writing and listening; BluFi uses ffff with ff01 and ff02. The file also holds three int lengths
 * and three string keys, with no logic.
 */
package com.brinetra.all.bluetooth;

import java.util.UUID;

public class Constants {
    /* BluFi Service UUID */
    public static final UUID UUID_SERVICE = UUID.fromString("0000ffff-0000-1000-8000-00805f9b34fb");

    /* BluFi Characteristic UUID */
    public static final UUID UUID_WRITE_CHARACTERISTIC = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_NOTIFICATION_CHARACTERISTIC = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");

    /* BIS100 Service UUID */
    public static final UUID BIS100_UUID_SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    /* BIS100 Characteristic UUID */
    public static final UUID BIS100_UUID_WRITE_CHARACTERISTIC = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    /**
     * Write is fff2 and notify is fff1. CSNM40 below repeats all three BIS100 values exactly.
     */
    public static final UUID BIS100_UUID_NOTIFICATION_CHARACTERISTIC = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");

    /* CSNM40 Service UUID */
    public static final UUID CSNM40_UUID_SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    /* CSNM40 Characteristic UUID */
    public static final UUID CSNM40_UUID_WRITE_CHARACTERISTIC = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    public static final UUID CSNM40_UUID_NOTIFICATION_CHARACTERISTIC = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");

    /* sar21 UUID */
    public static final UUID SAR21_UUID_SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID SAR21_UUID_READ = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    /**
     * SAR21 therefore reads on the same fff1 characteristic that BIS100 and CSNM40 use for
     * notifications.
     */
    public static final UUID SAR21_UUID_WRITE = UUID.fromString("0000fff5-0000-1000-8000-00805f9b34fb");

    /* mex10 ---甲醛通UUID */
    public static final UUID MEX10_UUID_SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    /**
     * MEX10 reads from three characteristics (fff4, fff2, fff1) and, like SAR21, writes to fff5.
     */
    public static final UUID MEX10_UUID_READ_SETTINGS = UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb");
    public static final UUID MEX10_UUID_READ = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    public static final UUID MEX10_UUID_WRITE = UUID.fromString("0000fff5-0000-1000-8000-00805f9b34fb");
    public static final UUID MEX10_UUID_READ_FFF1 = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");

    /* Service fff0 and its characteristics fff1 to fff5, indexed 0 to 4 by BluetoothCustomUtil */
    public static final UUID services = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_1 = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_2 = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_3 = UUID.fromString("0000fff3-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_4 = UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_5 = UUID.fromString("0000fff5-0000-1000-8000-00805f9b34fb");

    /** Characteristic (attribute) length */
    public static final int DEFAULT_MTU_LENGTH = 128;
    public static final int MIN_MTU_LENGTH = 15;

    public static final int POST_DATA_LENGTH_LESS = 16;

    public static final String KEY_CONFIGURE_PARAM = "configure_param";
    public static final String KEY_BLE_DEVICE = "key_ble_device";
    public static final String PREF_MESH_IDS_NAME = "espblufi_mesh_ids";
}
