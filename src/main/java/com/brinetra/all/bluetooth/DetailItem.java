/*
 * Pairs one GATT service UUID with the list of characteristic UUIDs under it;
 * UUIDUtils.setBleReadWriteCharacteristic reads both to build service and characteristic pairs.
 */
package com.brinetra.all.bluetooth;

import java.util.List;
import java.util.UUID;

public class DetailItem {
    private UUID service;
    private List<BlueItem> mItem;

    public UUID getService() {
        return service;
    }

    public void setService(UUID service) {
        this.service = service;
    }

    public List<BlueItem> getmItem() {
        return mItem;
    }

    public void setmItem(List<BlueItem> mItem) {
        this.mItem = mItem;
    }

    public static class BlueItem{
        private UUID uuid;

        public UUID getUuid() {
            return uuid;
        }

        public void setUuid(UUID uuid) {
            this.uuid = uuid;
        }
    }
}
