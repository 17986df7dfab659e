/*
 * Binds each LsResult history row. The issue number goes to tv_qihao, and the first three values
 * of getLotteryResult are drawn as dot images through LotteryListDialog.setDotBackground.
 */
package app.live.dialogs;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.LsResult;

import java.util.ArrayList;
import java.util.List;

public final class HistoryAdapter extends BaseQuickAdapter {

    /**
     * Handed to setDotBackground for every dot.
     */
    public final LotteryListDialog owner;

    public HistoryAdapter(LotteryListDialog owner, ArrayList<LsResult> data) {
        super(R.layout.item_history_ks, data);
        this.owner = owner;
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        LsResult tlt = (LsResult) item;
        helper.setText(R.id.tv_qihao, tlt.getExpect());

        TextView dot01 = helper.getView(R.id.dot01);
        TextView dot02 = helper.getView(R.id.dot02);
        TextView dot03 = helper.getView(R.id.dot03);

        // Values after index 2 are skipped, and a shorter list leaves the remaining dots
        // untouched. For example, [2, 5] sets dot01 and dot02 but not dot03.
        List<Integer> gn = tlt.getLotteryResult();
        for (int i = 0; i < gn.size(); i++) {
            if (i == 0) {
                LotteryListDialog.setDotBackground(owner, dot01, gn.get(i));
            } else if (i == 1) {
                LotteryListDialog.setDotBackground(owner, dot02, gn.get(i));
            } else if (i == 2) {
                LotteryListDialog.setDotBackground(owner, dot03, gn.get(i));
            }
        }
    }
}
