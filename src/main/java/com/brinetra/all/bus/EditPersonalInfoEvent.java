/*
 * Event sent after personal info is edited, carrying a UserDetailInfo reference that stays null
 * until setUserDetailInfo is called; getTag returns 0.
 */
package com.brinetra.all.bus;

import cn.droidlover.xdroidmvp.event.IBus;

import com.brinetra.all.model.UserDetailInfo;

/**
 * @description: 编辑完个信息后消息
 */
public class EditPersonalInfoEvent implements IBus.IEvent {
    private UserDetailInfo mUserDetailInfo;

    public UserDetailInfo getUserDetailInfo() {
        return mUserDetailInfo;
    }

    public void setUserDetailInfo(UserDetailInfo userDetailInfo) {
        mUserDetailInfo = userDetailInfo;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
