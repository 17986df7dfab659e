/*
 * Binds one FunctionItem to a row: its description, title, both text colors and an icon.
 */
package com.live.fox.ui.mine.activity.noble;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.FunctionItem;

public class NobleAdapter extends BaseQuickAdapter<FunctionItem, BaseViewHolder> {

    public NobleAdapter() {
        super(R.layout.item_robble_adapter);
    }

    @Override
    public final void convert(BaseViewHolder helper, FunctionItem item) {
        TextView funDes = helper.getView(R.id.tvFunDes);
        funDes.setText(item.getDes());
        // Both colors are parsed with Color.parseColor, which throws IllegalArgumentException for
        // text it cannot read, so mTitleColor and mDesColor must hold valid color strings such as
        // "#FFFFFF".
        helper.setText(R.id.tvFunTitle, item.getTitle())
                .setTextColor(R.id.tvFunTitle, Color.parseColor(item.mTitleColor))
                .setTextColor(R.id.tvFunDes, Color.parseColor(item.mDesColor));
        helper.setImageResource(R.id.ivFunction, item.getResId());
    }
}
