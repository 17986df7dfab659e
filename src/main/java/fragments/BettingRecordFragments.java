/*
 * Passes all four arguments unchanged to ZenredorFragment.newInstance; for example, pageNum 3
 * gives the page of won bets.
 */
package fragments;

import app.zenredor.ZenredorFragment;

/**
 * The pages of the betting record screen: each is a ZenredorFragment listing the user's bets of
 * one lottery, filtered by pageNum (sent as queryType: 0 all, 1 not drawn, 2 lost, 3 won, 4 tie).
 */
public final class BettingRecordFragments {

    private BettingRecordFragments() {
    }

    public static ZenredorFragment newInstance(int pageNum, long uid, String lotteryName, int type) {
        return ZenredorFragment.newInstance(pageNum, uid, lotteryName, type);
    }
}
