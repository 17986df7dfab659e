/*
 * Read-only holder of three strings filled from outside; with no setters, each stays null until
 * the object is populated.
 */
package com.live.fox.data.entity;

/**
 * One bank of the supported-bank list: display name, code sent when binding, and logo.
 */
public class BankInfoList {

    private String bankName;
    private String bankCode;
    private String img;

    public String getBankName() {
        return bankName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getImg() {
        return img;
    }
}
