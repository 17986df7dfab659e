/*
 * Binds asset-change records into rows: the name, the formatted creation time, and the gold amount
 * with a sign and a colour both chosen from that amount.
 */
package com.live.fox.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.TransactionEntity;
import com.live.fox.utils.CommonUtils;
import com.live.fox.utils.DateFormatUtils;

import androidx.core.content.ContextCompat;

/**
 * Transaction rows: what the change was, when, and the signed gold amount (income in red,
 * spending in green).
 */
public class TransactionAdapter extends BaseQuickAdapter<TransactionEntity.CenterUserAssetsPlusVOSDTO, BaseViewHolder> {

    public TransactionAdapter() {
        super(R.layout.item_transaction);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransactionEntity.CenterUserAssetsPlusVOSDTO item) {
        // The amount is read once, so the sign and the colour are decided from the same value.
        double amount = item.getGoldCoin();
        helper.setText(R.id.item_transaction_name, item.getName());
        helper.setText(R.id.item_transaction_time, DateFormatUtils.format(item.getGmtCreate()));
        // Only positive amounts get a plus sign added. For 12.5 the text is "+" followed by
        // formatMoney(12.5), while 0 gets no sign.
        helper.setText(R.id.item_transaction_amount, (amount > 0 ? "+" : "") + CommonUtils.formatMoney(amount));
        // The test is amount >= 0, so 0 shows red without a plus sign, and only negative amounts
        // are green.
        helper.setTextColor(R.id.item_transaction_amount,
                ContextCompat.getColor(mContext, amount >= 0 ? R.color.colorRed : R.color.colorGreen));
    }
}
