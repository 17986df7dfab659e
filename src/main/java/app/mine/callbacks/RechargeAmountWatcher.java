/*
 * Restores the highlighted amount tile when the user types into the recharge amount field, using
 * the selected index kept on the activity.
 */
package app.mine.callbacks;

import android.text.Editable;

import com.live.fox.ui.adapter.MoneyNewAdapter;
import com.live.fox.ui.mine.activity.RechargeNewActivity;
import app.widget.BaseTextWatcher;

/**
 * 充值金额输入框监听器（有输入内容时恢复金额列表的选中项）
 */
public final class RechargeAmountWatcher extends BaseTextWatcher {
    public final RechargeNewActivity activity;

    /**
     * 构造方法：初始化监听器
     * @param activity 充值新版本Activity实例（用于访问选中金额索引、适配器等）
     */
    public RechargeAmountWatcher(RechargeNewActivity activity) {
        this.activity = activity;
    }

    /**
     * 输入内容变化后处理：有输入内容则在金额列表中选中当前选中的产品
     * @param s 输入框的可编辑内容
     */
    @Override
    public final void afterTextChanged(Editable s) {
        // Clearing the field, so its length is 0, leaves the tile selection as it is.
        if (s.toString().length() > 0) {    // 有输入内容
            // -1 means no product is selected, and then nothing changes.
            if (activity.selectedProductIndex != -1) { // 如果有选中的金额项
                MoneyNewAdapter moneyAdapter = activity.moneyAdapter;
                // The adapter's selectedPosition field is written directly, so the full
                // notifyDataSetChanged is needed to redraw the highlight.
                moneyAdapter.selectedPosition = activity.selectedProductIndex;
                moneyAdapter.notifyDataSetChanged();  // 刷新充值金额适配器
            }
        }
    }
} // ClassEnd@RechargeAmountWatcher
