/*
 * Clears the preset product choice when the user types a scratch-card amount.
 */
package app.mine.callbacks;

import android.text.Editable;

import com.live.fox.ui.mine.activity.RechargeNewActivity;

import app.widget.BaseTextWatcher;

/**
 * Scratch-card amount field: a typed amount replaces the preset product, so the product selection
 * is cleared (index -1) and the amount list redrawn.
 */
public final class GgkTextWatcher extends BaseTextWatcher {
    public final RechargeNewActivity activity;

    public GgkTextWatcher(RechargeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Only a non-empty text typed while the field has focus clears the choice; emptying the
        // field or a change made without focus keeps the selection.
        if (s.length() > 0 && activity.ggkMoneyInput.hasFocus()) {
            activity.selectedProductIndex = -1;
            // Both the activity's index and the adapter's position are reset so the highlight and
            // the order agree.
            activity.moneyAdapter.selectedPosition = -1;
            activity.moneyAdapter.notifyDataSetChanged();
        }
    }
}
