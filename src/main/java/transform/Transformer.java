package transform;

import adapters.ChannelAdapter;

import ui.BetTabFragment;

/**
 * Turns a bet tab page for the channels an adapter lists and returns the page to show.
 */
public interface Transformer {
    BetTabFragment transform(BetTabFragment fragment, ChannelAdapter adapter);
}
