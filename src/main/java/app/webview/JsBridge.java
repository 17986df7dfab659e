/*
 * Object exposed to page JavaScript: onJsCalled forwards code and message to the host callback,
 * while both androidRecharge overloads only log.
 */
package app.webview;

import android.webkit.JavascriptInterface;

import com.live.fox.utils.LogUtils;

/**
 * JS 桥接类
 */
public final class JsBridge {

    public final JsCallback host;

    public JsBridge(JsCallback host) {
        this.host = host;
    }

    @JavascriptInterface
    public void onJsCalled(int code, String msg) {
        // A null host turns JS calls into no-ops.
        if (host != null) host.onCalled(code, msg);
    }

    @JavascriptInterface
    public void androidRecharge() {
        LogUtils.info("androidRecharge");
    }

    @JavascriptInterface
    public void androidRecharge(int code, String msg) {
        LogUtils.info(code + "," + msg);
    }

    public interface JsCallback {
        void onCalled(int code, String msg);
    }
}
