/*
 * Pairs a bank string with a selection flag whose accessors, setCheck and isCheck, expose it under
 * the property name check.
 */
package com.live.fox.data.entity;

public class SupportBankEntity {
    private String bank;
    private boolean isCheck;

    public String getBank() {
        return bank;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
