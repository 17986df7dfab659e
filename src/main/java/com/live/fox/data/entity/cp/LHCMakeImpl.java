/*
 * Fills one yflhc tab per call, chosen by index. Index 0 is a seven-column grid of the numbers 01
 * to 49. Index 1 is four named options with one shared odds value. Index 2 is three colour
 * options, each with its own odds. Each branch sets the tab's title, tabType, column count and
 * spacing on the tabItem passed in, and it returns a new list of items. The key for each item is
 * built from the lottery code, which TabItemBuilder or DialogWindowHelper receive for every item.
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
 * Builds the three bet tabs of the yflhc layout (seven numbers of 1 to 49, the seventh being the
 * special number): index 0 guesses the special number, 1 is big, small, odd and even on it and 2
 * its colour wave. Any other index returns an empty list.
 */
public class LHCMakeImpl implements MinuteTabFormatter {
    /**
     * Read for the tab titles and passed on to TabItemBuilder.
     */
    private final Context context;

    public LHCMakeImpl(Context context) {
        this.context = context;
    }

    @Override
    public List<MinuteTabItem> outPut(MinuteTabItem tabItem, int index, String type) {
        // A new list on every call, so an index outside 0 to 2 leaves tabItem unchanged and
        // returns an empty list.
        ArrayList<MinuteTabItem> items = new ArrayList<>();
        if (index == 0) {
            tabItem.setTabTitle(context.getString(R.string.specialNumber));
            tabItem.tabType = 0;
            MinuteTabItem item = new MinuteTabItem();
            for (int number = 1; number <= 49; number++) {
                // Only one item is in hand at a time: from the second number on, the item filled
                // last is given to addAndCreate, and its result becomes the item to fill.
                if (number > 1) {
                    item = TabItemBuilder.addAndCreate(items, item);
                }
                // Titles always have two digits: 7 becomes "07" and 12 stays "12".
                String text = number < 10 ? "0" + number : String.valueOf(number);
                item.setTitle(text);
                item.setChineseTitle(text);
                item.setOdds(47);
                item.type_text = "特码";
                item.type = "TM";
                // The suffix is "-" plus the plain number, without the leading zero, so number 7
                // gets "-7".
                TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-" + number, item);
            }
            // The item for 49 is filled in the last pass and never given to addAndCreate, so it is
            // added here.
            items.add(item);
            // Seven columns lay the 49 numbers out in seven full rows.
            tabItem.setSpanCount(7);
            tabItem.setSpace(4);
        } else if (index == 1) {
            tabItem.setTabTitle(context.getString(R.string.specialTwoSides));
            tabItem.tabType = 1;
            // 25 and above is big; a special number of 49 is a tie for all four options.
            int[] names = {R.string.big, R.string.small, R.string.single, R.string.doubles};
            String[] values = {"大", "小", "单", "双"};
            // One odds value, 1.98, is used for all four options, where the colour wave tab passes
            // one value per option.
            TabItemBuilder.addNamedOptions(context, items, tabItem, type, names, values,
                    "特码两面", "TMLM", 1.98);
            tabItem.setSpanCount(4);
            tabItem.setSpace(18);
        } else if (index == 2) {
            tabItem.setTabTitle(context.getString(R.string.colorWave));
            tabItem.tabType = 1;
            int[] names = {R.string.redWave, R.string.blueWave, R.string.greenWave};
            String[] values = {"红波", "蓝波", "绿波"};
            // Red holds 17 of the 49 numbers, blue and green 16 each.
            double[] odds = {2.8, 2.85, 2.85};
            TabItemBuilder.addNamedOptions(context, items, tabItem, type, names, values,
                    "色波", "SB", odds);
            tabItem.setSpanCount(3);
            tabItem.setSpace(26);
        }
        return items;
    }
}
