package app.mine.callbacks;

import app.base.HttpCallback;
import com.live.fox.ui.mine.activity.RechargeNewActivity;
import com.live.fox.utils.ToastUtils;

/**
 * Answer to a card recharge order: closes the loading dialog the order opened and shows the
 * server's message, whether the order was taken or refused.
 */
public final class OrderPayCallback extends HttpCallback<String> {
    public final RechargeNewActivity activity;

    public OrderPayCallback(RechargeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, String data) {
        activity.hideLoading();
        ToastUtils.show(msg);
    }
}
