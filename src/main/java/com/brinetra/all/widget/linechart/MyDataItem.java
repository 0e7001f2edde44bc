package com.brinetra.all.widget.linechart;

import android.graphics.Point;

/**
 * One chart point: its value (named temperature for every kind of reading), its level type and
 * where the chart drew it.
 */
public class MyDataItem {
    private int type;
    private float temperature;
    private Point tempPoint;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public Point getTempPoint() {
        return tempPoint;
    }

    public void setTempPoint(Point tempPoint) {
        this.tempPoint = tempPoint;
    }
}
