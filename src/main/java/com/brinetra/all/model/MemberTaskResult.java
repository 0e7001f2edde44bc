/*
 * Carries a response whose data is a list of MemberTask entities, exposed through getData and
 * setData; the list is null until set.
 */
package com.brinetra.all.model;

import com.brinetra.all.database.entity.MemberTask;

import java.util.List;

public class MemberTaskResult extends BaseResult {
    private List<MemberTask> data;

    public List<MemberTask> getData() {
        return data;
    }

    public void setData(List<MemberTask> data) {
        this.data = data;
    }
}
