package com.brinetra.all.ui.device.fragment.iot.gps.data;

public class ThemeItem {
    private int drawable;
    private String name;

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
