/*
 * Ties a rain to its activity and its view; the activity is fixed for the controller's life, while
 * target is public and can be swapped or cleared.
 */
package app.envelope;

import android.app.Activity;
import android.view.View;

/**
 * The screen an envelope rain plays on: its activity, and the view (the rain's TextureView) that
 * is shown while the rain renders and hidden when it ends.
 */
public final class EnvelopeController {
    public final Activity activity;
    /** The view the rain is drawn in; null while the screen has none. */
    public View target;

    public EnvelopeController(Activity activity, View target) {
        this.activity = activity;
        this.target = target;
    }
}
