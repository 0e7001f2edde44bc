package com.brinetra.all.model;

import java.io.Serializable;
import java.util.List;

public class NewsAnswerListResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<AnswerInfo> list;

        public List<AnswerInfo> getList() {
            return list;
        }

        public void setList(List<AnswerInfo> list) {
            this.list = list;
        }

        public static class AnswerInfo implements Serializable {
            private int questionId;
            private int userId;
            private String questionTitle;
            private String questionContent;
            private String questionPics;
            private String answerImages;
            private String image;
            private String nickname;
            private String personalSign;
            private int commentNum;
            private int readNum;
            private long createdDate;

            public int getQuestionId() {
                return questionId;
            }

            public void setQuestionId(int questionId) {
                this.questionId = questionId;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getQuestionTitle() {
                return questionTitle;
            }

            public void setQuestionTitle(String questionTitle) {
                this.questionTitle = questionTitle;
            }

            public String getQuestionContent() {
                return questionContent;
            }

            public void setQuestionContent(String questionContent) {
                this.questionContent = questionContent;
            }

            public String getQuestionPics() {
                return questionPics;
            }

            public void setQuestionPics(String questionPics) {
                this.questionPics = questionPics;
            }

            public String getAnswerImages() {
                return answerImages;
            }

            public void setAnswerImages(String answerImages) {
                this.answerImages = answerImages;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getPersonalSign() {
                return personalSign;
            }

            public void setPersonalSign(String personalSign) {
                this.personalSign = personalSign;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(int commentNum) {
                this.commentNum = commentNum;
            }

            public int getReadNum() {
                return readNum;
            }

            public void setReadNum(int readNum) {
                this.readNum = readNum;
            }

            public long getCreatedDate() {
                return createdDate;
            }

            public void setCreatedDate(long createdDate) {
                this.createdDate = createdDate;
            }
        }
    }
}
