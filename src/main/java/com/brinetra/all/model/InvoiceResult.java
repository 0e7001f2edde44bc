/*
 * Paged invoice response: BaseResult plus one DataBean that holds page metadata and a list of bill
 * entries. The sample in the comments shows how the counters line up: with size 2 the list has two
 * entries, startRow 0 and endRow 1. Page counters mix strings and ints, so values such as pageNum
 * or total must be parsed before any arithmetic.
 */
package com.brinetra.all.model;

import java.io.Serializable;
import java.util.List;

public class InvoiceResult extends BaseResult implements Serializable {


    /**
     * data : {"pageNum":"1","pageSize":"5","size":"2","startRow":"0","endRow":"1","total":"2","pages":"1","list":[{"sn":"20200424111335455","goods":"商品成交","money":35900,"billDate":"1538749320000","url":"https://y.qq.com/music/musicsns/cnt_musicsns_ios.html","remark":null,"downloadStatus":0},{"sn":"20200424110850847","goods":"商品成交","money":34900,"billDate":"1538749320000","url":"https://y.qq.com/music/musicsns/cnt_musicsns_ios.html","remark":null,"downloadStatus":0}],"firstPage":1,"prePage":0,"nextPage":0,"lastPage":1,"isFirstPage":true,"isLastPage":true,"hasPreviousPage":false,"hasNextPage":false,"navigatePages":8,"navigatepageNums":[1],"navigateFirstPage":1,"navigateLastPage":1}
     */

    public DataBean data;

    /**
     * pageNum, pageSize, size, startRow, endRow, total, pages, prePage and nextPage are strings,
     * while firstPage, lastPage and the navigate counters are ints.
     */
    public static class DataBean {
        /**
         * pageNum : 1
         * pageSize : 5
         * size : 2
         * startRow : 0
         * endRow : 1
         * total : 2
         * pages : 1
         * list : [{"sn":"20200424111335455","goods":"商品成交","money":35900,"billDate":"1538749320000","url":"https://y.qq.com/music/musicsns/cnt_musicsns_ios.html","remark":null,"downloadStatus":0},{"sn":"20200424110850847","goods":"商品成交","money":34900,"billDate":"1538749320000","url":"https://y.qq.com/music/musicsns/cnt_musicsns_ios.html","remark":null,"downloadStatus":0}]
         * firstPage : 1
         * prePage : 0
         * nextPage : 0
         * lastPage : 1
         * isFirstPage : true
         * isLastPage : true
         * hasPreviousPage : false
         * hasNextPage : false
         * navigatePages : 8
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
        public int firstPage;
        public String prePage;
        public String nextPage;
        public int lastPage;
        public boolean isFirstPage;
        public boolean isLastPage;
        public boolean hasPreviousPage;
        public boolean hasNextPage;
        public int navigatePages;
        public int navigateFirstPage;
        public int navigateLastPage;
        /**
         * Entries of the current page; the sample's size of 2 matches its two entries.
         */
        public List<ListBean> list;
        /**
         * Page numbers for a pager; with pages at 1 the sample holds just [1].
         */
        public List<Integer> navigatepageNums;

        /**
         * One bill line. money is declared as a string although the sample sends a number such as
         * 35900, and billDate is likewise held as text.
         */
        public static class ListBean {
            /**
             * sn : 20200424111335455
             * goods : 商品成交
             * money : 35900
             * billDate : 1538749320000
             * url : https://y.qq.com/music/musicsns/cnt_musicsns_ios.html
             * remark : null
             * downloadStatus : 0
             */

            public String sn;
            public String goods;
            public String money;
            public String billDate;
            public String url;
            /**
             * phone is not in the sample and stays null unless the response includes it.
             */
            public String phone;
            public Object remark;
            /**
             * As an int, downloadStatus reads as 0 when the response leaves it out, the same value
             * the sample sends.
             */
            public int downloadStatus;

        }
    }
}
