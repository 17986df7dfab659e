/*
 * Shows tab items as radio buttons whose background and text color depend on the style chosen at
 * construction and on each item's check flag. The button ignores taps and only mirrors item.check,
 * so selection lives in the data. Taps arrive through the llItem container, and the owner must
 * change check and refresh the list to move the selection.
 */
package com.live.fox.ui.adapter;

import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.response.MinuteTabItem;

import java.util.ArrayList;

public class HnAdapter extends BaseQuickAdapter<MinuteTabItem, BaseViewHolder> {

    /**
     * Style 1 uses hn_check_selector with an EB4A81 unchecked text color, and every other value
     * uses the alternate selector and color.
     */
    public int style;

    public HnAdapter(ArrayList<MinuteTabItem> data, int style) {
        super(R.layout.adapter_hn_item, data);
        this.style = style;
    }


    @Override
    public final void convert(BaseViewHolder helper, MinuteTabItem item) {
        RadioButton tvGameFont = helper.getView(R.id.tvGameFont);
        if (1 == style) {
            tvGameFont.setBackgroundResource(R.drawable.hn_check_selector);
            if (item.check) {
                tvGameFont.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                tvGameFont.setTextColor(mContext.getResources().getColor(R.color.colorEB4A81));
            }
        } else {
            tvGameFont.setBackgroundResource(R.drawable.hn_check_selectorb);
            if (item.check) {
                tvGameFont.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                tvGameFont.setTextColor(mContext.getResources().getColor(R.color.selector_lottery_text_color));
            }
        }
        tvGameFont.setText(item.getTitle());
        // Without this the button would toggle itself on a tap and no longer match item.check.
        tvGameFont.setClickable(false);
        tvGameFont.setChecked(item.check);
        // Registers the whole row as the click target the owner's child-click listener receives.
        helper.addOnClickListener(R.id.llItem);
    }
}
