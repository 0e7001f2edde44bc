/*
 * A page of body-composition measurements on top of BaseResult. It uses the same paging fields as
 * HistorySelectedEntity, except that total is an int, plus a list of ListBean records holding the
 * measured figures.
 */
package com.brinetra.all.model;

import java.io.Serializable;
import java.util.List;

public class IBSHistoricalEntitiy extends  BaseResult implements  Serializable{

    public DataBean data;

    public static class DataBean implements Serializable{

        /**
         * Because total is an int, it can be compared directly, while the other counters remain
         * Strings that need parsing.
         */
        public int total;
        public String pageNum;
        public String pageSize;
        public String size;
        public String startRow;
        public String endRow;
        public String pages;
        public String prePage;
        public String nextPage;
        public boolean isFirstPage;
        public boolean isLastPage;
        public boolean hasPreviousPage;
        public boolean hasNextPage;
        public String navigatePages;
        public String navigateFirstPage;
        public String navigateLastPage;
        public String lastPage;
        public String firstPage;
        public List<ListBean> list;
        public List<Integer> navigatepageNums;

        public static class ListBean implements Serializable{


            public String measureId;
            public String bodyFatUserId;
            /**
             * grade and metabolicAge are ints while the other figures are floats, so fractional
             * values for those two cannot be held.
             */
            public int grade;
            public float weight;
            public float basalMetabolism;
            public float protein;
            public float skeletalMuscleVolume;
            public float boneSaltContent;
            public float visceralFatGrade;
            public float bodyWaterRate;
            public float bodyMassIndex;
            public float muscleMass;
            public int metabolicAge;
            public float bodyFatPercentage;
            public Object date;
            public Object remark;
            public long createdDate;
            /**
             * Explicitly set to false, which matches the default for a boolean field. It is a
             * per-record display flag carried alongside the measured values.
             */
            public boolean isShow = false ;

            public int ma;


        }
    }
}
