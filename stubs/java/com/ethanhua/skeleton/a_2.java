// Stand-in for the refused skeleton library (com.ethanhua.skeleton): only the members this app calls.
package com.ethanhua.skeleton;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerViewSkeletonScreen under the short name of the obfuscated build that part of the app
 * uses; a_2.a_3 is its builder.
 */
public class a_2 extends RecyclerViewSkeletonScreen {

    protected a_2(a_3 builder) {
        super(builder);
    }

    public static class a_3 extends RecyclerViewSkeletonScreen.Builder {
        public a_3(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        public a_2 a() {
            a_2 screen = new a_2(this);
            screen.show();
            return screen;
        }
    }
}
