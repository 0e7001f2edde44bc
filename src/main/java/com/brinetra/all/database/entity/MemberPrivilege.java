/*
 * A plain in-memory description of one membership privilege: two int identifiers, a content string
 * and a flag for whether the privilege is on. It is not a Realm entity.
 */
package com.brinetra.all.database.entity;

public class MemberPrivilege {

    private int privilegeIconResId;
    private int privilegeNameResId;
    private String privilegeContent;
    /**
     *
     * 特权是否开启
     */

    private boolean isHighlight;


    public int getPrivilegeIconResId() {
        return privilegeIconResId;
    }

    public void setPrivilegeIconResId(int privilegeIconResId) {
        this.privilegeIconResId = privilegeIconResId;
    }

    public int getPrivilegeNameResId() {
        return privilegeNameResId;
    }

    public void setPrivilegeNameResId(int privilegeNameResId) {
        this.privilegeNameResId = privilegeNameResId;
    }

    public String getPrivilegeContent() {
        return privilegeContent;
    }

    public void setPrivilegeContent(String privilegeContent) {
        this.privilegeContent = privilegeContent;
    }


    /**
     * The boolean accessors are the isHighlight/setHighlight pair, so bean-style tools see a
     * property named highlight rather than isHighlight.
     */
    public boolean isHighlight() {
        return isHighlight;
    }

    public void setHighlight(boolean highlight) {
        isHighlight = highlight;
    }

}
