/*
 * Mutable holder for two strings, abc and qwe, each with a plain getter and setter.
 */
package com.live.fox.data.entity;

public class AuthRequestBody {
    private String abc;
    private String qwe;

    public String getAbc() {
        return abc;
    }

    public String getQwe() {
        return qwe;
    }

    public void setAbc(String abc) {
        this.abc = abc;
    }

    public void setQwe(String qwe) {
        this.qwe = qwe;
    }
}
