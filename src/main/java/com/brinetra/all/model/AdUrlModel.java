package com.brinetra.all.model;

public class AdUrlModel extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** The advert of a tab: its picture, named as in the start screen's advert (SplashAdvertResult). */
    public static class DataBean {
        private String advertImg;

        public String getAdvertImg() {
            return advertImg;
        }

        public void setAdvertImg(String advertImg) {
            this.advertImg = advertImg;
        }
    }
}
