/*
 * Read-only record of one exchange: the amount as a long, the last update time and an int status.
 */
package com.live.fox.data.entity;

/**
 * One exchange of share income into gold.
 */
public class WithdrawForShare {

    private long amount;
    private long updateTime;
    private int status;

    public long getAmount() {
        return amount;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getStatus() {
        return status;
    }
}
