/*
 * Mutable bean pairing a card number string with an int type, each with a plain getter and setter.
 */
package com.live.fox.data.entity;

public class BankHistory {
    /**
     * cardNo is a String, so any leading zeros are kept.
     */
    private String cardNo;
    private int type;

    public String getCardNo() {
        return cardNo;
    }

    public int getType() {
        return type;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setType(int type) {
        this.type = type;
    }
}
