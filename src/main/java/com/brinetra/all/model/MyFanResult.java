package com.brinetra.all.model;

import java.util.List;

public class MyFanResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<Fan> list;

        public List<Fan> getList() {
            return list;
        }

        public void setList(List<Fan> list) {
            this.list = list;
        }

        public static class Fan {
            private int userId;
            private String nickname;
            private String userImg;
            private String personalSign;
            private int isAttention;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getUserImg() {
                return userImg;
            }

            public void setUserImg(String userImg) {
                this.userImg = userImg;
            }

            public String getPersonalSign() {
                return personalSign;
            }

            public void setPersonalSign(String personalSign) {
                this.personalSign = personalSign;
            }

            public int getIsAttention() {
                return isAttention;
            }

            public void setIsAttention(int isAttention) {
                this.isAttention = isAttention;
            }
        }
    }
}
