/*
 * Data holder for the series that AirMonth returns. Each entry holds min and max values for pm25,
 * pm10, temperature, humidity, tvoc, co2 and methanal, plus an almightyTime long. The fields match
 * AirDayChart.DataBean, but the two nested classes are separate types, so an entry of one cannot
 * be assigned to a variable of the other. No member derives or validates anything: each getter
 * returns what its setter last stored.
 */
package com.brinetra.all.model;

import java.util.List;

public class AirMonthChart {

    /**
     * This int is set on its own and is never checked against the number of entries in data.
     */
    private int total;
    /**
     * The list is null until setData runs. It may also be empty, so callers must handle both cases
     * before reading entries.
     */
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Because the class is static nested, entries can be built without an AirMonthChart instance.
     */
    public static class DataBean {
        /**
         * The readings are doubles that default to 0.0 when never set, so a zero may mean either a
         * measured zero or no value at all.
         */
        private double pm25Min;
        private double pm25Max;

        private double pm10Min;
        private double pm10Max;

        private double temperatureMin;
        private double temperatureMax;

        /**
         * Humidity, tvoc, co2 and methanal declare Max first, unlike pm25, pm10 and temperature.
         * The order carries no meaning for the code.
         */
        private double humidityMax;
        private double humidityMin;

        private double tvocMax;
        private double tvocMin;

        private double co2Max;
        private double co2Min;

        private double methanalMax;
        private double methanalMin;

        /**
         * A long holds numbers past the int range. Nothing here defines its unit or checks its
         * value.
         */
        private long almightyTime;

        /**
         * Getters and setters are not grouped in field order. Each one reads or overwrites a
         * single field directly.
         */
        public double getTvocMax() {
            return tvocMax;
        }

        public void setTvocMax(double tvocMax) {
            this.tvocMax = tvocMax;
        }

        public double getTvocMin() {
            return tvocMin;
        }

        public void setTvocMin(double tvocMin) {
            this.tvocMin = tvocMin;
        }

        public double getPm10Max() {
            return pm10Max;
        }

        public void setPm10Max(double pm10Max) {
            this.pm10Max = pm10Max;
        }

        public double getPm10Min() {
            return pm10Min;
        }

        public void setPm10Min(double pm10Min) {
            this.pm10Min = pm10Min;
        }

        public double getMethanalMax() {
            return methanalMax;
        }

        public void setMethanalMax(double methanalMax) {
            this.methanalMax = methanalMax;
        }

        public double getMethanalMin() {
            return methanalMin;
        }

        public void setMethanalMin(double methanalMin) {
            this.methanalMin = methanalMin;
        }

        public double getPm25Max() {
            return pm25Max;
        }

        public void setPm25Max(double pm25Max) {
            this.pm25Max = pm25Max;
        }

        public double getPm25Min() {
            return pm25Min;
        }

        public void setPm25Min(double pm25Min) {
            this.pm25Min = pm25Min;
        }

        public double getTemperatureMax() {
            return temperatureMax;
        }

        public void setTemperatureMax(double temperatureMax) {
            this.temperatureMax = temperatureMax;
        }

        public double getTemperatureMin() {
            return temperatureMin;
        }

        public void setTemperatureMin(double temperatureMin) {
            this.temperatureMin = temperatureMin;
        }

        public double getHumidityMax() {
            return humidityMax;
        }

        public void setHumidityMax(double humidityMax) {
            this.humidityMax = humidityMax;
        }

        public double getHumidityMin() {
            return humidityMin;
        }

        public void setHumidityMin(double humidityMin) {
            this.humidityMin = humidityMin;
        }

        public double getCo2Max() {
            return co2Max;
        }

        public void setCo2Max(double co2Max) {
            this.co2Max = co2Max;
        }

        public long getAlmightyTime() {
            return almightyTime;
        }

        public void setAlmightyTime(long almightyTime) {
            this.almightyTime = almightyTime;
        }

        public double getCo2Min() {
            return co2Min;
        }

        public void setCo2Min(double co2Min) {
            this.co2Min = co2Min;
        }
    }
}
