package com.brinetra.all.model;

import java.util.List;

public class WishPoolResult extends BaseResult {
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
            private String msgType;
            private String msg;
            private long createdDate;
            private UsersEntity usersEntity;

            public String getMsgType() {
                return msgType;
            }

            public void setMsgType(String msgType) {
                this.msgType = msgType;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public long getCreatedDate() {
                return createdDate;
            }

            public void setCreatedDate(long createdDate) {
                this.createdDate = createdDate;
            }

            public UsersEntity getUsersEntity() {
                return usersEntity;
            }

            public void setUsersEntity(UsersEntity usersEntity) {
                this.usersEntity = usersEntity;
            }

            public static class UsersEntity {
                private String user_sn;
                private String username;
                private String image;
                private int memberLevel;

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

                public int getMemberLevel() {
                    return memberLevel;
                }

                public void setMemberLevel(int memberLevel) {
                    this.memberLevel = memberLevel;
                }
            }
        }
    }
}
