/*
 * A mutable model used at two levels of the bet screen. The factories create one per tab and set
 * its title, tabType, grid columns and spacing, then attach a list of bet items of the same class.
 * Fields are accessed both directly and through accessors: type and type_text are public and also
 * have setters, so either path changes the same value. lotteryTitle is static and therefore shared
 * by every instance.
 */
package com.live.fox.data.entity.response;

import java.util.List;

/**
 * Used both for a tab of a lottery's bet screen (tabTitle, its betItems, grid spanCount and
 * spacing, tabType, and a limit on how many items may be picked, null for none) and for one bet
 * item: its id, title, odds, play type (type, type_text, and the text shown in the cart,
 * type_text_show), the stake per unit (betMoney) and the multiple. check and hncheck mark a picked
 * item. lotteryTitle is the name of the lottery being played.
 */
public class MinuteTabItem {

    /**
     * Static, so one value for the whole process; setting it for one lottery changes it for every
     * item.
     */
    public static String lotteryTitle;

    public boolean check;
    public boolean hncheck;
    public String type;
    public String type_text;
    public String type_text_show;
    public String lotteryType;
    public String betMoney;
    /**
     * Starts at 1, so a new item bets one multiple.
     */
    public int mutiple = 1;
    /**
     * The formatters use 0 for number-grid tabs and 1 for tabs of named options.
     */
    public int tabType;

    private String id;
    private String title;
    private String chineseTitle;
    private double odds;
    private String tabTitle;
    private List<MinuteTabItem> betItems;
    /**
     * An Integer so that null can mean no limit; unboxing a null value throws
     * NullPointerException.
     */
    private Integer limit;
    /**
     * Columns of the tab's grid: the formatters use 7, 5, 4, 3 or 2.
     */
    private int spanCount;
    /**
     * Spacing between cells, which the formatters raise as the columns drop: 4 with seven, 8 with
     * five, 18 with four, 26 with three and 40 with two.
     */
    private int space;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getChineseTitle() {
        return chineseTitle;
    }

    public double getOdds() {
        return odds;
    }

    public String getLotteryType() {
        return lotteryType;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public List<MinuteTabItem> getBetItems() {
        // Returns the stored list itself, so changes made through it reach the tab.
        return betItems;
    }

    public Integer getLimit() {
        return limit;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public int getSpace() {
        return space;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setChineseTitle(String chineseTitle) {
        this.chineseTitle = chineseTitle;
    }

    public void setOdds(double odds) {
        this.odds = odds;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_text(String type_text) {
        this.type_text = type_text;
    }

    public void setType_text_show(String type_text_show) {
        this.type_text_show = type_text_show;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    public void setBetItems(List<MinuteTabItem> betItems) {
        this.betItems = betItems;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setSpace(int space) {
        this.space = space;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }
}
