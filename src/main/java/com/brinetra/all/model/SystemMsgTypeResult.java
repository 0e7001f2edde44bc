package com.brinetra.all.model;

import java.util.List;

public class SystemMsgTypeResult extends BaseResult {
    private List<SystemMsgType> data;

    public List<SystemMsgType> getData() {
        return data;
    }

    public void setData(List<SystemMsgType> data) {
        this.data = data;
    }

    public static class SystemMsgType {
        private String msgType;
        private String msgTypeName;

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
