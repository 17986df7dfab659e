/*
 * Holds a lottery's running issue behind getters only. Nothing in the class sets the fields, so
 * down_time stays 0 and the strings stay null until they are filled from outside.
 */
package com.live.fox.data.entity.response;

/**
 * Current issue of a lottery: its name, the issue number and the seconds left until betting
 * closes.
 */
public class LotteryIssueInfo {

    private String name;
    private String expect;
    private long down_time;

    public String getName() {
        return name;
    }

    public String getExpect() {
        return expect;
    }

    public long getDown_time() {
        return down_time;
    }
}
