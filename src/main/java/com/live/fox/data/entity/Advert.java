/*
 * Mutable bean for one advert: each of its five fields has a plain getter and setter with no
 * checks, so ints stay 0 and strings stay null until they are set.
 */
package com.live.fox.data.entity;

/**
 * 广告
 */
public class Advert {
    private String content;
    private String jumpUrl; //跳转地址
    /**
     * openWay, pid and type are raw ints, and nothing here limits their range or maps them to
     * named cases.
     */
    private int openWay;
    private int pid;
    private int type;

    public String getContent() {
        return content;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getOpenWay() {
        return openWay;
    }

    public int getPid() {
        return pid;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setOpenWay(int openWay) {
        this.openWay = openWay;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setType(int type) {
        this.type = type;
    }
}
