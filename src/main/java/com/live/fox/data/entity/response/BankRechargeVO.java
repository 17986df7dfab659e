/*
 * Carries an order number, a user id and a gold coin count as an int, storing and returning them
 * unchanged. goldCoin defaults to 0 and the strings to null until set.
 */
package com.live.fox.data.entity.response;

public class BankRechargeVO {

    private int goldCoin;
    private String orderNo;
    private String uid;

    public int getGoldCoin() {
        return goldCoin;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getUid() {
        return uid;
    }

    public void setGoldCoin(int goldCoin) {
        this.goldCoin = goldCoin;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
