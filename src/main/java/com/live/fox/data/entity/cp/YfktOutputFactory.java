/*
 * Assembles the betting page data for one lottery type from two tabs. For indexes 0 and 1 it
 * creates an empty MinuteTabItem, lets YfktMakeImpl fill that tab's header and return its bet
 * items, attaches those items and appends the tab, so the tab list follows index order.
 */
package com.live.fox.data.entity.cp;

import android.content.Context;

import com.live.fox.data.entity.response.LotteryCpVO;
import com.live.fox.data.entity.response.MinuteTabItem;

import home.contract.MinuteTabFormatter;

import java.util.ArrayList;
import java.util.List;

public class YfktOutputFactory extends LotteryTypeFactory {

    public YfktOutputFactory(String type) {
        super(type);
    }

    @Override
    public LotteryCpVO getCpVoByType(Context context) {
        LotteryCpVO data = new LotteryCpVO();
        List<MinuteTabItem> listHead = new ArrayList<>();
        MinuteTabFormatter outputFormat = new YfktMakeImpl(context);
        // The bound of 2 matches the indexes YfktMakeImpl fills, because index 2 would add a tab
        // with no title and no items.
        for (int i=0;i<2;i++){
            MinuteTabItem tabItem = new MinuteTabItem();
            List<MinuteTabItem> itemsBet = outputFormat.outPut(tabItem,i,type);
            tabItem.setBetItems(itemsBet);
            listHead.add(tabItem);
        }
        data.setTabItems(listHead);
        return data;
    }
}
