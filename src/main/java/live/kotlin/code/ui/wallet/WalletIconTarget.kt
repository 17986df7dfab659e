/*
 * Loads a Glide drawable at size by size pixels into a TextView's left slot, with a theme arrow on
 * the right; WalletAdapter binds one per transfer row.
 */
package live.kotlin.code.ui.wallet

import android.graphics.drawable.Drawable
import android.widget.TextView
import com.live.fox.R
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import compat.ColorCompat

class WalletIconTarget(
    size: Int,
    private val holder: WalletAdapter.WalletViewHolder,
    private val textView: TextView
) : CustomTarget<Drawable>(size, size) {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // The top and bottom slots are null, so only the left logo and right arrow show.
        textView.setCompoundDrawablesWithIntrinsicBounds(
            resource,
            null,
            ColorCompat.ThemeDrawableProvider.getDrawable(holder.root.context, R.drawable.ic_arrow_rights),
            null
        )
    }

    /**
     * Nothing is cleared, so a loaded logo stays on the TextView.
     */
    override fun onLoadCleared(drawable: Drawable?) {
        // No actions needed on load cleared in this case
    }
}
