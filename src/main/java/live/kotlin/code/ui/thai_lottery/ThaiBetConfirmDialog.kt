/*
 * Shows the bets awaiting confirmation as a full-screen list grouped under a normal title and a
 * special title, and lets the user remove rows or edit stakes while the bet-count and total-amount
 * labels follow each change. onCreate reads the BetConfirmData argument. onViewCreated builds
 * confirmItems from its bet list and wires the adapter and buttons, and updateTotals recomputes
 * the labels after every edit or removal. The click listener reads confirmData and confirmItems to
 * submit, and BetSubmitCallback handles the server's reply.
 */
package live.kotlin.code.ui.thai_lottery

import android.app.Dialog
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.HttpCallback
import compat.ColorCompat
import app.dialog.SizedDialogFragment
import app.live.dialogs.BankDialog
import dialogs.ToastDialog
import app.noble.DismissListener
import app.ui.confirm.InputEditDialog
import app.ui.dialog.ThaiLotteryFormatter
import com.google.android.material.snackbar.PairClickListener
import com.live.fox.R
import com.live.fox.utils.StatusBarUtils
import live.kotlin.code.entity.BetConfirmData
import live.kotlin.code.entity.BetConfirmModel
import live.kotlin.code.entity.InputEditConfirm
import live.kotlin.code.entity.ThaiBetModel

/**
 * 泰国彩投注确认对话框。
 */
@Suppress("DEPRECATION")
class ThaiBetConfirmDialog : SizedDialogFragment(R.layout.fragment_thai_bet, false) {

    lateinit var statusView: TextView
    lateinit var totalBets: TextView
    lateinit var totalMoneyView: TextView

    /**
     * Read from the arguments in onCreate; when the argument is absent it stays null, the issue
     * label is left unset and submit does nothing.
     */
    var confirmData: BetConfirmData? = null
    /**
     * Receives the bet data of each row removed through the adapter.
     */
    var betNumberCallback: ((ThaiBetModel.ThaiBetNumberData) -> Unit)? = null
    var normalTitle: BetConfirmModel.BetConfirmTitle? = null
    var specialTitle: BetConfirmModel.BetConfirmTitle? = null
    val betNumbers = ArrayList<Any>()
    val swipeHelper = BetNumberAdapter()
    /**
     * The list the adapter shows: each group that has rows appears as its title followed by its
     * rows, with the normal group first.
     */
    val confirmItems = ArrayList<BetConfirmModel>()
    val normalItems = ArrayList<BetConfirmModel>()
    val specialItems = ArrayList<BetConfirmModel>()

    /** 提交投注结果回调。 */
    class BetSubmitCallback(private val dialog: ThaiBetConfirmDialog) : HttpCallback<String>() {
        // Code 60001 reloads lottery info on the activity whenever the dialog is still attached to one.
        override fun onResult(code: Int, head: String?, msg: String?) {
            if (code == 60001) {
                (dialog.activity as? ThaiLotteryActivity)?.loadLotteryInfo()
            }
            // While attached, any earlier toast is cancelled and a new one shows the success
            // string for code 0 or the server's head otherwise; on failure the method returns here
            // and the dialog stays open.
            if (dialog.isAdded) {
                val success = code == 0
                val toastHead = if (success) dialog.getString(R.string.bet_success) else head
                dialog.toast?.cancel()
                val builder = ToastDialog.Builder(dialog.requireContext())
                builder.message = toastHead
                builder.success = success
                val toast = builder.build(0)
                dialog.toast = toast
                toast.show()
                if (!success) return
            }
            // Reached on success, or for any code once the fragment is no longer added; the bet
            // list refresh runs only if the fragment still reports being added after dismiss().
            dialog.dismiss()
            if (dialog.isAdded) {
                (dialog.requireActivity() as ThaiLotteryActivity).refreshBetList()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Above API 33 the typed getParcelable overload is used, and older releases use the
        // untyped one.
        confirmData = if (Build.VERSION.SDK_INT > 33) {
            getArguments()?.getParcelable("Issue number", BetConfirmData::class.java)
        } else {
            getArguments()?.getParcelable<BetConfirmData>("Issue number")
        }
    }

    @Suppress("UNCHECKED_CAST", "OVERRIDE_DEPRECATION")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState)
        val colorDrawable = ColorDrawable(ColorCompat.getColor(requireContext(), R.color.transparent))
        // Transparent background, no dimming and no cancel on outside touch, so a tap beside the
        // content does not close the dialog.
        dialog!!.window?.setBackgroundDrawable(colorDrawable)
        dialog!!.window?.setDimAmount(0.0f)
        dialog!!.setCanceledOnTouchOutside(false)
        return dialog as Dialog
    }

