/*
 * Plain record for one report reason: an id, an availability int, two name strings and creation
 * and update times, each kept exactly as set with no validation or conversion.
 */
package com.live.fox.data.entity;

public class ReportReasonBean {
    /**
     * available is an int, not a boolean; this class gives its values no meaning and passes any
     * int through.
     */
    private int available;
    private String cnName;
    private long createTime;
    private int id;
    private String nickName;
    private long updateTime;

    public int getAvailable() {
        return available;
    }

    public String getCnName() {
        return cnName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
