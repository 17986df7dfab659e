/*
 * Lets the user build a list of Thai lottery numbers and turns them into bets. showRandomConfirm
 * adds random picks once its dialog is confirmed. The buttons and the entry box hand off to
 * listener classes that are given this fragment. Every number lives in selectedAdapter.items: the
 * grid shows this list, the delete buttons shrink it and generateBets reads it. updateOdds writes
 * to oddsView, so it needs onViewCreated to have run first; until odds arrive, generateBets
 * returns an empty list. lotteryType, read from the arguments, sets the digit count, the input
 * limit and whether the odds row is visible.
 */
package live.kotlin.code.ui.thai_lottery.live_room

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.live.fox.R
import com.live.fox.data.entity.cp.GetLotteryPowerBean

import kotlin.random.Random

import live.kotlin.code.entity.ConfirmData
import live.kotlin.code.entity.SelectModel

import app.ui.confirm.ConfirmDialogFragment
import app.ui.confirm.MultiActionClickListener

/**
 * Picks random numbers for a Thai lottery room; lotteryType 1 means two-digit numbers 00-99, any
 * other value means three-digit numbers 000-999. It is kept in the arguments, so a fragment that
 * the framework restores has it too.
 */
class ThaiLotteryRandomFragment()
    : Fragment(R.layout.fragment_room_after_two) {
    /**
     * Stores lotteryType in the arguments rather than in a field, so an instance the framework
     * recreates with the no-argument constructor still finds it through the getter.
     */
    constructor(lotteryType: Int) : this() {
        arguments = bundleOf("lotteryType" to lotteryType)
    }

    /**
     * Reads the argument on each access. getInt gives 0 when the key is absent, which counts as
     * three-digit mode. requireArguments throws if the fragment has no arguments at all.
     */
    val lotteryType: Int get() = requireArguments().getInt("lotteryType")

    lateinit var oddsView : TextView
    /**
     * Set only by updateOdds; generateBets checks isInitialized before it touches this.
     */
    lateinit var odds : GetLotteryPowerBean

    /** 选择项 */
    val selectedAdapter = SelectedNumberAdapter()
    /**
     * 2 or 3, set in onViewCreated; it caps the length of the entry box.
     */
    var maxDigits = 0

    /**
     * Must run after onViewCreated, because oddsView is assigned there. The odds value drops its
     * trailing zeros for display: 90.0 shows as 90 and 9.00 as 9.
     */
    fun updateOdds(data : GetLotteryPowerBean) {
        odds = data
        val source = odds.lines.toString()
        var lines = if (source.contains(".0")) source.replace(".0", "") else source
        if (source.contains(".00")) {
            lines = source.replace(".00", "")
        }
        oddsView.text = String.format("%s:%s%s", data.customDetailName, getString(R.string.odds), lines)
    }

    /**
     * randomType is how many numbers to add, so 5 adds five numbers. The numbers are drawn only
     * when the dialog's confirm action runs, not when the dialog is shown.
     */
    fun showRandomConfirm(randomType : Int) {
        val content = String.format(getString(R.string.random_confirm), randomType)
        val tips = String.format(getString(R.string.random_tips), randomType)

        val data = ConfirmData(content, tips)
        ConfirmDialogFragment.newInstance(data).also {
            it.show(requireActivity().supportFragmentManager, "Confirm_Dialog_TAG")
            it.onConfirmAction = {
                val ranger = if (lotteryType == 1) 100 else 1000
                repeat(randomType) {
                    // The upper bound of nextInt is exclusive, so values run 0-99 or 0-999. The
                    // same number can come up twice, and every copy is kept.
                    var value = Random.nextInt(0, ranger).toString()
                    // Left-pads with zeros to the width of the mode. In two-digit mode 7 becomes
                    // 07; in three-digit mode 7 becomes 007 and 42 becomes 042.
                    when(value.length) {
                        1 -> {
                            value = if (lotteryType == 1) "0$value" else "00$value"
                        }
                        2 -> {
                            value = if (lotteryType == 1) value else "0$value"
                        }
                        else -> {}
                    }
                    val model = SelectModel(value, false,
                        ContextCompat.getColor(requireContext(), R.color.colorPrimaryThem))
                    selectedAdapter.items.add(model)
                    // Each number is reported as its own insert at the new last index, so the grid
                    // adds only the new cell.
                    selectedAdapter.notifyItemInserted(selectedAdapter.items.size - 1)
                }
            }
        }
    }

    /**
     * One bet for each selected number on this page's odds (none before the odds arrive); num and
     * customDetailName hold the number.
     */
    fun generateBets(): List<GetLotteryPowerBean> {
        val bets = ArrayList<GetLotteryPowerBean>()
        if (!this::odds.isInitialized) {
            return bets
        }
        selectedAdapter.items.forEachIndexed { i, model ->
            val bet = GetLotteryPowerBean()
            // The id comes from the odds id and the number's position: odds id 12 and the third
            // number give 12 * 1000 + 2 = 12002.
            bet.id = odds.id * 1000 + i
            bet.method = odds.method
            bet.createTime = odds.createTime
            bet.playName = odds.playName
            bet.lottery = odds.lottery
            // The remaining fields copy this page's odds, so every bet shares the same play and
            // odds.
            bet.lines = odds.lines
            bet.type = odds.type
            bet.customType = odds.customType
            bet.customDisplayName = odds.customDisplayName
            bet.lotteryType = odds.lotteryType
            bet.status = odds.status
            bet.customDetailName = model.text
            bet.num = model.text
            bets.add(bet)
        }
        return bets
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /** 赔率 */
        oddsView = view.findViewById(R.id.thai_lottery_room_odds)

        val randomEdit = view.findViewById<AppCompatEditText>(R.id.thai_lottery_room_random_edit)
        /** 号码范围与位数 */
        var ranger = ""
        // Two-digit mode keeps the odds row visible; three-digit mode hides both the odds row and
        // its divider.
        if (lotteryType == 1) {
            ranger = "00~99"
            maxDigits = 2
        } else {
            ranger = "000~999"
            maxDigits = 3
            oddsView.visibility = View.GONE
            view.findViewById<View>(R.id.thai_lottery_room_odds_dividing).visibility = View.GONE
        }
        randomEdit.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(maxDigits)
        )
        randomEdit.hint = String.format(getString(R.string.input_hit), ranger)

        val randomList = view.findViewById<RecyclerView>(R.id.thai_lottery_room_random_list)
        randomList.adapter = selectedAdapter.also {
            // Removal edits the list the fragment holds. The position passed in is the holder's
            // current adapter position, which stays correct after earlier removals have shifted
            // items.
            it.onRemoveListener = { position ->
                it.items.removeAt(position)
                it.notifyItemRemoved(position)
            }
        }
        // Ten numbers per row.
        randomList.layoutManager = GridLayoutManager(requireActivity(), 10)

        val randomTwo = view.findViewById<TextView>(R.id.thai_lottery_room_random_two)
        randomTwo.text = String.format(getString(R.string.random_format), 2)
        // Action codes 0, 1, 2 and 3 go to the two, five, ten and clear buttons in that order.
        randomTwo.setOnClickListener(RoomActionClickListener(this, 0))

        val randomFive = view.findViewById<TextView>(R.id.thai_lottery_room_random_five)
        randomFive.text = String.format(getString(R.string.random_format), 5)
        randomFive.setOnClickListener(RoomActionClickListener(this, 1))

        val randomTen = view.findViewById<TextView>(R.id.thai_lottery_room_random_ten)
        randomTen.text = String.format(getString(R.string.random_format), 10)
        randomTen.setOnClickListener(RoomActionClickListener(this, 2))

        val randomClear = view.findViewById<TextView>(R.id.thai_lottery_room_random_clear)
        randomClear.setOnClickListener(RoomActionClickListener(this, 3))

        val randomConfirm = view.findViewById<TextView>(R.id.thai_lottery_room_random_confirm)
        // Receives the entry box, the code 3, this fragment and the same range text that appears
        // in the hint.
        randomConfirm.setOnClickListener(
            MultiActionClickListener(
                randomEdit, 3, this, ranger
            )
        )
    }

    inner class SelectedNumberAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        inner class NumberViewHolder(val view: View) : RecyclerView.ViewHolder(view)

        val items = ArrayList<SelectModel>()
        var onRemoveListener : ((Int) -> Unit)? = null

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return NumberViewHolder(
                LayoutInflater.from(requireContext()).inflate(
                    R.layout.item_thai_lottery_rom, parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val holder = holder as NumberViewHolder
            val model = items[position]

            val itemView = holder.view
            val bet = itemView.findViewById<TextView>(R.id.item_thai_room_bet)
            bet.text = model.text
            // A textColor of -1 means no color of its own and falls back to white. Random picks
            // always carry the theme color.
            if (model.textColor != -1) {
                bet.setTextColor(model.textColor)
            } else {
                bet.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
            }

            val delete = itemView.findViewById<ImageView>(R.id.item_thai_room_delete)
            delete.setOnClickListener {
                // The position is read at click time instead of using the bound position, and the
                // click is ignored when the item is already gone.
                val position = holder.adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onRemoveListener?.invoke(position)
                }
            }
        }

        override fun getItemCount(): Int = items.size
    }
}
