/*
 * Read-only withdrawal row: card number, creation time as a long, amount, and a status code whose
 * values are not defined here.
 */
package com.live.fox.data.entity;

/**
 * One withdrawal record.
 */
public class Withdraw {

    private String cardNo;
    private long gmtCreate;
    private double cash;
    private int status;

    public String getCardNo() {
        return cardNo;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public double getCash() {
        return cash;
    }

    public int getStatus() {
        return status;
    }
}
