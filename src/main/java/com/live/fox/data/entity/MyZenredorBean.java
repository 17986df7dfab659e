/*
 * Serializable holder for one bet record: award status, amounts, times, lottery and number
 * strings, a result list, and a nested PlayNumReqBean with the play details. Every member is a
 * plain getter or setter with no checks, so whatever a caller or deserializer stores is returned
 * unchanged. Because the nested class is also Serializable, Java serialization of the outer bean
 * writes playNumReq along with it. Primitive fields default to 0 or 0.0 when never set. The boxed
 * ones (updateTime, and in the nested bean realProfitAmount) stay null, so code reading them must
 * handle absence.
 */
package com.live.fox.data.entity;

import java.io.Serializable;
import java.util.List;

public class MyZenredorBean implements Serializable {

    private int awardStatus;
    /**
     * Held as an int although realProfitAmount is a double; the setter takes an int too, so
     * fractional bet amounts cannot be stored in this field.
     */
    private int betAmount;
    private long createTime;
    private String expect;
    private String lotteryName;
    private String nickName;
    private int payMethd;
    private PlayNumReqBean playNumReq;
    private double realProfitAmount;
    private String tgcpNumbers;
    private int times;
    private long uid;
    /**
     * Boxed Long, unlike createTime: it is null until set, and assigning getUpdateTime() to a long
     * while it is null throws NullPointerException.
     */
    private Long updateTime;
    private String winningNumbers;
    /**
     * The getter hands back this same list reference, so a caller that edits it changes the bean.
     * For serialization to succeed, the list implementation stored here must itself be
     * Serializable.
     */
    private List<Integer> resultList;


    public int getAwardStatus() {
        return awardStatus;
    }

    public int getBetAmount() {
        return betAmount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getExpect() {
        return expect;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPayMethd() {
        return payMethd;
    }

    public PlayNumReqBean getPlayNumReq() {
        return playNumReq;
    }

    public double getRealProfitAmount() {
        return realProfitAmount;
    }

    public List<Integer> getResultList() {
        return resultList;
    }

    public String getTgcpNumbers() {
        return tgcpNumbers;
    }

    public int getTimes() {
        return times;
    }

    public long getUid() {
        return uid;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public String getWinningNumbers() {
        return winningNumbers;
    }

    public void setAwardStatus(int awardStatus) {
        this.awardStatus = awardStatus;
    }

    public void setBetAmount(int betAmount) {
        this.betAmount = betAmount;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExpect(String expect) {
        this.expect = expect;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPayMethd(int payMethd) {
        this.payMethd = payMethd;
    }

    public void setPlayNumReq(PlayNumReqBean playNumReq) {
        this.playNumReq = playNumReq;
    }

    public void setRealProfitAmount(double realProfitAmount) {
        this.realProfitAmount = realProfitAmount;
    }

    public void setResultList(List<Integer> resultList) {
        this.resultList = resultList;
    }

    public void setTgcpNumbers(String tgcpNumbers) {
        this.tgcpNumbers = tgcpNumbers;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setWinningNumbers(String winningNumbers) {
        this.winningNumbers = winningNumbers;
    }

    /**
     * Static so it can be created and deserialized without an outer MyZenredorBean instance.
     */
    public static class PlayNumReqBean implements Serializable {

        private double awardMount;
        private String expect;
        /**
         * Typed as Object, so any value can be stored. When the outer bean is serialized, that
         * value must itself be Serializable or writing fails with NotSerializableException.
         */
        private Object id;
        /**
         * An int here, whereas LotteryBetEntity keeps liveId as a long, so ids beyond int range
         * cannot be carried in this field.
         */
        private int liveId;
        private String lotteryName;
        private int money;
        private int notes;
        private String num;
        /**
         * Boxed Double, so it can be null, unlike the outer bean's primitive realProfitAmount,
         * which defaults to 0.0.
         */
        private Double realProfitAmount;
        private int rebate;
        private String type;
        /**
         * type_text and type_textShow are independent strings; nothing keeps them consistent with
         * each other or with type.
         */
        private String type_text;
        private String type_textShow;

        public double getAwardMount() {
            return awardMount;
        }

        public String getExpect() {
            return expect;
        }

        public Object getId() {
            return id;
        }

        public int getLiveId() {
            return liveId;
        }

        public String getLotteryName() {
            return lotteryName;
        }

        public int getMoney() {
            return money;
        }

        public int getNotes() {
            return notes;
        }

        public String getNum() {
            return num;
        }

        public Double getRealProfitAmount() {
            return realProfitAmount;
        }

        public int getRebate() {
            return rebate;
        }

        public String getType() {
            return type;
        }

        public String getType_text() {
            return type_text;
        }

        public String getType_textShow() {
            return type_textShow;
        }

        public void setAwardMount(double awardMount) {
            this.awardMount = awardMount;
        }

        public void setExpect(String expect) {
            this.expect = expect;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public void setLiveId(int liveId) {
            this.liveId = liveId;
        }

        public void setLotteryName(String lotteryName) {
            this.lotteryName = lotteryName;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public void setNotes(int notes) {
            this.notes = notes;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setRealProfitAmount(Double realProfitAmount) {
            this.realProfitAmount = realProfitAmount;
        }

        public void setRebate(int rebate) {
            this.rebate = rebate;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setType_text(String type_text) {
            this.type_text = type_text;
        }

        public void setType_textShow(String type_textShow) {
            this.type_textShow = type_textShow;
        }
    }
}
