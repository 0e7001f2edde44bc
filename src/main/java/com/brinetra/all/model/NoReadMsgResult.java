package com.brinetra.all.model;

public class NoReadMsgResult extends BaseResult {
    // true while the user has unread messages
    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
