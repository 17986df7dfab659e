/*
 * Builds a LotteryCpVO of three tab items for the type held by the LotteryTypeFactory base. An
 * HNCPMakeImpl formatter made from the given Context fills in each tab's bet items.
 */
package com.live.fox.data.entity.cp;

import android.content.Context;

import com.live.fox.data.entity.response.LotteryCpVO;
import com.live.fox.data.entity.response.MinuteTabItem;

import home.contract.MinuteTabFormatter;

import java.util.ArrayList;

public class HNCPOutputFactory extends LotteryTypeFactory {
    public HNCPOutputFactory(String originType) {
        super(originType);
    }
    @Override
    public LotteryCpVO getCpVoByType(Context context) {
        LotteryCpVO vo = new LotteryCpVO();
        ArrayList<MinuteTabItem> list = new ArrayList<>();
        MinuteTabFormatter formatter = new HNCPMakeImpl(context);
        MinuteTabItem item;
        // The loop always yields three tabs, indexed 0 to 2, each a new MinuteTabItem.
        for(int i=0; i<3; i++){
            item = new MinuteTabItem();
            // The formatter sees the same item, the tab index and the inherited type before the
            // item is added to the list.
            item.setBetItems(formatter.outPut(item,i,type));
            list.add(item);
        }
        vo.setTabItems(list);
        return vo;
    }
}
