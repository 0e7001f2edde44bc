/*
 * Response wrapper whose public data field holds a did and an auto-upload flag that is stored as
 * an int.
 */
package com.brinetra.all.model;

public class CBS30ConfigBean extends BaseResult {

    public DataBean data;

    public static class DataBean {
        public long did;
        public int isAutoUpload;

        public long getDid() {
            return did;
        }

        public void setDid(long did) {
            this.did = did;
        }

        public int getIsAutoUpload() {
            return isAutoUpload;
        }

        public void setIsAutoUpload(int isAutoUpload) {
            this.isAutoUpload = isAutoUpload;
        }

        /**
         * Reads the int as a boolean: 0 gives false, and any other value, such as 1 or -1, gives
         * true.
         */
        public boolean isIsAutoUpload() {
            return isAutoUpload != 0;
        }
    }
}
