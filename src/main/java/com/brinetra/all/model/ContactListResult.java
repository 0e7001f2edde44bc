package com.brinetra.all.model;

import com.brinetra.all.database.entity.Contact;
import java.util.List;

public class ContactListResult extends BaseResult {
    private List<Contact> data;

    public List<Contact> getData() {
        return data;
    }

    public void setData(List<Contact> data) {
        this.data = data;
    }
}
