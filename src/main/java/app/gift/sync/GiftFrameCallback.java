package app.gift.sync;

import kotlinx.coroutines.c0_2;

/**
 * Frame callback bound to the dialog, created with 19.
 */
public final class GiftFrameCallback extends c0_2 {

    public final DialogHost owner;

    public GiftFrameCallback(DialogHost dialogHost) {
        super(19);
        this.owner = dialogHost;
    }
}
