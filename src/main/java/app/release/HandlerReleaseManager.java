/*
 * Batches Releasable items and releases them when releaseTask runs, with a Handler bound to the
 * main thread's Looper. remove takes an item back out of the pending batch.
 */
package app.release;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class HandlerReleaseManager extends ReleaseManager {
    public final Runnable releaseTask = new Runnable() {
        @Override
        public final void run() {
            HandlerReleaseManager manager = HandlerReleaseManager.this;
            ArrayList items;
            // Swap the lists so the pending items are released outside the lock
            synchronized (manager.lock) {
                ArrayList<Releasable> previous = manager.releasingItems;
                // After the swap, items and releasingItems are the same list, and the old
                // releasing list, emptied by the previous run, takes new pending items.
                items = manager.releasingItems = manager.pendingReleases;
                manager.pendingReleases = previous;
            }
            for (int i = 0; i < items.size(); i++) {
                manager.releasingItems.get(i).release();
            }
            manager.releasingItems.clear();
        }
    };
    public ArrayList<Releasable> pendingReleases;
    public ArrayList<Releasable> releasingItems;
    public final Object lock;
    public final Handler handler;

    public HandlerReleaseManager() {
        this.lock = new Object();
        this.handler = new Handler(Looper.getMainLooper());
        this.pendingReleases = new ArrayList<>();
        this.releasingItems = new ArrayList<>();
    }

    @Override
    public void remove(Releasable item) {
        synchronized (this.lock) {
            // Only items still pending can be removed; once swapped into releasingItems, they are
            // released anyway.
            this.pendingReleases.remove(item);
        }
    }
}
