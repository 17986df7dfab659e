/*
 * Fills each bet-cart row with the item's title, its formatted stake with the multiple, the odds
 * line and the type text.
 */
package com.live.fox.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.live.fox.R
import com.live.fox.data.entity.response.MinuteTabItem
import com.live.fox.utils.ClickUtils

class BetCartAdapter(list: ArrayList<*>?) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.adapter_minute_cart, list){

    public override fun convert(helper: BaseViewHolder, item: Any?) {
        // Every item must be a MinuteTabItem; any other type throws ClassCastException here.
        item as MinuteTabItem
        helper.setText(R.id.tvBigOrSmall, item.title)
        var betMoney = ClickUtils.formatAmount(item.betMoney.toDouble())
        // Whole amounts lose their trailing zeros: "12.0" becomes "12" through the first check,
        // and "12.00" becomes "12" through the second.
        if (betMoney.endsWith(".0")) {
            betMoney = betMoney.replace(".0", "")
        }
        if (betMoney.endsWith(".00")) {
            betMoney = betMoney.replace(".00", "")
        }
        helper.setText(R.id.tvBetMoney, betMoney + "X" + item.mutiple)
        helper.setText(R.id.tvRatio, "1" + mContext.getString(R.string.stakes) + item.mutiple)
        helper.setText(R.id.tvBetName, item.type_text_show)
        // Taps on the trash icon and on the row container go to the adapter's child-click
        // listener.
        helper.addOnClickListener(R.id.ivTrash)
        helper.addOnClickListener(R.id.rrl)
    }

}
