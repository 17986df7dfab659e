/*
 * Holds one lottery play record as a plain mutable object: each private field has a public getter
 * and setter that read or write it directly, with no checks or conversion. Nothing is computed or
 * shared between instances, so fields may be set in any order. Until set, numeric fields read as
 * zero, check reads as false and text fields read as null.
 */
package com.live.fox.data.entity.cp;

public class GetLotteryPowerBean {

    /**
     * Held as a long, so values beyond int range pass through setCreateTime and getCreateTime
     * intact.
     */
    private long createTime;
    /**
     * The only boolean field, so it is read through isCheck rather than a get method; a new
     * instance starts with it false.
     */
    private boolean check;
    private String customDetailName;
    private String customDisplayName;
    private String customType;
    private int id;
    private int index;
    private String type;
    /**
     * Stored as a double, so a fractional value set through setLines comes back unchanged from
     * getLines; it starts at 0.0.
     */
    private double lines;
    private String localId;
    private String lottery;
    private String lotteryType;
    private String method;
    /**
     * Kept as text rather than a number, so whatever string is set, including null, is returned as
     * given by getNum.
     */
    private String num;
    private String playName;
    private String status;

    public long getCreateTime() {
        return createTime;
    }

    public String getCustomDetailName() {
        return customDetailName;
    }

    public String getCustomDisplayName() {
        return customDisplayName;
    }

    public String getCustomType() {
        return customType;
    }

    public int getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public String getType() {
        return type;
    }

    public double getLines() {
        return lines;
    }

    public String getLocalId() {
        return localId;
    }

    public String getLottery() {
        return lottery;
    }

    public String getLotteryType() {
        return lotteryType;
    }

    public String getMethod() {
        return method;
    }

    public String getNum() {
        return num;
    }

    public String getPlayName() {
        return playName;
    }

    public String getStatus() {
        return status;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * Replaces the flag outright; there is no toggle, so callers flip it by passing the negation
     * of isCheck.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCustomDetailName(String customDetailName) {
        this.customDetailName = customDetailName;
    }

    public void setCustomDisplayName(String customDisplayName) {
        this.customDisplayName = customDisplayName;
    }

    public void setCustomType(String customType) {
        this.customType = customType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLines(double lines) {
        this.lines = lines;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public void setLottery(String lottery) {
        this.lottery = lottery;
    }

    public void setLotteryType(String lotteryType) {
        this.lotteryType = lotteryType;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setPlayName(String playName) {
        this.playName = playName;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
