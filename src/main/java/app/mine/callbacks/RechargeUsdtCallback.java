/*
 * Handles a USDT deposit answer by closing the loading view and then either clearing the order
 * form or showing the server message.
 */
package app.mine.callbacks;

import com.live.fox.R;
import com.live.fox.ui.mine.activity.RechargeNewActivity;
import com.live.fox.utils.ToastUtils;

import app.base.HttpCallback;

/**
 * Result of a USDT deposit order: on success the order fields are cleared and the user told the
 * deposit waits for review; otherwise the server message is shown.
 */
public final class RechargeUsdtCallback extends HttpCallback<String> {
    public final RechargeNewActivity activity;

    public RechargeUsdtCallback(RechargeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, String data) {
        activity.hideLoading();
        if (code == 0) {
            // The amount, pay address and order number fields are cleared only on success, so a
            // refused order leaves them for another try.
            activity.usdtAmountInput.getText().clear();
            activity.usdtPayAddressInput.getText().clear();
            activity.usdtOrderNumberInput.getText().clear();
            ToastUtils.show(activity.getString(R.string.recharge_usdt_submitted));
        } else {
            ToastUtils.show(msg);
        }
    }
}
