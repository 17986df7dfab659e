/*
 * Creates one row per string in items, but every row shows the same fixed service-online text
 * instead of the string. A click reports the row position through itemClickListener, so the owner
 * can look up the matching entry.
 */
package live.kotlin.code

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.live.fox.R

class CustomerAdapter(val items: List<String>) : RecyclerView.Adapter<CustomerAdapter.ItemViewHolder>() {

    var itemClickListener: ((Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val textView = holder.textView
        val context = textView.context
        textView.text = context.getString(R.string.service_online)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_customer, viewGroup,false)
        return ItemViewHolder(view)
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.item_customer_text)

        init {
            itemView.setOnClickListener {
                // adapterPosition is RecyclerView.NO_POSITION (-1) when the holder is no longer
                // bound. The listener receives that value unchanged.
                itemClickListener?.invoke(adapterPosition)
            }
        }

    }

}
