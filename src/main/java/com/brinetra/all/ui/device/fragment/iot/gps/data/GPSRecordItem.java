package com.brinetra.all.ui.device.fragment.iot.gps.data;

/**
 * A sound record of the device; sendRecord marks a request still waiting for its audio.
 */
public class GPSRecordItem {
    private int id;
    private String url;
    private int timeLen;
    private long createdDate;
    private boolean sendRecord;
    private boolean play;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public int getTimeLen() {
        return timeLen;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public boolean isSendRecord() {
        return sendRecord;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }
}
