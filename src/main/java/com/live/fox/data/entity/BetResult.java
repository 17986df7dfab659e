/*
 * Serializable, read-only bet record: its fields are private, have getters only and are filled
 * from outside, so it can be handed between screens unchanged.
 */
package com.live.fox.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One lottery bet of the bet history: awardStatus 0 not drawn, 1 lost, 2 won, 3 draw; payMethd
 * 0 paid on draw, 1 automatic. updateTime is null until the prize is paid.
 */
public class BetResult implements Serializable {

    private String lotteryName;
    private String nickName;
    private String expect;
    private int betAmount;
    private int times;
    private long createTime;
    /**
     * updateTime is a boxed Long so that it can be null; unboxing it into a long before checking
     * for null throws a NullPointerException.
     */
    private Long updateTime;
    private int awardStatus;
    /**
     * realProfitAmount is a double while betAmount is an int, so arithmetic that mixes the two
     * widens to double.
     */
    private double realProfitAmount;
    private int payMethd;
    private MyZenredorBean.PlayNumReqBean playNumReq;
    /**
     * resultList holds the result values as boxed Integers and is null until filled, so callers
     * check it before iterating.
     */
    private List<Integer> resultList;

    public String getLotteryName() {
        return lotteryName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getExpect() {
        return expect;
    }

    public int getBetAmount() {
        return betAmount;
    }

    public int getTimes() {
        return times;
    }

    public long getCreateTime() {
        return createTime;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public int getAwardStatus() {
        return awardStatus;
    }

    public double getRealProfitAmount() {
        return realProfitAmount;
    }

    public int getPayMethd() {
        return payMethd;
    }

    public MyZenredorBean.PlayNumReqBean getPlayNumReq() {
        return playNumReq;
    }

    public List<Integer> getResultList() {
        return resultList;
    }
}
