/*
 * Applies a choice from the bank action sheet to BindCardActivity, copying the chosen entry's bank
 * name into bankNameText and its code into bankCode.
 */
package app.wallet;

import android.widget.TextView;

import app.live.dialogs.ActionSheetDialog;

import com.live.fox.data.entity.BankInfoList;
import com.live.fox.ui.mine.activity.moneyout.BindCardActivity;

import java.util.List;

public final class BankPickListener implements ActionSheetDialog.ActionSheetListener {
    public final BindCardActivity activity;
    public final List banks;

    public BankPickListener(BindCardActivity activity, List list) {
        this.activity = activity;
        this.banks = list;
    }

    /**
     * Cancelling keeps whatever bank was selected before.
     */
    @Override // app.live.dialogs.ActionSheetDialog.ActionSheetListener
    public final void onCancel() {
    }

    /**
     * i indexes banks directly, so the list must be in the same order as the sheet's items. An
     * index outside the list throws.
     */
    @Override // app.live.dialogs.ActionSheetDialog.ActionSheetListener
    public final void onItemSelected(int i) {
        this.activity.bankNameText.setText(((BankInfoList) this.banks.get(i)).getBankName());
        this.activity.bankCode = ((BankInfoList) this.banks.get(i)).getBankCode();
    }
}
