/*
 * Read-only holder of the withdrawal turnover figures: every field is set from outside and only
 * read, and the class neither computes nor checks any relation between them, such as done plus
 * needed turnover.
 */
package com.live.fox.data.entity;

/**
 * Withdrawal turnover of the current user: whether a withdrawal is allowed, the withdrawable
 * coins, the turnover done and still needed, activity prizes, and the withdrawal rules text.
 */
public class GameStatement {

    private boolean withdraw;
    /**
     * All amounts are doubles, so sums and comparisons of them can carry binary rounding error.
     */
    private double goinCoin;
    private double allNowStatement;
    private double allStatement;
    private double needStatement;
    private double activityGoinCoin;
    private double activityGoinCoinRecord;
    private String withDrawContent;
    private String content;

    public boolean isWithdraw() {
        return withdraw;
    }

    public double getGoinCoin() {
        return goinCoin;
    }

    public double getAllNowStatement() {
        return allNowStatement;
    }

    public double getAllStatement() {
        return allStatement;
    }

    public double getNeedStatement() {
        return needStatement;
    }

    public double getActivityGoinCoin() {
        return activityGoinCoin;
    }

    public double getActivityGoinCoinRecord() {
        return activityGoinCoinRecord;
    }

    public String getWithDrawContent() {
        return withDrawContent;
    }

    public String getContent() {
        return content;
    }
}
