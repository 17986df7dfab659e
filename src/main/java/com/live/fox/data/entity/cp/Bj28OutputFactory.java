/*
 * Assembles the view object for this game type: three tab items, each filled by
 * Bj28MakeImpl.outPut for index 0, 1 or 2 using the inherited type field.
 */
package com.live.fox.data.entity.cp;

import android.content.Context;

import com.live.fox.data.entity.response.LotteryCpVO;
import com.live.fox.data.entity.response.MinuteTabItem;

import home.contract.MinuteTabFormatter;

import java.util.ArrayList;

public class Bj28OutputFactory extends LotteryTypeFactory {

    public Bj28OutputFactory(String type) {
        super(type);
    }

    @Override
    public LotteryCpVO getCpVoByType(Context context) {
        LotteryCpVO vo = new LotteryCpVO();
        ArrayList<MinuteTabItem> items = new ArrayList<>();
        MinuteTabFormatter formatter = new Bj28MakeImpl(context);
        // Three iterations match the indices Bj28MakeImpl handles; a higher count would add tabs
        // with no title and an empty list.
        for (int i = 0; i < 3; i++) {
            MinuteTabItem tab = new MinuteTabItem();
            tab.setBetItems(formatter.outPut(tab,i,type));
            items.add(tab);
        }
        vo.setTabItems(items);
        return vo;
    }
}
