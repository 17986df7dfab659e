/*
 * Turns Withdraw records into item_moneyoutrecord rows. Each row shows the masked card number, the
 * creation time, the cash amount with the currency, and a status label coloured grey for paid-out
 * records and pink for all others.
 */
package app.wallet;

import android.graphics.Color;

import androidx.fragment.app.Fragment;

import config.AppConfig;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.Withdraw;
import com.live.fox.utils.ClickUtils;
import com.live.fox.utils.DateFormatUtils;
import com.live.fox.utils.StringUtils;

import java.util.ArrayList;

public final class WithdrawRecordAdapter extends BaseQuickAdapter {
    public final WithdrawRecordFragment fragment;

    public WithdrawRecordAdapter(WithdrawRecordFragment fragment, ArrayList arrayList) {
        super(R.layout.item_moneyoutrecord, arrayList);
        this.fragment = fragment;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        Withdraw withdraw = (Withdraw) obj;
        baseViewHolder.setText(R.id.tv_des, StringUtils.maskCardNo(withdraw.getCardNo()));
        baseViewHolder.setText(R.id.tv_date, DateFormatUtils.format(withdraw.getGmtCreate()));
        baseViewHolder.setText(R.id.tv_money, ClickUtils.formatMoney(withdraw.getCash()) + AppConfig.getCurrency());
        // Statuses 5 and 1 count as paid out (yifafang) and get grey text. The early return keeps
        // the pink colour below from overriding it.
        if (withdraw.getStatus() == 5 || withdraw.getStatus() == 1) {
            baseViewHolder.setTextColor(R.id.tv_status, Color.parseColor("#949494"));
            baseViewHolder.setText(R.id.tv_status, this.fragment.getString(R.string.yifafang));
            return;
        }
        // Status 2 is refused; 0, 3, 4 and 7 are under review; 6 is failed. These groupings match
        // the filter tabs in WithdrawRecordFragment, so the two should change together. Any other
        // status sets only the pink colour and leaves the label text as it was.
        baseViewHolder.setTextColor(R.id.tv_status, Color.parseColor("#F68A92"));
        if (withdraw.getStatus() == 2) {
            baseViewHolder.setText(R.id.tv_status, this.fragment.getString(R.string.refuse));
        } else if (withdraw.getStatus() == 0 || withdraw.getStatus() == 3 || withdraw.getStatus() == 4 || withdraw.getStatus() == 7) {
            baseViewHolder.setText(R.id.tv_status, this.fragment.getString(R.string.tab_change_reviewing));
        } else if (withdraw.getStatus() == 6) {
            baseViewHolder.setText(R.id.tv_status, this.fragment.getString(R.string.withdraw_failed));
        }
    }
}
