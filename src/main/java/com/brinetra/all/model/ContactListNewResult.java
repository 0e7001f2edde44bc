package com.brinetra.all.model;

import java.io.Serializable;

/**
 * The answer of linkman/info: the contact found by account. DataBean is handed on as a Serializable intent extra.
 */
public class ContactListNewResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String image;
        private String name;
        private String account;
        private String relation;
        private String note;

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getAccount() {
            return account;
        }

        public String getRelation() {
            return relation;
        }

        public String getNote() {
            return note;
        }
    }
}
