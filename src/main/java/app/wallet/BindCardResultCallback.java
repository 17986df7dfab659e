/*
 * Handles the reply to the bind-card request. On code 0 it copies the activity's phone onto the
 * current user and closes the page, first returning to the live screen when the page was opened
 * from a live room. Any other code shows the server message and keeps the page open.
 */
package app.wallet;

import app.base.HttpCallback;

import com.live.fox.common.CommonMain;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.ui.mine.activity.moneyout.BindCardActivity;

public final class BindCardResultCallback extends HttpCallback {
    public final BindCardActivity activity;

    public BindCardResultCallback(BindCardActivity activity) {
        super();
        this.activity = activity;
    }

    @Override // app.base.HttpCallback
    public final void onResult(int i, String str, Object obj) {
        String str2 = (String) obj;
        BindCardActivity bcActivity = this.activity;
        bcActivity.hideLoading();
        if (i == 0) {
            // The phone is saved before finishing so that screens opened afterwards see it on the
            // user record.
            UrlBuilder.currentUser().setPhone(bcActivity.phone);
            if (bcActivity.isFromLive) {
                CommonMain.returnToLive(bcActivity);
                bcActivity.finish();
                return;
            }
            bcActivity.finish();
            return;
        }
        bcActivity.showMessage(str, false);
    }
}
