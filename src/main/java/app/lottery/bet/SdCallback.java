/*
 * Fills up to six play cells of LotteryBetDialog from the server's play list and keeps the
 * dialog's play, name and odds view lists in cell order for refreshPlayItem.
 */
package app.lottery.bet;

import android.view.View;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.data.entity.cp.GetLotteryPowerBean;
import com.live.fox.utils.ToastUtils;

import java.util.List;

import app.base.HttpCallback;

/**
 * Puts the xoc dia plays the server answers into the dialog's play cells: each cell holds its
 * play as tag, shows its name and odds, and a tap picks or drops it. Cells without a play stay
 * hidden.
 */
public final class SdCallback extends HttpCallback<List<GetLotteryPowerBean>> {

    /** The play cells of fragment_dialog_se_die, in the order of the plays. */
    private static final int[] CELLS = {R.id.sdPlay1, R.id.sdPlay2, R.id.sdPlay3, R.id.sdPlay4, R.id.sdPlay5, R.id.sdPlay6};

    public final LotteryBetDialog dialog;
    public final View root;

    public SdCallback(LotteryBetDialog dialog, View root) {
        this.dialog = dialog;
        this.root = root;
    }

    @Override
    public void onResult(int code, String msg, List<GetLotteryPowerBean> data) {
        // An answer after the dialog was removed is dropped without a toast.
        if (!dialog.isAdded()) return;
        // On a failure the server message is shown and the dialog's lists keep what they held.
        if (code != 0 || data == null) {
            ToastUtils.show(msg);
            return;
        }
        dialog.powerBeans = data;
        // The lists are emptied so that a second answer does not append its views after the first
        // answer's.
        dialog.playViews.clear();
        dialog.tagViews.clear();
        dialog.numberViews.clear();
        for (int i = 0; i < CELLS.length; i++) {
            View cell = root.findViewById(CELLS[i]);
            // With fewer plays than cells the rest are hidden: four plays leave cells 5 and 6
            // gone.
            if (i >= data.size()) {
                cell.setVisibility(View.GONE);
                continue;
            }
            GetLotteryPowerBean bean = data.get(i);
            cell.setVisibility(View.VISIBLE);
            // The click handler reads the play back from this tag instead of from data.
            cell.setTag(bean);
            TextView name = cell.findViewById(R.id.tvPlayName);
            TextView odds = cell.findViewById(R.id.tvPlayOdds);
            name.setText(bean.getPlayName());
            // The lines value is shown in the odds view.
            odds.setText(String.valueOf(bean.getLines()));
            dialog.playViews.add(cell);
            dialog.tagViews.add(name);
            // The three lists are filled only for visible cells and in the same order, so index i
            // in each matches position i.
            dialog.numberViews.add(odds);
            final int position = i;
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GetLotteryPowerBean play = (GetLotteryPowerBean) v.getTag();
                    // A tap toggles the play's check flag and redraws that cell.
                    play.setCheck(!play.isCheck());
                    dialog.refreshPlayItem(position);
                }
            });
            // Draws each cell once at fill time, before any tap.
            dialog.refreshPlayItem(i);
        }
    }
}
