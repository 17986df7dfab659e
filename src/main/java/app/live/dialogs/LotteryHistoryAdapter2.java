/*
 * Binds one lottery draw per row: the draw number goes into its own view and the first five drawn
 * numbers fill views a to e. Views f to j are hidden, so a row never shows more than five numbers.
 * The numbers are passed from view to view through a chain of StringBuilder calls on helper
 * classes.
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

public final class LotteryHistoryAdapter2 extends BaseQuickAdapter<LsResult, BaseViewHolder> {

    /**
     * The raw list becomes the adapter's data, and each row uses item_history_ssc.
     */
    public LotteryHistoryAdapter2(ArrayList data) {
        super(R.layout.item_history_ssc, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, LsResult item) {
        helper.setText(R.id.tv_qihao, item.getExpect());

        List<Integer> nums = item.getLotteryResult();

        // each drawn number goes into its own view, the builder is renewed after every view
        StringBuilder rs = UrlBuilder.bindText(helper, R.id.numa, HttpRequestFactory.appendItem(nums, 0, new StringBuilder(), ""));
        rs = UrlBuilder.bindText(helper, R.id.numb, HttpRequestFactory.appendItem(nums, 1, rs, ""));
        rs = UrlBuilder.bindText(helper, R.id.numc, HttpRequestFactory.appendItem(nums, 2, rs, ""));
        rs = UrlBuilder.bindText(helper, R.id.numd, HttpRequestFactory.appendItem(nums, 3, rs, ""));

        // The last digit is set directly, so no builder is carried past it.
        helper.setText(R.id.nume, HttpRequestFactory.appendItem(nums, 4, rs, ""));

        // The layout has room for ten numbers, but only five are used for this lottery type.
        helper.setVisible(R.id.numf, false);
        helper.setVisible(R.id.numg, false);
        helper.setVisible(R.id.numh, false);
        helper.setVisible(R.id.numi, false);
        helper.setVisible(R.id.numj, false);
    }
}
