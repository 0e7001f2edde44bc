/*
 * Carries a list of custom light entries in a BaseResult subclass. Each entry pairs an int id and
 * a String alias with three color integers, colorH, colorS and colorV. Entries are Serializable so
 * single ones can go through Java serialization.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10wifi.data;

import com.brinetra.all.model.BaseResult;

import java.io.Serializable;
import java.util.List;

public class CustomLightResult extends BaseResult {

    /**
     * Null until set; an empty list and a missing one are different states, and callers must
     * handle both.
     */
    private List<CustomLightData> data;

    public List<CustomLightData> getData() {
        return data;
    }

    public void setData(List<CustomLightData> data) {
        this.data = data;
    }

    public static class CustomLightData implements Serializable {

        /**
         * id is a plain int; nothing here keeps ids unique across the list.
         */
        private int id;
        private int colorH;
        private int colorS;
        private int colorV;
        private String alias;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }
    }
}
