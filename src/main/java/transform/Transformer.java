/*
 * One-method contract that takes a bet fragment and an adapter and returns the fragment to
 * display.
 */
package transform;

import adapters.ChannelAdapter;

import app.lottery.bet.LotteryBetFragment;

/**
 * Turns a bet tab page for the channels an adapter lists and returns the page to show.
 */
public interface Transformer {
    LotteryBetFragment transform(LotteryBetFragment fragment, ChannelAdapter adapter);
}
