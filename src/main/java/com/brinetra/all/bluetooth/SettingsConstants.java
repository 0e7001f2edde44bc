/*
 * Three fixed string constants, used as names or keys by other code, with no logic.
 */
package com.brinetra.all.bluetooth;

public class SettingsConstants {
    public static final String PREF_SETTINGS_NAME = "esp_settings";
    public static final String PREF_SETTINGS_KEY_BLE_PREFIX = "esp_settings_ble_prefix";
    public static final String PREF_SETTINGS_KEY_MTU_LENGTH = "esp_settings_mtu_length";
}
