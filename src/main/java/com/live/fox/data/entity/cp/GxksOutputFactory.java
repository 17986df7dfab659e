/*
 * Builds a LotteryCpVO of three tab items for the type held by the LotteryTypeFactory base. A
 * GxksMakeImpl formatter made from the given Context supplies each tab's bet items.
 */
package com.live.fox.data.entity.cp;

import android.content.Context;

import com.live.fox.data.entity.response.LotteryCpVO;
import com.live.fox.data.entity.response.MinuteTabItem;

import home.contract.MinuteTabFormatter;

import java.util.ArrayList;

public class GxksOutputFactory extends LotteryTypeFactory {
    public GxksOutputFactory(String originType) {
        super(originType);
    }
    @Override
    public LotteryCpVO getCpVoByType(Context context) {
        LotteryCpVO vo = new LotteryCpVO();
        ArrayList<MinuteTabItem> list = new ArrayList<>();
        MinuteTabFormatter formatter = new GxksMakeImpl(context);
        MinuteTabItem item;
        // Each pass makes a fresh MinuteTabItem for tab index 0, 1 or 2.
        for(int i=0; i<3; i++){
            item = new MinuteTabItem();
            // outPut gets the item, its index and the inherited type; the item joins the list only
            // after its bet items are set.
            item.setBetItems(formatter.outPut(item,i,type));
            list.add(item);
        }
        vo.setTabItems(list);
        return vo;
    }
}
