package com.brinetra.all.model;

import java.util.List;

public class ShareContactResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int pages;
        private int pageNum;
        private List<ShareContact> share;

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public List<ShareContact> getShare() {
            return share;
        }

        public void setShare(List<ShareContact> share) {
            this.share = share;
        }

        public static class ShareContact {
            private String account;
            private String device_share_id;
            private String username;
            private String note;
            private String image;
            private String sex;
            private String relation;
            private int own_num;
            private int public_num;
            private String time;

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getDevice_share_id() {
                return device_share_id;
            }

            public void setDevice_share_id(String device_share_id) {
                this.device_share_id = device_share_id;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getRelation() {
                return relation;
            }

            public void setRelation(String relation) {
                this.relation = relation;
            }

            public int getOwn_num() {
                return own_num;
            }

            public void setOwn_num(int own_num) {
                this.own_num = own_num;
            }

            public int getPublic_num() {
                return public_num;
            }

            public void setPublic_num(int public_num) {
                this.public_num = public_num;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
