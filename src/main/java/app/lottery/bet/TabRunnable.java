package app.lottery.bet;

import java.util.HashMap;

import app.base.ListDataCallback;
import app.base.MinuteGameDialog;
import home.contract.OrderPresenter;
import kotlinx.coroutines.c0_2;
import ui.BetTabFragment;

/**
 * Mode 0 re-enables both tab buttons; any other mode requests data for the current tab name
 * through the dialog's presenter.
 */
public final class TabRunnable implements Runnable {

    public final BetTabFragment fragment;
    public final int mode;

    public TabRunnable(BetTabFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                fragment.tabLeft.setClickable(true);
                fragment.tabRight.setClickable(true);
                break;
            default:
                HashMap builder = c0_2.l();
                builder.put("name", fragment.tabName);
                MinuteGameDialog minuteGameDialog = fragment.gameDialog;
                ((OrderPresenter) minuteGameDialog.model).bindData(new ListDataCallback(minuteGameDialog), builder);
        }
    }
}
