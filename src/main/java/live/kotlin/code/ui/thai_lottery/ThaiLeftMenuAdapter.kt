/*
 * Shows a list of checkable menu entries with one selected at a time. Clicks are only reported
 * through onItemSelected, and the owner must call updateSelection to move the check. setItems
 * replaces the whole list.
 */
package live.kotlin.code.ui.thai_lottery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.live.fox.R
import live.kotlin.code.entity.SelectModel

class ThaiLeftMenuAdapter : RecyclerView.Adapter<ThaiLeftMenuAdapter.MenuViewHolder>() {

    val items: ArrayList<SelectModel> = ArrayList()
    var onItemSelected: ((Int) -> Unit)? = null

    fun setItems(data: List<SelectModel>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Both indices must be valid, and if they are equal the entry stays selected, since true is
     * written last.
     */
    fun updateSelection(oldIndex: Int, newIndex: Int) {
        items[oldIndex].isSelect = false
        items[newIndex].isSelect = true
        notifyItemChanged(oldIndex)
        notifyItemChanged(newIndex)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val item = items[position]
        val checkBox = holder.rootView.findViewById<CheckBox>(R.id.thai_left_menu)
        checkBox.text = item.text
        checkBox.isChecked = item.isSelect
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_thai_left_menu, parent, false)
        return MenuViewHolder(view)
    }

    inner class MenuViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        init {
            itemView.setOnClickListener {
                // The position is read at click time, so it reflects changes made since the row
                // was bound.
                onItemSelected?.invoke(adapterPosition)
            }
        }
    }
}
