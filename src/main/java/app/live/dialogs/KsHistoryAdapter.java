/*
 * Binds one draw row: the issue from getExpect goes into tv_qihao, and the first three result
 * values set the backgrounds of dot01 to dot03 through KsHistoryDialog.setDotBackground.
 */
package app.live.dialogs;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.LsResult;

import java.util.ArrayList;
import java.util.List;

public final class KsHistoryAdapter extends BaseQuickAdapter<LsResult, BaseViewHolder> {
    public final KsHistoryDialog dialog;

    public KsHistoryAdapter(KsHistoryDialog dialog, ArrayList<LsResult> list) {
        super(R.layout.item_history_ks, list);
        this.dialog = dialog;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, LsResult result) {

        baseViewHolder.setText(R.id.tv_qihao, result.getExpect());
        TextView dot01 = baseViewHolder.getView(R.id.dot01);
        TextView dot02 = baseViewHolder.getView(R.id.dot02);
        TextView dot03 = baseViewHolder.getView(R.id.dot03);
        List<Integer> lotteryResult = result.getLotteryResult();
        KsHistoryDialog dialog = this.dialog;
        // Positions 0, 1 and 2 go to dot01, dot02 and dot03, and values past position 2 are
        // ignored. With fewer than three values, the remaining dots keep their current background.
        // For [3, 1, 6] the dots get dot03, dot01 and dot06.
        for (int i = 0; i < lotteryResult.size(); i++) {
            if (i == 0) {
                dialog.setDotBackground(dot01, lotteryResult.get(i));
            }else {
                if (i == 1) {
                    dialog.setDotBackground(dot02, lotteryResult.get(i));
                }else {
                    if (i == 2){
                        dialog.setDotBackground(dot03, lotteryResult.get(i));
                    }
                }
            }
        }
    }
}
