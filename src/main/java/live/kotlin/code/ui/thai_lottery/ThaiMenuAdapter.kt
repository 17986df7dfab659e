/*
 * Renders a menu from ThaiMenuModel entries of two kinds: a plain text heading (view type 0) and
 * an icon entry (view type 1). Only icon rows get a click listener, attached during bind on their
 * TextView. It forwards the holder's position at tap time to onItemClick. Positions count heading
 * rows too, so in ThaiMenuFragment's list the first icon entry arrives as 1.
 */
package live.kotlin.code.ui.thai_lottery

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.live.fox.R
import live.kotlin.code.entity.ThaiMenuModel
import live.kotlin.code.entity.ThaiMenuModel.ThaiIconMenuData
import live.kotlin.code.entity.ThaiMenuModel.ThaiMenuData
import android.view.View

class ThaiMenuAdapter(val items: List<ThaiMenuModel>) : RecyclerView.Adapter<ViewHolder>() {

    internal class ThaiMenuViewHolder(val rootView: View) : ViewHolder(rootView)

    /**
     * Receives the adapter position of the tapped icon row, counted with any heading rows before
     * it.
     */
    var onItemClick: ((Int) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    /**
     * These numbers must match the cases in onCreateViewHolder, or it throws
     * IllegalArgumentException.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is ThaiMenuData -> 0
        is ThaiIconMenuData -> 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutId = when (viewType) {
            0 -> R.layout.item_thai_menu_dialog_text
            1 -> R.layout.item_thai_menu_icon
            else -> throw IllegalArgumentException("Invalid type")
        }

        val inflate = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return ThaiMenuViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewHolder = holder as ThaiMenuViewHolder
        val item = items[position]
        viewHolder.rootView.apply {
            when (item) {
                is ThaiMenuData -> {
                    findViewById<TextView>(R.id.thai_left_menu_text).text = item.title
                }

                is ThaiIconMenuData -> {
                    findViewById<TextView>(R.id.item_thai_menu_icon).apply {
                        text = item.title
                        // The icon is drawn to the left of the title at its intrinsic size, with
                        // no drawable on the other sides.
                        setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, item.icon), null, null, null)

                        // The listener is set again on each bind and reads the position when
                        // tapped, not at bind time, so it stays right after rows move without a
                        // rebind.
                        setOnClickListener {
                            val position = viewHolder.adapterPosition
                            // A tap on a holder that is being removed has no position and is
                            // dropped.
                            if (position == RecyclerView.NO_POSITION) {
                                return@setOnClickListener
                            }
                            onItemClick?.invoke(position)
                        }
                    }
                }
            }
        }
    }
}
