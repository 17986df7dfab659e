/*
 * Handles the response to a request made from a DialogHolder: hides the presenter view's loading
 * indicator, then dismisses the holder's WebGameDialog on code 0 or toasts msg otherwise.
 */
package app.base;

import com.live.fox.utils.ToastUtils;

public final class ClosedCallback extends HttpCallback<String> {

    public final DialogHolder holder;

    public ClosedCallback(DialogHolder h) {
        holder = h;
    }

    @Override
    public void onResult(int code, String msg, String result) {
        holder.presenter.view.hideLoading();
        if (code == 0) {
            holder.dialog.dismiss();
        } else {
            ToastUtils.show(msg);
        }
    }
}
