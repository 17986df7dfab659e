/*
 * Shows a grid of lottery odds in a RecyclerView and keeps a toggled selection of them. Other code
 * appends beans through addOdds, which works even before the view exists because the adapter is
 * created lazily and holds the items. onViewCreated then attaches the grid and installs the toggle
 * listener. Selection is held both in selectedOdds and in each bean's isCheck flag, and the
 * listener flips the two together.
 */
package live.kotlin.code.ui.thai_lottery.live_room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.live.fox.R
import com.live.fox.data.entity.cp.GetLotteryPowerBean
import app.ui.confirm.MultiActionClickListener

/**
 * spanCount is the grid column count; spanCount 4 or layoutStyle NONE picks the single-row item
 * layout, anything else the second one. Both are kept in the arguments, so a fragment that the
 * framework restores has them too.
 */
class ThaiLotteryOddsFragment() : Fragment(R.layout.layout_recycler_view) {
    /**
     * The no-argument primary constructor is the one the framework uses to re-create the fragment;
     * this one only fills the arguments that the getters read.
     */
    constructor(spanCount: Int, layoutStyle: Int) : this() {
        arguments = bundleOf("spanCount" to spanCount, "layoutStyle" to layoutStyle)
    }

    /**
     * The value is read from the arguments on each access. requireArguments throws when the
     * fragment has no arguments, and a missing key reads as 0.
     */
    private val spanCount: Int get() = requireArguments().getInt("spanCount")
    private val layoutStyle: Int get() = requireArguments().getInt("layoutStyle")

    /**
     * The adapter is created on first use, so it and its items survive view re-creation and get
     * re-attached in onViewCreated.
     */
    val adapter by lazy { OddsAdapter(spanCount, layoutStyle) }

    fun addOdds(odds: List<GetLotteryPowerBean>) {
        // Appends, so repeated calls accumulate items, and redraws the whole list.
        adapter.items.addAll(odds)
        adapter.notifyDataSetChanged()
    }

    /**
     * Holds the beans the user has checked; appending more odds does not clear it.
     */
    val selectedOdds = mutableListOf<GetLotteryPowerBean>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view_list)
        recyclerView.layoutManager = GridLayoutManager(requireContext(), spanCount)
        recyclerView.adapter = adapter

        // 处理选中逻辑

        adapter.checkListener = { odd, position ->
            if (!selectedOdds.contains(odd)) {
                selectedOdds.add(odd)
                odd.isCheck = true
                adapter.notifyItemChanged(position)

            } else {
                odd.isCheck = false
                selectedOdds.remove(odd)

                adapter.notifyItemChanged(position)
            }
        }
    }

    class OddsAdapter(private val spanCount: Int, private val layoutStyle: Int) : RecyclerView.Adapter<OddsAdapter.OddsViewHolder>() {

        /**
         * The fragment sets this in onViewCreated; nothing in this adapter calls it directly.
         */
        var checkListener: ((GetLotteryPowerBean, Int) -> Unit)? = null
        val items = mutableListOf<GetLotteryPowerBean>()
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OddsViewHolder {
            val layoutId = if (spanCount == 4 || layoutStyle == OddsViewHolder.NONE) {
                R.layout.itme_thai_room_odds
            } else {
                R.layout.itme_thai_room_odds_two
            }
            val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            return OddsViewHolder(view)
        }

        override fun onBindViewHolder(holder: OddsViewHolder, position: Int) {
            // Each bind redraws the name and check state from the bean, so isCheck has to be kept
            // in step with selectedOdds.
            val odd = items[position]
            val itemView = holder.itemView
            itemView.findViewById<RadioButton>(R.id.thai_lottery_odds_name).apply {
                this.text = odd.customDetailName
                isChecked = odd.isCheck
            }
            itemView.findViewById<TextView>(R.id.thai_lottery_odds).text = odd.lines.toString()

            // A new listener is built on every bind, carrying this bean, the holder and this
            // adapter.
            itemView.setOnClickListener(MultiActionClickListener(odd, 2, holder, this))
        }

        override fun getItemCount(): Int = items.size

        class OddsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            companion object {

                /**
                 * layoutStyle 为该值时使用 itme_thai_room_odds 布局
                 */
                const val NONE = 0
            }
        }
    }
}
