/*
 * Applies the server reply to an unblock request. Code 0 removes the row at the position captured
 * when the button was tapped. Any other code shows the server message on the blacklist screen.
 */
package app.mine.callbacks;

import app.base.HttpCallback;

import com.google.gson.Gson;
import com.live.fox.ui.mine.activity.BlackLIstActivity;
import com.live.fox.utils.LogUtils;

public final class BlackRemoveCallback extends HttpCallback {
    public final BlackLIstActivity activity;
    public final int position;

    public BlackRemoveCallback(BlackLIstActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onResult(int code, String msg, Object obj) {
        // The reply body is cast to a string and used only for the log line, never for the result.
        String json = (String) obj;
        if (json != null) {
            LogUtils.log(code + "," + msg + "," + new Gson().toJson(json));
        }
        BlackLIstActivity blackList = activity;
        if (code == 0) {
            blackList.adapter.remove(position);
        } else {
            blackList.showMessage(msg, false);
        }
    }
}
