/*
 * Reports the outcome of a tab change request on the mine fragment.
 */
package app.ui.mine;

import app.base.HttpCallback;

import com.live.fox.R;
import com.live.fox.utils.ToastUtils;

public final class TabChangeCallback extends HttpCallback {
    public final MineFragment fragment;

    public TabChangeCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Object response) {
        fragment.dismissLoading();
        // Success needs both code 0 and the exact message "success"; any other pair shows the
        // server message as a toast.
        if (code == 0 && msg.equals("success")) {
            fragment.showMessage(fragment.getString(R.string.tab_change_success), true);
        } else {
            ToastUtils.show(msg);
        }
    }
}
