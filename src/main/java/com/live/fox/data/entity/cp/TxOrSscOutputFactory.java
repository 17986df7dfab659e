/*
 * Builds the betting page data for one lottery type by handing tab indexes 0, 1 and 2 to
 * TxOrSscCpMakeImpl together with the type given to the constructor. Each fresh tab's returned bet
 * items are attached to it, and the tabs are collected in index order into a LotteryCpVO.
 */
package com.live.fox.data.entity.cp;

import android.content.Context;

import com.live.fox.data.entity.response.LotteryCpVO;
import com.live.fox.data.entity.response.MinuteTabItem;

import home.contract.MinuteTabFormatter;

import java.util.ArrayList;
import java.util.List;

public class TxOrSscOutputFactory extends LotteryTypeFactory {

    public TxOrSscOutputFactory(String type) {
        super(type);
    }

    @Override
    public LotteryCpVO getCpVoByType(Context context) {
        LotteryCpVO data = new LotteryCpVO();
        List<MinuteTabItem> listHead = new ArrayList<>();
        MinuteTabFormatter outputFormat = new TxOrSscCpMakeImpl(context);
        for (int i=0;i<3;i++){
            MinuteTabItem tabItem = new MinuteTabItem();
            // The formatter may fill tabItem in place, and its returned list becomes that tab's
            // bet items.
            List<MinuteTabItem> itemsBet = outputFormat.outPut(tabItem,i,type);
            tabItem.setBetItems(itemsBet);
            listHead.add(tabItem);
        }
        data.setTabItems(listHead);
        return data;
    }
}
