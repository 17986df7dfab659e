/*
 * Fills one txssc or ssc tab per call, chosen by index. Index 0 is handed entirely to
 * TabItemBuilder.addSumTwoSides. Index 1 is three named options with odds for each. Index 2 is a
 * grid of the digits 0 to 9 for the first ball. The other branches set the title, tabType, column
 * count and spacing on the tabItem passed in. Every call returns a new list, which is empty for an
 * index outside 0 to 2.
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
 * Builds the three bet tabs of the txssc and ssc layout (five balls of 0 to 9): index 0 is big,
 * small, odd and even on the sum of the five balls, 1 is dragon, tiger and tie (first ball against
 * the fifth) and 2 is the number of the first ball. Any other index returns an empty list.
 */
public class TxOrSscCpMakeImpl implements MinuteTabFormatter {
    private final Context context;

    public TxOrSscCpMakeImpl(Context context) {
        this.context = context;
    }

    @Override
    public List<MinuteTabItem> outPut(MinuteTabItem tabItem, int index, String type) {
        ArrayList<MinuteTabItem> items = new ArrayList<>();
        if (index == 0) {
            // The sum of five balls runs 0 to 45: 23 and above is big, 22 and below small.
            TabItemBuilder.addSumTwoSides(context, items, tabItem, type, "总和", "ZH", 1.98);
        } else if (index == 1) {
            tabItem.setTabTitle(context.getString(R.string.dragonTiger));
            tabItem.tabType = 1;
            // Names, values and odds match by position: dragon 1.98, tiger 1.98, tie 9.0.
            int[] names = {R.string.dragon, R.string.tiger, R.string.tie};
            String[] values = {"龙", "虎", "和"};
            // A tie (equal first and fifth ball) comes one time in ten, so it pays far more.
            double[] odds = {1.98, 1.98, 9.0};
            TabItemBuilder.addNamedOptions(context, items, tabItem, type, names, values,
                    "龙虎", "LH", odds);
            tabItem.setSpanCount(3);
            tabItem.setSpace(26);
        } else if (index == 2) {
            tabItem.setTabTitle(context.getString(R.string.firstBall));
            tabItem.tabType = 0;
            MinuteTabItem item = new MinuteTabItem();
            for (int i = 0; i <= 9; i++) {
                // From the second digit on, the item filled last is given to addAndCreate, and the
                // item it returns is filled next.
                if (i > 0) {
                    item = TabItemBuilder.addAndCreate(items, item);
                }
                item.setTitle(String.valueOf(i));
                item.setChineseTitle(String.valueOf(i));
                // 9.8 for one of ten digits.
                item.setOdds(9.8);
                item.type_text = "第一球";
                item.type = "DYQ";
                // The key suffix is one above the digit: ball 0 gets "-1" and ball 9 gets "-10",
                // while the titles stay 0 to 9.
                TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-" + (i + 1), item);
            }
            // The item for digit 9 is filled in the last pass and never handed on, so it is added
            // here.
            items.add(item);
            // Five columns put the ten digits in two rows.
            tabItem.setSpanCount(5);
            tabItem.setSpace(8);
        }
        return items;
    }
}
