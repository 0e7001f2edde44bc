/*
 * Models a chart reply in a BaseResult subclass. DataBean holds a MaxMinBean of paired Max and Min
 * integers per metric, plus a nested list of ChartDataBean samples, each with int readings and a
 * timestamp. None of these nested classes implements Serializable, unlike the ValueBeans in the
 * sibling data classes, so they cannot go through Java serialization as they stand.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10wifi.data;

import com.brinetra.all.model.BaseResult;

import java.util.List;

public class RecordHourDataResult extends BaseResult {

    /**
     * Null until set; callers must check it before reaching maxMin or chartData.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested class, so it can be created without an outer RecordHourDataResult instance.
     */
    public static class DataBean {

        private MaxMinBean maxMin;
        /**
         * A list of lists. Nothing here fixes how many inner lists there are or how long they are,
         * and any level can be null or empty, so consumers must check both levels before indexing.
         */
        private List<List<ChartDataBean>> chartData;

        public MaxMinBean getMaxMin() {
            return maxMin;
        }

        public void setMaxMin(MaxMinBean maxMin) {
            this.maxMin = maxMin;
        }

        public List<List<ChartDataBean>> getChartData() {
            return chartData;
        }

        public void setChartData(List<List<ChartDataBean>> chartData) {
            this.chartData = chartData;
        }

        /**
         * Holds Max/Min pairs for temp, hum, comprehensive, ch2o, tvoc and pm2 only;
         * ChartDataBean's pm1 and pm10 have no pair here. The getters and setters are not in field
         * order, so look each one up by name.
         */
        public  static class MaxMinBean {

            /**
             * Each bound defaults to 0 when absent, so a missing bound cannot be told apart from a
             * real 0.
             */
            private int tempMax;
            private int tempMin;
            private int humMax;
            private int humMin;
            private int comprehensiveMax;
            private int comprehensiveMin;
            private int ch2oMax;
            private int ch2oMin;
            private int tvocMax;
            private int tvocMin;
            private int pm2Max;
            private int pm2Min;
            public int getTempMax() {
                return tempMax;
            }

            public void setTempMax(int tempMax) {
                this.tempMax = tempMax;
            }

            public int getComprehensiveMax() {
                return comprehensiveMax;
            }

            public void setComprehensiveMax(int comprehensiveMax) {
                this.comprehensiveMax = comprehensiveMax;
            }

            public int getCh2oMin() {
                return ch2oMin;
            }

            public void setCh2oMin(int ch2oMin) {
                this.ch2oMin = ch2oMin;
            }

            public int getTvocMin() {
                return tvocMin;
            }

            public void setTvocMin(int tvocMin) {
                this.tvocMin = tvocMin;
            }

            public int getCh2oMax() {
                return ch2oMax;
            }

            public void setCh2oMax(int ch2oMax) {
                this.ch2oMax = ch2oMax;
            }

            public int getTvocMax() {
                return tvocMax;
            }

            public void setTvocMax(int tvocMax) {
                this.tvocMax = tvocMax;
            }

            public int getPm2Max() {
                return pm2Max;
            }

            public void setPm2Max(int pm2Max) {
                this.pm2Max = pm2Max;
            }

            public int getPm2Min() {
                return pm2Min;
            }

            public void setPm2Min(int pm2Min) {
                this.pm2Min = pm2Min;
            }

            public int getComprehensiveMin() {
                return comprehensiveMin;
            }

            public void setComprehensiveMin(int comprehensiveMin) {
                this.comprehensiveMin = comprehensiveMin;
            }

            public int getTempMin() {
                return tempMin;
            }

            public void setTempMin(int tempMin) {
                this.tempMin = tempMin;
            }

            public int getHumMin() {
                return humMin;
            }

            public void setHumMin(int humMin) {
                this.humMin = humMin;
            }

            public int getHumMax() {
                return humMax;
            }

            public void setHumMax(int humMax) {
                this.humMax = humMax;
            }
        }

        /**
         * Each sample carries eight int readings and a long timestamp. Absent readings default to
         * 0, and an absent timestamp defaults to 0L.
         */
        public  static class ChartDataBean {

            private int ch2o;
            private int hum;
            private int tvoc;
            private int pm2;
            private int pm1;
            private int pm10;
            /**
             * comprehensive pairs with comprehensiveMin and comprehensiveMax in MaxMinBean;
             * nothing here checks that a sample lies between them.
             */
            private int comprehensive;
            private int temp;
            /**
             * A long rather than an int, so values past the int maximum of 2,147,483,647 fit
             * without overflow.
             */
            private long timestamp;

            /**
             * Declared explicitly so a public no-argument constructor stays available even if
             * other constructors are added.
             */
            public ChartDataBean() {
            }


            public int getComprehensive() {
                return comprehensive;
            }

            public void setComprehensive(int comprehensive) {
                this.comprehensive = comprehensive;
            }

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

            public int getPm2() {
                return pm2;
            }

            public void setPm2(int pm2) {
                this.pm2 = pm2;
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

            public int getTemp() {
                return temp;
            }

            public void setTemp(int temp) {
                this.temp = temp;
            }

            public int getHum() {
                return hum;
            }

            public void setHum(int hum) {
                this.hum = hum;
            }

            public long getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(long timestamp) {
                this.timestamp = timestamp;
            }
        }
    }

}
