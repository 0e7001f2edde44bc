// Stand-in for the BluetoothKit library (not served by any registry): only the members this app calls.
package com.inuker.bluetooth.library.model;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.List;

public class BleGattProfile {
    private final List<BleGattService> services = new ArrayList<>();

    public BleGattProfile(List<BluetoothGattService> gattServices) {
        if (gattServices == null) return;
        for (BluetoothGattService s : gattServices) {
            List<BleGattCharacter> chars = new ArrayList<>();
            for (BluetoothGattCharacteristic c : s.getCharacteristics()) {
                chars.add(new BleGattCharacter(c.getUuid(), c.getProperties()));
            }
            services.add(new BleGattService(s.getUuid(), chars));
        }
    }

    public List<BleGattService> getServices() {
        return services;
    }

    @Override
    public String toString() {
        return "BleGattProfile{services=" + services + "}";
    }
}
