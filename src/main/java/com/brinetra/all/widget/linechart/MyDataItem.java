package com.brinetra.all.widget.linechart;

/**
 * One chart point: its value (named temperature for every kind of reading) and its level type.
 */
public class MyDataItem {
    private int type;
    private float temperature;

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
}
