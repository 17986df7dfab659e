/*
 * Mutable holder of share and promotion figures: profit and balance amounts, rebate and fee
 * values, minimums and a share count. Setters store and getters return each value unchanged. No
 * totals are computed and no field is checked against another; for example, allProfit is not
 * derived from shareProfit here.
 */
package com.live.fox.data.entity;

public class ShareEntity {
    /**
     * Profit, balance, invest rebate and share profit are doubles and can hold fractions; every
     * other field is an int and keeps whole numbers only.
     */
    private double allProfit;
    private double balance;
    private int bindRebate;
    private double investRebate;
    /**
     * Top-up and withdraw each have a fee and a minimum as ints; a value such as 100 is stored as
     * is, with no scaling or unit conversion here.
     */
    private int promotionTopupFee;
    private int promotionTopupMin;
    private int promotionWithdrawFee;
    private int promotionWithdrawMin;
    private int shareCount;
    private int shareFee;
    private double shareProfit;

    public double getAllProfit() {
        return allProfit;
    }

    public double getBalance() {
        return balance;
    }

    public int getBindRebate() {
        return bindRebate;
    }

    public double getInvestRebate() {
        return investRebate;
    }

    public int getPromotionTopupFee() {
        return promotionTopupFee;
    }

    public int getPromotionTopupMin() {
        return promotionTopupMin;
    }

    public int getPromotionWithdrawFee() {
        return promotionWithdrawFee;
    }

    public int getPromotionWithdrawMin() {
        return promotionWithdrawMin;
    }

    public int getShareCount() {
        return shareCount;
    }

    public int getShareFee() {
        return shareFee;
    }

    public double getShareProfit() {
        return shareProfit;
    }

    public void setAllProfit(double allProfit) {
        this.allProfit = allProfit;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setBindRebate(int bindRebate) {
        this.bindRebate = bindRebate;
    }

    public void setInvestRebate(double investRebate) {
        this.investRebate = investRebate;
    }

    public void setPromotionTopupFee(int promotionTopupFee) {
        this.promotionTopupFee = promotionTopupFee;
    }

    public void setPromotionTopupMin(int promotionTopupMin) {
        this.promotionTopupMin = promotionTopupMin;
    }

    public void setPromotionWithdrawFee(int promotionWithdrawFee) {
        this.promotionWithdrawFee = promotionWithdrawFee;
    }

    public void setPromotionWithdrawMin(int promotionWithdrawMin) {
        this.promotionWithdrawMin = promotionWithdrawMin;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setShareFee(int shareFee) {
        this.shareFee = shareFee;
    }

    public void setShareProfit(double shareProfit) {
        this.shareProfit = shareProfit;
    }
}
