/*
 * Builds the bet screen data for one yflhc lottery code. Three new tabs are made in index order,
 * and each is passed with its index and the code to an LHCMakeImpl. That call titles and lays out
 * the tab and returns its bet items, which are then attached to it. The tabs, in the same order,
 * become the result's tab list.
 */
package com.live.fox.data.entity.cp;

import android.content.Context;

import com.live.fox.data.entity.response.LotteryCpVO;
import com.live.fox.data.entity.response.MinuteTabItem;

import home.contract.MinuteTabFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the three-tab betting layout of the yflhc lottery (seven of forty-nine), delegating each tab's contents to
 * LHCMakeImpl.
 */
public class LHCOutputFactory extends LotteryTypeFactory {

    public LHCOutputFactory(String type) {
        super(type);
    }

    @Override
    public LotteryCpVO getCpVoByType(Context context) {
        LotteryCpVO data = new LotteryCpVO();
        List<MinuteTabItem> listHead = new ArrayList<>();
        MinuteTabFormatter outputFormat = new LHCMakeImpl(context);
        // LHCMakeImpl fills indexes 0 to 2.
        for (int i = 0; i < 3; i++) {
            MinuteTabItem tabItem = new MinuteTabItem();
            // The tab is passed in first because LHCMakeImpl writes its title and grid settings
            // into it.
            List<MinuteTabItem> itemsBet = outputFormat.outPut(tabItem, i, type);
            tabItem.setBetItems(itemsBet);
            listHead.add(tabItem);
        }
        data.setTabItems(listHead);
        return data;
    }
}
