/*
 * Logs the result code and message of an install statistics request, prefixed with "installStat ",
 * and does nothing else.
 */
package app.ui;

import app.base.HttpCallback;

import com.live.fox.utils.LogUtils;

import http.HttpRequestFactory;

public final class InstallStatCallback extends HttpCallback {

    @Override
    public final void onResult(int retCode, String retMsg, Object object) {
        String data = (String) object;
        LogUtils.log(HttpRequestFactory.concat("installStat ", retCode, ",", retMsg));
    }
}
