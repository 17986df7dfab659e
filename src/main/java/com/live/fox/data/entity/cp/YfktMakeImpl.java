/*
 * Supplies one lottery type's tab layout and bet choices, one tab per call of outPut, chosen by
 * the index the caller passes. Index 0 fills the given tab as a grid of ten numbered choices under
 * the guessChampion title, and index 1 fills it as four choices titled from the big, small, single
 * and doubles string resources. Each choice carries odds, a play code, a type_text label and a key
 * passed to applyKey that is built from the type string. The tab argument is changed in place, and
 * the returned list holds that tab's bet items. YfktOutputFactory calls this with indexes 0 and 1.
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

public class YfktMakeImpl implements MinuteTabFormatter {
    /**
     * Read only through getString, for tab and item titles.
     */
    private Context context;

    public YfktMakeImpl(Context context) {
        this.context = context;
    }

    /**
     * Any index other than 0 or 1 leaves tabItem untouched and returns an empty list.
     */
    @Override
    public List<MinuteTabItem> outPut(MinuteTabItem tabItem,int i, String type) {
        List<MinuteTabItem> subList = new ArrayList<>();
        if (i==0){
            tabItem.setTabTitle(context.getString(R.string.guessChampion));
            tabItem.tabType = 0;
            MinuteTabItem item1 = new MinuteTabItem();
            // Items are built as a chain: each later one comes from addAndCreateTitled, given
            // subList, the previous item, its own title and its odds, and every choice on this tab
            // pays 9.7.
            item1.setTitle("1");
            item1.setOdds(9.7);
            item1.type_text = "猜冠军";
            item1.type = "GJ";
            // The suffix passed to applyKey runs from "-1" to "-10" in step with the item titles.
            TabItemBuilder.applyKey(tabItem, DialogWindowHelper.builderOf(type, "-"), "-1", item1);
            MinuteTabItem item2 = TabItemBuilder.addAndCreateTitled(subList, item1, "2", 9.7);
            item2.type_text = "猜冠军";
            item2.type = "GJ";
            TabItemBuilder.applyKey(tabItem, DialogWindowHelper.builderOf(type, "-"), "-2", item2);
            MinuteTabItem item3 = TabItemBuilder.addAndCreateTitled(subList, item2, "3", 9.7);
            item3.type_text = "猜冠军";
            item3.type = "GJ";
            TabItemBuilder.applyKey(tabItem, DialogWindowHelper.builderOf(type, "-"), "-3", item3);
            MinuteTabItem item4 = TabItemBuilder.addAndCreateTitled(subList, item3, "4", 9.7);
            item4.type_text = context.getString(R.string.guessChampion);
            item4.type = "GJ";
            TabItemBuilder.applyKey(tabItem, DialogWindowHelper.builderOf(type, "-"), "-4", item4);
            MinuteTabItem item5 = TabItemBuilder.addAndCreateTitled(subList, item4, "5", 9.7);
            item5.type_text = "猜冠军";
            item5.type = "GJ";
            TabItemBuilder.applyKey(tabItem, DialogWindowHelper.builderOf(type, "-"), "-5", item5);
            MinuteTabItem item6 = TabItemBuilder.addAndCreateTitled(subList, item5, "6", 9.7);
            item6.type_text = "猜冠军";
            item6.type = "GJ";
            TabItemBuilder.applyKey(tabItem, DialogWindowHelper.builderOf(type, "-"), "-6", item6);
            MinuteTabItem item7 = TabItemBuilder.addAndCreateTitled(subList, item6, "7", 9.7);
            item7.type_text = "猜冠军";
            item7.type = "GJ";
            TabItemBuilder.applyKey(tabItem, DialogWindowHelper.builderOf(type, "-"), "-7", item7);
            MinuteTabItem item8 = TabItemBuilder.addAndCreateTitled(subList, item7, "8", 9.7);
            item8.type_text = "猜冠军";
            item8.type = "GJ";
            TabItemBuilder.applyKey(tabItem, DialogWindowHelper.builderOf(type, "-"), "-8", item8);
            MinuteTabItem item9 = TabItemBuilder.addAndCreateTitled(subList, item8, "9", 9.7);
            item9.type_text = "猜冠军";
            item9.type = "GJ";
            TabItemBuilder.applyKey(tabItem, DialogWindowHelper.builderOf(type, "-"), "-9", item9);
            MinuteTabItem item10 = TabItemBuilder.addAndCreateTitled(subList, item9, "10", 9.7);
            item10.type_text = "猜冠军";
            item10.type = "GJ";
            TabItemBuilder.applyKey(tabItem, DialogWindowHelper.builderOf(type, "-"), "-10", item10);
            // item10 is handed to subList only by this add, so removing it would drop the tenth
            // choice from the returned list.
            subList.add(item10);

            // A span count of 5 and spacing of 8 are stored on the tab alongside its ten choices.
            tabItem.setSpanCount(5);
            tabItem.setSpace(8);
        }else if (i==1){
            tabItem.setTabTitle(context.getString(R.string.GuanyaXiaoshuang));
            tabItem.tabType = 1;
            MinuteTabItem item1 = new MinuteTabItem();
            item1.setTitle(context.getString(R.string.big));
            item1.setOdds(1.78);
            item1.type_text = "大小单双-冠亚";
            item1.type = "DXDS";
            TabItemBuilder.applyKey(tabItem, DialogWindowHelper.builderOf(type, "-"), "-1", item1);
            // Unlike addAndCreateTitled, addAndCreate receives no title or odds, so each following
            // item sets both right after it is created.
            MinuteTabItem item2 = TabItemBuilder.addAndCreate(subList, item1);
            item2.setTitle(context.getString(R.string.small));
            item2.setOdds(2.16);
            item2.type_text = "大小单双-冠亚";
            item2.type = "DXDS";
            TabItemBuilder.applyKey(tabItem, DialogWindowHelper.builderOf(type, "-"), "-2", item2);
            MinuteTabItem item3 = TabItemBuilder.addAndCreate(subList, item2);
            item3.setTitle(context.getString(R.string.single));
            item3.setOdds(1.78);
            item3.type_text = "大小单双-冠亚";
            item3.type = "DXDS";
            TabItemBuilder.applyKey(tabItem, DialogWindowHelper.builderOf(type, "-"), "-3", item3);
            MinuteTabItem item4 = TabItemBuilder.addAndCreate(subList, item3);
            item4.setTitle(context.getString(R.string.doubles));
            item4.setOdds(2.16);
            item4.type_text = "大小单双-冠亚";
            item4.type = "DXDS";
            TabItemBuilder.applyKey(tabItem, DialogWindowHelper.builderOf(type, "-"), "-4", item4);
            // As on the first tab, the last item reaches subList only through this add, giving
            // four items in all.
            subList.add(item4);

            // A span count of 4 matches the four choices, and spacing 18 is wider than the 8 used
            // on the first tab.
            tabItem.setSpanCount(4);
            tabItem.setSpace(18);
        }

        // The caller attaches this list to the tab through setBetItems.
        return subList;
    }

}
