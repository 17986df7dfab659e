/*
 * Mutable query for the transaction list whose three values are set before use; each is an int
 * that stays 0 until its setter is called.
 */
package com.live.fox.data.entity;

/**
 * Query of the transaction list: page, asset type and time range type.
 */
public class UserAssetRecord {

    private int page;
    private int type;
    private int timeType;

    public int getPage() {
        return page;
    }

    public int getType() {
        return type;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }
}