    override fun onResume() {
        super.onResume()
        val window = dialog?.window
        val attributes = window?.attributes
        // The window is sized to fill the screen again on every resume.
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = attributes
    }

    @Suppress("LocalVariableName")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarUtils.setStatusBarColor(requireActivity(), 0)

        statusView = view.findViewById(R.id.thai_full_confirm_bet_status)
        totalBets = view.findViewById(R.id.thai_confirm_bets)
        totalMoneyView = view.findViewById(R.id.thai_confirm_total_bet_amount)

        confirmData?.let {
            view.findViewById<TextView>(R.id.thai_full_confirm_issue_current).text =
                String.format("%s:%s", getString(R.string.draw_issue_number), it.expect)
        }

        view.findViewById<RecyclerView>(R.id.thai_confirm_bet_number).layoutManager =
            LinearLayoutManager(requireContext())

        // The lists are cleared first so that a re-created view does not duplicate rows.
        confirmItems.clear()
        normalItems.clear()
        specialItems.clear()
        val titles = getResources().getStringArray(R.array.thai_full_tab)
        // The titles come from the first two entries of thai_full_tab and are created only once,
        // so later contains and remove calls in onRemove find these same objects.
        if (normalTitle == null) normalTitle = BetConfirmModel.BetConfirmTitle(titles[0])
        if (specialTitle == null) specialTitle = BetConfirmModel.BetConfirmTitle(titles[1])
        normalItems.add(normalTitle!!)
        specialItems.add(specialTitle!!)
        confirmData?.betList?.let { betList ->
            for (bet in betList) {
                // Entries that are not ThaiBetNumberData are skipped; each row starts at its odds'
                // minimum amount and goes to the special or normal group by isSpecial.
                val betNumber = bet as? ThaiBetModel.ThaiBetNumberData ?: continue
                val item = BetConfirmModel.BetConfirmItem(betNumber.odds.minAmount, betNumber)
                if (betNumber.odds.isSpecial) {
                    specialItems.add(item)
                } else {
                    normalItems.add(item)
                }
            }
        }
        // 仅当普通 / 特殊组存在投注项时才拼入对应标题
        if (normalItems.size >= 2) confirmItems.addAll(normalItems)
        if (specialItems.size >= 2) confirmItems.addAll(specialItems)

        updateTotals()

        val adapter = BetConfirmAdapter(confirmItems)
        // A row is removed only while the list is larger than baseOffset, which is two titles plus
        // one row, or one title plus one row; otherwise the clear-all dialog opens instead.
        adapter.onRemove = { position: Int ->
            val hasTwoTabs = confirmItems.contains(normalTitle!!) && confirmItems.contains(specialTitle!!)
            val baseOffset = if (hasTwoTabs) 3 else 2
            if (confirmItems.size > baseOffset) {
                // position must point at a row, because a title there fails the cast; the callback
                // gets the bet before the row leaves the list.
                val removedItem = confirmItems[position] as BetConfirmModel.BetConfirmItem
                betNumberCallback?.invoke(removedItem.betInfo)
                confirmItems.removeAt(position)
                adapter.notifyDataSetChanged()
                updateTotals()
            } else {
                showClearAllDialog()
            }
            if (hasTwoTabs) {
                // This cleanup runs whether or not a row was removed, and it uses the two-title
                // state read before the removal.
                var specialCount = 0
                var hasRemainingSpecial = false
                for (item in confirmItems) {
                    if (item is BetConfirmModel.BetConfirmItem && item.betInfo.odds.isSpecial) {
                        specialCount++
                        hasRemainingSpecial = true
                    }
                }
                // With both titles still in the list, size minus 2 is the row count, so equality
                // means every remaining row is special. Example: [normal, special, s1] gives 3 - 2
                // = 1 special row, so the normal title is dropped; when no special row is left,
                // the special title is dropped.
                val allSpecial = confirmItems.size - 2 == specialCount
                if (!hasRemainingSpecial) {
                    specialTitle?.let { confirmItems.remove(it) }
                }
                if (allSpecial) {
                    normalTitle?.let { confirmItems.remove(it) }
                }
                adapter.notifyDataSetChanged()
            }
        }
        adapter.onEditAmount = { position: Int, item: BetConfirmModel.BetConfirmItem ->
            val title = getString(R.string.edit_bet_amount)
            val tips = getString(R.string.input_tips)
            val message = String.format(
                tips,
                ThaiLotteryFormatter.trimTrailingZeros(item.betInfo.odds.minAmount.toString()),
                ThaiLotteryFormatter.trimTrailingZeros(item.betInfo.odds.maxAmount.toString())
            )
            val confirm = InputEditConfirm(
                title, message, item.betInfo.odds.minAmount, item.betInfo.odds.maxAmount
            )
            val dialog = InputEditDialog()
            dialog.arguments = bundleOf("input edit key" to confirm)
            dialog.show(requireActivity().supportFragmentManager, "input edit tag")
            dialog.onConfirm = { text: String ->
                item.betAmount = text.toDouble()
                adapter.notifyItemChanged(position)
                updateTotals()
            }
        }
        view.findViewById<RecyclerView>(R.id.thai_confirm_bet_number).adapter = adapter

