/*
 * Presenter for the device service fragment; its only method has an empty body and sends nothing.
 */
package com.brinetra.all.present.device;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.brinetra.all.ui.device.fragment.iot.DeviceServiceFragment;

public class DeviceServiceP extends XPresent<DeviceServiceFragment> {
    private static final String TAG = DeviceIotP.class.getSimpleName();

    public void iotDeviceAddGrowthValue() {
    }
}
