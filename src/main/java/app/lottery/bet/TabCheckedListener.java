package app.lottery.bet;

import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.live.fox.data.entity.response.MinuteTabItem;
import com.live.fox.ui.adapter.OneMinuteAdapter;

import java.util.ArrayList;

/**
 * Switching a play tab of the minute-game dialog shows that tab's bet items in the grid, with the
 * tab's column count. The tab is the checked button's place among the group's buttons (dividers
 * between them are skipped).
 */
public final class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {

    public final LotteryBetFragment fragment;
    public final GridLayoutManager layoutManager;
    public final OneMinuteAdapter.GridSpacingDecoration decoration;

    public TabCheckedListener(LotteryBetFragment fragment, GridLayoutManager layoutManager,
                              OneMinuteAdapter.GridSpacingDecoration decoration) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
        this.decoration = decoration;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int tab = 0;
        for (int i = 0; i < group.getChildCount(); i += 2) {
            if (group.getChildAt(i).getId() == checkedId) {
                tab = i / 2;
                break;
            }
        }
        if (fragment.tabItems == null || tab >= fragment.tabItems.size()) return;
        MinuteTabItem tabItem = fragment.tabItems.get(tab);
        fragment.selectedItem = tabItem;
        for (MinuteTabItem item : tabItem.getBetItems()) {
            item.setType_text_show(tabItem.getTabTitle());
        }
        if (tabItem.getSpanCount() > 0) {
            layoutManager.setSpanCount(tabItem.getSpanCount());
        }
        fragment.minuteAdapter.setNewData(new ArrayList<>(tabItem.getBetItems()));
    }
}
