/*
 * Runs one deferred action on the lottery bet fragment, chosen by the mode given at construction.
 */
package app.lottery.bet;

import java.util.HashMap;

import app.base.ListDataCallback;
import app.base.MinuteGameDialog;
import home.contract.OrderPresenter;
import api.ApiConfig;

/**
 * Mode 0 re-enables both chip controls; any other mode requests data for the current tab name
 * through the dialog's presenter.
 */
public final class TabRunnable implements Runnable {

    public final LotteryBetFragment fragment;
    public final int mode;

    public TabRunnable(LotteryBetFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                fragment.chipsText.setClickable(true);
                fragment.chipsBackground.setClickable(true);
                break;
            default:
                // The request params start from ApiConfig.newParams with the fragment's game name
                // added. The presenter's model, cast to OrderPresenter, loads the data into a
                // ListDataCallback built on the same dialog.
                HashMap builder = ApiConfig.newParams();
                builder.put("name", fragment.gameName);
                MinuteGameDialog minuteGameDialog = fragment.presenter;
                ((OrderPresenter) minuteGameDialog.model).bindData(new ListDataCallback(minuteGameDialog), builder);
        }
    }
}
