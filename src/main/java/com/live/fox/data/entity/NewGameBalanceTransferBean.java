/*
 * Serializable holder for the outcome of a balance transfer for one user on one game platform. It
 * carries two separate balances (centerBalance and dsfBalance), an integer transfer type, a result
 * flag and a message. Accessors only: nothing derives one balance from the other or checks the
 * transfer type, so each value must be set on its own.
 */
package com.live.fox.data.entity;

import java.io.Serializable;

public class NewGameBalanceTransferBean implements Serializable{

    private double centerBalance;
    private double dsfBalance;
    private String gamePlatform;
    /**
     * A bare int with no constants or validation here, so any value set is passed through
     * unchanged.
     */
    private int gameTransferType;
    private String msg;
    private boolean transferResult;
    private long uid;

    public double getCenterBalance() {
        return centerBalance;
    }

    public double getDsfBalance() {
        return dsfBalance;
    }

    public String getGamePlatform() {
        return gamePlatform;
    }

    public int getGameTransferType() {
        return gameTransferType;
    }

    public String getMsg() {
        return msg;
    }

    public long getUid() {
        return uid;
    }

    public boolean isTransferResult() {
        return transferResult;
    }

    public void setCenterBalance(double centerBalance) {
        this.centerBalance = centerBalance;
    }

    public void setDsfBalance(double dsfBalance) {
        this.dsfBalance = dsfBalance;
    }

    public void setGamePlatform(String gamePlatform) {
        this.gamePlatform = gamePlatform;
    }

    public void setGameTransferType(int gameTransferType) {
        this.gameTransferType = gameTransferType;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTransferResult(boolean transferResult) {
        this.transferResult = transferResult;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
