/*
 * Completes a pull-to-refresh on the live profit screen. It saves the returned user JSON and
 * redraws the balance when the request succeeds, and it stops the refresh animation in onFinish.
 */
package app.mine.callbacks;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.base.HttpCallback;
import app.user.UserManager;

public final class ProfitRefreshCallback extends HttpCallback {

    public final LiveProfitRefresher parent;
    public final SmartRefreshLayout layout;

    public ProfitRefreshCallback(LiveProfitRefresher parent, SmartRefreshLayout layout) {
        super();
        this.parent = parent;
        this.layout = layout;
    }

    @Override
    public void onFinish() {
        // The spinner is stopped here rather than in onResult, which acts only on code 0.
        layout.finishRefresh();
    }

    @Override
    public void onResult(int code, String msg, Object object) {
        if (code == 0) {
            // On code 0 the payload is the raw user JSON string, which is saved unchanged before
            // the activity reads the balance back.
            String result = (String) object;
            UserManager.getInstance().saveUser(result);
            parent.activity.refreshBalance();
        }
    }
}
