package com.live.fox;

/**
 * Holder whose static field is read to make sure the class is initialised before a dialog
 * callback runs.
 */
public final class DialogHost {
    public static int initTrigger;

    private DialogHost() {
    }
}
