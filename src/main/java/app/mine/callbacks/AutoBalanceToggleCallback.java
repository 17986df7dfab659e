/*
 * Flips the automatic balance-transfer setting once the server accepts the change. Loading is
 * hidden on every response. On code 0 the new value is written to both the UrlBuilder singleton
 * and the activity's user so the two stay equal, and the toggle icon is redrawn. Any other code
 * only shows the server message.
 */
package app.mine.callbacks;

import com.google.gson.Gson;
import com.live.fox.R;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.ui.mine.activity.MyBalance2Activity;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.ToastUtils;
import app.base.HttpCallback;

public final class AutoBalanceToggleCallback extends HttpCallback {
    public final MyBalance2Activity activity;

    public AutoBalanceToggleCallback(MyBalance2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int code, String msg, Object o) {
        String bean = (String) o;
        if (bean != null)
            LogUtils. log("" + code + "," + msg + "," + new Gson(). toJson(bean));
        activity.hideLoading();
        if (code == 0) {
            // The new value comes from the current one: 1 becomes 2, and any other value (2, 0 or
            // anything else) becomes 1.
            int newValue = activity. user.getAutoUpDownBalance() == 1 ? 2 : 1;
            UrlBuilder. getInstance().setAutoUpDownBalance(newValue);
            activity. user.setAutoUpDownBalance(newValue);
            // The icon reads activity.user, which now holds the value just written, so it shows "open" only when
            // activity.user holds 2.
            activity.autoChangeIcon.setImageResource(activity. user.getAutoUpDownBalance() == 2 ? R.drawable.ic_autochangemoney_open : R.drawable.ic_autochangemoney_close);
        } else {
            ToastUtils.showToast(msg);
        }
    }
} // ClassEnd@AutoBalanceToggleCallback
