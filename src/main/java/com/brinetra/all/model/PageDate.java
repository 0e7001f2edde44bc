package com.brinetra.all.model;

import java.io.Serializable;

/**
 * 页面统计
 */
public class PageDate implements Serializable {

    /**
     * type :  类型 0 ，tab 1，尺,bodyCheckTest,2 锻炼，3商城
     * module :  模块，尺 (体测，体测通知，动态点击，sos点击，信息点击)
     * itemId :  子项（体测：体测类型）
     * dataId :  页面id
     * openTime :  打开时间
     * closeTime : 关闭时间
     * stayTime :  页面停留时间
     */

   public int type;
   public String itemId;
   public String module;
   public String dataId;
   public long openTime;
   public long closeTime;
   /**
    * stayTime is not derived here. Setting openTime 1000 and closeTime 4000 leaves stayTime at 0
    * until it is assigned.
    */
   public long stayTime;

    @Override
    public String toString() {
        return "PageDate{" +
                "type=" + type +
                ", itemId='" + itemId + '\'' +
                ", module='" + module + '\'' +
                ", dataId='" + dataId + '\'' +
                ", openTime=" + openTime +
                ", closeTime=" + closeTime +
                ", stayTime=" + stayTime +
                '}';
    }
}
