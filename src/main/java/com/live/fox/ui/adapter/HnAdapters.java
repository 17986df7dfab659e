/*
 * Shows tab items as radio buttons like the other tab adapters, but it reads the item's hncheck
 * flag instead of check. This lets the same MinuteTabItem objects carry a separate selection for
 * this list. Clicks are reported for the llItem row, and the owner must set hncheck and refresh
 * the list to move the highlight.
 */
package com.live.fox.ui.adapter;

import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.response.MinuteTabItem;

import java.util.ArrayList;

public class HnAdapters extends BaseQuickAdapter<MinuteTabItem, BaseViewHolder> {

    /**
     * Style 1 selects hn_check_selector with EB4A81 unchecked text, and other values select the
     * alternate selector and color.
     */
    public int style;

    public HnAdapters(ArrayList<MinuteTabItem> data, int style) {
        super(R.layout.adapter_hn_item, data);
        this.style = style;
    }


    @Override
    public final void convert(BaseViewHolder helper, MinuteTabItem item) {
        RadioButton tvGameFont = helper.getView(R.id.tvGameFont);
        if (1 == style) {
            tvGameFont.setBackgroundResource(R.drawable.hn_check_selector);
            if (item.hncheck) {
                tvGameFont.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                tvGameFont.setTextColor(mContext.getResources().getColor(R.color.colorEB4A81));
            }
        } else {
            tvGameFont.setBackgroundResource(R.drawable.hn_check_selectorb);
            if (item.hncheck) {
                tvGameFont.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                tvGameFont.setTextColor(mContext.getResources().getColor(R.color.selector_lottery_text_color));
            }
        }
        tvGameFont.setText(item.getTitle());
        // The button is kept unclickable so a tap cannot change its checked state away from
        // item.hncheck.
        tvGameFont.setClickable(false);
        tvGameFont.setChecked(item.hncheck);
        helper.addOnClickListener(R.id.llItem);
    }
}
