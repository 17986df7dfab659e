/*
 * Holds one recharge channel as a plain mutable record: each field has a setter and getter that
 * store and return it unchanged, with no validation or derived values. A channel carries a list of
 * ConfigPayProductsDTO entries. Each entry reports a view type through getItemType, so a
 * multi-item adapter from the BaseRecyclerViewAdapterHelper library can pick a layout per entry.
 * Within this class only setViewTpye changes that view type; left alone, every entry reports the
 * unofficial value 3.
 */
package com.live.fox.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class RechargeNewChannel {

    private String remark;
    private String operator;
    private long updateTime;
    private int id;
    private String payFlag;
    private String channelImage;
    /**
     * Lower bound that pairs with highest; it is kept as a long exactly as set, and nothing in
     * this class compares it with highest.
     */
    private long lowest;
    private String hierarchyId;
    private String submitUrl;
    /**
     * Rate and reward are doubles, so they can hold fractions but are subject to binary
     * floating-point rounding; no arithmetic on them happens here.
     */
    private double rate;
    private String logs;
    private String memberKey;
    private long createTime;
    private int sort;
    private String memberNo;
    private int status;
    private String product;
    private int printStatus;
    private String channelVtName;
    private String supportBank;
    private double reward;
    private int type;
    private String callbackUrl;
    private String appid;
    /**
     * Selection flag whose accessors are named setCheck and isCheck, so JavaBeans-style
     * introspection sees a property called check rather than isCheck.
     */
    private boolean isCheck;
    private long highest;
    private String channelCnName;
    private int sizeStatus;

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPayFlag(String payFlag) {
        this.payFlag = payFlag;
    }

    public void setChannelImage(String channelImage) {
        this.channelImage = channelImage;
    }

    public void setLowest(long lowest) {
        this.lowest = lowest;
    }

    public void setHierarchyId(String hierarchyId) {
        this.hierarchyId = hierarchyId;
    }

    public void setSubmitUrl(String submitUrl) {
        this.submitUrl = submitUrl;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setLogs(String logs) {
        this.logs = logs;
    }

    public void setMemberKey(String memberKey) {
        this.memberKey = memberKey;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setPrintStatus(int printStatus) {
        this.printStatus = printStatus;
    }

    public void setChannelVtName(String channelVtName) {
        this.channelVtName = channelVtName;
    }

    public void setSupportBank(String supportBank) {
        this.supportBank = supportBank;
    }

    public void setReward(double reward) {
        this.reward = reward;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setHighest(long highest) {
        this.highest = highest;
    }

    public void setChannelCnName(String channelCnName) {
        this.channelCnName = channelCnName;
    }

    public void setSizeStatus(int sizeStatus) {
        this.sizeStatus = sizeStatus;
    }

    /**
     * Products offered under this channel; the field starts as null and stays so until
     * setConfigPayProducts stores a list.
     */
    private List<ConfigPayProductsDTO> configPayProducts;

    public String getRemark() {
        return remark;
    }

    public String getOperator() {
        return operator;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getId() {
        return id;
    }

    public String getPayFlag() {
        return payFlag;
    }

    public String getChannelImage() {
        return channelImage;
    }

    public long getLowest() {
        return lowest;
    }

    public String getHierarchyId() {
        return hierarchyId;
    }

    public String getSubmitUrl() {
        return submitUrl;
    }

    public double getRate() {
        return rate;
    }

    public String getLogs() {
        return logs;
    }

    public String getMemberKey() {
        return memberKey;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getSort() {
        return sort;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public int getStatus() {
        return status;
    }

    public String getProduct() {
        return product;
    }

    public int getPrintStatus() {
        return printStatus;
    }

    public String getChannelVtName() {
        return channelVtName;
    }

    public String getSupportBank() {
        return supportBank;
    }

    public double getReward() {
        return reward;
    }

    public int getType() {
        return type;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public String getAppid() {
        return appid;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public long getHighest() {
        return highest;
    }

    public String getChannelCnName() {
        return channelCnName;
    }

    public int getSizeStatus() {
        return sizeStatus;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * channel.
     */
    public List<ConfigPayProductsDTO> getConfigPayProducts() {
        return configPayProducts;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are visible through
     * getConfigPayProducts.
     */
    public void setConfigPayProducts(List<ConfigPayProductsDTO> configPayProducts) {
        this.configPayProducts = configPayProducts;
    }



    /**
     * One product of a channel that can also serve as an adapter row: MultiItemEntity requires
     * getItemType, which here returns viewTpye.
     */
    public static class ConfigPayProductsDTO implements MultiItemEntity {

        /**
         * Value 3 marks entries not flagged as official and is the starting value of viewTpye.
         */
        public static final int VIEW_UNOFFICAL_RECHARGE = 3; //非官方充值
        /**
         * Value 2 marks official entries; an entry reports it only after
         * setViewTpye(VIEW_OFFICAL_RECHARGE).
         */
        public static final int VIEW_OFFICAL_RECHARGE = 2; //官方充值

        private String remark;
        private String operator;
        private long updateTime;
        private int id;
        private String code;
        private int status;
        /**
         * goldCoin is a double while userRmb is a long, so only the coin amount can hold a
         * fraction.
         */
        private double goldCoin;
        private long createTime;
        private int sort;
        private int type;
        private long userRmb;
        /**
         * Starts at 3, the unofficial value, so an entry that never has setViewTpye called shows
         * as unofficial.
         */
        private int viewTpye = VIEW_UNOFFICAL_RECHARGE;

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setGoldCoin(double goldCoin) {
            this.goldCoin = goldCoin;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserRmb(long userRmb) {
            this.userRmb = userRmb;
        }

        /**
         * The only way in this class to change the adapter view type; apart from getItemType, no
         * getter reads it back.
         */
        public void setViewTpye(int viewTpye) {
            this.viewTpye = viewTpye;
        }

        public String getRemark() {
            return remark;
        }

        public String getOperator() {
            return operator;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public int getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public int getStatus() {
            return status;
        }

        public double getGoldCoin() {
            return goldCoin;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getSort() {
            return sort;
        }

        public int getType() {
            return type;
        }

        public long getUserRmb() {
            return userRmb;
        }

        /**
         * Hands the adapter whatever viewTpye holds: 3 by default, or 2 after
         * setViewTpye(VIEW_OFFICAL_RECHARGE). Any other int passed to the setter is returned as
         * is.
         */
        @Override
        public int getItemType() {
            return viewTpye;
        }

    }
}
