package com.live.fox.data.entity;

import java.io.Serializable;

/**
 * A bank card: the user's bound card, or a recharge channel account (type 7 bank card, 29 USDT)
 * with its payee, QR code and display flags. bankCount is the number of cards the user may bind.
 */
public class BankInfo implements Serializable {

    private long cardId;
    private String cardNo;
    private String bankName;
    private String logs;
    private int ishaveCashPwd;
    private String mobile;
    private String trueName;
    private String bankProvince;
    private String bankCity;
    private String bankSub;
    private int type;
    private int isShowInfo;
    private int isShowCode;
    private String code;
    private int bankCount;

    public long getCardId() {
        return cardId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public String getLogs() {
        return logs;
    }

    public int getIshaveCashPwd() {
        return ishaveCashPwd;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTrueName() {
        return trueName;
    }

    public String getBankProvince() {
        return bankProvince;
    }

    public String getBankCity() {
        return bankCity;
    }

    public String getBankSub() {
        return bankSub;
    }

    public int getType() {
        return type;
    }

    public int getIsShowInfo() {
        return isShowInfo;
    }

    public int getIsShowCode() {
        return isShowCode;
    }

    public String getCode() {
        return code;
    }

    public int getBankCount() {
        return bankCount;
    }
}
