/*
 * Holds one lottery draw as read-only data with two forms of the result: a list of numbers and,
 * for the Thai lottery, one text to be split on "|".
 */
package com.live.fox.data.entity;

import java.util.List;

/**
 * One draw of a lottery: its issue (expect), the drawn numbers, and for the Thai lottery the
 * numbers as one text separated by "|"; also names the lottery (lotteryName, shown nickName).
 */
public class LsResult {

    private String lotteryName;
    private String nickName;
    private String expect;
    private List<Integer> lotteryResult;
    /**
     * The class does no splitting, so a reader must split this text on "|" itself.
     */
    private String tgcpNumbers;

    public String getLotteryName() {
        return lotteryName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getExpect() {
        return expect;
    }

    public List<Integer> getLotteryResult() {
        return lotteryResult;
    }

    public String getTgcpNumbers() {
        return tgcpNumbers;
    }
}
