/*
 * Models a response listing message settings, each holding an id, a uid, an isOn int, a msgType
 * string and a nested MessageTypeEntity with an icon and display name for a message type. msgType
 * appears on both levels, and nothing here keeps the two values equal.
 */
package com.brinetra.all.model;

import java.util.List;

public class SystemMsgSettingResult extends BaseResult {


    private List<SystemMsgSetting> data;

    public List<SystemMsgSetting> getData() {
        return data;
    }

    public void setData(List<SystemMsgSetting> data) {
        this.data = data;
    }

    public static class SystemMsgSetting {
        private int id;
        /**
         * Stored as an int with no boolean helper, so callers decide which values mean on; a
         * missing value reads 0.
         */
        private int isOn;
        private String msgType;
        private int uid;
        private MessageTypeEntity messageTypeEntity;


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsOn() {
            return isOn;
        }

        public void setIsOn(int isOn) {
            this.isOn = isOn;
        }

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public MessageTypeEntity getMessageTypeEntity() {
            return messageTypeEntity;
        }

        public void setMessageTypeEntity(MessageTypeEntity messageTypeEntity) {
            this.messageTypeEntity = messageTypeEntity;
        }

        /**
         * All three fields are Strings that may be null when absent; the getters return them
         * unchanged.
         */
        public static class MessageTypeEntity {
            private String icon;
            private String msgType;
            private String msgTypeName;

            public String getIcon() {
                return icon;
            }


            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getMsgType() {
                return msgType;
            }

            public void setMsgType(String msgType) {
                this.msgType = msgType;
            }

            public String getMsgTypeName() {
                return msgTypeName;
            }

            public void setMsgTypeName(String msgTypeName) {
                this.msgTypeName = msgTypeName;
            }
        }

    }

}
