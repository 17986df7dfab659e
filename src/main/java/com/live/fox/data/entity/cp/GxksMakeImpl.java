/*
 * Fills one gxks bet tab per call: outPut sets the title, tab type and grid on the passed tabItem,
 * registers each option with TabItemBuilder.addBetItem and returns the option list. Options are
 * made by filling one MinuteTabItem, passing it to addAndCreate, which returns the next item to
 * fill, and adding the last one after the loop.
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

/**
 * Builds the three bet tabs of the gxks layout (three dice): index 0 is big, small, odd and even
 * on the sum, 1 one face (it wins when any die shows it) and 2 two different faces (both must
 * show). Any other index returns an empty list.
 */
public class GxksMakeImpl implements MinuteTabFormatter {
    private final Context context;

    public GxksMakeImpl(Context context) {
        this.context = context;
    }

    @Override
    public List<MinuteTabItem> outPut(MinuteTabItem tabItem, int index, String type) {
        ArrayList<MinuteTabItem> items = new ArrayList<>();
        if (index == 0) {
            // Tab 0 is built wholly by the shared helper, with play type DXDS at odds 1.96.
            TabItemBuilder.addSumTwoSides(context, items, tabItem, type, "大小单双", "DXDS", 1.96);
        } else if (index == 1) {
            tabItem.setTabTitle(context.getString(R.string.singleFace));
            tabItem.tabType = 0;
            MinuteTabItem item = new MinuteTabItem();
            for (int face = 1; face <= 6; face++) {
                // The first face fills the item created above; each later face first passes the
                // filled item to addAndCreate and then fills the item it returns.
                if (face > 1) {
                    item = TabItemBuilder.addAndCreate(items, item);
                }
                item.setTitle(String.valueOf(face));
                item.setChineseTitle(String.valueOf(face));
                item.setOdds(1.98);
                item.type_text = "三军";
                item.type = "SJ";
                // The bet key suffix is the face itself, so face 1 gets "-1" and face 6 gets "-6".
                TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-" + face, item);
            }
            // The item filled last has not gone through addAndCreate, so it is added here.
            items.add(item);
            tabItem.setSpanCount(3);
            tabItem.setSpace(40);
        } else if (index == 2) {
            tabItem.setTabTitle(context.getString(R.string.erbutong));
            tabItem.tabType = 0;
            // All fifteen pairs of two different faces, from 1,2 to 5,6.
            MinuteTabItem item = new MinuteTabItem();
            int n = 0;
            for (int a = 1; a <= 5; a++) {
                for (int b = a + 1; b <= 6; b++) {
                    // n counts the pairs already made, so only the first pair skips addAndCreate.
                    if (n > 0) {
                        item = TabItemBuilder.addAndCreate(items, item);
                    }
                    n++;
                    item.setTitle(a + "," + b);
                    item.setChineseTitle(a + "," + b);
                    item.setOdds(6.98);
                    item.type_text = "二不同号";
                    item.type = "EBT";
                    // n runs from 1 to 15 in loop order: 1,2 gets "-1", 1,3 gets "-2", 2,3 gets
                    // "-6" and 5,6 gets "-15".
                    TabItemBuilder.addBetItem(tabItem, DialogWindowHelper.joinWith(type, "-"), "-" + n, item);
                }
            }
            items.add(item);
            tabItem.setSpanCount(5);
            tabItem.setSpace(4);
        }
        return items;
    }
}
