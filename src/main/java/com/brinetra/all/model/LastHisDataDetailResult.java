/*
 * History detail response for one labelled recording. DataBeanX holds start and end times, a time
 * cost, and a max, min and average for temperature, humidity, tvoc and methanal, plus a nested
 * paged DataBean whose list contains the individual readings. The summary figures are separate
 * fields, and nothing here recomputes them from the list.
 */
package com.brinetra.all.model;

import java.util.List;

public class LastHisDataDetailResult extends BaseResult {


    /**
     * data : {"startTime":1540310520597,"endTime":1540310589739,"labelName":"第一个标签","timeCost":1,"temperatureMaxData":23.45,"temperatureMinData":22.68,"temperatureAvgData":23.25,"humidityMaxData":50.6,"humidityMinData":50.2,"humidityAvgData":50.5,"tvocMaxData":1.3,"tvocMinData":1.13,"tvocAvgData":1.12,"methanalMaxData":22.45,"methanalMinData":22.31,"methanalAvgData":22.30,"data":{"pageNum":"1","pageSize":"1200","size":"60","startRow":"0","endRow":"6","total":"165","pages":"1","list":[{"businessTime":1540714020,"temperature":18.2,"humidity":50.9,"tvoc":1.11,"methanal":22.33},{"businessTime":1540714020,"temperature":18.2,"humidity":50.9,"tvoc":1.11,"methanal":22.33},{"businessTime":1540714020,"temperature":18.2,"humidity":50.9,"tvoc":1.11,"methanal":22.33},{"businessTime":1540714020,"temperature":18.2,"humidity":50.9,"tvoc":1.11,"methanal":22.33},{"businessTime":1540714020,"temperature":18.2,"humidity":50.9,"tvoc":1.11,"methanal":22.33},{"businessTime":1540714020,"temperature":18.2,"humidity":50.9,"tvoc":1.11,"methanal":22.33}],"firstPage":1,"prePage":0,"nextPage":0,"lastPage":1,"isFirstPage":true,"isLastPage":true,"hasPreviousPage":false,"hasNextPage":false,"navigatePages":22,"navigatepageNums":[1],"navigateFirstPage":1,"navigateLastPage":1}}
     */

    public DataBeanX data;

    /**
     * Summary level: each of the four measured kinds arrives as a Max, Min and Avg float triple.
     */
    public static class DataBeanX {
        /**
         * startTime : 1540310520597
         * endTime : 1540310589739
         * labelName : 第一个标签
         * timeCost : 1
         * temperatureMaxData : 23.45
         * temperatureMinData : 22.68
         * temperatureAvgData : 23.25
         * humidityMaxData : 50.6
         * humidityMinData : 50.2
         * humidityAvgData : 50.5
         * tvocMaxData : 1.3
         * tvocMinData : 1.13
         * tvocAvgData : 1.12
         * methanalMaxData : 22.45
         * methanalMinData : 22.31
         * methanalAvgData : 22.30
         * data : {"pageNum":"1","pageSize":"1200","size":"60","startRow":"0","endRow":"6","total":"165","pages":"1","list":[{"businessTime":1540714020,"temperature":18.2,"humidity":50.9,"tvoc":1.11,"methanal":22.33},{"businessTime":1540714020,"temperature":18.2,"humidity":50.9,"tvoc":1.11,"methanal":22.33},{"businessTime":1540714020,"temperature":18.2,"humidity":50.9,"tvoc":1.11,"methanal":22.33},{"businessTime":1540714020,"temperature":18.2,"humidity":50.9,"tvoc":1.11,"methanal":22.33},{"businessTime":1540714020,"temperature":18.2,"humidity":50.9,"tvoc":1.11,"methanal":22.33},{"businessTime":1540714020,"temperature":18.2,"humidity":50.9,"tvoc":1.11,"methanal":22.33}],"firstPage":1,"prePage":0,"nextPage":0,"lastPage":1,"isFirstPage":true,"isLastPage":true,"hasPreviousPage":false,"hasNextPage":false,"navigatePages":22,"navigatepageNums":[1],"navigateFirstPage":1,"navigateLastPage":1}
         */

