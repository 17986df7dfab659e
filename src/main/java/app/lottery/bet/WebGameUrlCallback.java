/*
 * Handles a response whose data is a JSON string. On status 0 it reads the url field and opens the
 * full-screen web game activity from the dialog's activity. A parse failure toasts the exception
 * message, and any other status toasts the server message.
 */
package app.lottery.bet;

import app.base.HttpCallback;

import com.live.fox.ui.game.GameFullWebViewActivity;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.ToastUtils;

import live.kotlin.code.entity.WebGame;

import org.json.JSONException;
import org.json.JSONObject;

/** Web游戏页面URL回调 */
public final class WebGameUrlCallback extends HttpCallback {
    public final LiveGameDialog dialog;
    public WebGameUrlCallback(LiveGameDialog dialog) { this.dialog = dialog; }
    @Override public void onResult(int status, String msg, Object data) {
        String result = (String) data;
        if (status == 0) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String url = jsonObject.optString("url");
                LogUtils.debug("url: " + url);
                WebGame webGame = new WebGame(7, url, "");
                // Only the dialog's activity is used, and requireActivity throws unless the dialog
                // is still attached when the response arrives.
                GameFullWebViewActivity.launch(dialog.requireActivity(), webGame);
            } catch (JSONException e) {
                ToastUtils.show(e.getMessage());
            }
        } else {
            ToastUtils.show(msg);
        }
    }
}
