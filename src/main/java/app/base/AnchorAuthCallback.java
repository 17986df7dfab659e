/*
 * Handles the server reply to an anchor verification check made before going live. On a successful
 * reply it parses the auth value from the JSON data and stores it on the current user. It then
 * either opens the anchor live screen, shows an in-review tip, or offers a confirm dialog that
 * leads to verification. An error code or null data only shows the server message as a toast.
 */
package app.base;

import android.content.Intent;

import com.live.fox.AnchorLiveActivity;
import com.live.fox.R;
import com.live.fox.common.CommonMain;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.ToastUtils;

import app.dispatch.DispatchingCallback;
import app.live.dialog.BoolConstants;
import app.live.dialogs.ConfirmDialog;
import app.user.UserManager;
import config.AppState;

import org.json.JSONObject;

/**
 * 主播身份验证回调
 */
public final class AnchorAuthCallback extends HttpCallback<String> {

    /**
     * Activity used as the context for the launched screen, the toast tip and the dialog.
     */
    public final CommonMain main;

    public AnchorAuthCallback(CommonMain activity) {
        this.main = activity;
    }

    @Override
    public final void onResult(int code, String message, String data) {
        if (code == 0 && data != null) {
            int auth;
            try {
                // Returns with a debug log when no user is loaded, before any parsing, so setAuth
                // below never runs without a user.
                if (UserManager.getInstance().getUser() == null) {
                    LogUtils.debug("\u4e3b\u64ad\u72b6\u6001\uff1a\u5f00\u542f\u76f4\u64ad\u51fa\u9519\uff0c\u7528\u6237\u4fe1\u606f\u5931\u8d25");
                    return;
                }
                JSONObject result = new JSONObject(data);
                // optInt gives 0 when the key is absent, which falls to the final else branch and
                // shows the verification dialog.
                auth = result.optInt("auth");
                UserManager.getInstance().getUser().setAuth(auth);
                // Auth 2 starts live only when liveEnabled is also set; auth 2 with the flag off,
                // and any value other than 1, falls through to the dialog branch.
                if (auth == 2 && BoolConstants.liveEnabled) {
                    AppState.anchorLiveStarted = true;
                    Intent intent = new Intent(main, AnchorLiveActivity.class);
                    main.startActivity(intent);
                } else if (auth == 1) {
                    main.showToastTip(main.getString(R.string.certificating), false);
                } else {
                    ConfirmDialog.show(main, main.getString(R.string.certiGo),
                            main.getString(R.string.cancel), main.getString(R.string.goCerti),
                            new com.google.android.exoplayer2.extractor.mkv.a_2(6),
                            new DispatchingCallback(this, 22));
                }
            } catch (Exception e) {
                // Parsing or UI exceptions are caught here and produce no toast.
                e.getStackTrace();
            }
        } else {
            ToastUtils.show(message);
        }
    }
}
