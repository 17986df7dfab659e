/*
 * Read-only holder of three values set from outside; endTime is a long, wide enough for
 * millisecond timestamps.
 */
package com.live.fox.data.entity;

/**
 * One mount owned by the user: gift id, expiry time and count.
 */
public class CarList {

    private int gid;
    private long endTime;
    private int num;

    public int getGid() {
        return gid;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getNum() {
        return num;
    }
}
