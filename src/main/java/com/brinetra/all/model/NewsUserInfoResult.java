package com.brinetra.all.model;

import java.io.Serializable;

public class NewsUserInfoResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String user_sn;
        private String username;
        private String image;
        private String personalSign;
        private int level;
        private int isAttention;
        private int deviceNum;
        private int attentionNum;
        private int fansNum;
        private NewsAnswerListResult.DataBean questionList;
        private NewsAnswerListResult.DataBean answerQuestionList;

        public String getUser_sn() {
            return user_sn;
        }

        public void setUser_sn(String user_sn) {
            this.user_sn = user_sn;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getPersonalSign() {
            return personalSign;
        }

        public void setPersonalSign(String personalSign) {
            this.personalSign = personalSign;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getIsAttention() {
            return isAttention;
        }

        public void setIsAttention(int isAttention) {
            this.isAttention = isAttention;
        }

        public int getDeviceNum() {
            return deviceNum;
        }

        public void setDeviceNum(int deviceNum) {
            this.deviceNum = deviceNum;
        }

        public int getAttentionNum() {
            return attentionNum;
        }

        public void setAttentionNum(int attentionNum) {
            this.attentionNum = attentionNum;
        }

        public int getFansNum() {
            return fansNum;
        }

        public void setFansNum(int fansNum) {
            this.fansNum = fansNum;
        }

        public NewsAnswerListResult.DataBean getQuestionList() {
            return questionList;
        }

        public void setQuestionList(NewsAnswerListResult.DataBean questionList) {
            this.questionList = questionList;
        }

        public NewsAnswerListResult.DataBean getAnswerQuestionList() {
            return answerQuestionList;
        }

        public void setAnswerQuestionList(NewsAnswerListResult.DataBean answerQuestionList) {
            this.answerQuestionList = answerQuestionList;
        }
    }
}
