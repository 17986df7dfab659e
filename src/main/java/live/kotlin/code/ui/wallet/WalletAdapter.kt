package live.kotlin.code.ui.wallet

import android.app.Activity
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.live.fox.R
import com.live.fox.utils.MoneyUtils
import app.mine.callbacks.GgkSureClickListener
import kotlin.jvm.internal.Ref.BooleanRef
import live.kotlin.code.entity.WalletModel
import live.kotlin.code.ui.thai_lottery.ThaiLotteryClickListener

/**
 * This class is used to create the adapter for the wallet
 */
class WalletAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * It is used to listen the main page’s click event.
     */
    var onPositionClick: ((Int) -> Unit)? = null

    /**
     * It is used to listen the tri wallet’s click event.
     */
    var onTriPartyClick: ((WalletModel.TriPartyWallet, Int) -> Unit)? = null

    /**
     * It is used to listen the transfer wallet’s click event.
     */
    var onTriPartyChange: ((WalletModel.TriPartyWallet) -> Unit)? = null

    /**
     * It is used to store the data of the TripartiteWallet.
     */
    val tripParties = ArrayList<WalletModel.TriPartyWallet>()

    /**
     * It is used for store models.
     */
    val models = ArrayList<WalletModel>()

    /**
     * This function is used to update the balance in the adapter.
     */
    fun updateBalance(balance: Double) {
        // Assumes the first model is always a WalletCenter and the second a Transfer; any other
        // order throws a ClassCastException on these casts.
        models[0].apply {
            this as WalletModel.WalletCenter
            this.balance = MoneyUtils.formatMoney(balance)
        }
        // Only the two balance rows are redrawn; the rest of the list is left as it is.
        notifyItemChanged(0)
        models[1].apply {
            this as WalletModel.Transfer
            this.balance = MoneyUtils.formatMoney(balance)
        }
        notifyItemChanged(1)
    }

    /**
     * Shows [items] in place of the rows shown so far.
     */
    fun updateWallet(items: List<WalletModel>) {
        models.clear()
        models.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * This function is used to provide the count of items in the list.
     */
    override fun getItemCount() = models.size

    /**
     * This function is used to determine the view type of an item in the list.
     */
    override fun getItemViewType(position: Int): Int {
        // The numbers returned here must match the layout choice in onCreateViewHolder, or a row
        // is inflated with the wrong layout.
        return when (models[position]) {
            is WalletModel.WalletCenter -> 0
            is WalletModel.Transfer -> 1
            is WalletModel.TriPartyWallet -> 2
            is WalletModel.SingleFun -> 3
            is WalletModel.Tips -> 4
        }
    }

    /**
     * This function is used to bind data to each item in the list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder as a WalletViewHolder, so this cast holds for
        // all rows.
        holder as WalletViewHolder
        val model = models[position]
        val holderView = holder.root
        when (model) {
            is WalletModel.WalletCenter -> {
                holderView.findViewById<TextView>(R.id.wallet_balance).apply {
                    text = model.balance
                }
                holderView.findViewById<TextView>(R.id.wallet_recycling).apply {
                    setOnClickListener(ViewIdClickListener(this@WalletAdapter, 0))
                }
                holderView.findViewById<ImageView>(R.id.wallet_balance_refresh).apply {
                    setOnClickListener(ViewIdClickListener(this@WalletAdapter, 1))
                }
                // Each branch returns early, so nothing after the when runs for these item types.
                return
            }

            is WalletModel.Transfer -> {
                // Flag shared by the click listeners and the text watcher of this item
                val canClick = BooleanRef()
                // The amount field and the "all" button share the canClick flag with the change
                // button, so all three see the same enable state for this row.
                holderView.findViewById<EditText>(R.id.wallet_transfer_amount).also { et ->
                    holderView.findViewById<TextView>(R.id.wallet_transfer_all).also {
                        it.setOnClickListener(
                            GgkSureClickListener(
                                canClick,
                                model,
                                et,
                                it
                            )
                        )
                        (et.getTag(R.id.wallet_transfer_amount) as? TextWatcher)?.let { old ->
                            et.removeTextChangedListener(old)
                        }
                        // The field is cleared before the watcher is added, so clearing it does
                        // not fire the new watcher.
                        if (model.isNeedClear) et.text.clear()
                        // Each bind replaces the watcher from the previous bind of this row.
                        val watcher = AmountTextWatcher(it, model, canClick, this@WalletAdapter)
                        et.setTag(R.id.wallet_transfer_amount, watcher)
                        et.addTextChangedListener(watcher)
                    }
                }
                holderView.findViewById<TextView>(R.id.wallet_transfer_right).apply {
                    // Converts 20dp to pixels and rounds, e.g. a density of 3.0 gives 20 * 3.0 +
                    // 0.5 = 60.5, so 60 px.
                    val iconSize = (holderView.context as Activity).resources.displayMetrics.run { (20 * density + 0.5f).toInt() }
                    val request = Glide.with(holderView.context).load(model.tripPart.logo)
                    request.into(
                        WalletIconTarget(
                            iconSize,
                            holder,
                            this
                        )
                    )
                    // The logo loads asynchronously, so the text is set now and the icon appears
                    // later through WalletIconTarget.
                    text = model.tripPart.remark
                    setOnClickListener(ViewIdClickListener(this@WalletAdapter, 2))
                }
                holderView.findViewById<ImageView>(R.id.wallet_transfer_change).apply {
                    setOnClickListener(GgkSureClickListener(canClick, this, model, this@WalletAdapter, 2))
                }
                return
            }

            is WalletModel.TriPartyWallet -> {
                holderView.findViewById<TextView>(R.id.wallet_tri_party_txt)
                    .apply { text = model.remark }
                holderView.findViewById<ImageView>(R.id.wallet_tri_party_logo)
                    .also { im ->
                        val request = Glide.with(im.context).load(model.logo)
                            .placeholder(R.drawable.img_default).error(R.drawable.img_default)
                        request.centerCrop().into(im)
                    }
                holderView.findViewById<TextView>(R.id.wallet_tri_party_balance).also { tv ->
                    holderView.findViewById<ImageView>(R.id.wallet_tri_party_status).also { im ->
                        when {
                            model.resultStatus == true -> {
                                // The inner check repeats the outer one, so this always shows the
                                // balance; msg is never shown here.
                                tv.text =
                                    if (model.resultStatus == true) "${model.balance}" else model.msg
                                im.visibility = View.GONE
                            }

                            // When resultStatus is null neither branch runs, so the text and
                            // status icon keep whatever a recycled row had.
                            model.resultStatus == false -> {
                                tv.text = model.msg
                                im.visibility = View.VISIBLE
                            }
                        }
                        im.setOnClickListener(ThaiLotteryClickListener(model, 5))
                    }
                }
                holderView.findViewById<ImageView>(R.id.wallet_tri_party_refresh)
                    .apply { setOnClickListener(ViewIdClickListener(this@WalletAdapter, 3)) }
                // This replaces the listener set just above, so only the TriPartyItemClickListener
                // with type 0 handles refresh clicks.
                holderView.findViewById<ImageView>(R.id.wallet_tri_party_refresh).setOnClickListener(TriPartyItemClickListener(this@WalletAdapter, model, 0))
                holderView.findViewById<TextView>(R.id.wallet_tri_party_transfer).setOnClickListener(TriPartyItemClickListener(this@WalletAdapter, model, 1))
                return
            }

            is WalletModel.Tips -> {
                holderView.findViewById<TextView>(R.id.wallet_transfer_tip_unit).apply {
                    text = model.text
                }
            }

            is WalletModel.SingleFun -> {
                holderView.findViewById<CheckBox>(R.id.wallet_fold_expand).also {
                    it.text =
                        if (model.isFold) it.context.getString(R.string.fold)
                        else it.context.getString(R.string.expand)
                    // The checked state maps to the positions passed to onPositionClick: checked
                    // sends 2, unchecked sends 3.
                    it.setOnCheckedChangeListener { _, isChecked ->
                        onPositionClick?.invoke(if (isChecked) 2 else 3)
                    }
                }
            }
        }
    }

    /**
     * This function is used to create a new ViewHolder for the items in the list.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val layoutResId = when (viewType) {
            0 -> R.layout.item_wallet_center
            1 -> R.layout.item_wallet_transfer
            2 -> R.layout.item_wallet_trip_party
            3 -> R.layout.item_wallet_single
            4 -> R.layout.item_wallet_tip
            else -> throw IllegalArgumentException("Invalid type")
        }
        // Inflated without attaching to the parent, so RecyclerView adds the view itself with the
        // parent's layout params.
        return WalletViewHolder(inflater.inflate(layoutResId, parent, false))
    }

    /**
     * When creating it, use the WalletViewHolder inner class to initialize the view within the ViewHolder.
     */
    inner class WalletViewHolder(val root: View) : RecyclerView.ViewHolder(root)
}
