/*
 * Handles an HTTP reply for a BindCardActivity: logs any non-null string payload and, on a nonzero
 * code, cancels the activity's countdown timer, runs its onFinish directly and toasts the server
 * message.
 */
package com.live.fox.ui.mine.activity.moneyout;

import app.base.HttpCallback;

import com.live.fox.utils.Logger2;
import com.live.fox.utils.ToastUtils;

public final class BindCardCallback extends HttpCallback {

    public final BindCardActivity activity;

    public BindCardCallback(BindCardActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onResult(int code, String msg,Object data) {
        String mAlipayUid = (String) data;
        if (mAlipayUid != null) {
            Logger2.log(mAlipayUid);
        }
        if (code != 0) {
            activity.countDownTimer.cancel();
            activity.countDownTimer.onFinish();
            ToastUtils.show(msg);
        }
    }
}
