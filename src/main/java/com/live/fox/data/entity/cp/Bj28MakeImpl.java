/*
 * Builds the betting options for three tabs of one game type: index 0 gives ten options, index 1
 * three and index 2 one, each with fixed odds. Each call fills the given tab item with a title,
 * tabType and span count, and for tabs 0 and 1 a spacing. Each option is handed to
 * TabItemBuilder.addBetItem together with that tab item. Options are chained: each one after the
 * first is returned by addAndCreate from the previous one. The last option is appended with
 * items.add. Bj28OutputFactory calls outPut once per index on a fresh tab item and keeps the
 * returned list as that tab's bet items.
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

public class Bj28MakeImpl implements MinuteTabFormatter {
    /**
     * Passed to getString for titles and to every TabItemBuilder.fillItem call; set once in the
     * constructor.
     */
    private final Context context;

    public Bj28MakeImpl(Context context) {
        this.context = context;
    }

    /**
     * Changes tabItem (title, tabType, span count, spacing, bet entries) and returns a new list;
     * any index other than 0, 1 or 2 leaves tabItem untouched and returns an empty list.
     */
    @Override
    public List<MinuteTabItem> outPut(MinuteTabItem tabItem, int index, String type) {
        ArrayList<MinuteTabItem> items = new ArrayList<>();
        // Tab 0: ten options, all with type "1" and type_text "混合", passed to addBetItem with
        // suffixes "-1" to "-10" in list order.
        if (index == 0) {
            tabItem.setTabTitle(context.getString(R.string.mix));
            // Tabs 0 and 1 set tabType 1; tab 2 sets 0.
            tabItem.tabType = 1;

            // Only the first option is constructed directly; each later one is the value returned
            // by addAndCreate, which is given the list and the previous option.
            MinuteTabItem item1 = new MinuteTabItem();
            TabItemBuilder.fillItem(context, R.string.big, item1, "大");
            // The four single options pay 1.97, the four combined ones 3.75 or 3.55, and the last
            // two 10.00.
            item1.setOdds(1.97);
            // 添加混合相关文本介绍
            item1.type_text = "混合";
            item1.type = "1";
            // 添加下注相关详细信息
            TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-1", item1);

            // The suffix given to addBetItem counts the option's position in the tab, so item2
            // takes "-2" and item10 takes "-10".
            MinuteTabItem item2 =  TabItemBuilder.addAndCreate(items, item1);
            TabItemBuilder.fillItem(context, R.string.small, item2, "小");
            item2.setOdds(1.97);
            // 添加混合相关文本介绍
            item2.type_text = "混合";
            item2.type = "1";
            // 添加下注相关详细信息
            TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-2", item2);

            MinuteTabItem item3 =  TabItemBuilder.addAndCreate(items,item2);
            TabItemBuilder.fillItem(context, R.string.single, item3, "单");
            item3.setOdds(1.97);
            // 添加混合相关文本介绍
            item3.type_text = "混合";
            item3.type = "1";
            // 添加下注相关详细信息
            TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-3", item3);

            MinuteTabItem item4 =  TabItemBuilder.addAndCreate(items,item3);
            TabItemBuilder.fillItem(context, R.string.doubles, item4, "双");
            item4.setOdds(1.97);
            // 添加混合相关文本介绍
            item4.type_text = "混合";
            item4.type = "1";
            // 添加下注相关详细信息
            TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-4", item4);

            MinuteTabItem item5 =  TabItemBuilder.addAndCreate(items,item4);
            // Combined options come in mirrored pairs of odds: 大单 and 小双 pay 3.75, 小单 and 大双 pay
            // 3.55.
            TabItemBuilder.fillItem(context, R.string.bigSingle, item5, "大单");
            item5.setOdds(3.75);
            // 添加混合相关文本介绍
            item5.type_text = "混合";
            item5.type = "1";
            // 添加下注相关详细信息
            TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-5", item5);

            MinuteTabItem item6 =  TabItemBuilder.addAndCreate(items,item5);
            TabItemBuilder.fillItem(context, R.string.smallSingle, item6, "小单");
            item6.setOdds(3.55);
            // 添加混合相关文本介绍
            item6.type_text = "混合";
            item6.type = "1";
            // 添加下注相关详细信息
            TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-6", item6);

            MinuteTabItem item7 =  TabItemBuilder.addAndCreate(items,item6);
            TabItemBuilder.fillItem(context, R.string.bigDouble, item7, "大双");
            item7.setOdds(3.55);
            // 添加混合相关文本介绍
            item7.type_text = "混合";
            item7.type = "1";
            // 添加下注相关详细信息
            TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-7", item7);

            MinuteTabItem item8 =  TabItemBuilder.addAndCreate(items,item7);
            TabItemBuilder.fillItem(context, R.string.smallDouble, item8, "小双");
            item8.setOdds(3.75);
            // 添加混合相关文本介绍
            item8.type_text = "混合";
            item8.type = "1";
            // 添加下注相关详细信息
            TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-8", item8);

            MinuteTabItem item9 =  TabItemBuilder.addAndCreate(items,item8);
            TabItemBuilder.fillItem(context, R.string.biggest, item9, "极大");
            item9.setOdds(10.00);
            // 添加混合相关文本介绍
            item9.type_text = "混合";
            item9.type = "1";
            // 添加下注相关详细信息
            TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-9", item9);

            MinuteTabItem item10 =  TabItemBuilder.addAndCreate(items,item9);
            TabItemBuilder.fillItem(context, R.string.smallest, item10, "极小");
            item10.setOdds(10.00);
            // 添加混合相关文本介绍
            item10.type_text = "混合";
            item10.type = "1";
            // 添加下注相关详细信息
            TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-10", item10);

            // No addAndCreate call follows item10, so it is added to the list directly here.
            items.add(item10);

            // Span count 4 for ten options; the spacing is a raw 18, whereas FFMakeImpl passes its
            // spacing through DensityUtils.dp2px.
            tabItem.setSpanCount(4);
            tabItem.setSpace(18);
        } else if (index == 1) {
            // Tab 1: three options with type "2", type_text "色波" and odds 2.97, suffixes "-1" to
            // "-3".
            tabItem.setTabTitle(context.getString(R.string.colorWave));
            tabItem.tabType = 1;

            MinuteTabItem item1 = new MinuteTabItem();
            TabItemBuilder.fillItem(context, R.string.greenWave, item1, "绿波");
            item1.setOdds(2.97);
            item1.type_text = "色波";
            item1.type = "2";
            // 添加下注相关详细信息
            TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-1", item1);

            MinuteTabItem item2 =  TabItemBuilder.addAndCreate(items,item1);
            TabItemBuilder.fillItem(context, R.string.blueWave, item2, "蓝波");
            item2.setOdds(2.97);
            item2.type_text = "色波";
            item2.type = "2";
            // 添加下注相关详细信息
            TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-2", item2);

            MinuteTabItem item3 =  TabItemBuilder.addAndCreate(items,item2);
            TabItemBuilder.fillItem(context, R.string.redWave, item3, "红波");
            item3.setOdds(2.97);
            item3.type_text = "色波";
            item3.type = "2";
            // 添加下注相关详细信息
            TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-3", item3);

            items.add(item3);
            tabItem.setSpanCount(4);
            tabItem.setSpace(26);
        } else if (index == 2) {
            // Tab 2: a single option whose title and label use the same resource, with type "3"
            // and odds 60.
            tabItem.setTabTitle(context.getString(R.string.leopard));
            tabItem.tabType = 0;

            MinuteTabItem item1 = new MinuteTabItem();
            TabItemBuilder.fillItem(context, R.string.leopard, item1, "豹子");
            item1.setOdds(60);
            item1.type_text = "豹子";
            item1.type = "3";
            // 添加下注相关详细信息
            TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-1", item1);

            // With one option there is no addAndCreate call, so the list holds exactly this item.
            items.add(item1);
            // setSpace is not called for this tab, so it keeps whatever spacing a new
            // MinuteTabItem starts with.
            tabItem.setSpanCount(1);
        }
        return items;
    }
}
