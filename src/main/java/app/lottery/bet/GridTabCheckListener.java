/*
 * Switches the minute-game grid to the tab whose index is stored in the checked button's tag. It
 * records that tab as selectedItem, labels each of its bet items with the tab title, refills the
 * adapter with them and sets the grid's span count from the tab.
 */
package app.lottery.bet;

import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.live.fox.data.entity.response.MinuteTabItem;

import java.util.List;

public final class GridTabCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final GridLayoutManager layoutManager;
    public final LotteryBetFragment tabFragment;

    public GridTabCheckListener(LotteryBetFragment tabFragment, GridLayoutManager layoutManager) {
        this.tabFragment = tabFragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        this.tabFragment.minuteAdapter.getData().clear();
        LotteryBetFragment tabFragment = this.tabFragment;
        // The tag must parse as an int within tabItems; a tag of 2 selects the third tab item.
        int posi = Integer.parseInt(group.findViewById(checkedId).getTag().toString());
        tabFragment.selectedItem = tabFragment.tabItems.get(posi);
        List<MinuteTabItem> data = tabFragment.selectedItem.getBetItems();
        for (MinuteTabItem minuteTab : data) {
            minuteTab.setType_text_show(tabFragment.selectedItem.getTabTitle());
        }
        tabFragment.minuteAdapter.getData().addAll(tabFragment.selectedItem.getBetItems());
        // The span count changes before notifyDataSetChanged so the rows are laid out with the new
        // column count.
        layoutManager.setSpanCount(tabFragment.selectedItem.getSpanCount());
        tabFragment.minuteAdapter.notifyDataSetChanged();
    }
}
