/*
 * Shows the outcome of a recharge submission. It reaches RechargeNewActivity through its parent
 * RechargeValidationCallback and always hides loading first. A success shows submitDialog with the
 * tfCustom text and two buttons, each handled by a DialogButtonClickListener. Anything else is
 * shown as a toast.
 */
package app.mine.callbacks;

import app.base.HttpCallback;
import com.live.fox.R;
import com.live.fox.utils.ToastUtils;

/**
 * 充值结果回调（成功时弹窗提示，失败时吐司提示）
 */
public final class RechargeResultCallback extends HttpCallback {
    public final RechargeValidationCallback parent;

    /**
     * 构造方法：初始化回调
     * @param parent 外部类实例（用于访问外部类的activity）
     */
    public RechargeResultCallback(RechargeValidationCallback parent) {
        this.parent = parent;
    }

    /**
     * 接口返回处理：隐藏loading，成功则显示成功弹窗，失败则提示错误
     * @param code 接口返回码（0表示成功）
     * @param msg 接口返回信息
     * @param bean 接口返回数据（充值结果相关）
     */
    @Override
    public final void onResult(int code, String msg, Object bean) {
        // 隐藏loading弹窗
        parent.activity.hideLoading();

        // 接口返回成功
        if ((code == 0 && msg.equals("ok")) || "success".equals(msg)) {
            // Success means code 0 with msg exactly "ok", or msg "success" with any code. The
            // comparison is case-sensitive, so code 0 with "OK" counts as a failure.
            String direction = parent.activity.getString(R.string.tfCustom);
            String cancelStr = parent.activity.getString(R.string.cancel);
            String confirmStr = parent.activity.getString(R.string.see);
            // 初始化弹窗监听器
            DialogButtonClickListener cancelListener = new DialogButtonClickListener(this, 0);
            // The two listeners differ only in type 0 or 1. Their onClick does not read type, so
            // both buttons dismiss the dialog and clear the amount input.
            DialogButtonClickListener confirmListener = new DialogButtonClickListener(this, 1);
            // 设置弹窗内容（取消、查看两个按钮）
            parent.activity.submitDialog.setup(null, direction, cancelStr, confirmStr,
                    cancelListener, confirmListener);
            // 显示弹窗
            parent.activity.submitDialog.show(parent.activity.getSupportFragmentManager(), "bank dialog");
        } else { // 接口返回失败
            // 弹吐司提示错误信息
            ToastUtils.showToast(msg);
        }
    }
} // ClassEnd@RechargeResultCallback
