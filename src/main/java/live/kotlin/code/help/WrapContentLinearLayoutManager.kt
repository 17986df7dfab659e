/*
 * Lays out RecyclerView items in a grid of spanCount columns. If a layout pass throws
 * IndexOutOfBoundsException, it logs the error and skips that pass instead of crashing.
 */
package live.kotlin.code.help

import android.content.Context
import android.util.Log

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class WrapContentLinearLayoutManager : GridLayoutManager {
    constructor(context: Context?, spanCount: Int) : super(context, spanCount)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e("CustomGridLayoutManager", "Exception: ${e.message}")
        }
    }
}
