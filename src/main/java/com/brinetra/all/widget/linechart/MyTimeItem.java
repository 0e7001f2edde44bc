package com.brinetra.all.widget.linechart;

/**
 * One chart label: the time under a point, an optional day (or year) line below it, and a type.
 */
public class MyTimeItem {
    private int type;
    private String time;
    private String day;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
