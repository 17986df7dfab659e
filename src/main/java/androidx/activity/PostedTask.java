/*
 * Runs one of several small deferred actions, chosen by kind, against an untyped target whose type
 * the poster must match to the kind. Any kind not listed does nothing.
 */
package androidx.activity;

import app.live.dialog.DialogQueue;

/**
 * A task posted to a handler or to the UI thread; kind picks what it does with target.
 * Kind 22: the start-up dialog queue's wait is over, so it shows what it holds even when fewer
 * than three slots have reported.
 */
public final class PostedTask implements Runnable {

    public final Object target;
    public final int kind;

    public PostedTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 24:
                // The avatar's temporary image file goes once its upload has been sent.
                ((java.io.File) target).delete();
                break;
            case 29:
                // The envelope rain starts rendering: its view is shown.
                ((app.envelope.AnalyticsGate) target).controller.target.setVisibility(android.view.View.VISIBLE);
                break;
            case 22:
                ((DialogQueue) target).showNext();
                break;
            default:
                break;
        }
    }
}
