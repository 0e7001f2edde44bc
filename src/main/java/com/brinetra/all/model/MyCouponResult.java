package com.brinetra.all.model;

import java.util.List;

public class MyCouponResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<CouponListBean> list;
        private int pages;

        public List<CouponListBean> getList() {
            return list;
        }

        public void setList(List<CouponListBean> list) {
            this.list = list;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }
    }
}
