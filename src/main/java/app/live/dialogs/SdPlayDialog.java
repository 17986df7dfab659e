/*
 * Supplies the row adapter for a paged xoc dia draw history; the list fragment it extends does the
 * paging. newInstance passes the lottery name and nickname through withLottery. createAdapter
 * returns an adapter with an empty list, which the list fragment fills.
 */
package app.live.dialogs;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.LsResult;
import com.live.fox.data.entity.cp.CpFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Draw history sheet of xoc dia (sd): the issue and its four coins per row, paged by pull to
 * refresh and load more. Arguments: lotteryName and nickName.
 */
public class SdPlayDialog extends RefreshListFragment {

    public static SdPlayDialog newInstance(String lotteryName, String nickName) {
        return withLottery(new SdPlayDialog(), lotteryName, nickName);
    }

    @Override
    protected BaseQuickAdapter<LsResult, BaseViewHolder> createAdapter() {
        return new DrawAdapter(new ArrayList<>());
    }

    /** One xoc dia draw: the issue and its four coins, red or white. */
    public static final class DrawAdapter extends BaseQuickAdapter<LsResult, BaseViewHolder> {

        public DrawAdapter(List<LsResult> data) {
            super(R.layout.item_history_sd, data);
        }

        @Override
        public void convert(BaseViewHolder helper, LsResult item) {
            helper.setText(R.id.tv_qihao, item.getExpect());
            // The draw's result list and all four coin views go to CpFactory.showSeDie together,
            // so the row layout must hold all four ids.
            CpFactory.showSeDie(item.getLotteryResult(), helper.getView(R.id.sdnuma), helper.getView(R.id.sdnumb),
                    helper.getView(R.id.sdnumc), helper.getView(R.id.sdnumd));
        }
    }
}
