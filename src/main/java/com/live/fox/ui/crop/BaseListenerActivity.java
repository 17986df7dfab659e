/*
 * An abstract Activity base that forwards the create, destroy, start and stop callbacks to the
 * listeners in a shared public list. Each callback runs the superclass method first and then the
 * listeners in list order.
 */
package com.live.fox.ui.crop;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * A base (@link android.app.Activity) that supports lifecycle (@link
 * BaseListenerActivity.LifecycleListener)s.
 */
public abstract class BaseListenerActivity extends Activity {

    /**
     * A listener added after onCreate has run never gets handleCreate. Changing the list while a
     * callback is iterating it can throw ConcurrentModificationException.
     */
    public final ArrayList<LifecycleListener> listeners = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (LifecycleListener listener : listeners){
            listener.handleCreate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (LifecycleListener l :listeners) {
            l.handleDestroy();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        for (LifecycleListener lifecycleListener : listeners) {
            lifecycleListener.handleStart();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        for (LifecycleListener lifecycleListener : listeners) {
            lifecycleListener.handleStop();
        }
    }

    public interface LifecycleListener {
        void handleCreate();
        void handleDestroy();
        void handleStart();
        void handleStop();
    }

    /**
     * Fixes handleCreate as a no-op, so subclasses supply only destroy, start and stop handling.
     */
    public abstract static class EmptyLifecycleListener implements LifecycleListener {

        @Override
        public final void handleCreate() {

        }

    }
}
