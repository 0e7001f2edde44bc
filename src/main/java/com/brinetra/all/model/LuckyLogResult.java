package com.brinetra.all.model;

import java.util.List;

public class LuckyLogResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String phone;
            private String activityPrizeName;

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getActivityPrizeName() {
                return activityPrizeName;
            }

            public void setActivityPrizeName(String activityPrizeName) {
                this.activityPrizeName = activityPrizeName;
            }
        }
    }
}
