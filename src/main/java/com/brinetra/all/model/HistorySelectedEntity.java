/*
 * A page of selectable history entries on top of BaseResult. It uses the same paging fields as the
 * other paged beans here, and each ListBean holds an id, a label, a selected flag and a start and
 * end time.
 */
package com.brinetra.all.model;

import java.io.Serializable;
import java.util.List;

public class HistorySelectedEntity extends  BaseResult  implements Serializable{

    public DataBean data;

    public static class DataBean implements Serializable{

        public String total;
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

            public String hisId;
            public String labelName;
            /**
             * selected is a plain public boolean that starts false and can be toggled on the bean
             * directly.
             */
            public boolean selected;
            /**
             * endTime and startTime are longs, while timeCost is a separate String. Nothing here
             * derives timeCost from the difference between the two times.
             */
            public long endTime;
            public long startTime;
            public String  timeCost;

        }
    }
}
