/*
 * Wraps a device settings payload in a BaseResult subclass. The nested ValueBean holds the ints
 * silence, warning and displayItem and the strings pcbver and version. ValueBean is Serializable
 * so MexWifiDeviceArgs can hold it when that object is serialized.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10wifi.data;

import com.brinetra.all.model.BaseResult;

import java.io.Serializable;

public class DeviceArgsData extends BaseResult {

    /**
     * Named data but exposed as getValue/setValue, so field-based and property-based mappers bind
     * it under different keys.
     */
    private ValueBean data;

    public ValueBean getValue() {
        return data;
    }

    public void setValue(ValueBean data) {
        this.data = data;
    }

    public static class ValueBean implements Serializable {
        private int silence;
        private int warning;
        private int displayItem;
        /**
         * The two strings stay null when absent, unlike the ints, which fall back to 0.
         */
        private String pcbver;
        private String version;

        public int getSilence() {
            return silence;
        }

        public void setSilence(int silence) {
            this.silence = silence;
        }

        public int getWarning() {
            return warning;
        }

        public void setWarning(int warning) {
            this.warning = warning;
        }

        public int getDisplayItem() {
            return displayItem;
        }

        public void setDisplayItem(int displayItem) {
            this.displayItem = displayItem;
        }

        public String getPcbver() {
            return pcbver;
        }

        public void setPcbver(String pcbver) {
            this.pcbver = pcbver;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
