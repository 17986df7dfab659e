/*
 * Binds each bet record to one row of the history list. The cast item supplies the time, nickname
 * and amount, and its award status picks either a text label or a result drawable for the result
 * view. The owning dialog fragment is kept only to resolve string resources.
 */
package app.lottery.bet;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.BetResult;
import com.live.fox.utils.DateFormatUtils;

import java.util.ArrayList;

public final class BetHistoryAdapter extends BaseQuickAdapter {

    public final BetHistoryDialogFragment fragment;

    public BetHistoryAdapter(BetHistoryDialogFragment fragment, ArrayList<BetResult> dataList) {
        super(R.layout.item_my_zenredor, dataList);
        this.fragment = fragment;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        BetResult itemData = (BetResult) item;
        TextView results = helper.getView(R.id.tv_jieguo);
        helper.setText(R.id.tv_time, DateFormatUtils.formatTime(itemData.getCreateTime()));
        helper.setText(R.id.tv_nickname, itemData.getNickName());
        helper.setText(R.id.tv_money, "" + itemData.getBetAmount());
        // Status 0 shows the pending text and clears any background. Statuses 1, 2 and 3 each show
        // a drawable with empty text. Any other status leaves the view as an earlier binding of a
        // recycled row left it.
        if (itemData.getAwardStatus() == 0) {
            results.setText(fragment.getString(R.string.lottery_open_prize_yet));
            results.setBackgroundResource(0);
        } else if (1 == itemData.getAwardStatus()) {
            results.setBackgroundResource(R.drawable.jfail);
            results.setText("");
        } else if (2 == itemData.getAwardStatus()) {
            results.setBackgroundResource(R.drawable.jsuccess);
            results.setText("");
        } else if (3 == itemData.getAwardStatus()) {
            results.setBackgroundResource(R.drawable.heju);
            results.setText("");
        }
    }
}
