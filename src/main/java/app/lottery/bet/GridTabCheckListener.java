package app.lottery.bet;

import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.live.fox.data.entity.response.MinuteTabItem;

import java.util.List;

import ui.BetTabFragment;

/**
 * Switching tabs swaps the grid contents and span count to match the chosen tab.
 */
public final class GridTabCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final GridLayoutManager layoutManager;
    public final BetTabFragment tabFragment;

    public GridTabCheckListener(BetTabFragment tabFragment, GridLayoutManager layoutManager) {
        this.tabFragment = tabFragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        this.tabFragment.itemAdapter.getData().clear();
        BetTabFragment tabFragment = this.tabFragment;
        // The tag is the index into tabs and must be in range.
        int posi = Integer.parseInt(group.findViewById(checkedId).getTag().toString());
        tabFragment.currentTab = tabFragment.tabs.get(posi);
        List<MinuteTabItem> data = tabFragment.currentTab.getBetItems();
        for (MinuteTabItem minuteTab : data) {
            // Each item is stamped with its tab title before display; this changes the shared item
            // objects.
            minuteTab.setType_text_show(tabFragment.currentTab.getTabTitle());
        }
        tabFragment.itemAdapter.getData().addAll(tabFragment.currentTab.getBetItems());
        // The span count is set before notifying, so the rebuild uses the new column count.
        layoutManager.setSpanCount(tabFragment.currentTab.getSpanCount());
        tabFragment.itemAdapter.notifyDataSetChanged();
    }
}
