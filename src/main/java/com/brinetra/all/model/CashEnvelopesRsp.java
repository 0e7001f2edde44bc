/*
 * Response wrapper whose public data field carries a phone, a totalAmount and a returnAccount, all
 * stored as strings.
 */
package com.brinetra.all.model;

import java.io.Serializable;

public class CashEnvelopesRsp extends BaseResult {

    /**
     * Because the field is public, it can be read or replaced directly without any accessor.
     */
    public DataBean data;

    /**
     * Serializable, so instances can pass through Java serialization. All three fields are
     * Strings, which are serializable as well.
     */
    public static class DataBean implements Serializable {

        private String phone;
        /**
         * The amount is kept as a String, so numeric parsing and format checks belong to the code
         * that reads it.
         */
        private String totalAmount;
        private String returnAccount;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getReturnAccount() {
            return returnAccount;
        }

        public void setReturnAccount(String returnAccount) {
            this.returnAccount = returnAccount;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }
    }
}
