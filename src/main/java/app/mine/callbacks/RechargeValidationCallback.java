/*
 * Receives the result of card validation for a recharge. Both outcomes hide loading. An error
 * shows its message. A non-empty validate token posts a DataTask, built from this callback, the
 * request map and code 11, onto the UI thread.
 */
package app.mine.callbacks;

import android.text.TextUtils;

import app.verify.CardValidationListener;
import com.live.fox.ui.mine.activity.RechargeNewActivity;
import com.live.fox.utils.ToastUtils;

import java.util.HashMap;

/**
 * 充值验证回调（验证通过后回到主线程继续处理）
 */
public final class RechargeValidationCallback extends CardValidationListener {
    public final RechargeNewActivity activity;
    /**
     * The request parameters are passed on to the DataTask as they were received.
     */
    public final HashMap map;

    public RechargeValidationCallback(RechargeNewActivity activity, HashMap map) {
        this.activity = activity;
        this.map = map;
    }

    @Override
    public final void onError(int code, String msg) {
        activity.hideLoading();
        ToastUtils.showToast(msg);
    }

    @Override
    public final void onValidate(String result, String validate, String message) {
        activity.hideLoading();
        // A null or empty validate token ends here with no message shown.
        if (!TextUtils.isEmpty(validate)) {
            activity.runOnUiThread(new com.google.android.exoplayer2.util.DataTask(this, map, 11)); // 回到主线程执行
        }
    }

} // ClassEnd@RechargeValidationCallback
