/*
 * Message list response: BaseResult plus a list of DataBean records, each with private fields and
 * bean accessors. A record holds an id, the sender and receiver ids, a send time and the message
 * note, and it implements Serializable.
 */
package com.brinetra.all.model;

import java.io.Serializable;
import java.util.List;

public class Last2MesResult extends BaseResult {

    /**
     * data : [{"id":49,"send_time":1539332478000,"message_note":{"bigUrlImg":"","linkContent":"","linkUrl":"","selected":true,"thumbnailUrlImg":"https://www.baidu.com/s?tn=99568533_hao_pg&ie=utf-8&cl=3&rs=1&fenlei=&ch=&ch1=&ch_id=1&wd=%E7%99%BE%E5%BA%A6%E4%B8%80%E4%B8%8B","title":"","type":0,"unselectedStatus":0},"recv_user_id":8,"send_user_id":8}]
     * msg : success
     * rs : 200
     */


    private List<DataBean> data;



    /**
     * Returns the list as stored, which is null when the response carried no data.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable{
        /**
         * id : 49
         * send_time : 1539332478000
         * message_note : {"bigUrlImg":"","linkContent":"","linkUrl":"","selected":true,"thumbnailUrlImg":"https://www.baidu.com/s?tn=99568533_hao_pg&ie=utf-8&cl=3&rs=1&fenlei=&ch=&ch1=&ch_id=1&wd=%E7%99%BE%E5%BA%A6%E4%B8%80%E4%B8%8B","title":"","type":0,"unselectedStatus":0}
         * recv_user_id : 8
         * send_user_id : 8
         */

        private int id;
        /**
         * A long is needed here: the sample value 1539332478000 is far above the int limit of
         * 2147483647.
         */
        private long send_time;
        /**
         * The note is held as a single string, so any structure inside it is left to callers to
         * read.
         */
        private String message_note;
        /**
         * Both user ids are ints; in the sample the same id, 8, is both sender and receiver.
         */
        private int recv_user_id;
        private int send_user_id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getSend_time() {
            return send_time;
        }

        public void setSend_time(long send_time) {
            this.send_time = send_time;
        }

        public String getMessage_note() {
            return message_note;
        }

        public void setMessage_note(String message_note) {
            this.message_note = message_note;
        }

        public int getRecv_user_id() {
            return recv_user_id;
        }

        public void setRecv_user_id(int recv_user_id) {
            this.recv_user_id = recv_user_id;
        }

        public int getSend_user_id() {
            return send_user_id;
        }

        public void setSend_user_id(int send_user_id) {
            this.send_user_id = send_user_id;
        }
    }
}
