/*
 * Reports the result of connecting to the IM service. On success it tells MessageManager that the
 * connection is up and logs it; on failure it shows a toast with the error code and description
 * and logs them.
 */
package app.base;

import com.live.fox.R;
import com.live.fox.common.CommonMain;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.ToastUtils;
import com.tencent.imsdk.v2.V2TIMCallback;

import http.HttpRequestFactory;
import manager.MessageManager;

/**
 * IM 连接回调
 */
public final class ImConnectCallback implements V2TIMCallback {

    public final CommonMain main;

    public ImConnectCallback(CommonMain activity) {
        this.main = activity;
    }

    @Override
    public void onSuccess() {
        MessageManager.Holder.INSTANCE.onConnected();

        LogUtils.debug("IM-> connect: Success");
    }

    @Override
    public void onError(int code, String desc) {
        ToastUtils.show(main.getString(R.string.IMljsb) + code + "\uff0c" + desc);

        LogUtils.debug(HttpRequestFactory.concat("IM-> connect , Error: code->", code, "    desc:", desc));
    }
}
