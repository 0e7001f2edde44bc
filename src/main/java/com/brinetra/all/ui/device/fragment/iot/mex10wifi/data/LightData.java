/*
 * Wraps a light state payload in a BaseResult subclass, with the ints bright, saturation, mode,
 * colorH, colorS and colorV in the nested ValueBean. ValueBean is Serializable so it can be stored
 * in MexWifiDeviceArgs and serialized with it.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10wifi.data;

import com.brinetra.all.model.BaseResult;

import java.io.Serializable;

public class LightData extends BaseResult {

    /**
     * Stored as data but read and written through getValue/setValue; renaming either side changes
     * which key a mapper binds.
     */
    private ValueBean data;

    public ValueBean getValue() {
        return data;
    }

    public void setValue(ValueBean data) {
        this.data = data;
    }

    public static class ValueBean implements Serializable {
        private int bright;
        private int saturation;
        /**
         * mode is a plain int; nothing here limits it to the LIGHT_ mode constants in BaseData.
         */
        private int mode;
        private int colorH;
        private int colorS;
        private int colorV;

        public int getBright() {
            return bright;
        }

        public void setBright(int bright) {
            this.bright = bright;
        }

        public int getSaturation() {
            return saturation;
        }

        public void setSaturation(int saturation) {
            this.saturation = saturation;
        }

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public int getColorH() {
            return colorH;
        }

        public void setColorH(int colorH) {
            this.colorH = colorH;
        }

        public int getColorS() {
            return colorS;
        }

        public void setColorS(int colorS) {
            this.colorS = colorS;
        }

        public int getColorV() {
            return colorV;
        }

        public void setColorV(int colorV) {
            this.colorV = colorV;
        }
    }
}
