/*
 * Handles the server reply to an exchange request made from the bank card dialog and reports the
 * outcome in a toast.
 */
package app.live.dialogs;

import app.base.HttpCallback;
import com.live.fox.R;
import com.live.fox.utils.ToastUtils;

public final class ExchangeCallback extends HttpCallback {

    public final BankCardDialogFragment host;

    public ExchangeCallback(BankCardDialogFragment _h) {
        host = _h;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        BankCardDialogFragment h = host;

        // Nothing runs once the fragment is detached, because getString and dismiss need an
        // attached fragment.
        if (h.isAdded()) {
            String result = (String) data;

            // Code 0 with the message Ok shows the success toast and closes the dialog. Code 0
            // with any other message shows the failure toast and keeps the dialog open. A non-zero
            // code shows the server message and closes the dialog.
            if (code == 0) {
                if ("Ok".equals(msg)) {
                    ToastUtils.show(h.getString(R.string.toast_tip_change));

                    h.dismiss();
                } else {
                    ToastUtils.show(h.getString(R.string.toast_tip_exchange_failed));
                }
            } else {
                ToastUtils.show(msg);
                h.dismiss();
            }
        }
    }

}
