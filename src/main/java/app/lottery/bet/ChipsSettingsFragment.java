package app.lottery.bet;

import app.base.MinuteGameDialog;
import mvp.CreatePresenter;
import com.live.fox.data.entity.LotteryBetEntity;
import com.live.fox.data.entity.response.LiveGame;

/**
 * The bet dialog of the Hanoi lottery (yn_hncp): BetChipsFragment's screen with the Hanoi play
 * tabs, refreshed under its own name when the chips dialog closes (ChipsDialog flag 2).
 */
@CreatePresenter(MinuteGameDialog.class)
public class ChipsSettingsFragment extends BetChipsFragment {

    public static ChipsSettingsFragment newInstance(LiveGame item, long liveId) {
        ChipsSettingsFragment fragment = withArguments(new ChipsSettingsFragment(), item, liveId);
        // Hanoi issues last three minutes: the dialog counts down the three-minute issue.
        ((LotteryBetEntity) fragment.requireArguments().getParcelable("lottery bet key")).setThreeMinute(true);
        return fragment;
    }

    @Override
    public int chipsFlag() {
        return 2;
    }
}
