/*
 * Gives each item the same offset on all four sides. The offsets of neighbouring items add up, so
 * two items are 2 × space apart while the outer edges get space once; for example, space 8 leaves
 * 16 pixels between items.
 */
package app.ui.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the same space (pixels) around every item of a list or grid.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacingDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
