/*
 * Adds to LotteryBetFragment only what the minute-lottery dialog does differently: grid item
 * clicks go through CallbackRouter, and the chip button opens the chips dialog. All other clicks
 * fall through to the parent's handling.
 */
package app.lottery.bet;

import app.base.MinuteGameDialog;
import mvp.CreatePresenter;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.fox.R;
import com.live.fox.data.entity.response.LiveGame;
import com.live.fox.data.entity.response.MinuteTabItem;
import com.live.fox.ui.dialog.ChipsDialog;


/**
 * The bet dialog of the room's minute lotteries (ssc, pk10, k3 and the like): LotteryBetFragment's
 * screen, where the picks of the shown play tab are capped at the tab's limit (CallbackRouter kind
 * 1) and the chips dialog refreshes this dialog's chip when it closes.
 */
@CreatePresenter(MinuteGameDialog.class)
public class BetChipsFragment extends LotteryBetFragment {

    /** Read only to have the class initialised. */
    public static int initTrigger;

    /**
     * The game and live id are packed into the arguments by the parent's withArguments.
     */
    public static BetChipsFragment newInstance(LiveGame item, long liveId) {
        return withArguments(new BetChipsFragment(), item, liveId);
    }

    /** The play tab whose bet items the grid shows. */
    public MinuteTabItem getCurrentPlay() {
        // selectedItem is the parent's field, so this returns whatever tab the parent last
        // selected.
        return selectedItem;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog closes itself before making the adapter when its arguments are missing.
        if (minuteAdapter != null) {
            minuteAdapter.setOnItemChildClickListener(new CallbackRouter(this, 1));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The chip label and its background both open the chips dialog.
        if (id == R.id.lottery_chips_bg || id == R.id.lottery_chips) {
            // Locked for two seconds, as in LotteryBetFragment, so taps cannot stack chip dialogs.
            chipsText.setClickable(false);
            chipsBackground.setClickable(false);
            // Both views are disabled before the dialog opens, and the TabRunnable posted on the
            // label runs after 2000 ms.
            chipsText.postDelayed(new TabRunnable(this, 0), 2 * 1000);
            ChipsDialog chipsDialog = ChipsDialog.newInstance(1);
            if (!chipsDialog.isAdded()) {
                chipsDialog.show(requireActivity().getSupportFragmentManager(), ChipsDialog.class.getSimpleName());
            }
            return;
        }
        // Any other view keeps the parent's behaviour.
        super.onClick(v);
    }
}
