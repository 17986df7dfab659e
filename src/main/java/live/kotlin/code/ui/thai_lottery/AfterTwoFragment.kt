/*
 * Turns a completed entry in a split input box into a bet on the hosting ThaiLotteryActivity,
 * using odds chosen by the checked tab. The radio group switches between normal and special mode.
 * Each switch sets the input's alignment, clears it and gives the adapter the matching odds list.
 * Entries found in SpecialNumbers.otherHotNumbers first go through a confirm dialog and use the
 * activity's odds_g or odds_f. Other entries are added at once. The host must be a
 * ThaiLotteryActivity, and normalOdds and specialOdds need at least one entry before any input
 * completes.
 */
package live.kotlin.code.ui.thai_lottery

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.live.fox.R
import com.live.fox.ui.view.split.SplitEditText
import kotlinx.coroutines.launch
import app.dialog.ToastFragment
import live.kotlin.code.entity.ConfirmData
import live.kotlin.code.entity.ThaiLotteryOdds
import app.ui.confirm.ConfirmDialogFragment
import com.live.fox.utils.AppUtils

class AfterTwoFragment : ToastFragment(R.layout.fragment_after_two) {
    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    /**
     * Starts at 0. After the first switch it holds a checked radio id, not a position.
     */
    var tabIndex = DEFAULT_TAB_INDEX
    private var specialMode = false
    val odds = ArrayList<ThaiLotteryOdds>()
    val normalOdds = ArrayList<ThaiLotteryOdds>()
    val specialOdds = ArrayList<ThaiLotteryOdds>()

    val oddsAdapter = OddsAdapter()

    private lateinit var splitEdit: SplitEditText

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tabGroup = view.findViewById<RadioGroup>(R.id.after_two_tab)
        // Checked before the listener is attached, so this first selection does not run
        // onTabChecked and specialMode keeps its default false.
        tabGroup.check(R.id.first_after_two)
        tabGroup.setOnCheckedChangeListener { _, checkedId -> onTabChecked(checkedId) }

        view.findViewById<RecyclerView>(R.id.after_two_odds).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = oddsAdapter
        }

        splitEdit = view.findViewById<SplitEditText>(R.id.after_two_box).also {
            it.setOnTextInputListener(object: SplitEditText.OnTextInputListener {
                override fun onTextInputCompleted(text: String) {
                    // By default the first entry of the current mode's list is used. This throws
                    // if that list is empty.
                    var thaiOdds = if (specialMode) specialOdds[0] else normalOdds[0]
                    if (SpecialNumbers.otherHotNumbers.contains(text)) {
                        val tla = requireActivity() as ThaiLotteryActivity
                        // Hot numbers swap in the activity's own odds, odds_g in special mode and
                        // odds_f in normal mode. The !! throws if that field is null.
                        thaiOdds = if (specialMode) tla.odds_g!! else tla.odds_f!!
                        val data = ConfirmData(
                                getString(R.string.confirm_title),
                                getString(R.string.special_number).format(thaiOdds.lines.toString())
                        )
                        ConfirmDialogFragment.newInstance(data).also { df ->
                            val activity = requireActivity()
                            df.onConfirmAction = {
                                thaiOdds.isSpecial = true
                                if (activity is ThaiLotteryActivity) {
                                    (requireActivity() as ThaiLotteryActivity).addBet(text, thaiOdds)
                                }
                            }
                            df.show(requireActivity().supportFragmentManager, "Confirm_Dialog_TAG")
                        }
                    } else {
                        (requireActivity() as ThaiLotteryActivity).addBet(text, thaiOdds, -1, 0L)
                    }
                    // Runs in both branches, so the box is cleared after AppUtils.pause() even
                    // while the confirm dialog may still be open.
                    lifecycleScope.launch {
                        AppUtils.pause()
                        splitEdit.setText("")
                    }
                }

                override fun onTextInputChanged(text: String) = Unit
            })
        }
    }

    private fun onTabChecked(tab: Int) {
        // Unknown ids return here, leaving mode, input and adapter unchanged.
        specialMode = when (tab) {
            R.id.first_after_two -> {
                false
            }
            R.id.second_after_two -> {
                true
            }
            else -> return
        }
        splitEdit.textAlign = if (specialMode) TextAlign.CENTER else TextAlign.RIGHT
        splitEdit.setText("")
        oddsAdapter.setOdds(if (specialMode) specialOdds else normalOdds)
        // tabIndex is updated only after the UI has been refreshed for the new tab.
        if (tabIndex == tab) return
        tabIndex = tab
    }
}
