/*
 * Holds one game platform's record as plain fields with getters and setters: descriptive text,
 * status and sort numbers, timestamps, its list of games and an attached balance object. No method
 * computes or checks anything, so unset fields keep Java's defaults of 0 or null.
 */
package com.live.fox.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes the games list and the balance object, so the
 * classes held there must be serializable at runtime too, or writing fails with
 * NotSerializableException.
 */
public class NewGamePlatformsBean implements Serializable {
    private long createTime;
    private String icon;
    private int id;
    /**
     * setList stores the given reference and getList returns that same list, so the bean and its
     * caller share one list; it is null until set.
     */
    private List<NewGamePlatformGameBean> list;
    private String logo;
    private String nacosApplicationName;
    private String name;
    private String operator;
    /**
     * The rate is kept as text, not as a number; anything that needs it for arithmetic must parse
     * it first.
     */
    private String rate;
    private String remark;
    private int sort;
    private int status;
    /**
     * thirdConfig is a raw string that this class never parses or validates.
     */
    private String thirdConfig;
    private int type;
    private long updateTime;
    /**
     * Null until setNewGameBalanceBean is called, independent of the other fields.
     */
    private NewGameBalanceBean newGameBalanceBean;

    /**
     * downStatus and upStatus are plain ints that read 0 when never set.
     */
    private int downStatus;
    private int upStatus;


    public int getDownStatus() {
        return downStatus;
    }

    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    public int getUpStatus() {
        return upStatus;
    }

    public void setUpStatus(int upStatus) {
        this.upStatus = upStatus;
    }

    public NewGameBalanceBean getNewGameBalanceBean() {
        return newGameBalanceBean;
    }

    public void setNewGameBalanceBean(NewGameBalanceBean newGameBalanceBean) {
        this.newGameBalanceBean = newGameBalanceBean;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<NewGamePlatformGameBean> getList() {
        return list;
    }

    public void setList(List<NewGamePlatformGameBean> list) {
        this.list = list;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getNacosApplicationName() {
        return nacosApplicationName;
    }

    public void setNacosApplicationName(String nacosApplicationName) {
        this.nacosApplicationName = nacosApplicationName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getThirdConfig() {
        return thirdConfig;
    }

    public void setThirdConfig(String thirdConfig) {
        this.thirdConfig = thirdConfig;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
