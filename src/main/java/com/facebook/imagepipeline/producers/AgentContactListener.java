/*
 * Carries the three values the agent tip dialog's confirm action needs.
 */
package com.facebook.imagepipeline.producers;

import app.live.dialogs.TipDialogFragment;

/**
 * The confirm listener of the agent tip dialog: a picks the contact channel (1 QQ, 2 WeChat), b
 * is the recharge activity and c the agent picked.
 */
public final class AgentContactListener implements TipDialogFragment.Listener {
    public final int a;
    public final Object b;
    public final Object c;

    /**
     * The constructor takes b first and a second, an order that differs from the fields.
     */
    public AgentContactListener(Object b, int a, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
