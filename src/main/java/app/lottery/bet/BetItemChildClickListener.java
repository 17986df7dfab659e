/*
 * Toggles a selection flag on the tapped cell of one of three grids in the chips settings
 * fragment, then redraws only that cell. The mode fixed at construction picks the grid: 0 for
 * tens, 1 for units, and any other value for the number grid.
 */
package app.lottery.bet;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.data.entity.response.MinuteTabItem;
import com.live.fox.data.entity.response.Nums;

public final class BetItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final ChipsSettingsFragment fragment;
    public final int mode;

    public BetItemChildClickListener(ChipsSettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MinuteTabItem minuteTabItem;
        switch (this.mode) {
            case 0:
                minuteTabItem = fragment.tensAdapter.getData().get(position);
                // Mode 0 flips the tens flag only; the units grid (mode 1) holds the same items.
                minuteTabItem.check = !minuteTabItem.check;
                fragment.tensAdapter.notifyItemChanged(position);
                break;
            case 1:
                minuteTabItem = fragment.unitsAdapter.getData().get(position);
                // Units use the separate hncheck flag, so a tens selection and a units selection
                // on the same item do not overwrite each other.
                minuteTabItem.hncheck = !minuteTabItem.hncheck;
                fragment.unitsAdapter.notifyItemChanged(position);
                break;
            default:
                // Any mode other than 0 or 1 lands here and toggles check on a Nums entry.
                Nums nums = fragment.numsAdapter.getData().get(position);
                nums.check = !nums.check;
                fragment.numsAdapter.notifyItemChanged(position);
        }
    }
}
