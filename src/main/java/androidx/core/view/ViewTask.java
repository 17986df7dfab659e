/*
 * Runs a deferred view adjustment from the view's message queue. Only kind 2 does anything: it
 * sizes the view to the status bar height.
 */
package androidx.core.view;

import android.view.View;
import android.view.ViewGroup;

import com.live.fox.utils.StatusBarUtils;

/**
 * A task posted to a view; kind picks what it does. Kind 2: makes the view (a spacer at the top
 * of a screen drawn under the status bar) as tall as the status bar.
 */
public final class ViewTask implements Runnable {

    private final View view;
    private final int kind;

    public ViewTask(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            // The view must already have layout params, which it has once placed in a parent;
            // setLayoutParams then requests a new layout.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = StatusBarUtils.getStatusBarHeight();
            view.setLayoutParams(params);
        }
    }
}
