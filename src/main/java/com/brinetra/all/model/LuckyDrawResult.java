package com.brinetra.all.model;

public class LuckyDrawResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int activityPrizeId;
        private String activityPrizeName;
        private String prizeBigIcon;
        private String getIllustration;
        private String type;
        private int prizeValue;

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

        public String getGetIllustration() {
            return getIllustration;
        }

        public void setGetIllustration(String getIllustration) {
            this.getIllustration = getIllustration;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getPrizeValue() {
            return prizeValue;
        }

        public void setPrizeValue(int prizeValue) {
            this.prizeValue = prizeValue;
        }
    }
}
