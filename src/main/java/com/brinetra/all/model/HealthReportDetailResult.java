/*
 * Extends BaseResult with a list typed as FileListResult.DataBean. Its own nested DataBean is a
 * separate display item holding an image id, a name, a visibility flag, a count and a level.
 */
package com.brinetra.all.model;

import java.util.List;

public class HealthReportDetailResult extends  BaseResult{
    private List<FileListResult.DataBean> data;

    public List<FileListResult.DataBean> getData() {
        return data;
    }

    public void setData(List<FileListResult.DataBean> data) {
        this.data = data;
    }

    public static  class DataBean{
        private int resImg;
        private String name;
        private boolean isShow;
        /**
         * winkNumber starts at 18 in every new instance, so a bean that is never given a value
         * reports 18 rather than 0.
         */
        private int winkNumber =  18;
        private int level;

        public int getWinkNumber() {
            return winkNumber;
        }

        public void setWinkNumber(int winkNumber) {
            this.winkNumber = winkNumber;
        }

        /**
         * The boolean field isShow gets the accessors isShow and setShow, so the setter name drops
         * the is prefix.
         */
        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getResImg() {
            return resImg;
        }

        public void setResImg(int resImg) {
            this.resImg = resImg;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }

}
