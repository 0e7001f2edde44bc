package com.brinetra.all.model;

import java.util.List;

/**
 * Public fields with no accessors, like IBSHistoricalEntitiy.
 */
public class ChartMeasureResult extends BaseResult {
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public float weight;
            public float bodyFatPercentage;
            public float bodyMassIndex;
            public float bodyWaterRate;
            public float muscleMass;
            public float protein;
            public float basalMetabolism;
            public float visceralFatGrade;
            public float boneSaltContent;
            public float grade;
            public String date;
        }
    }
}
