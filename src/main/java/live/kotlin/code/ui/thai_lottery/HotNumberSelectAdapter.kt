/*
 * Shows a list of SelectModel entries as check boxes and passes each tap to a callback the caller
 * sets. Each holder keeps the adapter it was created for. Its click listener reads the holder's
 * position at tap time and hands the callback that index and the entry's text. The adapter never
 * changes isSelect itself, so a box's checked look changes only after the caller updates the model
 * and rebinds that row.
 */
package live.kotlin.code.ui.thai_lottery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.live.fox.R
import live.kotlin.code.entity.SelectModel

class HotNumberSelectAdapter(val items: List<SelectModel>) : RecyclerView.Adapter<ViewHolder>() {

    internal class HotNumberViewHolder(val rootView: View, adapter: HotNumberSelectAdapter) :
        ViewHolder(rootView) {
        init {
            itemView.setOnClickListener {
                val position = adapterPosition
                // A tap can arrive while the holder is being removed or before it is laid out,
                // when it has no position; indexing items with -1 would throw.
                if (position == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                adapter.onItemClick?.invoke(position, adapter.items[position].text)
            }
        }
    }

    /**
     * 参数1： position（数字在列表中的位置） 参数2：数字文本
     */
    var onItemClick: ((Int, String) -> Unit)? = null

    override fun getItemCount(): Int  = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_hot_number, parent, false)
        return HotNumberViewHolder(inflate, this)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewHolder = holder as HotNumberViewHolder
        val item = items[position]
        val checkBox = viewHolder.rootView.findViewById<CheckBox>(R.id.item_thai_hot_number)
        checkBox.text = item.text
        // The checked state is set from the model on every bind, so a recycled check box never
        // keeps the state of the row it showed before.
        checkBox.isChecked = item.isSelect
    }
}
