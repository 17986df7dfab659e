/*
 * Opens BetConfirmDialog from the xoc dia dialog after a chain of checks, in this order: betting
 * closed, empty selection in BetSlip, balance, then the one-second repeat guard. The new entity
 * carries the dialog's game and live id with times 1. The confirmation is added to openDialogs
 * before it is shown.
 */
package app.lottery.bet;

import android.os.Bundle;
import android.view.View;

import com.live.fox.R;
import com.live.fox.data.entity.LotteryBetEntity;

import app.gift.sync.BetSlip;
import base.BaseDialogFragment;

/**
 * The bet button of the xoc dia dialog (mode 0): unless betting is closed, nothing is picked or
 * the balance is empty, it opens the bet confirmation for the picked plays. A second tap within a
 * second is ignored.
 */
public final class ButtonClickRouter implements View.OnClickListener {

    public final LotteryBetDialog dialog;
    public final int mode;
    public long lastClickTime;

    public ButtonClickRouter(LotteryBetDialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        LotteryBetDialog d = dialog;
        if (d.checkClosed()) {
            return;
        }
        if (BetSlip.InstanceHolder.instance.selected.size() == 0) {
            d.showToast(d.getString(R.string.bet_item_less), false);
            return;
        }
        if (!d.hasEnoughBalance()) {
            return;
        }
        long now = System.currentTimeMillis();
        // The guard runs after the other checks, so a refused tap does not start the one-second
        // window; lastClickTime starts at 0, so the first tap always passes.
        if (now - lastClickTime <= 1000) {
            return;
        }
        lastClickTime = now;
        LotteryBetEntity entity = new LotteryBetEntity();
        entity.setEnterForm(2);
        entity.setChips(d.game);
        entity.setTimes(1);
        entity.setThreeMinute(false);
        entity.setLiveId(d.lotteryBet.getLiveId());
        // No Callback is set on the confirmation, so a placed bet closes it without telling this
        // dialog.
        BetConfirmDialog confirmDialog = new BetConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("lottery bet key", entity);
        confirmDialog.setArguments(bundle);
        BaseDialogFragment.openDialogs.add(confirmDialog);
        confirmDialog.show(d.requireActivity().getSupportFragmentManager(), BetConfirmDialog.class.getSimpleName());
    }
}
