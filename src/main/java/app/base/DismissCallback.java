/*
 * Handles a request's response for a specific WebGameDialog: hides the holder presenter view's
 * loading indicator, then dismisses the dialog given to the constructor on code 0, which need not
 * be holder.dialog, or toasts msg.
 */
package app.base;

import com.live.fox.utils.ToastUtils;
import app.live.dialogs.WebGameDialog;

public final class DismissCallback extends HttpCallback<String> {

    public final DialogHolder holder;
    public final WebGameDialog dialog;

    public DismissCallback(DialogHolder h, WebGameDialog d) {
        holder = h;
        dialog = d;
    }

    @Override
    public void onResult(int code, String msg, String result) {
        holder.presenter.view.hideLoading();
        if (code == 0) {
            dialog.dismiss();
        } else {
            ToastUtils.show(msg);
        }
    }
}
