/*
 * Holds the amount and gold of one recharge and, on confirm, submits them as an order.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.live.fox.ui.mine.activity.RechargeNewActivity;

import app.live.dialogs.TipDialog;

/**
 * Confirm button of the recharge screen's control-amount dialog: closes the dialog and places the
 * third-party order with the amount and gold the dialog was built with.
 */
public final class RechargeConfirmCallback implements TipDialog.Callback {

    public final RechargeNewActivity activity;
    public final String gold;
    public final long amount;

    public RechargeConfirmCallback(RechargeNewActivity activity, String gold, long amount) {
        this.activity = activity;
        this.gold = gold;
        this.amount = amount;
    }

    @Override
    public void onAction(TipDialog tipDialog) {
        // The dialog closes before the order is placed; the constructor takes gold before amount,
        // while submitOrder takes amount first.
        tipDialog.dismiss();
        activity.submitOrder(amount, gold);
    }
}
