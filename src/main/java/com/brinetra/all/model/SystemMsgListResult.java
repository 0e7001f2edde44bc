package com.brinetra.all.model;

import java.io.Serializable;
import java.util.List;

public class SystemMsgListResult extends BaseResult {
    private SystemMsg data;

    public SystemMsg getData() {
        return data;
    }

    public void setData(SystemMsg data) {
        this.data = data;
    }

    public static class SystemMsg {
        private int pages;
        private List<SystemMsgList> list;

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public List<SystemMsgList> getList() {
            return list;
        }

        public void setList(List<SystemMsgList> list) {
            this.list = list;
        }

        public static class SystemMsgList implements Serializable {
            private int id;
            private String title;
            private String content;
            private long createdDate;
            private int isRead;
            private MessageTypeEntity messageTypeEntity;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public long getCreatedDate() {
                return createdDate;
            }

            public void setCreatedDate(long createdDate) {
                this.createdDate = createdDate;
            }

            public int getIsRead() {
                return isRead;
            }

            public void setIsRead(int isRead) {
                this.isRead = isRead;
            }

            public MessageTypeEntity getMessageTypeEntity() {
                return messageTypeEntity;
            }

            public void setMessageTypeEntity(MessageTypeEntity messageTypeEntity) {
                this.messageTypeEntity = messageTypeEntity;
            }

            public static class MessageTypeEntity implements Serializable {
                private String msgTypeName;

                public String getMsgTypeName() {
                    return msgTypeName;
                }

                public void setMsgTypeName(String msgTypeName) {
                    this.msgTypeName = msgTypeName;
                }
            }
        }
    }
}
