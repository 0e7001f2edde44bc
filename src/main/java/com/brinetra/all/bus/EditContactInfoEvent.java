/*
 * Event sent after a contact is viewed or edited, carrying the relationship, remark and a
 * delete-link id as separate strings that the sender sets and the receiver reads.
 */
package com.brinetra.all.bus;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * @description: 查看联系人编辑后消息
 */
public class EditContactInfoEvent implements IBus.IEvent{
    private String mRelationship;
    private String mRemark;
    /**
     * Stays null unless setDeleteLinkId is called; each of the three strings starts out null.
     */
    private String mDeleteLinkId;
    public void setRelationship(String relationship){
        mRelationship = relationship;
    }

    public String getRelationship(){
        return mRelationship;
    }

    public void setRemark(String remark){
        mRemark = remark;
    }

    public String getRemark(){
        return mRemark;
    }

    public void setDeleteLinkId(String deleteLinkId){
        mDeleteLinkId = deleteLinkId;
    }

    public String getDeleteLinkId(){
        return mDeleteLinkId;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
