/*
 * Push SDK operation callback. Each outcome writes one log line: the flag on success, or the error
 * code and message on failure.
 */
package push;

import com.live.fox.utils.LogUtils;
import com.tencent.android.tpush.XGIOperateCallback;

/**
 * Logs how unbinding the logged-out user's push accounts went.
 */
public final class XgAccountCallback implements XGIOperateCallback {

    @Override
    public void onSuccess(Object data, int flag) {
        LogUtils.log("XG delAccounts success " + flag);
    }

    @Override
    public void onFail(Object data, int errCode, String msg) {
        LogUtils.log("XG delAccounts fail " + errCode + " " + msg);
    }
}
