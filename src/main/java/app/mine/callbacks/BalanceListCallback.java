/*
 * Loads the platform balance rows into the activity's adapter and ends the pull-to-refresh
 * animation on every response.
 */
package app.mine.callbacks;

import com.live.fox.data.entity.NewGamePlatformsBean;
import app.base.HttpCallback;
import com.live.fox.ui.mine.activity.MyBalance2Activity;
import com.live.fox.utils.ToastUtils;

import java.util.List;

public final class BalanceListCallback extends HttpCallback<List<NewGamePlatformsBean>> {
    public final MyBalance2Activity activity;

    public BalanceListCallback(MyBalance2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int code, String msg, List<NewGamePlatformsBean> o) {
        List data = (List) o;
        // On a non-zero code a toast is shown, but the data is still passed to setNewData.
        if (code != 0) {
            ToastUtils.showToast(msg);
        }
        activity. adapter.setNewData(data);
        // This runs on both success and failure, so the refresh indicator never stays spinning.
        activity. refreshLayout.finishRefresh();
    }
} // ClassEnd@BalanceListCallback
