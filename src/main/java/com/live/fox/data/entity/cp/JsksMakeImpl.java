/*
 * Fills one jsks bet tab per call by setting the title, tab type and grid on the passed tabItem,
 * registering each option with TabItemBuilder.addBetItem and returning the option list. The sum
 * tab reads its odds from SUM_ODDS by offset, and the triple tab has a single option.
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
 * Builds the three bet tabs of the jsks layout (three dice): index 0 is big, small, odd and even
 * on the sum, 1 the exact sum from 4 to 17 and 2 any triple. Any other index returns an empty
 * list.
 */
public class JsksMakeImpl implements MinuteTabFormatter {
    private final Context context;

    /** Odds of each sum from 4 to 17, rarer sums paying more. */
    private static final double[] SUM_ODDS = {50, 18, 14, 12, 8, 6, 6, 6, 6, 8, 12, 14, 18, 50};

    public JsksMakeImpl(Context context) {
        this.context = context;
    }

    @Override
    public List<MinuteTabItem> outPut(MinuteTabItem tabItem, int index, String type) {
        ArrayList<MinuteTabItem> items = new ArrayList<>();
        if (index == 0) {
            // The sum of three dice runs 3 to 18: 11 and above is big. A triple loses every
            // option of this tab.
            TabItemBuilder.addSumTwoSides(context, items, tabItem, type, "大小单双", "DXDS", 1.96);
        } else if (index == 1) {
            tabItem.setTabTitle(context.getString(R.string.sumValue));
            tabItem.tabType = 0;
            MinuteTabItem item = new MinuteTabItem();
            // Sums 3 and 18 are not offered; the loop bounds must stay within SUM_ODDS's 14
            // entries, so the bounds and the array have to change together.
            for (int sum = 4; sum <= 17; sum++) {
                if (sum > 4) {
                    item = TabItemBuilder.addAndCreate(items, item);
                }
                item.setTitle(String.valueOf(sum));
                item.setChineseTitle(String.valueOf(sum));
                // SUM_ODDS mirrors around its middle: sums 4 and 17 both give 50, and sums 10 and
                // 11 both give 6.
                item.setOdds(SUM_ODDS[sum - 4]);
                item.type_text = "和值";
                item.type = "HZ";
                // The suffix runs from 1 to 14: sum 4 gets "-1", sum 10 gets "-7" and sum 17 gets
                // "-14".
                TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-" + (sum - 3), item);
            }
            items.add(item);
            tabItem.setSpanCount(5);
            tabItem.setSpace(8);
        } else if (index == 2) {
            tabItem.setTabTitle(context.getString(R.string.leopard));
            tabItem.tabType = 0;
            MinuteTabItem item1 = new MinuteTabItem();
            // This tab has only one option, so no loop or addAndCreate is needed and the item is
            // added directly below.
            TabItemBuilder.fillItem(context, R.string.anyTriple, item1, "豹子");
            item1.setOdds(30);
            item1.type_text = "豹子";
            item1.type = "BZ";
            TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-1", item1);
            items.add(item1);
            tabItem.setSpanCount(1);
        }
        return items;
    }
}
