package com.brinetra.all.model;

import java.io.Serializable;

public class MySelfNoReadMsgResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private NoteMsg contactMsg;
        private NoteMsg shareMsg;
        private ContentMsg deviceMsg;
        private ContentMsg sysMsg;

        public NoteMsg getContactMsg() {
            return contactMsg;
        }

        public void setContactMsg(NoteMsg contactMsg) {
            this.contactMsg = contactMsg;
        }

        public NoteMsg getShareMsg() {
            return shareMsg;
        }

        public void setShareMsg(NoteMsg shareMsg) {
            this.shareMsg = shareMsg;
        }

        public ContentMsg getDeviceMsg() {
            return deviceMsg;
        }

        public void setDeviceMsg(ContentMsg deviceMsg) {
            this.deviceMsg = deviceMsg;
        }

        public ContentMsg getSysMsg() {
            return sysMsg;
        }

        public void setSysMsg(ContentMsg sysMsg) {
            this.sysMsg = sysMsg;
        }

        public static class NoteMsg implements Serializable {
            private String message_note;

            public String getMessage_note() {
                return message_note;
            }

            public void setMessage_note(String message_note) {
                this.message_note = message_note;
            }
        }

        public static class ContentMsg implements Serializable {
            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
