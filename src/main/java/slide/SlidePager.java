/*
 * ViewPager with the two standard constructors, one for code and one for XML inflation, plus
 * scrollTo, which jumps to a page index without smooth scrolling.
 */
package slide;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of live rooms: one page a room, swiped from one to the next. scrollTo(index) moves to a
 * room without the swipe animation.
 */
public class SlidePager extends ViewPager {

    public SlidePager(Context context) {
        super(context);
    }

    public SlidePager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Overloads View.scrollTo(int, int) by argument count, so pixel scrolling still works as
     * before.
     */
    public void scrollTo(int index) {
        setCurrentItem(index, false);
    }
}
