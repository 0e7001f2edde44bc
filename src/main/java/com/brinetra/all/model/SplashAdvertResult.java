package com.brinetra.all.model;

public class SplashAdvertResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String redirectTo;
        private String advertImg;
        private String video;
        private int playTime;
        private int channelId;
        private int activityId;
        private String displayRules;

        public String getRedirectTo() {
            return redirectTo;
        }

        public void setRedirectTo(String redirectTo) {
            this.redirectTo = redirectTo;
        }

        public String getAdvertImg() {
            return advertImg;
        }

        public void setAdvertImg(String advertImg) {
            this.advertImg = advertImg;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public int getPlayTime() {
            return playTime;
        }

        public void setPlayTime(int playTime) {
            this.playTime = playTime;
        }

        public int getChannelId() {
            return channelId;
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public String getDisplayRules() {
            return displayRules;
        }

        public void setDisplayRules(String displayRules) {
            this.displayRules = displayRules;
        }
    }

    public static class DisplayRules {
        private String startTime;
        private String endTime;
        private String displayTimes;

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getDisplayTimes() {
            return displayTimes;
        }

        public void setDisplayTimes(String displayTimes) {
            this.displayTimes = displayTimes;
        }
    }
}
