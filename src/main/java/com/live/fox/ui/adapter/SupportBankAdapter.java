/*
 * Binds each supported bank into a row whose only view is a CheckBox carrying both the bank name
 * and the selection.
 */
package com.live.fox.ui.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.SupportBankEntity;

/**
 * The banks (or USDT networks) a recharge channel supports; the chosen one is checked.
 */
public class SupportBankAdapter extends BaseQuickAdapter<SupportBankEntity, BaseViewHolder> {

    public SupportBankAdapter() {
        super(R.layout.item_bank_selector);
    }

    @Override
    protected void convert(BaseViewHolder holder, SupportBankEntity item) {
        CheckBox box = holder.getView(R.id.recharge_bank_card_title_check_box);
        box.setText(item.getBank());
        // The checked state is taken from the item on every bind, so a recycled CheckBox never
        // keeps another bank's state. Changing the selection means updating the items and
        // refreshing the adapter.
        box.setChecked(item.isCheck());
    }
}
