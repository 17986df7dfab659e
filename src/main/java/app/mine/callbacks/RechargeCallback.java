/*
 * Handles the reply to a bank-transfer recharge submission on the recharge screen. The loading
 * indicator is hidden before anything else, whatever the reply. On success the three transfer
 * input fields are cleared and the activity's submit dialog opens with cancel and see buttons.
 * Those buttons are wired to RechargeDialogListener instances with indexes 0 and 1. Any other
 * reply toasts the server message.
 */
package app.mine.callbacks;

import app.base.HttpCallback;

import com.live.fox.R;
import com.live.fox.ui.mine.activity.RechargeNewActivity;
import com.live.fox.utils.ToastUtils;

public final class RechargeCallback extends HttpCallback {
    public final RechargeNewActivity activity;

    public RechargeCallback(RechargeNewActivity activity) {
        this.activity = activity;
    }

    /**
     * 充值结果：成功时清空输入并弹出提示框
     */
    @Override
    public void onResult(int code, String msg, Object obj) {
        String json = (String) obj;
        RechargeNewActivity recharge = activity;
        recharge.hideLoading();
        // Success means code 0 with message "ok", or message "success" whatever the code.
        if ((code == 0 && msg.equals("ok")) || "success".equals(msg)) {
            recharge.backMoneyInput_tihanghanghang.getText().clear();
            recharge.transferNameInput_tihanghanghang.getText().clear();
            recharge.transferAccountInput_tihanghanghang.getText().clear();
            String title = activity.getString(R.string.tfCustom);
            // The dialog is set up again on every success, so each showing gets fresh listeners
            // bound to this callback.
            activity.submitDialog.setup(null, title, activity.getString(R.string.cancel), activity.getString(R.string.see), new RechargeDialogListener(this, 0), new RechargeDialogListener(this, 1));
            recharge.submitDialog.show(recharge.getSupportFragmentManager(), "bank dialog");
        } else {
            ToastUtils.show(msg);
        }
    }
}
