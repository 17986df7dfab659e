/*
 * Drives the game content list, whose rows are either a single game or a titled group with its own
 * DetailAdapter grid. setData replaces the rows and stores the column count that every group grid
 * uses. A collapsed group shows at most item.number entries. Its toggle label reports the row
 * position through positionListener. Taps on games reach detailListener: single rows directly, and
 * grid cells through DetailClickHandler.
 */
package live.kotlin.code.ui.homegame

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.live.fox.R
import com.live.fox.utils.ImageLoader
import live.kotlin.code.entity.GameModel

class GameCentreAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemViewType maps GameCenterDetail to 0 and GameDetailList to 1, and onCreateViewHolder
     * inflates one layout for each of those values.
     */
    val items = ArrayList<GameModel>()
    inner class GameCentreViewHolder(val root: View) : RecyclerView.ViewHolder(root)
    /**
     * This is the column count for group grids. GridLayoutManager rejects values below 1, so
     * setData must supply a positive count before any group row is bound.
     */
    var spanCount = 0

    /**
     * Replaces all items: rows beyond the new count are reported removed, new ones inserted, and
     * every new position changed.
     */
    fun setData(spanCount: Int, data: List<GameModel>) {
        val oldCount = items.size
        if (items.isNotEmpty()) items.clear()
        items.addAll(data)
        // Example: with 10 old rows and 6 new ones, positions 6 to 9 are reported removed; with 4
        // old and 6 new, positions 4 and 5 are reported inserted.
        if (oldCount > items.size) notifyItemRangeRemoved(items.size, oldCount - items.size)
        if (items.size > oldCount) notifyItemRangeInserted(oldCount, items.size - oldCount)

        // Every surviving position is then marked changed, so rows kept from the old list rebind
        // with their new models.
        var position = 0
        items.forEach { model ->
            notifyItemChanged(position)
            position++
        }
        // This is stored after the notify calls; rows rebind on the next layout pass and read the
        // new value then.
        this.spanCount = spanCount
    }

    var positionListener: ((Int) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is GameModel.GameCenterDetail -> {
                0
            }
            is GameModel.GameDetailList -> {
                1
            }

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as GameCentreViewHolder
        val item = items[position]
        val root = holder.root
        when (item) {
            is GameModel.GameCenterDetail -> {
                item.also {
                    root.findViewById<TextView>(R.id.item_game_single_bottom).text =
                        item.name
                    root.findViewById<ImageView>(R.id.item_game_detail_img).run {
                        ImageLoader.load(context, item.detail, this)
                    }
                }
                holder.itemView.setOnClickListener { detailListener?.invoke(item) }
            }
            is GameModel.GameDetailList -> {
                item.also {
                    root.findViewById<View>(R.id.item_game_list_space).run {
                        // The first row hides its top spacer.
                        if (holder.layoutPosition == 0) visibility = View.GONE
                    }
                    root.findViewById<TextView>(R.id.item_game_list_detail_text).text =
                        item.name
                    root.findViewById<RecyclerView>(R.id.item_game_list).run {
                        // Each bind builds a fresh inner adapter and grid manager, so the grid
                        // reflects the current item and spanCount.
                        val adapter = DetailAdapter()
                        layoutManager = GridLayoutManager(root.context, spanCount)
                        this.adapter = adapter
                        adapter.detailClickListener = DetailClickHandler(this@GameCentreAdapter)
                        val anim = root.findViewById<TextView>(R.id.item_game_detail_bottom)
                        val details = item.list
                        if (details != null) {
                            val data: List<GameModel.GameCenterDetail>
                            val icon: Int
                            // An expanded group shows every entry with the fold label and an up
                            // arrow. A collapsed group shows the first item.number entries with
                            // the expand label and a down arrow.
                            if (item.isExpand) {
                                anim.text = root.context.getString(R.string.fold)
                                data = details
                                icon = R.drawable.ic_arrow_double_up
                            } else {
                                // Example: 8 entries with number 4 show entries 0 to 3, while 3
                                // entries with number 4 show all 3.
                                data = if (details.size > item.number.toInt())
                                    details.subList(0, item.number.toInt())
                                else details
                                anim.text = root.context.getString(R.string.expand)
                                icon = R.drawable.ic_arrow_double_down
                            }
                            adapter.details.run {
                                clear()
                                addAll(data)
                            }
                            anim.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                null,
                                null,
                                ContextCompat.getDrawable(root.context, icon),
                                null
                            )
                            // The toggle appears only when the entries outnumber item.number, so a
                            // group that already fits shows no label in either state.
                            if (details.size > item.number.toInt()) {
                                anim.visibility = View.VISIBLE
                            } else {
                                anim.visibility = View.GONE
                            }
                        }
                        // layoutPosition is read at tap time, so the reported position follows any
                        // later move of this row.
                        anim.setOnClickListener { positionListener?.invoke(holder.layoutPosition) }
                    }
                }
            }

        }
    }

    /**
     * A null value means game taps do nothing; loadGameData assigns the listener.
     */
    var detailListener: ((GameModel.GameCenterDetail) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val root: View
        return when (viewType) {
            0 -> {
                root = inflater.inflate(R.layout.item_game_single, parent, false)
                GameCentreViewHolder(root)
            }
            1 -> {
                root = inflater.inflate(R.layout.item_game_list, parent, false)
                GameCentreViewHolder(root)
            }
            else -> throw IllegalArgumentException("Invalid type")
        }
    }
}
