/*
 * Shows a list of BalanceFun entries in a RecyclerView, each as a text label with its drawable
 * drawn above it. onCreateViewHolder inflates item_balance_fun into a BalanceViewHolder, and
 * onBindViewHolder fills it from the list entry at that position. A tap passes the row position to
 * onItemClick. The list is used as given, so its size sets the row count.
 */
package live.kotlin.code.ui.homegame

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.live.fox.R

import live.kotlin.code.entity.BalanceFun

class BalanceFunAdapter(private val balanceFuns: List<BalanceFun>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The caller sets this; while it is null, taps do nothing.
     */
    var onItemClick: ((Int) -> Unit)? = null

    override fun getItemCount(): Int = balanceFuns.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_balance_fun, parent, false)
        return BalanceViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BalanceViewHolder).bind(balanceFuns[position])
    }

    inner class BalanceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val titleView: TextView = view.findViewById(R.id.balance_func_text)
        init {
            // The listener is attached once per holder and reads adapterPosition at click
            // time, so recycled holders report their current row; it may be NO_POSITION if the row
            // is being removed.
            itemView.setOnClickListener { onItemClick?.invoke(adapterPosition) }
        }
        fun bind(balanceFun: BalanceFun) {
            titleView.text = balanceFun.title
            // The drawable goes in the top slot, so the icon shows above the title.
            titleView.setCompoundDrawablesWithIntrinsicBounds(
                null,
                androidx.core.content.ContextCompat.getDrawable(titleView.context, balanceFun.drawable),
                null,
                null
            )
        }
    }
}
