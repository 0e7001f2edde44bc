package com.brinetra.all.database.entity;

/**
 * A room a device can be placed in (RoomSetActivity): its name and picture.
 */
public class Room {
    private String name;
    private int drawable;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }
}
