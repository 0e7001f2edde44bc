/*
 * Event describing an edit to device info: the constructor fixes a type, and the sender then sets
 * whichever of remark, scene room, unbind id, cancel-share id and device id apply, leaving the
 * others null.
 */
package com.brinetra.all.bus;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * @description: 编辑设备信息事件
 */
public class EditDeviceInfoEvent implements IBus.IEvent{
    private String mRemark;
    private String mSceneRoom;
    private int mType;
    private String mUnbindDeviceId;
    private String mCancelShareId;
    private String mDeviceId;
    /**
     * Suggested values for mType; neither the constructor nor setType checks the value, so any
     * int, including 0, is stored as given.
     */
    public static final int EDIT_SHARE = 1;
    public static final int EDIT_OWN   = 2;

    /**
     * Only the type is required at construction; setType can overwrite it later.
     */
    public EditDeviceInfoEvent(int type){
        mType = type;
    }
    public String getRemark() {
        return mRemark;
    }

    public void setRemark(String remark) {
        mRemark = remark;
    }

    public String getSceneRoom() {
        return mSceneRoom;
    }

    public void setSceneRoom(String sceneRoom) {
        mSceneRoom = sceneRoom;
    }

    public void setType(int type){
        mType = type;
    }

    public int getType(){
        return mType;
    }

    public void setUnbindDeviceId(String unbindDeviceId){
        mUnbindDeviceId = unbindDeviceId;
    }

    public String getUnbindDeviceId(){
        return mUnbindDeviceId;
    }

    public void setCancelShareId(String cancelShareId){
        mCancelShareId = cancelShareId;
    }

    public String getCancelShareId(){
        return mCancelShareId;
    }

    public void setDeviceId(String deviceId){
        mDeviceId = deviceId;
    }

    public String getDeviceId(){
        return mDeviceId;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
