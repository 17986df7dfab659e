/*
 * Serializable holder for a user's balance on one game platform, plus a result flag and a message,
 * with plain accessors only. Until filled in, it reports resultStatus as false and balance as 0.0,
 * and the two strings are null.
 */
package com.live.fox.data.entity;

import java.io.Serializable;

public class NewGameBalanceBean implements Serializable{

    /**
     * Stored as a binary double, so amounts such as 0.1 are not held exactly.
     */
    private double balance;
    private String gamePlatform;
    private String msg;
    private boolean resultStatus;
    private long uid;

    public double getBalance() {
        return balance;
    }

    public String getGamePlatform() {
        return gamePlatform;
    }

    public String getMsg() {
        return msg;
    }

    public long getUid() {
        return uid;
    }

    public boolean isResultStatus() {
        return resultStatus;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setGamePlatform(String gamePlatform) {
        this.gamePlatform = gamePlatform;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResultStatus(boolean resultStatus) {
        this.resultStatus = resultStatus;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
