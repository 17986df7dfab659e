/*
 * Runs on a delay for LotteryBetDialog and, by mode, either re-enables the chip text and
 * background or requests the dialog game's latest draws again.
 */
package app.lottery.bet;

import java.util.HashMap;

import app.base.ListDataCallback;
import contract.CpGameModel;
import api.ApiConfig;

/**
 * Delayed work of the xoc dia dialog: mode 0 unlocks the chip controls again, any other mode asks
 * again for the latest draws of the dialog's game.
 */
public final class RefreshTask implements Runnable {

    public final LotteryBetDialog dialog;
    public final int mode;

    public RefreshTask(LotteryBetDialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                // Mode 0 does not check isAdded, since it only sets the clickable flag on views.
                dialog.chipsText.setClickable(true);
                dialog.chipsBackground.setClickable(true);
                break;
            default:
                // The request is sent only while the dialog is still added.
                if (!dialog.isAdded()) return;
                HashMap<String, Object> params = ApiConfig.newParams();
                // The answer goes to a ListDataCallback bound to the dialog's presenter.
                params.put("name", dialog.gameName);
                ((CpGameModel) dialog.presenter.model).getCpGameResults(new ListDataCallback(dialog.presenter), params);
        }
    }
}
