/*
 * Builds the betting options for three tabs of one game type: index 0 gives six single-number
 * options, index 1 six doubled-number options and index 2 fifteen two-number pairs, each with
 * fixed odds. Each call sets the tab item's title, span count and spacing passed through
 * DensityUtils.dp2px. Each option goes to TabItemBuilder.addBetItem with a suffix counting its
 * position. Options after the first are returned by addAndCreate from the previous one, and the
 * last is appended with items.add. FFOutputFactory calls outPut once per index on a fresh tab
 * item.
 */
package com.live.fox.data.entity.cp;

import supportBankRecycler.DialogWindowHelper;

import android.content.Context;

import moneyAdapter.TabItemBuilder;

import com.live.fox.R;
import com.live.fox.data.entity.BaseInfo;
import com.live.fox.data.entity.response.MinuteTabItem;

import config.AppConfig;

import display.DensityUtils;

import home.contract.MinuteTabFormatter;

import java.util.ArrayList;
import java.util.List;

public class FFMakeImpl implements MinuteTabFormatter {
    /**
     * Passed to getString, to every TabItemBuilder call and to DensityUtils.dp2px; set once in the
     * constructor.
     */
    private Context context;

    public FFMakeImpl(Context context) {
        this.context = context;
    }

    /**
     * Same contract as Bj28MakeImpl.outPut: index 0 to 2 selects a tab, tabItem is filled and a
     * new list returned, while any other index leaves tabItem unchanged and returns an empty list.
     * Unlike that formatter, this one never sets tabType.
     */
    @Override
    public List<MinuteTabItem> outPut(MinuteTabItem tabItem, int index, String type) {
        ArrayList<MinuteTabItem> items = new ArrayList<>();
        // Tab 0: six options, each pairing one resource with its number in the order tiger 1, hulu
        // 2, ji 3, yu 4, pangxie 5, xia 6. All have type "YTH", type_text "一同号" and odds 1.98.
        if (index == 0) {
            tabItem.setTabTitle(context.getString(R.string.twoDifferentNumbers));

            MinuteTabItem item1 = new MinuteTabItem();
            BaseInfo baseInfo = AppConfig.baseInfo;
            // The fourth argument to fillItem is the option's number; tabs 1 and 2 instead go
            // through appendName and appendItem with a StringBuilder.
            TabItemBuilder.fillItem(context, R.string.tiger, item1, "1");
            item1.setOdds(1.98);
            item1.type_text = "一同号";
            // Type codes differ per tab, "YTH" here, "ETH" in tab 1 and "EBT" in tab 2, each with
            // its own type_text.
            item1.type = "YTH";
            // 添加下注相关详细信息
            TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-1", item1);

            // Each later option is the value addAndCreate returns when given the list and the
            // previous option; the suffix passed to addBetItem follows the same position, so this
            // one takes "-2".
            MinuteTabItem item2 =  TabItemBuilder.addAndCreate(items, item1);
            TabItemBuilder.fillItem(context, R.string.hulu, item2, "2");
            item2.setOdds(1.98);
            item2.type_text = "一同号";
            item2.type = "YTH";
            // 添加下注相关详细信息
            TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-2", item2);

            MinuteTabItem item3 =  TabItemBuilder.addAndCreate(items,item2);
            TabItemBuilder.fillItem(context, R.string.ji, item3, "3");
            item3.setOdds(1.98);
            item3.type_text = "一同号";
            item3.type = "YTH";
            // 添加下注相关详细信息
            TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-3", item3);

            MinuteTabItem item4 =  TabItemBuilder.addAndCreate(items,item3);
            TabItemBuilder.fillItem(context, R.string.yu, item4, "4");
            item4.setOdds(1.98);
            item4.type_text = "一同号";
            item4.type = "YTH";
            // 添加下注相关详细信息
            TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-4", item4);

            MinuteTabItem item5 =  TabItemBuilder.addAndCreate(items,item4);
            TabItemBuilder.fillItem(context, R.string.pangxie, item5, "5");
            item5.setOdds(1.98);
            item5.type_text = "一同号";
            item5.type = "YTH";
            // 添加下注相关详细信息
            TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-5", item5);

            MinuteTabItem item6 =  TabItemBuilder.addAndCreate(items,item5);
            TabItemBuilder.fillItem(context, R.string.xia, item6, "6");
            item6.setOdds(1.98);
            item6.type_text = "一同号";
            item6.type = "YTH";
            // 添加下注相关详细信息
            TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-6", item6);

            // No addAndCreate call follows item6, so it is added to the list directly here.
            items.add(item6);

            // Span count 3 for six options, with the widest spacing of the three tabs, 40 passed
            // through dp2px.
            tabItem.setSpanCount(3);
            tabItem.setSpace(DensityUtils.dp2px(context, 40));
        } else if (index == 1) {
            // Tab 1: six options, each using one resource twice and the doubled number "11" to
            // "66"; all have type "ETH", type_text "二同号复选" and odds 12.88.
            tabItem.setTabTitle(context.getString(R.string.twoIdenticalNumbers));

            MinuteTabItem item1 = new MinuteTabItem();
            // Each option gets its own StringBuilder, passed first to appendName with "," and then
            // to appendItem together with the option, so both calls for one option see the same
            // builder and no text is shared between options.
            StringBuilder k1 = new StringBuilder();
            BaseInfo baseInfo = AppConfig.baseInfo;
            TabItemBuilder.appendName(context, R.string.tiger, k1, ",");
            TabItemBuilder.appendItem(context, R.string.tiger, k1, item1, "11");
            item1.setOdds(12.88);
            item1.type_text = "二同号复选";
            item1.type = "ETH";
            // 添加下注相关详细信息
            TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-1", item1);

            MinuteTabItem item2 =  TabItemBuilder.addAndCreate(items, item1);
            StringBuilder k2 = new StringBuilder();
            TabItemBuilder.appendName(context, R.string.hulu, k2, ",");
            // The code is the tab-0 number written twice, so hulu, number 2 in tab 0, gives "22".
            TabItemBuilder.appendItem(context, R.string.hulu, k2, item2, "22");
            item2.setOdds(12.88);
            item2.type_text = "二同号复选";
            item2.type = "ETH";
            // 添加下注相关详细信息
            TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-2", item2);

            MinuteTabItem item3 =  TabItemBuilder.addAndCreate(items,item2);
            StringBuilder k3 = new StringBuilder();
            TabItemBuilder.appendName(context, R.string.ji, k3, ",");
            TabItemBuilder.appendItem(context, R.string.ji, k3, item3, "33");
            item3.setOdds(12.88);
            item3.type_text = "二同号复选";
            item3.type = "ETH";
            // 添加下注相关详细信息
            TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-3", item3);

            MinuteTabItem item4 =  TabItemBuilder.addAndCreate(items,item3);
            StringBuilder k4 = new StringBuilder();
            TabItemBuilder.appendName(context, R.string.yu, k4, ",");
            TabItemBuilder.appendItem(context, R.string.yu, k4, item4, "44");
            item4.setOdds(12.88);
            item4.type_text = "二同号复选";
            item4.type = "ETH";
            // 添加下注相关详细信息
            TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-4", item4);

            MinuteTabItem item5 =  TabItemBuilder.addAndCreate(items,item4);
            StringBuilder k5 = new StringBuilder();
            TabItemBuilder.appendName(context, R.string.pangxie, k5, ",");
            TabItemBuilder.appendItem(context, R.string.pangxie, k5, item5, "55");
            item5.setOdds(12.88);
            item5.type_text = "二同号复选";
            item5.type = "ETH";
            // 添加下注相关详细信息
            TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-5", item5);

            MinuteTabItem item6 =  TabItemBuilder.addAndCreate(items,item5);
            StringBuilder k6 = new StringBuilder();
            TabItemBuilder.appendName(context, R.string.xia, k6, ",");
            TabItemBuilder.appendItem(context, R.string.xia, k6, item6, "66");
            item6.setOdds(12.88);
            item6.type_text = "二同号复选";
            item6.type = "ETH";
            // 添加下注相关详细信息
            TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-6", item6);

            items.add(item6);

            // Same span count 3 as tab 0, with the spacing narrowed to 26 before dp2px.
            tabItem.setSpanCount(3);
            tabItem.setSpace(DensityUtils.dp2px(context, 26));
        } else if (index == 2) {
            // Tab 2: one option for each unordered pair of distinct numbers 1 to 6, which is 6×5/2
            // = 15 options, in order 1,2 … 1,6, then 2,3 … 5,6. All have type "EBT", type_text
            // "二不同号" and odds 6.98.
            tabItem.setTabTitle(context.getString(R.string.erbutong));

            MinuteTabItem item1 = new MinuteTabItem();
            StringBuilder k1 = new StringBuilder();
            BaseInfo baseInfo = AppConfig.baseInfo;
            // The smaller number's resource goes to appendName and the larger one's to appendItem
            // with the code "a,b". For example item1 uses tiger then hulu with "1,2", following
            // the tab-0 mapping tiger 1, hulu 2.
            TabItemBuilder.appendName(context, R.string.tiger, k1, ",");
            TabItemBuilder.appendItem(context, R.string.hulu, k1, item1, "1,2");
            item1.setOdds(6.98);
            item1.type_text = "二不同号";
            item1.type = "EBT";
            // 添加下注相关详细信息
            TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-1", item1);

            MinuteTabItem item2 =  TabItemBuilder.addAndCreate(items,item1);
            StringBuilder k2 = new StringBuilder();
            TabItemBuilder.appendName(context, R.string.tiger, k2, ",");
            TabItemBuilder.appendItem(context, R.string.ji, k2, item2, "1,3");
            item2.setOdds(6.98);
            item2.type_text = "二不同号";
            item2.type = "EBT";
            // 添加下注相关详细信息
            TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-2", item2);

            MinuteTabItem item3 =  TabItemBuilder.addAndCreate(items,item2);
            StringBuilder k3 = new StringBuilder();
            TabItemBuilder.appendName(context, R.string.tiger, k3, ",");
            TabItemBuilder.appendItem(context, R.string.yu, k3, item3, "1,4");
            item3.setOdds(6.98);
            item3.type_text = "二不同号";
            item3.type = "EBT";
            // 添加下注相关详细信息
            TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-3", item3);

            MinuteTabItem item4 =  TabItemBuilder.addAndCreate(items,item3);
            StringBuilder k4 = new StringBuilder();
            TabItemBuilder.appendName(context, R.string.tiger, k4, ",");
            TabItemBuilder.appendItem(context, R.string.pangxie, k4, item4, "1,5");
            item4.setOdds(6.98);
            item4.type_text = "二不同号";
            item4.type = "EBT";
            // 添加下注相关详细信息
            TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-4", item4);

            MinuteTabItem item5 =  TabItemBuilder.addAndCreate(items,item4);
            StringBuilder k5 = new StringBuilder();
            TabItemBuilder.appendName(context, R.string.tiger, k5, ",");
            TabItemBuilder.appendItem(context, R.string.xia, k5, item5, "1,6");
            item5.setOdds(6.98);
            item5.type_text = "二不同号";
            item5.type = "EBT";
            // 添加下注相关详细信息
            TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-5", item5);

            // Pairs starting with 2 begin here; each first number is combined only with larger
            // ones, so no pair appears twice in reversed order.
            MinuteTabItem item6 =  TabItemBuilder.addAndCreate(items,item5);
            StringBuilder k6 = new StringBuilder();
            TabItemBuilder.appendName(context, R.string.hulu, k6, ",");
            TabItemBuilder.appendItem(context, R.string.ji, k6, item6, "2,3");
            item6.setOdds(6.98);
            item6.type_text = "二不同号";
            item6.type = "EBT";
            // 添加下注相关详细信息
            TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-6", item6);

            MinuteTabItem item7 =  TabItemBuilder.addAndCreate(items,item6);
            StringBuilder k7 = new StringBuilder();
            TabItemBuilder.appendName(context, R.string.hulu, k7, ",");
            TabItemBuilder.appendItem(context, R.string.yu, k7, item7, "2,4");
            item7.setOdds(6.98);
            item7.type_text = "二不同号";
            item7.type = "EBT";
            // 添加下注相关详细信息
            TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-7", item7);

            MinuteTabItem item8 =  TabItemBuilder.addAndCreate(items,item7);
            StringBuilder k8 = new StringBuilder();
            TabItemBuilder.appendName(context, R.string.hulu, k8, ",");
            TabItemBuilder.appendItem(context, R.string.pangxie, k8, item8, "2,5");
            item8.setOdds(6.98);
            item8.type_text = "二不同号";
            item8.type = "EBT";
            // 添加下注相关详细信息
            TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-8", item8);

            MinuteTabItem item9 =  TabItemBuilder.addAndCreate(items,item8);
            StringBuilder k9 = new StringBuilder();
            TabItemBuilder.appendName(context, R.string.hulu, k9, ",");
            TabItemBuilder.appendItem(context, R.string.xia, k9, item9, "2,6");
            item9.setOdds(6.98);
            item9.type_text = "二不同号";
            item9.type = "EBT";
            // 添加下注相关详细信息
            TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-9", item9);

            // From item10 the first number is 3, giving 3,4, 3,5 and 3,6, then 4,5, 4,6 and 5,6.
            // That is 3+2+1 options after the 5+4 that start with 1 and 2, totalling 15.
            MinuteTabItem item10 =  TabItemBuilder.addAndCreate(items,item9);
            StringBuilder k10 = new StringBuilder();
            TabItemBuilder.appendName(context, R.string.ji, k10, ",");
            TabItemBuilder.appendItem(context, R.string.yu, k10, item10, "3,4");
            item10.setOdds(6.98);
            item10.type_text = "二不同号";
            item10.type = "EBT";
            // 添加下注相关详细信息
            TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-10", item10);

            // The suffixes keep following list position past one digit, reaching "-15" for the
            // last pair.
            MinuteTabItem item11 =  TabItemBuilder.addAndCreate(items,item10);
            StringBuilder k11 = new StringBuilder();
            TabItemBuilder.appendName(context, R.string.ji, k11, ",");
            TabItemBuilder.appendItem(context, R.string.pangxie, k11, item11, "3,5");
            item11.setOdds(6.98);
            item11.type_text = "二不同号";
            item11.type = "EBT";
            // 添加下注相关详细信息
            TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-11", item11);

            MinuteTabItem item12 =  TabItemBuilder.addAndCreate(items,item11);
            StringBuilder k12 = new StringBuilder();
            TabItemBuilder.appendName(context, R.string.ji, k12, ",");
            TabItemBuilder.appendItem(context, R.string.xia, k12, item12, "3,6");
            item12.setOdds(6.98);
            item12.type_text = "二不同号";
            item12.type = "EBT";
            // 添加下注相关详细信息
            TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-12", item12);

            MinuteTabItem item13 =  TabItemBuilder.addAndCreate(items,item12);
            StringBuilder k13 = new StringBuilder();
            TabItemBuilder.appendName(context, R.string.yu, k13, ",");
            TabItemBuilder.appendItem(context, R.string.pangxie, k13, item13, "4,5");
            item13.setOdds(6.98);
            item13.type_text = "二不同号";
            item13.type = "EBT";
            // 添加下注相关详细信息
            TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-13", item13);

            MinuteTabItem item14 =  TabItemBuilder.addAndCreate(items,item13);
            StringBuilder k14 = new StringBuilder();
            TabItemBuilder.appendName(context, R.string.yu, k14, ",");
            TabItemBuilder.appendItem(context, R.string.xia, k14, item14, "4,6");
            item14.setOdds(6.98);
            item14.type_text = "二不同号";
            item14.type = "EBT";
            // 添加下注相关详细信息
            TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-14", item14);

            MinuteTabItem item15 =  TabItemBuilder.addAndCreate(items,item14);
            StringBuilder k15 = new StringBuilder();
            TabItemBuilder.appendName(context, R.string.pangxie, k15, ",");
            TabItemBuilder.appendItem(context, R.string.xia, k15, item15, "5,6");
            item15.setOdds(6.98);
            item15.type_text = "二不同号";
            item15.type = "EBT";
            // 添加下注相关详细信息
            TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-15", item15);

            // item15, the pair 5,6, is the last option and is appended directly because no
            // addAndCreate call follows it.
            items.add(item15);
            // Span count 5 for fifteen options; spacing 4 through dp2px is the smallest of the
            // three tabs.
            tabItem.setSpanCount(5);
            tabItem.setSpace(DensityUtils.dp2px(context, 4));
        }
        // FFOutputFactory stores this list as the tab's bet items; it is empty for any index
        // outside 0 to 2.
        return items;
    }
}
