/*
 * Turns share-withdraw records into the same item_exchangemoney rows used for coin exchanges. Each
 * row shows "-amount" followed by the changeIntoGold text, the update time, "+amount" and a
 * review-status label.
 */
package app.wallet;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.BaseInfo;
import com.live.fox.data.entity.WithdrawForShare;
import com.live.fox.utils.DateFormatUtils;
import com.live.fox.utils.SpanUtils;

import config.AppConfig;

import java.util.ArrayList;

public final class ExchangeShareAdapter extends BaseQuickAdapter {
    public final ExchangeFragment fragment;

    public ExchangeShareAdapter(ExchangeFragment fragment, ArrayList arrayList) {
        super(R.layout.item_exchangemoney, arrayList);
        this.fragment = fragment;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        WithdrawForShare withdrawForShare = (WithdrawForShare) obj;
        long amount = withdrawForShare.getAmount();
        BaseInfo baseInfo = AppConfig.baseInfo;
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("-" + amount);
        spanUtils.color = Color.parseColor("#F0668A");
        spanUtils.append(this.fragment.getString(R.string.changeIntoGold));
        spanUtils.color = -16777216;
        spanUtils.create();
        baseViewHolder.setText(R.id.tv_des, spanUtils.spanned);
        baseViewHolder.setText(R.id.tv_data, DateFormatUtils.format(withdrawForShare.getUpdateTime()));
        // The same amount is used on both sides of the row, whereas the coin adapter shows a
        // separate result value.
        baseViewHolder.setText(R.id.tv_exchangemoney, "+" + amount);
        // The status mapping is 0 for pending_review, 1 for passed and 2 for rejected. Any other
        // value leaves the label as an empty string, which blanks tv_money.
        int status = withdrawForShare.getStatus();
        String str = "";
        if (status != 0) {
            if (status != 1) {
                if (status == 2) {
                    str = this.mContext.getString(R.string.rejected);
                }
            } else {
                str = this.mContext.getString(R.string.passed);
            }
        } else {
            str = this.mContext.getString(R.string.pending_review);
        }
        baseViewHolder.setText(R.id.tv_money, str);
    }
}
