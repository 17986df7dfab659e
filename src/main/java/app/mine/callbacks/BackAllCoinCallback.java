/*
 * Handles the answer to calling the coins back to the centre wallet: it closes the loading view,
 * then reloads the balances or shows the server message.
 */
package app.mine.callbacks;

import com.live.fox.ui.mine.activity.MyBalance2Activity;
import com.live.fox.utils.ToastUtils;
import app.base.HttpCallback;

/**
 * Result of calling every game platform's coins back into the centre wallet: on success the
 * balance list is loaded again, otherwise the server message is shown.
 */
public final class BackAllCoinCallback extends HttpCallback {
    public final MyBalance2Activity activity;

    public BackAllCoinCallback(MyBalance2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int code, String msg, Object o) {
        // The loading view is closed before either branch, so it also goes away on failure.
        activity.hideLoading();
        if (code == 0) {
            activity.loadBalance();
        } else {
            ToastUtils.showToast(msg);
        }
    }
} // ClassEnd@BackAllCoinCallback
