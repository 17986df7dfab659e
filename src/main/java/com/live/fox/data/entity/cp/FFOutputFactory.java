/*
 * Assembles the view object for this game type: three tab items, each filled by FFMakeImpl.outPut
 * for index 0, 1 or 2 using the inherited type field.
 */
package com.live.fox.data.entity.cp;

import android.content.Context;

import com.live.fox.data.entity.response.LotteryCpVO;
import com.live.fox.data.entity.response.MinuteTabItem;

import home.contract.MinuteTabFormatter;

import java.util.ArrayList;

public class FFOutputFactory extends LotteryTypeFactory {

    public FFOutputFactory(String type) {
        super(type);
    }

    @Override
    public LotteryCpVO getCpVoByType(Context context) {
        LotteryCpVO vo = new LotteryCpVO();
        ArrayList<MinuteTabItem> items = new ArrayList<>();
        MinuteTabFormatter formatter = new FFMakeImpl(context);
        // Three iterations match the indices FFMakeImpl handles; a higher count would add tabs
        // with no title and an empty list.
        for (int i = 0; i < 3; i++) {
            MinuteTabItem tab = new MinuteTabItem();
            tab.setBetItems(formatter.outPut(tab,i, type));
            items.add(tab);
        }
        vo.setTabItems(items);
        return vo;
    }
}
