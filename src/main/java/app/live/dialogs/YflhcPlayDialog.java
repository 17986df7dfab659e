/*
 * Supplies the row adapter for a paged mark-six draw history; paging and loading come from the
 * list fragment it extends. newInstance passes the lottery name and nickname through withLottery.
 */
package app.live.dialogs;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.LsResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Draw history sheet of the mark-six lottery (yflhc): the issue and its seven numbers per row,
 * paged by pull to refresh and load more.
 */
public class YflhcPlayDialog extends RefreshListFragment {

    public static YflhcPlayDialog newInstance(String lotteryName, String nickName) {
        return withLottery(new YflhcPlayDialog(), lotteryName, nickName);
    }

    @Override
    protected BaseQuickAdapter<LsResult, BaseViewHolder> createAdapter() {
        return new DrawAdapter(new ArrayList<>());
    }

    /** One mark-six draw: the issue and its seven numbers, the seventh being the special one. */
    public static final class DrawAdapter extends BaseQuickAdapter<LsResult, BaseViewHolder> {
        /**
         * Number views of a row, in display order; position i of the draw result goes to the i-th
         * id.
         */
        private static final int[] NUMBERS = {R.id.numa, R.id.numb, R.id.numc, R.id.numd, R.id.nume, R.id.numf, R.id.numg, R.id.numh, R.id.numi, R.id.numj};

        public DrawAdapter(List<LsResult> data) {
            super(R.layout.item_history_ssc, data);
        }

        @Override
        public void convert(BaseViewHolder helper, LsResult item) {
            helper.setText(R.id.tv_qihao, item.getExpect());
            List<Integer> numbers = item.getLotteryResult();
            for (int i = 0; i < NUMBERS.length; i++) {
                // Slots past the end of the result are hidden, and all slots are hidden when the
                // result is null. For example, a seven-number draw fills the first seven views and
                // hides the rest.
                boolean shown = numbers != null && i < numbers.size();
                helper.setVisible(NUMBERS[i], shown);
                if (shown) {
                    helper.setText(NUMBERS[i], String.valueOf(numbers.get(i)));
                }
            }
        }
    }
}
