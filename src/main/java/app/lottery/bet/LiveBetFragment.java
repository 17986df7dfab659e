/*
 * Gives the confirmation's rows the shared CallbackDispatcher for the game and, when a callback is
 * set, turns it into the factory that receives success.
 */
package app.lottery.bet;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.fox.data.entity.LotteryBetEntity;

import app.ui.dispatch.CallbackDispatcher;

/**
 * The bet confirmation opened from a live room. Its rows go to the shared dispatcher, which opens
 * the change dialog for a row and, on removal, also tells the lottery dialog open in the room.
 */
public class LiveBetFragment extends BetConfirmDialog {

    /** Told when the bets were placed. */
    public interface Callback extends BetActions.SuccessListener {
    }

    /**
     * Read only in onViewCreated, so it must be set before the view is created to take effect.
     */
    public BetActions.SuccessListener callback;

    public static LiveBetFragment newInstance(LotteryBetEntity lotteryBet) {
        LiveBetFragment fragment = new LiveBetFragment();
        Bundle args = new Bundle();
        args.putParcelable("lottery bet key", lotteryBet);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a game the sheet has already been dismissed.
        if (betAdapter == null) return;
        if (callback != null) {
            // The method reference captures the current callback; assigning another one later does
            // not change factory.
            factory = callback::onSuccess;
        }
        // Index 0 is the mode this dispatcher gets for the confirmation list.
        betAdapter.setOnItemChildClickListener(new CallbackDispatcher(this, lotteryBet.getChips(), 0));
    }
}
