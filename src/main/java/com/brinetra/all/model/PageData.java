/*
 * Persistable record of one page visit: extending LitePal's DataSupport maps the public fields to
 * columns of a local table, and toString prints every field for logging.
 */
package com.brinetra.all.model;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class PageData extends DataSupport implements Serializable {
    /**
     * type :
     * module
     * itemId
     * dataId
     * openTime
     * closeTime
     * stayTime
     */
   public int type;
   public String itemId;
   public String module;
   public String dataId;
   public long openTime;
   public long closeTime;
   /**
    * Not derived here from openTime and closeTime; whoever fills the record must set all three.
    */
   public long stayTime;

    @Override
    public String toString() {
        return "PageData{" +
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
