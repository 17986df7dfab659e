package app.mine.callbacks;

import app.base.HttpCallback;
import com.live.fox.ui.mine.activity.MyBalance2Activity;
import com.live.fox.utils.ToastUtils;

import java.util.List;

public final class BalanceListCallback extends HttpCallback {
    public final MyBalance2Activity activity;

    public BalanceListCallback(MyBalance2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int code, String msg, Object o) {
        List data = (List) o;
        if (!(data != null && data.size() > 0)) {
            // A toast appears only for a non-zero code.
            if (code != 0) {
                ToastUtils.showToast(msg);
            }
            activity. balanceAdapter.setNewData(data);
            activity. refreshLayout.e();
        }
    }
} // ClassEnd@BalanceListCallback