        public long startTime;
        /**
         * startTime and endTime are longs; in the sample they differ by 69142 while timeCost is 1.
         */
        public long endTime;
        public String labelName;
        /**
         * timeCost is kept exactly as received; nothing here derives it from startTime and
         * endTime.
         */
        public long timeCost;
        /**
         * The triples are held as sent, and the sample shows the methanal average 22.30 below its
         * minimum 22.31 and the tvoc average 1.12 below 1.13. Code that reads them must not assume
         * min ≤ avg ≤ max.
         */
        public float temperatureMaxData;
        public float temperatureMinData;
        public float temperatureAvgData;
        public float humidityMaxData;
        public float humidityMinData;
        public float humidityAvgData;
        public float tvocMaxData;
        public float tvocMinData;
        public float tvocAvgData;
        public float methanalMaxData;
        public float methanalMinData;
        public float methanalAvgData;
        /**
         * Nested page of raw readings.
         */
        public DataBean data;

        /**
         * Every counter here is a string, including firstPage, lastPage and the navigate counters,
         * so numeric use needs parsing; for example, Integer.parseInt(pageSize) gives 1200 for the
         * sample.
         */
        public static class DataBean {
            /**
             * pageNum : 1
             * pageSize : 1200
             * size : 60
             * startRow : 0
             * endRow : 6
             * total : 165
             * pages : 1
             * list : [{"businessTime":1540714020,"temperature":18.2,"humidity":50.9,"tvoc":1.11,"methanal":22.33},{"businessTime":1540714020,"temperature":18.2,"humidity":50.9,"tvoc":1.11,"methanal":22.33},{"businessTime":1540714020,"temperature":18.2,"humidity":50.9,"tvoc":1.11,"methanal":22.33},{"businessTime":1540714020,"temperature":18.2,"humidity":50.9,"tvoc":1.11,"methanal":22.33},{"businessTime":1540714020,"temperature":18.2,"humidity":50.9,"tvoc":1.11,"methanal":22.33},{"businessTime":1540714020,"temperature":18.2,"humidity":50.9,"tvoc":1.11,"methanal":22.33}]
             * firstPage : 1
             * prePage : 0
             * nextPage : 0
             * lastPage : 1
             * isFirstPage : true
             * isLastPage : true
             * hasPreviousPage : false
             * hasNextPage : false
             * navigatePages : 22
             * navigatepageNums : [1]
             * navigateFirstPage : 1
             * navigateLastPage : 1
             */

            public String pageNum;
            public String pageSize;
            public String size;
            public String startRow;
            public String endRow;
            public String total;
            public String pages;
            public String firstPage;
            public String prePage;
            public String nextPage;
            public String lastPage;
            /**
             * The four page-position flags are the only booleans at this level.
             */
            public boolean isFirstPage;
            public boolean isLastPage;
            public boolean hasPreviousPage;
            public boolean hasNextPage;
            public String navigatePages;
            public String navigateFirstPage;
            public String navigateLastPage;
            /**
             * Page numbers for a pager; with pages at 1 the sample holds just [1].
             */
            public List<Integer> navigatepageNums;
            /**
             * Readings on this page. The sample lists six entries although size says 60 and total
             * says 165, so the list's own length, not size, gives the entries actually present.
             */
            public List<ListBean> list;

            /**
             * One reading: a businessTime long and four float measurements. The sample
             * businessTime 1540714020 has ten digits while startTime has thirteen, so the two
             * cannot be compared directly.
             */
            public static class ListBean {
                /**
                 * businessTime : 1540714020
                 * temperature : 18.2
                 * humidity : 50.9
                 * tvoc : 1.11
                 * methanal : 22.33
                 */

                public long businessTime;
                public float temperature;
                public float humidity;
                public float tvoc;
                public float methanal;

            }
        }
    }
}
