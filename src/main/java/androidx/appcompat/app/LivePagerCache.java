/*
 * Holds one process-wide anchor list, created eagerly and shared by every caller through
 * getInstance. The list is public and has no locking of its own.
 */
package androidx.appcompat.app;

import com.live.fox.data.entity.Anchor;

import java.util.ArrayList;

/**
 * The anchors that the live room pager can swipe between; screens that open one room by itself
 * empty it first.
 */
public final class LivePagerCache {
    private static final LivePagerCache INSTANCE = new LivePagerCache();

    public final ArrayList<Anchor> anchors = new ArrayList<>();

    private LivePagerCache() {
    }

    public static LivePagerCache getInstance() {
        return INSTANCE;
    }
}
