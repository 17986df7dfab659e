/*
 * A fragment page listing hot numbers for one odds entry; selections in its adapter add bets to,
 * or remove them from, the slip of the hosting ThaiLotteryActivity. The odds field must be set
 * before the view is created, since the selection callback reads it. The page's items list is the
 * adapter's own list, which HotNumberCallback fills. The companion lists keep the last hot numbers
 * fetched and are shared by all pages.
 */
package live.kotlin.code.ui.thai_lottery

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ToastFragment
import com.live.fox.R
import live.kotlin.code.entity.ThaiBetModel
import live.kotlin.code.entity.ThaiLotteryOdds

class SpecialNumbers : ToastFragment(R.layout.fragment_limit_odds) {
    var selectedIndex = 0

    /* Odds of this page */
    lateinit var odds: ThaiLotteryOdds
    /* Adapter */
    val oddsAdapter = ThaiOddsAdapter()
    /* All items */
    val items = oddsAdapter.items

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list: RecyclerView = view.findViewById(R.id.limit_odds_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = oddsAdapter
        // When isSlc is true, the bet whose identifier equals id is taken off the slip; otherwise
        // addBet receives hot, odds, i and id. The host must be a ThaiLotteryActivity, or the cast
        // throws.
        oddsAdapter.onSelectionChanged = { isSlc, hot, i, id ->
            odds.isSpecial = true
            if (isSlc) {
                val act = requireActivity() as ThaiLotteryActivity
                val models = act.betList
                // Every bet item is expected to be number data here; the last match wins
                var remove: ThaiBetModel.ThaiBetNumberData? = null
                for (model in models) {
                    val numberData = model as ThaiBetModel.ThaiBetNumberData
                    if (numberData.identifier == id) {
                        remove = numberData
                    }
                }
                if (remove != null) {
                    models.remove(remove )
                }
                // When the slip empties, the activity's betStatus row, if there is one, is put
                // back so the empty state shows.
                if (models.isEmpty()) {
                    act.betStatus?.let { models.add(it) }
                }
                act.betAdapter.setModels(models)
            } else {
                val act = requireActivity() as ThaiLotteryActivity
                act.addBet(hot, odds, i, id)
            }
        }
    }

    companion object {
        /**
         * Filled by HotNumberCallback: sxyzNumbers for method "HS-SXYZ", otherHotNumbers for every
         * other method.
         */
        val sxyzNumbers = arrayListOf<String>()
        val otherHotNumbers = arrayListOf<String>()
    }
}
