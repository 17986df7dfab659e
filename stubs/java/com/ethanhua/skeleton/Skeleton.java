// Stand-in for the refused skeleton library (com.ethanhua.skeleton): only the members this app calls.
package com.ethanhua.skeleton;

import androidx.recyclerview.widget.RecyclerView;

/** Starts building a skeleton screen for a list. */
public final class Skeleton {
    private Skeleton() {
    }

    public static RecyclerViewSkeletonScreen.Builder bind(RecyclerView recyclerView) {
        return new RecyclerViewSkeletonScreen.Builder(recyclerView);
    }
}
