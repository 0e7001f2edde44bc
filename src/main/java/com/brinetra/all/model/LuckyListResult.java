package com.brinetra.all.model;

import java.util.List;

public class LuckyListResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String rules;
        private int costPoints;
        private List<ActivityPrizeRVoListBean> activityPrizeRVoList;

        public String getRules() {
            return rules;
        }

        public void setRules(String rules) {
            this.rules = rules;
        }

        public int getCostPoints() {
            return costPoints;
        }

        public void setCostPoints(int costPoints) {
            this.costPoints = costPoints;
        }

        public List<ActivityPrizeRVoListBean> getActivityPrizeRVoList() {
            return activityPrizeRVoList;
        }

        public void setActivityPrizeRVoList(List<ActivityPrizeRVoListBean> activityPrizeRVoList) {
            this.activityPrizeRVoList = activityPrizeRVoList;
        }

        public static class ActivityPrizeRVoListBean {
            private int activityPrizeId;
            private String activityPrizeName;
            private String prizeBigIcon;

            public int getActivityPrizeId() {
                return activityPrizeId;
            }

            public void setActivityPrizeId(int activityPrizeId) {
                this.activityPrizeId = activityPrizeId;
            }

            public String getActivityPrizeName() {
                return activityPrizeName;
            }

            public void setActivityPrizeName(String activityPrizeName) {
                this.activityPrizeName = activityPrizeName;
            }

            public String getPrizeBigIcon() {
                return prizeBigIcon;
            }

            public void setPrizeBigIcon(String prizeBigIcon) {
                this.prizeBigIcon = prizeBigIcon;
            }
        }
    }
}
