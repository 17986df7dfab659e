/*
 * Closes the loading view and shows either the submitted message or the server's reason for a card
 * recharge order.
 */
package app.mine.callbacks;

import app.base.HttpCallback;
import com.live.fox.R;
import com.live.fox.ui.mine.activity.RechargeNewActivity;
import com.live.fox.utils.ToastUtils;

/**
 * Answer to a card recharge order: closes the loading dialog the order opened, then says the card
 * was submitted, or shows the server's reason when it was refused.
 */
public final class OrderPayCallback extends HttpCallback<String> {
    public final RechargeNewActivity activity;

    public OrderPayCallback(RechargeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, String data) {
        activity.hideLoading();
        // code 0 alone means success; any other code shows msg as sent by the server.
        ToastUtils.show(code == 0 ? activity.getString(R.string.card_order_submitted) : msg);
    }
}
