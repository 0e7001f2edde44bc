package com.brinetra.all.ui.device.fragment.iot.mex10wifi.data;

/**
 * A write command: BaseData's uid, did, type and function plus the values. Callers rename the
 * keys first..seventh to the protocol names in the JSON text; values never set stay out of it.
 */
public class MexSetData extends BaseData {

    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

    public static class ValueBean {
        private Integer first;
        private Integer second;
        private Integer third;
        private Integer forth;
        private Integer fifth;
        private Integer sixth;
        private Integer seventh;

        public void setFirst(int first) {
            this.first = first;
        }

        public void setSecond(int second) {
            this.second = second;
        }

        public void setThird(int third) {
            this.third = third;
        }

        public void setForth(int forth) {
            this.forth = forth;
        }

        public void setFifth(int fifth) {
            this.fifth = fifth;
        }

        public void setSixth(int sixth) {
            this.sixth = sixth;
        }

        public void setSeventh(int seventh) {
            this.seventh = seventh;
        }
    }
}
