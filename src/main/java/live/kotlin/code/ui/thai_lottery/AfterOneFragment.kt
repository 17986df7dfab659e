/*
 * Shows a radio tab group, a list of odds and a split input box. When the box is filled, it takes
 * the first entry of either specialOdds or normalOdds, depending on isSpecialMode, and passes it
 * with the entered text to the host ThaiLotteryActivity's addBet. It then clears the box. Nothing
 * in this class fills the odds lists or changes the mode flag.
 */
package live.kotlin.code.ui.thai_lottery

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ToastFragment
import com.live.fox.R
import com.live.fox.ui.view.split.SplitEditText
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import app.base.CheckChangeListener
import live.kotlin.code.entity.ThaiLotteryOdds

class AfterOneFragment : ToastFragment(R.layout.fragment_after_one) {
    val allOdds = ArrayList<ThaiLotteryOdds>()

    val normalOdds = ArrayList<ThaiLotteryOdds>()
    val specialOdds = ArrayList<ThaiLotteryOdds>()

    val oddsAdapter = OddsAdapter()

    var pendingIndex = 0
    var isSpecialMode = false

    lateinit var splitEditText:SplitEditText

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val afterOneTab = view.findViewById<RadioGroup>(R.id.after_one_tab)
        afterOneTab.check(R.id.first_after_one)
        // Tab changes go to the shared CheckChangeListener, which is given this fragment and the
        // code 5.
        afterOneTab.setOnCheckedChangeListener(CheckChangeListener(this, 5))
        val afterOneOddsRecycler = view.findViewById<RecyclerView>(R.id.after_one_odds)
        afterOneOddsRecycler.layoutManager = LinearLayoutManager(requireContext())
        afterOneOddsRecycler.adapter = oddsAdapter
        splitEditText = view.findViewById(R.id.after_one_box)
        val afterOneBox = splitEditText
        afterOneBox.setOnTextInputListener(object :SplitEditText.OnTextInputListener{
            override fun onTextInputChanged(text:String){
            }

            override fun onTextInputCompleted(text:String){
                lifecycleScope.launch {
                    // let the input callback finish before clearing the box
                    yield()
                    // Only index 0 of the chosen list is used, so that list must be non-empty when
                    // input completes or indexing throws. The host must be a ThaiLotteryActivity
                    // or the cast fails.
                    val odds = if (isSpecialMode) specialOdds[0] else normalOdds[0]
                    (requireActivity() as ThaiLotteryActivity).addBet(text, odds)
                    // The box is cleared through the splitEditText field, which is assigned in
                    // onViewCreated before any input can arrive.
                    splitEditText.setText("")
                }
            }
        })
    }
}
