package com.brinetra.all.ui.device.fragment.iot.gps.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One square area of a fence: four WGS-84 corners (11, 12, 21, 22), side length len in metres.
 * newAdd and edit are screen state only and are not sent.
 */
public class GPSFenceChild implements Parcelable {
    private int areaId;
    private String areaName;
    private String areaLocation;
    private int len;
    private double lon11, lat11, lon12, lat12, lon21, lat21, lon22, lat22;
    private transient boolean newAdd;
    private transient boolean edit;

    public GPSFenceChild() {
    }

    protected GPSFenceChild(Parcel in) {
        areaId = in.readInt();
        areaName = in.readString();
        areaLocation = in.readString();
        len = in.readInt();
        lon11 = in.readDouble();
        lat11 = in.readDouble();
        lon12 = in.readDouble();
        lat12 = in.readDouble();
        lon21 = in.readDouble();
        lat21 = in.readDouble();
        lon22 = in.readDouble();
        lat22 = in.readDouble();
        newAdd = in.readInt() == 1;
        edit = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(areaId);
        dest.writeString(areaName);
        dest.writeString(areaLocation);
        dest.writeInt(len);
        dest.writeDouble(lon11);
        dest.writeDouble(lat11);
        dest.writeDouble(lon12);
        dest.writeDouble(lat12);
        dest.writeDouble(lon21);
        dest.writeDouble(lat21);
        dest.writeDouble(lon22);
        dest.writeDouble(lat22);
        dest.writeInt(newAdd ? 1 : 0);
        dest.writeInt(edit ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GPSFenceChild> CREATOR = new Creator<GPSFenceChild>() {
        @Override
        public GPSFenceChild createFromParcel(Parcel in) {
            return new GPSFenceChild(in);
        }

        @Override
        public GPSFenceChild[] newArray(int size) {
            return new GPSFenceChild[size];
        }
    };

    public int getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaLocation() {
        return areaLocation;
    }

    public void setAreaLocation(String areaLocation) {
        this.areaLocation = areaLocation;
    }

    public int getLen() {
        return len;
    }

    public void setLen(int len) {
        this.len = len;
    }

    public double getLon11() {
        return lon11;
    }

    public void setLon11(double lon11) {
        this.lon11 = lon11;
    }

    public double getLat11() {
        return lat11;
    }

    public void setLat11(double lat11) {
        this.lat11 = lat11;
    }

    public double getLon12() {
        return lon12;
    }

    public void setLon12(double lon12) {
        this.lon12 = lon12;
    }

    public double getLat12() {
        return lat12;
    }

    public void setLat12(double lat12) {
        this.lat12 = lat12;
    }

    public double getLon21() {
        return lon21;
    }

    public void setLon21(double lon21) {
        this.lon21 = lon21;
    }

    public double getLat21() {
        return lat21;
    }

    public void setLat21(double lat21) {
        this.lat21 = lat21;
    }

    public double getLon22() {
        return lon22;
    }

    public void setLon22(double lon22) {
        this.lon22 = lon22;
    }

    public double getLat22() {
        return lat22;
    }

    public void setLat22(double lat22) {
        this.lat22 = lat22;
    }

    public boolean isNewAdd() {
        return newAdd;
    }

    public void setNewAdd(boolean newAdd) {
        this.newAdd = newAdd;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }
}
