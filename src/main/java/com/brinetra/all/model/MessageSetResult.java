/*
 * Models a message settings response nested two levels deep: data holds message_set, which holds
 * three int flags for invite sharing, apply sharing and strangers. Getter and setter names keep
 * the underscores of the JSON keys, for example getInvite_share and setMessage_set.
 */
package com.brinetra.all.model;

public class MessageSetResult extends BaseResult {

    /**
     * data : {"message_set":{"invite_share":1,"apply_share":1,"stranger":1}}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * message_set : {"invite_share":1,"apply_share":1,"stranger":1}
         */

        private MessageSetBean message_set;

        /**
         * Returns null until setMessage_set runs, so check it before calling the flag getters.
         */
        public MessageSetBean getMessage_set() {
            return message_set;
        }

        public void setMessage_set(MessageSetBean message_set) {
            this.message_set = message_set;
        }

        /**
         * Each flag is 1 in the sample. Because they are ints, an unset flag reads as 0 and cannot
         * be told apart from one explicitly set to 0.
         */
        public static class MessageSetBean {
            /**
             * invite_share : 1
             * apply_share : 1
             * stranger : 1
             */

            private int invite_share;
            private int apply_share;
            private int stranger;

            public int getInvite_share() {
                return invite_share;
            }

            public void setInvite_share(int invite_share) {
                this.invite_share = invite_share;
            }

            public int getApply_share() {
                return apply_share;
            }

            public void setApply_share(int apply_share) {
                this.apply_share = apply_share;
            }

            public int getStranger() {
                return stranger;
            }

            public void setStranger(int stranger) {
                this.stranger = stranger;
            }
        }
    }
}
