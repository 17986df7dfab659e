/*
 * Fills one Hanoi bet tab per call: the index picks the title, odds, play type and text, and one
 * shared loop then builds ten digit options with those values and returns them. The index is
 * checked first, so an unknown index returns the empty list before tabItem is touched.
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
 * Builds the three bet tabs of the yn_hncp (Hanoi) layout, each holding the digits 0 to 9 from
 * which the numbers are put together: index 0 is two digits against the last two digits of every
 * prize, 1 two digits against the special prize only and 2 three digits against the special
 * prize. Any other index returns an empty list.
 */
public class HNCPMakeImpl implements MinuteTabFormatter {
    private final Context context;

    public HNCPMakeImpl(Context context) {
        this.context = context;
    }

    @Override
    public List<MinuteTabItem> outPut(MinuteTabItem tabItem, int index, String type) {
        ArrayList<MinuteTabItem> items = new ArrayList<>();
        int titleRes;
        double odds;
        String playType;
        String typeText;
        if (index == 0) {
            titleRes = R.string.hnTwoDigits;
            odds = 3.5;
            playType = "LO2";
            typeText = "二字头";
        } else if (index == 1) {
            titleRes = R.string.hnSpecialTwoDigits;
            // Odds, play type, text and title belong together for each index, so changing one tab
            // means editing all four in its branch.
            odds = 95;
            playType = "DE";
            typeText = "特别奖二字";
        } else if (index == 2) {
            titleRes = R.string.hnThreeDigits;
            odds = 900;
            playType = "3C";
            typeText = "特别奖三字";
        } else {
            return items;
        }
        tabItem.setTabTitle(context.getString(titleRes));
        tabItem.tabType = 0;
        MinuteTabItem item = new MinuteTabItem();
        // The first digit fills the item created above; each later digit first passes the filled
        // item to addAndCreate and then fills the item it returns.
        for (int digit = 0; digit <= 9; digit++) {
            if (digit > 0) {
                item = TabItemBuilder.addAndCreate(items, item);
            }
            item.setTitle(String.valueOf(digit));
            item.setChineseTitle(String.valueOf(digit));
            item.setOdds(odds);
            item.type_text = typeText;
            item.type = playType;
            // The suffix is the digit plus one: digit 0 gets "-1" and digit 9 gets "-10".
            TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-" + (digit + 1), item);
        }
        // Digit 9's item is filled last and never passed to addAndCreate, so it is added here.
        items.add(item);
        tabItem.setSpanCount(5);
        tabItem.setSpace(8);
        return items;
    }
}
