/*
 * Holds the mount list read-only and lets only showGid change, so the shown mount can be switched
 * without touching the list.
 */
package com.live.fox.data.entity;

import java.util.List;

/**
 * The user's mounts and the gid of the one shown on entering a room.
 */
public class Car {

    private List<CarList> carList;
    private int showGid;

    public List<CarList> getCarList() {
        return carList;
    }

    public int getShowGid() {
        return showGid;
    }

    public void setShowGid(int showGid) {
        this.showGid = showGid;
    }
}
