package app.lottery.bet;

import java.util.HashMap;

import app.base.ListDataCallback;
import home.contract.OrderPresenter;
import kotlinx.coroutines.c0_2;

/**
 * Delayed work of the minute-game dialog: mode 0 unlocks the chip controls again, any other mode
 * asks again for the latest draws of the dialog's game.
 */
public final class DelayedTask implements Runnable {

    public final LotteryBetFragment fragment;
    public final int mode;

    public DelayedTask(LotteryBetFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                fragment.chipsText.setClickable(true);
                fragment.chipsBackground.setClickable(true);
                break;
            default:
                if (!fragment.isAdded()) return;
                HashMap<String, Object> params = c0_2.l();
                params.put("name", fragment.gameName);
                ((OrderPresenter) fragment.presenter.model).bindData(new ListDataCallback(fragment.presenter), params);
        }
    }
}
