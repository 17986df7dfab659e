/*
 * Shows a two-option radio tab, a two-column grid of odds and a split input box. Tapping a grid
 * cell moves the selection, but only in normal mode. When input completes, the bet uses the first
 * special entry in special mode, or the normal entry at selectedIndex. If the text is one of
 * SpecialNumbers.sxyzNumbers and the default row is selected, the bet goes through a confirm
 * dialog with the activity's own odds. Otherwise it is added at once, and in both cases the box is
 * cleared afterwards.
 */
package live.kotlin.code.ui.thai_lottery

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.live.fox.R
import com.live.fox.ui.view.split.SplitEditText
import app.ui.confirm.ConfirmDialogFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import app.base.CheckChangeListener
import live.kotlin.code.entity.ConfirmData
import live.kotlin.code.entity.ThaiLotteryOdds

class AfterThreeFragment : Fragment(R.layout.fragment_after_three) {
    private var oddsRecycler: RecyclerView? = null
    var pendingIndex = 0
    /**
     * Starts at 0, which equals DEFAULT_INDEX, so the special-number confirm path applies until
     * another cell is picked.
     */
    var selectedIndex = 0
    var isSpecialMode = false

    val oddsAdapter = OddsAdapter()
    val allOdds = ArrayList<ThaiLotteryOdds>()
    val normalOdds = ArrayList<ThaiLotteryOdds>()
    val specialOdds = ArrayList<ThaiLotteryOdds>()

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val afterThreeTab = view.findViewById<RadioGroup>(R.id.after_three_tab)
        val consistentOrder = view.findViewById<RadioButton>(R.id.after_three_consistent_order)
        val inconsistentOrder = view.findViewById<RadioButton>(R.id.after_three_inconsistent_order)
        consistentOrder.text = getString(R.string.thai_first_after_three)
        inconsistentOrder.text = getString(R.string.thai_extra_after_three)

        afterThreeTab.check(R.id.after_three_consistent_order)

        oddsRecycler = view.findViewById(R.id.after_three_odds)

        oddsRecycler?.let { recycler ->
            recycler.layoutManager = GridLayoutManager(requireContext(), 2)
            recycler.adapter = oddsAdapter
        }

        // Taps on the already-selected cell, and all taps in special mode, are ignored. For
        // example, with selectedIndex 0, tapping cell 3 calls swapSelection(0, 3) and
        // selectedIndex becomes 3.
        oddsAdapter.clickListener = { index ->
            if (selectedIndex != index && !isSpecialMode) {
                oddsAdapter.swapSelection(selectedIndex, index)
                selectedIndex = index
            }
        }


        // Tab changes go to the shared CheckChangeListener with this fragment and the code 6; this
        // class never sets isSpecialMode itself.
        afterThreeTab.setOnCheckedChangeListener(CheckChangeListener(this, 6))

        val afterThreeBox = view.findViewById<SplitEditText>(R.id.after_three_box)
        afterThreeBox.setOnTextInputListener(object : SplitEditText.OnTextInputListener {
            override fun onTextInputChanged(text: String) {}

            override fun onTextInputCompleted(text: String) {
                var betOdds = if (isSpecialMode) {
                    specialOdds[0]
                } else {
                    // normalOdds must hold more than selectedIndex entries, and specialOdds at
                    // least one, or indexing throws.
                    normalOdds[selectedIndex]
                }

                // Special numbers on the default row go through a confirm step, using the
                // activity's odds_d in normal mode or its odds_e in special mode; both must
                // be non-null here or !! throws.
                if (text in SpecialNumbers.sxyzNumbers && selectedIndex == DEFAULT_INDEX) {
                    betOdds = if (isSpecialMode) {
                        (requireActivity() as ThaiLotteryActivity).odds_e!!
                    } else {
                        (requireActivity() as ThaiLotteryActivity).odds_d!!
                    }

                    // The dialog message is the special_number string with the replacement odds'
                    // lines value filled in.
                    val confirmData =  ConfirmData(getString(R.string.confirm_title), getString(R.string.special_number).format(betOdds.lines.toString()))
                    val confirmDialog = ConfirmDialogFragment.newInstance(confirmData)
                    // The bet is added only inside the confirm callback, so dismissing the dialog
                    // adds nothing. The isSpecial flag is set on the odds object taken from the
                    // activity before it is passed on.
                    confirmDialog.onConfirmAction = {
                        betOdds.isSpecial = true
                        (requireActivity() as ThaiLotteryActivity).addBet(text, betOdds)
                    }
                    confirmDialog.show(requireActivity().supportFragmentManager, "Confirm_Dialog_TAG")
                } else {
                    (requireActivity() as ThaiLotteryActivity).addBet(text, betOdds, -1, 0L)
                }

                // This runs right after the dialog is shown, not after it is confirmed, so the box
                // is already empty while the user decides.
                lifecycleScope.launch {
                    // let the input callback finish before clearing the box
                    yield()
                    afterThreeBox.setText("")
                }

            }
        })
    }

}
