/*
 * One price option of the recharge list; as a MultiItemEntity, its getItemType picks the row
 * layout in a multi-type adapter.
 */
package com.live.fox.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One recharge amount: userRmb in cents and the gold coins it buys.
 */
public class RecharegPrice implements MultiItemEntity {

    /**
     * A value of 1000 here is 10.00.
     */
    private long userRmb;
    private double goldCoin;
    private int itemType;

    public long getUserRmb() {
        return userRmb;
    }

    public double getGoldCoin() {
        return goldCoin;
    }

    public int getItemType() {
        return itemType;
    }
}
