package app.webview;

import app.base.HttpCallback;
import app.net.LiveApi;
import app.user.UserManager;

import com.live.fox.data.entity.User;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.ToastUtils;

/**
 * JS 回调处理：code 为 666 且已登录时请求接口，成功后关闭页面
 */
public final class PaymentCallback implements JsBridge.JsCallback {

    public final DialogHost webFragment;

    public PaymentCallback(DialogHost webFragment) {
        this.webFragment = webFragment;
    }

    @Override
    public void onCalled(int code, String msg) {
        // Runs for every code, logged or not; without a logged-in user nothing further happens.
        LogUtils.info("isLoadFinish，" + code + "，" + msg);
        User user = UserManager.getInstance().getUser();
        if (user == null) return;
        if (code == 666) {
            // Only code 666 triggers the kickOut request with the current uid.
            LiveApi.kickOut("" + user.getUid(), new HttpCallback<String>() {
                @Override
                public void onResult(int code, String msg, String obj) {
                    LogUtils.info("111 " + code);
                    // On success the hosting activity closes; getActivity() is null if the
                    // fragment has already detached, in which case there is nothing to close.
                    if (code == 0) {
                        if (webFragment.getActivity() != null) webFragment.getActivity().finish();
                    } else {
                        ToastUtils.show(msg);
                    }
                }
            });
        }
    }
}
