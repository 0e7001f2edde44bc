package com.brinetra.all.ui.device.fragment.iot.mex10wifi.data;

import com.brinetra.all.model.BaseResult;

public class SingleParameterDetailResult extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private double avg;
        private double max;
        private double min;
        private double betterThan;
        private double overStandard;
        private double inhale24h;

        public double getAvg() {
            return avg;
        }

        public void setAvg(double avg) {
            this.avg = avg;
        }

        public double getMax() {
            return max;
        }

        public void setMax(double max) {
            this.max = max;
        }

        public double getMin() {
            return min;
        }

        public void setMin(double min) {
            this.min = min;
        }

        public double getBetterThan() {
            return betterThan;
        }

        public void setBetterThan(double betterThan) {
            this.betterThan = betterThan;
        }

        public double getOverStandard() {
            return overStandard;
        }

        public void setOverStandard(double overStandard) {
            this.overStandard = overStandard;
        }

        public double getInhale24h() {
            return inhale24h;
        }

        public void setInhale24h(double inhale24h) {
            this.inhale24h = inhale24h;
        }
    }
}
