/*
 * Item click handler for the bank history popup: it takes the card number of the entry at the
 * tapped position, writes it into the recharge screen's account input, and dismisses the popup.
 */
package listeners;

import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.data.entity.BankHistory;
import com.live.fox.ui.mine.activity.RechargeNewActivity;

import java.util.List;

/**
 * Puts the tapped account of the history popup into the recharge screen's account field and
 * closes the popup.
 */
public final class HistoryItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final RechargeNewActivity activity;
    public final List<BankHistory> histories;
    public final PopupWindow popupWindow;

    public HistoryItemClickListener(RechargeNewActivity activity, List<BankHistory> histories, PopupWindow popupWindow) {
        this.activity = activity;
        this.histories = histories;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
        // position indexes histories directly, so this must be the list the adapter shows, in the
        // same order.
        String cardNo = histories.get(position).getCardNo();
        activity.transferAccountInput_tihanghanghang.setText(cardNo);
        // Puts the cursor after the last digit so typing goes on at the end.
        activity.transferAccountInput_tihanghanghang.setSelection(cardNo.length());
        popupWindow.dismiss();
    }
}
