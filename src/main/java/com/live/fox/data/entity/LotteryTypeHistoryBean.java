/*
 * Carries a user's per-lottery game record for one period as read-only data. The outer object
 * holds the period totals and the list of rows, and each nested row holds one lottery's figures.
 */
package com.live.fox.data.entity;

import java.util.List;

/**
 * Game record of a user for a period: one row per lottery with the bet and profit totals, and the
 * totals over all lotteries.
 */
public class LotteryTypeHistoryBean {

    private double totalBet;
    private double totalProfit;
    /**
     * May be null if the reply carries no list, since no field is initialised here, so callers
     * that walk the rows need a null check.
     */
    private List<ResultListBean> resultList;

    public double getTotalBet() {
        return totalBet;
    }

    public double getTotalProfit() {
        return totalProfit;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    /**
     * One lottery of the record: its name (sent on to the bet detail screen), the shown name and
     * icon, the number of bets and the amounts bet and won.
     */
    public static class ResultListBean {

        private String lotteryName;
        private String nickName;
        private String lotteryIcon;
        /**
         * Count of bets is an int, while the bet and win amounts beside it are doubles.
         */
        private int lotteryCount;
        private double betAmountAll;
        private double profitAmountAll;

        public String getLotteryName() {
            return lotteryName;
        }

        public String getNickName() {
            return nickName;
        }

        public String getLotteryIcon() {
            return lotteryIcon;
        }

        public int getLotteryCount() {
            return lotteryCount;
        }

        public double getBetAmountAll() {
            return betAmountAll;
        }

        public double getProfitAmountAll() {
            return profitAmountAll;
        }
    }
}
