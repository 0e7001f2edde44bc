package com.brinetra.all.model;

import java.util.List;

public class DeviceMsgResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int pages;
        private List<MsgBean> list;

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public List<MsgBean> getList() {
            return list;
        }

        public void setList(List<MsgBean> list) {
            this.list = list;
        }
    }
}
