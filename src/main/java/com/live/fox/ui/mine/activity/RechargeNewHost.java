/*
 * Wraps the recharge screen so that BankSelectCallback can reach it.
 */
package com.live.fox.ui.mine.activity;

/**
 * The recharge screen as the bank list's answer holds it, for BankSelectCallback.
 */
public final class RechargeNewHost {
    public final RechargeNewActivity activity;

    public RechargeNewHost(RechargeNewActivity activity) {
        this.activity = activity;
    }
}
