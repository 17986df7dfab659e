/*
 * Holds a verification number and a language code. Language is a boxed Integer, so it stays null
 * until set and an unset value can be told apart from 0.
 */
package com.live.fox.data.entity;

public class NetEaseVerifyEntity {

    private Integer language;
    private String verificationNo;

    public Integer getLanguage() {
        return language;
    }

    public String getVerificationNo() {
        return verificationNo;
    }

    public void setLanguage(Integer language) {
        this.language = language;
    }

    public void setVerificationNo(String verificationNo) {
        this.verificationNo = verificationNo;
    }
}
