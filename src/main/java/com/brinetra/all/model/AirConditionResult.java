package com.brinetra.all.model;

/**
 * param flags each reading as shown (1) or hidden; value holds each reading with its time in
 * seconds.
 */
public class AirConditionResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private ParamBean param;
        private ValueBean value;

        public ParamBean getParam() {
            return param;
        }

        public void setParam(ParamBean param) {
            this.param = param;
        }

        public ValueBean getValue() {
            return value;
        }

        public void setValue(ValueBean value) {
            this.value = value;
        }

        public static class ParamBean {
            private int ch2o;
            private int tvoc;
            private int pm25;
            private int pm1;
            private int pm10;
            private int hum;

            public int getCh2o() {
                return ch2o;
            }

            public void setCh2o(int ch2o) {
                this.ch2o = ch2o;
            }

            public int getTvoc() {
                return tvoc;
            }

            public void setTvoc(int tvoc) {
                this.tvoc = tvoc;
            }

            public int getPm25() {
                return pm25;
            }

            public void setPm25(int pm25) {
                this.pm25 = pm25;
            }

            public int getPm1() {
                return pm1;
            }

            public void setPm1(int pm1) {
                this.pm1 = pm1;
            }

            public int getPm10() {
                return pm10;
            }

            public void setPm10(int pm10) {
                this.pm10 = pm10;
            }

            public int getHum() {
                return hum;
            }

            public void setHum(int hum) {
                this.hum = hum;
            }
        }

        public static class ValueBean {
            private ItemBean ch2o;
            private ItemBean tvoc;
            private ItemBean pm25;
            private ItemBean pm1;
            private ItemBean pm10;
            private ItemBean hum;

            public ItemBean getCh2o() {
                return ch2o;
            }

            public void setCh2o(ItemBean ch2o) {
                this.ch2o = ch2o;
            }

            public ItemBean getTvoc() {
                return tvoc;
            }

            public void setTvoc(ItemBean tvoc) {
                this.tvoc = tvoc;
            }

            public ItemBean getPm25() {
                return pm25;
            }

            public void setPm25(ItemBean pm25) {
                this.pm25 = pm25;
            }

            public ItemBean getPm1() {
                return pm1;
            }

            public void setPm1(ItemBean pm1) {
                this.pm1 = pm1;
            }

            public ItemBean getPm10() {
                return pm10;
            }

            public void setPm10(ItemBean pm10) {
                this.pm10 = pm10;
            }

            public ItemBean getHum() {
                return hum;
            }

            public void setHum(ItemBean hum) {
                this.hum = hum;
            }
        }

        public static class ItemBean {
            private double value;
            private int time;

            public double getValue() {
                return value;
            }

            public void setValue(double value) {
                this.value = value;
            }

            public int getTime() {
                return time;
            }

            public void setTime(int time) {
                this.time = time;
            }
        }
    }
}
