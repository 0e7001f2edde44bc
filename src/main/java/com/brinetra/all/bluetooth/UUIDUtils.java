/*
 * Flattens a DetailItem into a list of service and characteristic pairs and keeps that list.
 * setBleReadWriteCharacteristic creates one UUIDEntity per BlueItem in list order, each carrying
 * the same service UUID, and then replaces the stored list rather than adding to it. getList
 * returns null until a setter has run. The class also holds a model id and three short MEX10 UUID
 * prefixes.
 */
package com.brinetra.all.bluetooth;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class UUIDUtils {
    private List<UUIDEntity> list;

    public List<UUIDEntity> getList() {
        return list;
    }

    public void setList(List<UUIDEntity> list) {
        this.list = list;
    }

    public void setBleReadWriteCharacteristic(DetailItem detailItem) {
        List<UUIDEntity> list = new ArrayList<>();
        // detailItem.getmItem() must not be null. An empty item list stores an empty list.
        for (int i = 0; i < detailItem.getmItem().size(); i++) {
            list.add(new UUIDEntity(detailItem.getService(), detailItem.getmItem().get(i).getUuid()));
        }
        setList(list);
    }

    public static class UUIDEntity {
        UUID service;
        UUID characteristic;

        public UUIDEntity(UUID service, UUID characteristic) {
            this.service = service;
            this.characteristic = characteristic;
        }

        public UUID getService() {
            return service;
        }

        public void setService(UUID service) {
            this.service = service;
        }

        public UUID getCharacteristic() {
            return characteristic;
        }

        public void setCharacteristic(UUID characteristic) {
            this.characteristic = characteristic;
        }
    }

    public static final int MODEL_MEX_10_BLE = 1;
    /**
     * mex10的uuid
     */
    public static final String MEX_10_BLE_READ_WRITE = "0000fff0";
    public static final String MEX_10_BLE_UPDATE = "f000ffc0";
    public static final String MEX_10_BLE_UPDATE_DATA = "f000ffa0";
}