        // Each button gets its own listener, with action 0 for back, 1 for clear all and 2 for
        // submit.
        view.findViewById<ImageView>(R.id.thai_bet_back)
            .setOnClickListener(ThaiBetConfirmClickListener(this, 0))
        val clearView = view.findViewById<TextView>(R.id.thai_bet_confirm_clear)
        // Every compound drawable of the clear label is tinted colorPrimary with SRC_IN, which
        // keeps each drawable's shape but replaces its colours.
        for (drawable in clearView.compoundDrawables) {
            if (drawable != null) {
                drawable.setColorFilter(
                    PorterDuffColorFilter(
                        ColorCompat.getColor(clearView.context, R.color.colorPrimary),
                        PorterDuff.Mode.SRC_IN
                    )
                )
            }
        }

        // Removes the entry at the swiped position from betNumbers.
        swipeHelper.clickListener = { position: Int ->
            betNumbers.removeAt(position)
        }
        view.findViewById<TextView>(R.id.thai_bet_confirm_clear)
            .setOnClickListener(ThaiBetConfirmClickListener(this, 1))
        view.findViewById<TextView>(R.id.thai_bet_confirm_submit)
            .setOnClickListener(ThaiBetConfirmClickListener(this, 2))
    }

    /** 统一刷新「投注数量」「总金额」两个聚合数字。 */
    fun updateTotals() {
        // Only BetConfirmItem rows are counted, and the amount is the sum of amount times notes;
        // rows of 10×3 and 5×1 give 2 bets and 35.0.
        var betCount = 0
        var totalAmount = 0.0
        for (item in confirmItems) {
            if (item is BetConfirmModel.BetConfirmItem) {
                betCount++
                totalAmount += item.betAmount * item.betInfo.odds.notes
            }
        }
        // Each label is its caption, a newline and the number, and the colour span and the
        // double-size span cover just the trailing number, from length minus its character count
        // to the end. For an amount of 35.0, printed with Double.toString, that is the last four
        // characters.
        totalBets.setText(SpannableStringBuilder().apply {
            append(getString(R.string.bets))
            append("\n")
            append(betCount.toString())
            setSpan(
                ForegroundColorSpan(ColorCompat.getColor(requireContext(), R.color.colorPrimaryThem)),
                length - betCount.toString().length, length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                RelativeSizeSpan(2f),
                length - betCount.toString().length, length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        })
        totalMoneyView.setText(SpannableStringBuilder().apply {
            append(getString(R.string.total_amount))
            append("\n")
            append(totalAmount.toString())
            setSpan(
                ForegroundColorSpan(ColorCompat.getColor(requireContext(), R.color.colorPrimaryThem)),
                length - totalAmount.toString().length, length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                RelativeSizeSpan(2f),
                length - totalAmount.toString().length, length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        })
    }

    /** 「清空」按钮的二次确认框。 */
    fun showClearAllDialog() {
        // The choice made in this dialog is handled by the listeners passed to setup, not here,
        // and the dialog is shown through the parent fragment manager.
        val commonDialog = BankDialog()
        commonDialog.setup(
            getString(R.string.delete_all_number),
            getString(R.string.is_delete_all_number),
            null,
            null,
            DismissListener(commonDialog, 1),
            PairClickListener(this, commonDialog, 22)
        )
        commonDialog.show(getParentFragmentManager(), "common dialog")
    }
}
