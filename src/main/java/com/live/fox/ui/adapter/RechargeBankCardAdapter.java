/*
 * Shows selectable bank entries as check boxes. Each row's text and checked state come from its
 * SelectModel.
 */
package com.live.fox.ui.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;

import live.kotlin.code.entity.SelectModel;

public class RechargeBankCardAdapter extends BaseQuickAdapter<SelectModel, BaseViewHolder> {


    public RechargeBankCardAdapter() {
        super(R.layout.item_bank_selector);
    }

    @Override
    public final void convert(BaseViewHolder holder, SelectModel item) {
        CheckBox checkBox = holder.getView(R.id.recharge_bank_card_title_check_box);
        checkBox.setText(item.getText());
        // The checked state is taken from the model on every bind, so changing the selection means
        // updating isSelect and refreshing the list.
        checkBox.setChecked(item.isSelect());
    }

}
