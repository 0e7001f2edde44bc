/*
 * Holds one analytics upload record: ids, location, phone and network details, app version and
 * channels, open, close and use times, app and first-open flags, page count, e-commerce visit
 * time, and itemArr, a list of PageDate entries. It has the same fields as MyData plus itemArr,
 * and it is Serializable but not a LitePal model. toString prints every field, including the page
 * list.
 */
package com.brinetra.all.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * itemArr starts as an empty ArrayList rather than null, so callers can add pages at once. pageNum
 * is a separate int and is not derived from the list size.
 */
public class MyUpLoadData implements Serializable {
    //uuID
    public String uuid;
    //deviceID
    public String deviceId;
    //userid
    public String userId;
    //经度
    public double lon;
    //纬度
    public double lat;
    //省 市 区
    public String province;
    public String city;
    public String area;

    //手机品牌
    public String brand;
    //机型 型号
    public String model;
    //系统os  iOS or android
    public String sysOs;

    //接入方式 1/4/g 2/xg/5g/车 0/wifi 3/其他
    public String netMode;
    //5.运营商 中国移动/中国联通/中国电信
    public String carrier;

    //6.主APP版本 详情8.4.8
    public String version;

    //下载渠道
    public String downloadChannel;

    //上传渠道
    public String uploadChannel;

    //9.入口-app打开时间-Android系统时间（long）
    public long openTime;

    //退出APP时间-Android系统时间（long）
    public long closeTime;
    //使用时长
    public long useTime;

    //11. app(1) Or 非app(0)
    public int isApp;

    //12. 1:首次使用(是)  0:不是
    public int isFirstOpen;

    //13.游览页面数量
    public int pageNum;

    //14.数据容器 list<pagedate>
    public List<PageDate> itemArr = new ArrayList<>();

    //E商访问时间
    public long ecVisitTime;


    /**
     * itemArr is appended through List.toString, which calls toString on each PageDate, so a long
     * page list makes a long log line.
     */
    @Override
    public String toString() {
        return "MyUpLoadData{" +
                "uuid='" + uuid + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", userId=" + userId +
                ", lon=" + lon +
                ", lat=" + lat +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", area='" + area + '\'' +
                ", brand='" + brand + '\'' +
                ", model='" + model + '\'' +
                ", sysOs='" + sysOs + '\'' +
                ", netMode='" + netMode + '\'' +
                ", carrier='" + carrier + '\'' +
                ", version='" + version + '\'' +
                ", donloadchannel='" + downloadChannel + '\'' +
                ", uploadChannel='" + uploadChannel + '\'' +
                ", openTime=" + openTime +
                ", closeTime='" + closeTime + '\'' +
                ", usetime='" + useTime + '\'' +
                ", isApp=" + isApp +
                ", isFirstOpen=" + isFirstOpen +
                ", pageNum=" + pageNum +
                ", itemArr=" + itemArr +
                ", ecVisitTime=" + ecVisitTime +
                '}';
    }
}
