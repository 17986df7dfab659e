/*
 * Row binder for LotteryHistoryDialog's list: the issue from getExpect goes into tv_qihao, and
 * result positions 0 to 9 are written into views numa to numj.
 */
package app.live.dialogs;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.LsResult;
import com.live.fox.data.entity.cp.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

import http.HttpRequestFactory;

public final class SscHistoryAdapter extends BaseQuickAdapter<LsResult, BaseViewHolder> {
    public SscHistoryAdapter(ArrayList<LsResult> list) {
        super(R.layout.item_history_ssc, list);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, LsResult result) {
        baseViewHolder.setText(R.id.tv_qihao, result.getExpect());
        // Java evaluates the innermost call first, so position 0 with a fresh StringBuilder is
        // handled for numa before numb, and so on out to position 9, whose result the outer
        // setText puts on numj. Each helper's return value feeds the next call, and the whole
        // result list is passed to every appendAt call along with the position to take. Every call
        // passes an empty string as its last argument.
        List<Integer> lotteryResult = result.getLotteryResult();
        // each number is written into its own view, numa..numj
        baseViewHolder.setText(R.id.numj,
                HttpRequestFactory.appendAt(lotteryResult, 9,
                UrlBuilder.setTextAndRenew(baseViewHolder, R.id.numi,
                HttpRequestFactory.appendAt(lotteryResult, 8,
                UrlBuilder.setTextAndRenew(baseViewHolder, R.id.numh,
                HttpRequestFactory.appendAt(lotteryResult, 7,
                UrlBuilder.setTextAndRenew(baseViewHolder, R.id.numg,
                HttpRequestFactory.appendAt(lotteryResult, 6,
                UrlBuilder.setTextAndRenew(baseViewHolder, R.id.numf,
                HttpRequestFactory.appendAt(lotteryResult, 5,
                UrlBuilder.setTextAndRenew(baseViewHolder, R.id.nume,
                HttpRequestFactory.appendAt(lotteryResult, 4,
                UrlBuilder.setTextAndRenew(baseViewHolder, R.id.numd,
                HttpRequestFactory.appendAt(lotteryResult, 3,
                UrlBuilder.setTextAndRenew(baseViewHolder, R.id.numc,
                HttpRequestFactory.appendAt(lotteryResult, 2,
                UrlBuilder.setTextAndRenew(baseViewHolder, R.id.numb,
                HttpRequestFactory.appendAt(lotteryResult, 1,
                UrlBuilder.setTextAndRenew(baseViewHolder, R.id.numa,
                HttpRequestFactory.appendAt(lotteryResult, 0, new StringBuilder(), "")), "")), "")), "")), "")), "")), "")), "")), "")), ""));
    }
}
