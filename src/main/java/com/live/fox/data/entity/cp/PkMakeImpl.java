/*
 * Fills one pk10 tab per call, chosen by index. Index 0 is a five-column grid of cars 1 to 10, all
 * with odds 9.7. Index 1 is four named options with an odds value for each option. Index 2 is two
 * items, dragon and tiger. Each branch sets the title, tabType, column count and spacing on the
 * tabItem passed in, and it returns a new list. Every item's key is built from the lottery code
 * through DialogWindowHelper.builderOf, plus a suffix of "-" and a position.
 */
package com.live.fox.data.entity.cp;

import supportBankRecycler.DialogWindowHelper;

import android.content.Context;

import moneyAdapter.TabItemBuilder;

import com.live.fox.R;
import com.live.fox.data.entity.response.MinuteTabItem;

import home.contract.MinuteTabFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the three bet tabs of the pk10 layout (ten cars in a finishing order): index 0 guesses
 * the champion's number, 1 is big, small, odd and even on champion plus runner-up, and 2 is
 * dragon or tiger (champion against the tenth place). Any other index returns an empty list.
 */
public class PkMakeImpl implements MinuteTabFormatter {
    private final Context context;

    public PkMakeImpl(Context context) {
        this.context = context;
    }

    @Override
    public List<MinuteTabItem> outPut(MinuteTabItem tabItem, int index, String type) {
        // A new list on every call; an index outside 0 to 2 returns it empty and leaves tabItem
        // unchanged.
        List<MinuteTabItem> subList = new ArrayList<>();
        if (index == 0) {
            tabItem.setTabTitle(context.getString(R.string.guessChampion));
            tabItem.tabType = 0;
            // Car 1 is filled here before the loop.
            MinuteTabItem item = new MinuteTabItem();
            item.setTitle("1");
            item.setChineseTitle("1");
            // 9.7 for one of ten cars, just under an even 10.
            item.setOdds(9.7);
            item.type_text = "猜冠军";
            item.type = "GJ";
            // builderOf is called again for every item, and the suffix is "-" plus the car number,
            // so car 3 gets "-3".
            TabItemBuilder.applyKey(tabItem, DialogWindowHelper.builderOf(type, "-"), "-1", item);
            for (int i = 2; i <= 10; i++) {
                // Each pass gives the previous item to addAndCreateTitled with the next car number
                // and odds 9.7, then fills the item that comes back.
                item = TabItemBuilder.addAndCreateTitled(subList, item, String.valueOf(i), 9.7);
                item.type_text = "猜冠军";
                item.type = "GJ";
                TabItemBuilder.applyKey(tabItem, DialogWindowHelper.builderOf(type, "-"), "-" + i, item);
            }
            // Car 10 is filled in the last pass and never handed on, so it is added here.
            subList.add(item);
            tabItem.setSpanCount(5);
            tabItem.setSpace(8);
        } else if (index == 1) {
            tabItem.setTabTitle(context.getString(R.string.GuanyaXiaoshuang));
            tabItem.tabType = 1;
            // Champion plus runner-up runs 3 to 19: 12 and above is big. Big and odd come 8 times
            // in 18 and pay more than small and even.
            int[] names = {R.string.big, R.string.small, R.string.single, R.string.doubles};
            String[] values = {"大", "小", "单", "双"};
            // Odds match the names by position: big 2.16, small 1.78, odd 1.78, even 2.16.
            double[] odds = {2.16, 1.78, 1.78, 2.16};
            TabItemBuilder.addNamedOptions(context, subList, tabItem, type, names, values,
                    "大小单双-冠亚", "DXDS", odds);
            tabItem.setSpanCount(4);
            tabItem.setSpace(18);
        } else if (index == 2) {
            tabItem.setTabTitle(context.getString(R.string.championDragonTiger));
            tabItem.tabType = 1;
            MinuteTabItem item1 = new MinuteTabItem();
            TabItemBuilder.fillItem(context, R.string.dragon, item1, "龙");
            item1.setOdds(1.98);
            item1.type_text = "龙虎-冠军";
            item1.type = "LH";
            // Dragon is keyed "-1" and tiger "-2".
            TabItemBuilder.applyKey(tabItem, DialogWindowHelper.builderOf(type, "-"), "-1", item1);
            // The tiger item comes from addAndCreate, which is given the dragon item.
            MinuteTabItem item2 = TabItemBuilder.addAndCreate(subList, item1);
            TabItemBuilder.fillItem(context, R.string.tiger, item2, "虎");
            item2.setOdds(1.98);
            item2.type_text = "龙虎-冠军";
            item2.type = "LH";
            TabItemBuilder.applyKey(tabItem, DialogWindowHelper.builderOf(type, "-"), "-2", item2);
            // Tiger is filled last and is added here itself.
            subList.add(item2);
            tabItem.setSpanCount(2);
            // Spacing grows as the columns drop across the formatters: 8 for five columns, 18 for
            // four, 26 for three and 40 for two.
            tabItem.setSpace(40);
        }
        return subList;
    }
}
