/*
 * Reacts to a choice in an action sheet of banks by looking up the chosen index in the supplied
 * bank list and writing that entry's bank name into the host activity's bank-name input.
 */
package com.live.fox.ui.mine.activity;

import com.live.fox.data.entity.BankInfoList;

import java.util.List;

import app.live.dialogs.ActionSheetDialog;

public final class BankSelectCallback implements ActionSheetDialog.ActionSheetListener {
    public final RechargeNewHost host;
    public final List bankInfos;

    public BankSelectCallback(RechargeNewHost host, List bankInfos) {
        this.host = host;
        this.bankInfos = bankInfos;
    }

    @Override
    public final void onItemSelected(int index) {
        final RechargeNewHost holder = this.host;
        final List bankInfos = this.bankInfos;
        // The index goes straight into bankInfos, so it is taken to match a position in that list,
        // and every element must be a BankInfoList or the cast fails.
        holder.activity.bankNameInput_tihanghanghang.setText((((BankInfoList)bankInfos.get(index))).getBankName());
        // Moves the cursor to just after the last character of the new name.
        holder.activity.bankNameInput_tihanghanghang.setSelection(holder.activity.bankNameInput_tihanghanghang.getText().length());
    }

    @Override
    public final void onCancel() {
    }
}
