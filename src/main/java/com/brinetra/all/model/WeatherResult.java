package com.brinetra.all.model;

public class WeatherResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private ConditionBean condition;
        private TianqiBean tianqi;

        public ConditionBean getCondition() {
            return condition;
        }

        public void setCondition(ConditionBean condition) {
            this.condition = condition;
        }

        public TianqiBean getTianqi() {
            return tianqi;
        }

        public void setTianqi(TianqiBean tianqi) {
            this.tianqi = tianqi;
        }

        public static class ConditionBean {
            private String temp;
            private String condition;
            private int icon;

            public String getTemp() {
                return temp;
            }

            public void setTemp(String temp) {
                this.temp = temp;
            }

            public String getCondition() {
                return condition;
            }

            public void setCondition(String condition) {
                this.condition = condition;
            }

            public int getIcon() {
                return icon;
            }

            public void setIcon(int icon) {
                this.icon = icon;
            }
        }

        public static class TianqiBean {
            private int aqi;

            public int getAqi() {
                return aqi;
            }

            public void setAqi(int aqi) {
                this.aqi = aqi;
            }
        }
    }
}
