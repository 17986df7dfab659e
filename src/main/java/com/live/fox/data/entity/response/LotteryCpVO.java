/*
 * Passive holder for a lottery's play data: an int type, a title and the list of tabs, where each
 * tab carries its own bet items.
 */
package com.live.fox.data.entity.response;

import java.util.List;

/**
 * 玩法数据实体：顶部标题，tab，betItems
 */

public class LotteryCpVO {

    private int lotteryType;//彩种type
    private String lotteryTitle;//彩种title
    /**
     * TxOrSscOutputFactory and YfktOutputFactory set only this field, leaving lotteryType 0 and
     * lotteryTitle null, and the setter stores the list reference without copying it.
     */
    private List<MinuteTabItem> tabItems;

    public String getLotteryTitle() {
        return lotteryTitle;
    }

    public int getLotteryType() {
        return lotteryType;
    }

    public List<MinuteTabItem> getTabItems() {
        return tabItems;
    }

    public void setLotteryTitle(String lotteryTitle) {
        this.lotteryTitle = lotteryTitle;
    }

    public void setLotteryType(int lotteryType) {
        this.lotteryType = lotteryType;
    }

    public void setTabItems(List<MinuteTabItem> tabItems) {
        this.tabItems = tabItems;
    }
}
