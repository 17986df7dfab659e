/*
 * Serializable, mutable bean for an anchor's live record, with a plain getter and setter per field
 * and no validation. Because it implements Serializable, every stored value must serialize too;
 * the untyped list field is the one place where that depends on what a caller puts in.
 */
package com.live.fox.data.entity;

import java.io.Serializable;

/**
 * 主播开播信息
 */
public class AnchorLiveBean implements Serializable{
    /**
     * familyId, id and uid are longs that default to 0, so an unset id cannot be told apart from a
     * real 0.
     */
    private long familyId;
    private int goldMedal;
    /**
     * heartTime is kept as a String, so this class neither parses nor compares it as a time.
     */
    private String heartTime;
    private long id;
    private String img;
    /**
     * list is typed Object, so callers must know and cast its real type; getList returns whatever
     * setList stored, or null by default.
     */
    private Object list;
    private String nickName;
    private int startStatus;
    /**
     * The three totals are doubles, so adding them can carry binary rounding error; for example,
     * 0.1 + 0.2 yields 0.30000000000000004.
     */
    private double toTalMl;
    private double toTalcpStatement;
    private double toTalffml;
    private long uid;

    public long getFamilyId() {
        return familyId;
    }

    public int getGoldMedal() {
        return goldMedal;
    }

    public String getHeartTime() {
        return heartTime;
    }

    public long getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public Object getList() {
        return list;
    }

    public String getNickName() {
        return nickName;
    }

    public int getStartStatus() {
        return startStatus;
    }

    public double getToTalMl() {
        return toTalMl;
    }

    public double getToTalcpStatement() {
        return toTalcpStatement;
    }

    public double getToTalffml() {
        return toTalffml;
    }

    public long getUid() {
        return uid;
    }

    public void setFamilyId(long familyId) {
        this.familyId = familyId;
    }

    public void setGoldMedal(int goldMedal) {
        this.goldMedal = goldMedal;
    }

    public void setHeartTime(String heartTime) {
        this.heartTime = heartTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setList(Object list) {
        this.list = list;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setStartStatus(int startStatus) {
        this.startStatus = startStatus;
    }

    public void setToTalMl(double toTalMl) {
        this.toTalMl = toTalMl;
    }

    public void setToTalcpStatement(double toTalcpStatement) {
        this.toTalcpStatement = toTalcpStatement;
    }

    public void setToTalffml(double toTalffml) {
        this.toTalffml = toTalffml;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
