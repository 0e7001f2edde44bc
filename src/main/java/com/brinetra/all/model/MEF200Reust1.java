/*
 * Serializable settings record held entirely as strings: a low and a high limit, a number of days,
 * and two time slots that each come with a count. toString lists all seven fields and wraps each
 * value in single quotes.
 */
package com.brinetra.all.model;

import java.io.Serializable;

public class MEF200Reust1 implements Serializable{

    public String lowLimit;     //峰流速低限
    public String highLimit;    //峰流速高限
    public String continued;    //持续天数
    public String time1;        //时段1时间
    public String ejectTimes1;  //时段1发声次数
    public String time2;        //时段2时间
    public String ejectTimes2;  //时段2发声次数

    @Override
    public String toString() {
        return "MEF200Reust1{" +
                "lowLimit='" + lowLimit + '\'' +
                ", highLimit='" + highLimit + '\'' +
                ", continued='" + continued + '\'' +
                ", time1='" + time1 + '\'' +
                ", ejectTimes1='" + ejectTimes1 + '\'' +
                ", time2='" + time2 + '\'' +
                ", ejectTimes2='" + ejectTimes2 + '\'' +
                '}';
    }
}
