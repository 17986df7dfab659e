/*
 * Builds a full-screen menu dialog holding one heading and three icon entries (betting record,
 * lottery result, play description) in a vertical list. A tap on the outside area dismisses it
 * through listener type 4. Picking an entry dismisses the dialog first and then passes the adapter
 * position to onMenuSelected. When there is no handler, the position goes to a
 * MenuItemSelectAction built over the hosting ThaiLotteryActivity.
 */
package live.kotlin.code.ui.thai_lottery

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.FullScreenDialogFragment
import com.live.fox.R
import live.kotlin.code.entity.ThaiMenuModel
import live.kotlin.code.entity.ThaiMenuModel.ThaiIconMenuData
import live.kotlin.code.entity.ThaiMenuModel.ThaiMenuData

/**
 * Without a handler (a menu that the framework restores) a pick goes to the Thai lottery screen's
 * own menu actions.
 */
class ThaiMenuFragment(private val onMenuSelected: ((Int) -> Unit)? = null) :
    FullScreenDialogFragment(R.layout.fragment_thai_meun) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.thai_full_menu_list)

        val menus = mutableListOf<ThaiMenuModel>()
        view.findViewById<View>(R.id.thai_full_outside)
            .setOnClickListener(ThaiLotteryClickListener(this, 4))
        // The heading takes position 0, so the three entries below are delivered as positions 1, 2
        // and 3.
        menus.add(ThaiMenuData(getString(R.string.menu)))
        menus.add(ThaiIconMenuData(getString(R.string.betting_record), R.drawable.ic_bet_record))
        menus.add(ThaiIconMenuData(getString(R.string.lottery_result), R.drawable.ic_prize))
        menus.add(ThaiIconMenuData(getString(R.string.play_description), R.drawable.ic_questions))

        val menuAdapter = ThaiMenuAdapter(menus)
        // The fallback casts the host activity, so without a handler this throws
        // ClassCastException unless the host is a ThaiLotteryActivity.
        menuAdapter.onItemClick = {
            dismiss()
            (onMenuSelected ?: MenuItemSelectAction(requireActivity() as ThaiLotteryActivity))(it)
        }
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = menuAdapter
    }
}
