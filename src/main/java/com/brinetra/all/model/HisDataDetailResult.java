/*
 * Represents a page of historical air readings together with averages, maxima and minima for four
 * quantities. The outer DataBeanX holds the summary floats plus a paging DataBean. That DataBean
 * holds the page metadata and a list of ListBean readings, each with a timestamp and four values.
 * All fields are public and none of the types compute anything, so the summary figures are only as
 * consistent with the list as whoever filled them.
 */
package com.brinetra.all.model;

import java.util.List;

public class HisDataDetailResult extends BaseResult {

    /**
     * data : {"data":{"total":"2","list":[{"businessTime":1544001589000,"methanal":3.067,"tvoc":"1.72","temperature":20.5,"humidity":14.6},{"businessTime":1544001568000,"methanal":3.064,"tvoc":"1.72","temperature":20.5,"humidity":14.7}],"pageNum":"1","pageSize":"10","size":"2","startRow":"1","endRow":"2","pages":"1","prePage":"0","nextPage":"0","isFirstPage":true,"isLastPage":true,"hasPreviousPage":false,"hasNextPage":false,"navigatePages":"8","navigateFirstPage":"1","navigateLastPage":"1","navigatepageNums":[1],"lastPage":"1","firstPage":"1"},"methanalAvgData":3.066,"tvocAvgData":1.72,"temperatureAvgData":20.5,"humidityAvgData":14.65,"methanalMaxData":3.067,"tvocMaxData":1.72,"temperatureMaxData":20.5,"humidityMaxData":14.7,"methanalMinData":3.064,"tvocMinData":1.72,"temperatureMinData":20.5,"humidityMinData":14.6}
     */

    public DataBeanX data;

    /**
     * DataBeanX and its inner DataBean both contain a field named data, so the readings sit at
     * result.data.data.list.
     */
    public static class DataBeanX {
        /**
         * data : {"total":"2","list":[{"businessTime":1544001589000,"methanal":3.067,"tvoc":"1.72","temperature":20.5,"humidity":14.6},{"businessTime":1544001568000,"methanal":3.064,"tvoc":"1.72","temperature":20.5,"humidity":14.7}],"pageNum":"1","pageSize":"10","size":"2","startRow":"1","endRow":"2","pages":"1","prePage":"0","nextPage":"0","isFirstPage":true,"isLastPage":true,"hasPreviousPage":false,"hasNextPage":false,"navigatePages":"8","navigateFirstPage":"1","navigateLastPage":"1","navigatepageNums":[1],"lastPage":"1","firstPage":"1"}
         * methanalAvgData : 3.066
         * tvocAvgData : 1.72
         * temperatureAvgData : 20.5
         * humidityAvgData : 14.65
         * methanalMaxData : 3.067
         * tvocMaxData : 1.72
         * temperatureMaxData : 20.5
         * humidityMaxData : 14.7
         * methanalMinData : 3.064
         * tvocMinData : 1.72
         * temperatureMinData : 20.5
         * humidityMinData : 14.6
         */

        public DataBean data;
        /**
         * Summary floats for each quantity. In the sample, methanal readings of 3.067 and 3.064
         * average to 3.0655, shown as 3.066, with a maximum of 3.067 and a minimum of 3.064.
         * Nothing here recomputes these figures from the list.
         */
        public float methanalAvgData;
        public float tvocAvgData;
        public float temperatureAvgData;
        public float humidityAvgData;
        public float methanalMaxData;
        public float tvocMaxData;
        public float temperatureMaxData;
        public float humidityMaxData;
        public float methanalMinData;
        public float tvocMinData;
        public float temperatureMinData;
        public float humidityMinData;

        /**
         * Paging metadata, mostly typed as String even where the sample shows numbers, so a
         * comparison such as the current page against pages needs parsing. The four page flags are
         * real booleans.
         */
        public static class DataBean {
            /**
             * total : 2
             * list : [{"businessTime":1544001589000,"methanal":3.067,"tvoc":"1.72","temperature":20.5,"humidity":14.6},{"businessTime":1544001568000,"methanal":3.064,"tvoc":"1.72","temperature":20.5,"humidity":14.7}]
             * pageNum : 1
             * pageSize : 10
             * size : 2
             * startRow : 1
             * endRow : 2
             * pages : 1
             * prePage : 0
             * nextPage : 0
             * isFirstPage : true
             * isLastPage : true
             * hasPreviousPage : false
             * hasNextPage : false
             * navigatePages : 8
             * navigateFirstPage : 1
             * navigateLastPage : 1
             * navigatepageNums : [1]
             * lastPage : 1
             * firstPage : 1
             */

            public String total;
            public String pageNum;
            public String pageSize;
            public String size;
            public String startRow;
            public String endRow;
            public String pages;
            public String prePage;
            public String nextPage;
            /**
             * In the sample, isFirstPage and isLastPage are both true because pages is 1.
             */
            public boolean isFirstPage;
            public boolean isLastPage;
            public boolean hasPreviousPage;
            public boolean hasNextPage;
            public String navigatePages;
            public String navigateFirstPage;
            public String navigateLastPage;
            public String lastPage;
            public String firstPage;
            /**
             * Holds the readings of the current page. In the sample, pageSize is 10 while size and
             * total are 2, so a single page holds both readings.
             */
            public List<ListBean> list;
            /**
             * Page numbers are stored as Integer objects here, unlike the String page fields
             * above. The sample holds just [1].
             */
            public List<Integer> navigatepageNums;

            /**
             * One reading. businessTime is a long because values such as 1544001589000 exceed the
             * int range. The sample lists the later time first, but nothing here sorts the
             * readings.
             */
            public static class ListBean {
                /**
                 * businessTime : 1544001589000
                 * methanal : 3.067
                 * tvoc : 1.72
                 * temperature : 20.5
                 * humidity : 14.6
                 */

                public long businessTime;
                public float methanal;
                public float tvoc;
                public float temperature;
                public float humidity;

            }

        }
    }
}
