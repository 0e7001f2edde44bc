package com.brinetra.all.model;

import java.io.Serializable;
import java.util.List;

public class NoticeListResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<MessageBean> message;
        private int pagecount;
        private int pagesize;

        public List<MessageBean> getMessage() {
            return message;
        }

        public void setMessage(List<MessageBean> message) {
            this.message = message;
        }

        public int getPagecount() {
            return pagecount;
        }

        public void setPagecount(int pagecount) {
            this.pagecount = pagecount;
        }

        public int getPagesize() {
            return pagesize;
        }

        public void setPagesize(int pagesize) {
            this.pagesize = pagesize;
        }

        public static class MessageBean implements Serializable {
            private int id;
            private int type;
            private int state;
            private String content;
            private String send_acc;
            private String sendname;
            private String send_img;
            private String recvname;
            private String recv_img;
            private long sendtime;
            private boolean checked;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getSend_acc() {
                return send_acc;
            }

            public void setSend_acc(String send_acc) {
                this.send_acc = send_acc;
            }

            public String getSendname() {
                return sendname;
            }

            public void setSendname(String sendname) {
                this.sendname = sendname;
            }

            public String getSend_img() {
                return send_img;
            }

            public void setSend_img(String send_img) {
                this.send_img = send_img;
            }

            public String getRecvname() {
                return recvname;
            }

            public void setRecvname(String recvname) {
                this.recvname = recvname;
            }

            public String getRecv_img() {
                return recv_img;
            }

            public void setRecv_img(String recv_img) {
                this.recv_img = recv_img;
            }

            public long getSendtime() {
                return sendtime;
            }

            public void setSendtime(long sendtime) {
                this.sendtime = sendtime;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
