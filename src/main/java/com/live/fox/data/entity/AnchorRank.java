/*
 * Groups three lists of Rank entries (all, day and guard) behind plain getters and setters.
 */
package com.live.fox.data.entity;

import java.util.List;

/**
 * 主播排行榜
 */
public class AnchorRank {
    /**
     * Each list is stored and returned by reference without copying, and it stays null until its
     * setter runs.
     */
    private List<Rank> allList;
    private List<Rank> dayList;
    private List<Rank> guardList;

    public List<Rank> getAllList() {
        return allList;
    }

    public List<Rank> getDayList() {
        return dayList;
    }

    public List<Rank> getGuardList() {
        return guardList;
    }

    public void setAllList(List<Rank> allList) {
        this.allList = allList;
    }

    public void setDayList(List<Rank> dayList) {
        this.dayList = dayList;
    }

    public void setGuardList(List<Rank> guardList) {
        this.guardList = guardList;
    }

}
