/*
 * Carries a response whose data is a list of MemberLevel entities, exposed through getData and
 * setData; the list is null until set.
 */
package com.brinetra.all.model;

import com.brinetra.all.database.entity.MemberLevel;

import java.util.List;

public class MemberLevelResult extends BaseResult {
    private List<MemberLevel> data;

    public List<MemberLevel> getData() {
        return data;
    }

    public void setData(List<MemberLevel> data) {
        this.data = data;
    }
}
