/*
 * Reacts to calls that the web game page makes through the JavaScript bridge, on behalf of a
 * WebGameDialog.
 */
package app.live.dialogs;

import app.webview.JsBridge;
import com.live.fox.data.entity.User;
import com.live.fox.utils.LogUtils;
import app.net.LiveApi;
import app.base.ClosedCallback;
import app.base.DialogHolder;
import app.user.UserManager;

public final class LoadFinishCallback implements JsBridge.JsCallback {

    public final WebGameDialog owner;

    public LoadFinishCallback(WebGameDialog _o) {
        owner = _o;
    }

    @Override
    public void onCalled(int code, String param) {
        LogUtils.log("isLoadFinish，" + code + "，" + param);

        // Every call is logged, but only code 666 goes further; any other code is ignored.
        if (code != 666) return;

        // When owner.callback is set, it must be a DialogHolder, since it is cast without a check.
        // Its presenter's loader is hidden, and a kickOut request with the user's uid is sent only
        // when a user is present.
        if (owner.callback != null) {
            DialogHolder listener = (DialogHolder) owner.callback;

            listener.presenter.loader.hide();

            User info = UserManager.getUser();
            if (null != info) {
                LiveApi.kickOut(String.valueOf(info.getUid()), new ClosedCallback(listener));
            }
        }
    }
}
