/*
 * Turns ExchangeCoin records into item_exchangemoney rows for ExchangeFragment. Each row shows a
 * description of the anchor coins spent followed by the changeIntoGold text, the creation time,
 * and the coins received.
 */
package app.wallet;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.ExchangeCoin;
import com.live.fox.utils.DateFormatUtils;
import com.live.fox.utils.SpanUtils;

import java.util.ArrayList;

public final class ExchangeCoinAdapter extends BaseQuickAdapter {
    public final ExchangeFragment fragment;

    public ExchangeCoinAdapter(ExchangeFragment fragment, ArrayList arrayList) {
        super(R.layout.item_exchangemoney, arrayList);
        this.fragment = fragment;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        ExchangeCoin exchangeCoin = (ExchangeCoin) obj;
        long anchorCoin = exchangeCoin.getAnchorCoin();
        SpanUtils spanUtils = new SpanUtils();
        // For example, an anchorCoin of 500 is shown as "-500".
        spanUtils.append("-" + anchorCoin);
        spanUtils.color = Color.parseColor("#F0668A");
        spanUtils.append(this.fragment.getString(R.string.changeIntoGold));
        // -16777216 is the ARGB value 0xFF000000, which is opaque black.
        spanUtils.color = -16777216;
        spanUtils.create();
        baseViewHolder.setText(R.id.tv_des, spanUtils.spanned);
        baseViewHolder.setText(R.id.tv_data, DateFormatUtils.format(exchangeCoin.getCreateTime()));
        // The coins received appear twice, with a plus sign in tv_exchangemoney and without one in
        // tv_money.
        baseViewHolder.setText(R.id.tv_exchangemoney, "+" + exchangeCoin.getResultCoin());
        baseViewHolder.setText(R.id.tv_money, exchangeCoin.getResultCoin() + "");
    }
}
