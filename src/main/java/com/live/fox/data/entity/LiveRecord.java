/*
 * Read-only summary set from outside; the record list reuses ZbjlBean.JsonsBean entries and is
 * null until filled.
 */
package com.live.fox.data.entity;

import java.util.List;

/**
 * Anchor live summary: days and times live this month, profit this week and the records.
 */
public class LiveRecord {

    private int monthDays;
    private int monthTimes;
    /**
     * weekProfit is a double while the month counts are ints.
     */
    private double weekProfit;
    private List<ZbjlBean.JsonsBean> liveRecordList;

    public int getMonthDays() {
        return monthDays;
    }

    public int getMonthTimes() {
        return monthTimes;
    }

    public double getWeekProfit() {
        return weekProfit;
    }

    public List<ZbjlBean.JsonsBean> getLiveRecordList() {
        return liveRecordList;
    }
}
