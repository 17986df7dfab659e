/*
 * Binds saved payer accounts into rows showing the card number and a label for how the account was
 * used.
 */
package com.live.fox.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.BankHistory;

import java.util.List;

/**
 * Accounts the user paid from before: bound cards (type 0) and earlier transfers (type 1).
 */
public class RechargeTransferAccountHistoryAdapter extends BaseQuickAdapter<BankHistory, BaseViewHolder> {

    public RechargeTransferAccountHistoryAdapter(List<BankHistory> data) {
        super(R.layout.item_recharge_account_history, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BankHistory item) {
        holder.setText(R.id.item_account_history_no, item.getCardNo());
        // Only type 0 gets the bank card label; any other value, not just 1, gets the transfer
        // label.
        holder.setText(R.id.item_account_history_type,
                mContext.getString(item.getType() == 0 ? R.string.bank_card_title : R.string.recharge_history_transfer));
    }
}
