package com.brinetra.all.model;

public class UserInfoResult extends BaseResult {
    private UserDetailInfo data;

    public UserDetailInfo getData() {
        return data;
    }

    public void setData(UserDetailInfo data) {
        this.data = data;
    }
}
