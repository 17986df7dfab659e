package app.mine.callbacks;

import android.view.View;

/**
 * 充值结果弹窗按钮点击监听器（取消/查看按钮处理逻辑相同）
 */
public final class DialogButtonClickListener implements View.OnClickListener {
    /**
     * onClick never reads type, so both instances dismiss the dialog and clear the amount input.
     */
    public final int type; // 0:取消按钮，1:查看按钮
    public final RechargeResultCallback parent;

    /**
     * 构造方法：初始化点击监听器
     * @param parent 外部类实例（用于访问外部类的activity）
     * @param type 按钮类型（0=取消，1=查看）
     */
    public DialogButtonClickListener(RechargeResultCallback parent, int type) {
        this.type = type;
        this.parent = parent;
    }

    /**
     * 按钮点击事件处理：隐藏弹窗并清空金额输入框
     * @param view 被点击的View
     */
    @Override
    public final void onClick(View view) {
        // 隐藏弹窗
        parent.parent.activity.submitDialog.dismiss();
        // 清空金额输入框
        parent.parent.activity.backMoneyInput_tihanghanghang.setText(null);
    }
} // ClassEnd@DialogButtonClickListener
