/*
 * Read-only holder of one exchange record; all three values are longs set from outside, and
 * nothing here links anchorCoin to resultCoin.
 */
package com.live.fox.data.entity;

/**
 * One record of anchor coins exchanged into gold.
 */
public class ExchangeCoin {

    private long anchorCoin;
    private long createTime;
    private long resultCoin;

    public long getAnchorCoin() {
        return anchorCoin;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getResultCoin() {
        return resultCoin;
    }
}
