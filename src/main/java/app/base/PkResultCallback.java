/*
 * Hands a successful PK result reply to the fragment's onPkResult with both the result code and
 * the full status. An error code or an empty body is only logged.
 */
package app.base;

import com.live.fox.data.entity.PkStatus;
import com.live.fox.utils.LogUtils;

import http.HttpRequestFactory;

/**
 * PK 结果回调
 */
public final class PkResultCallback extends HttpCallback<PkStatus> {

    public final LotteryConstants fragment;

    public PkResultCallback(LotteryConstants fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(int code, String message, PkStatus pkStatus) {
        if (code != 0 || pkStatus == null) {
            LogUtils.debug(HttpRequestFactory.concat("requestPkResult code:", code, " msg:", message));
            return;
        }
        fragment.onPkResult(pkStatus.getResult(), pkStatus);
    }
}
