/*
 * Fills one eleven-number bet tab per call: the index picks the title, pick limit, odds, play type
 * and text, and one loop then builds the eleven number options with those values. An unknown index
 * returns before tabItem is touched.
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
 * Builds the three bet tabs of the jx11 and js11 layouts (five different numbers drawn from 01 to
 * 11): index 0 picks any two numbers, 1 any three and 2 the first number drawn. Each tab's limit
 * is how many numbers one bet picks; the picks of a tab are sent together as one bet. Any other
 * index returns an empty list.
 */
public class Jx11MakeImpl implements MinuteTabFormatter {
    private final Context context;

    public Jx11MakeImpl(Context context) {
        this.context = context;
    }

    @Override
    public List<MinuteTabItem> outPut(MinuteTabItem tabItem, int index, String type) {
        ArrayList<MinuteTabItem> items = new ArrayList<>();
        int titleRes;
        int limit;
        double odds;
        String playType;
        String typeText;
        if (index == 0) {
            titleRes = R.string.anyTwo;
            limit = 2;
            // Both picks are among the five drawn in 10 of 55 cases.
            odds = 5.5;
            playType = "RX2";
            typeText = "任选二";
        } else if (index == 1) {
            titleRes = R.string.anyThree;
            limit = 3;
            odds = 16.5;
            playType = "RX3";
            typeText = "任选三";
        } else if (index == 2) {
            titleRes = R.string.firstNumber;
            limit = 1;
            odds = 10.8;
            playType = "Q1";
            typeText = "前一";
        } else {
            return items;
        }
        tabItem.setTabTitle(context.getString(titleRes));
        tabItem.tabType = 0;
        // Index 2 gives a limit of 1, so the first-number tab takes a single pick, while index 1
        // allows three.
        tabItem.setLimit(limit);
        MinuteTabItem item = new MinuteTabItem();
        // The first number fills the item created above; each later number first passes the filled
        // item to addAndCreate and then fills the item it returns.
        for (int number = 1; number <= 11; number++) {
            if (number > 1) {
                item = TabItemBuilder.addAndCreate(items, item);
            }
            // Pads to two digits, so 1 shows as "01" and 10 stays "10".
            String text = number < 10 ? "0" + number : String.valueOf(number);
            item.setTitle(text);
            item.setChineseTitle(text);
            item.setOdds(odds);
            item.type_text = typeText;
            item.type = playType;
            // The suffix uses the unpadded number: "01" gets "-1" and "11" gets "-11".
            TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-" + number, item);
        }
        // Number 11's item is filled last and never passed to addAndCreate, so it is added here.
        items.add(item);
        tabItem.setSpanCount(6);
        tabItem.setSpace(4);
        return items;
    }
}
