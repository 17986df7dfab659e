// Stand-in for the refused SwipeRecyclerView library: only the members this app calls.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Row layout of a swipe-menu list: the content view with its menus behind it.
 */
public class SwipeMenuLayout extends FrameLayout {
    /**
     * Plain FrameLayout: no menus or swiping, unlike the library's.
     */
    public SwipeMenuLayout(Context context) {
        super(context);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
