/*
 * Shows number items as radio buttons styled by the construction-time style and each item's check
 * flag. The button ignores taps and only reflects the flag. Clicks are reported for the llItem
 * row, and the owner updates check and refreshes the list to change the selection.
 */
package com.live.fox.ui.adapter;

import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.response.Nums;

import java.util.ArrayList;

public class HnAdapterc extends BaseQuickAdapter<Nums, BaseViewHolder> {

    /**
     * A value of 1 selects hn_check_selector with EB4A81 unchecked text, and any other value
     * selects the alternate selector and color.
     */
    public int style;

    public HnAdapterc(ArrayList<Nums> data, int style) {
        super(R.layout.adapter_hn_item, data);
        this.style = style;
    }


    @Override
    public final void convert(BaseViewHolder helper, Nums item) {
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
        // Appending an empty string turns the getNum value into text for the button.
        tvGameFont.setText(item.getNum() + "");
        // The button must not toggle itself, so its checked state comes only from item.check.
        tvGameFont.setClickable(false);
        tvGameFont.setChecked(item.check);
        helper.addOnClickListener(R.id.llItem);
    }
}
