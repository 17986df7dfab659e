/*
 * Lets the user pick one first-prize odds option from a grid and type a number that becomes a bet.
 * OddsResultCallback fills odds and oddsAdapter, using selectCount as a once-only counter. A tap
 * on the grid moves the highlight with swapSelection and records selectedIndex. When the
 * SplitEditText reports a completed number, the number and the selected odds go to
 * ThaiLotteryActivity.addBet and the field is cleared; the host activity has to be a
 * ThaiLotteryActivity, or the cast fails.
 */
package live.kotlin.code.ui.thai_lottery

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.dialog.ToastFragment

import com.live.fox.R
import com.live.fox.ui.view.split.SplitEditText

import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

import live.kotlin.code.entity.ThaiLotteryOdds

class FirstPrizeFragment() : ToastFragment(R.layout.fragment_input_self) {
    // Kept in the arguments, so a fragment that the framework restores has it too.
    constructor(lotteryType: String) : this() {
        arguments = bundleOf("lotteryType" to lotteryType)
    }

    /**
     * Read on each access; requireArguments throws if the fragment was made only through the
     * no-argument constructor.
     */
    private val lotteryType: String? get() = requireArguments().getString("lotteryType")

    /**
     * Index into odds of the option that bets go to; it starts at the first option.
     */
    var selectedIndex = 0
    var selectCount = 0
    val odds = mutableListOf<ThaiLotteryOdds>()
    val oddsAdapter = OddsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val firstFullSortArray = resources.getStringArray(R.array.thai_full_sort)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(R.id.thai_odds_list).apply {
            layoutManager = GridLayoutManager(requireContext(), 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // For "tgcp_official" each option fills both columns, one per row; any
                        // other type puts two options on each row.
                        return when (lotteryType) {
                            "tgcp_official" -> 2
                            else -> 1
                        }
                    }
                }
            }
            this.adapter = oddsAdapter
            oddsAdapter.clickListener = {
                if (selectedIndex != it) {
                    // Only a different index swaps the highlight, so tapping the option that is
                    // already selected does nothing.
                    oddsAdapter.swapSelection(selectedIndex, it)
                    selectedIndex = it
                }
            }
        }

        view.findViewById<SplitEditText>(R.id.first_prize_split).apply {
            setOnTextInputListener(object : SplitEditText.OnTextInputListener {
                override fun onTextInputCompleted(text: String) {
                    // Input that arrives before the odds are loaded is dropped, which also keeps
                    // selectedIndex from indexing an empty list.
                    if (this@FirstPrizeFragment.odds.isEmpty()) return
                    with ((requireActivity() as ThaiLotteryActivity)) {
                        // The typed number is placed as a bet on the selected first-prize option,
                        // once the odds list has been loaded.
                        addBet(
                            text,
                            this@FirstPrizeFragment.odds[this@FirstPrizeFragment.selectedIndex],
                            -1,
                            0L
                        )
                        // Clear the input on the next dispatch, after the bet has been taken
                        this@FirstPrizeFragment.lifecycleScope.launch {
                            yield()
                            this@apply.setText("")
                        }
                    }
                }

                override fun onTextInputChanged(text: String) {
                }
            })
        }
    }

}
