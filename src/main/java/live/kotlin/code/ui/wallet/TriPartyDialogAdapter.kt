package live.kotlin.code.ui.wallet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.live.fox.R
import live.kotlin.code.entity.WalletTriParty
import compat.ColorCompat

/**
 * This class is used to wallet popup Adapter.
 */
class TriPartyDialogAdapter(private val parties: List<WalletTriParty>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * It is used to listen the item clicking event .
     */
    var onItemClick: ((Int) -> Unit)? = null

    /**
     * This function is used to calculate the number of items in the adapter.
     */
    override fun getItemCount(): Int {
        return parties.size
    }

    /**
     * ViewHolder holding the item view elements
     */
    inner class TriPartyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val logo: ImageView = view.findViewById(R.id.dialog_wallet_tri_party_logo)
        val name: TextView = view.findViewById(R.id.dialog_wallet_tri_party_txt)
        val checkBox: CheckBox = view.findViewById(R.id.dialog_wallet_tri_party_status)

        /**
         * The listener is set once per holder and reads layoutPosition on click, so it stays
         * correct when the holder is rebound to another row.
         */
        init {
            itemView.setOnClickListener(ItemClickListener(this@TriPartyDialogAdapter, this, 0))
        }
    }

    /**
     * This function binds data to the views in TriPartyViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TriPartyViewHolder
        // The checked row is shown in the main text color and the others in the secondary color,
        // so the colors follow isCheck on each bind.
        parties[position].apply {
            holder.name.text = name
            holder.checkBox.isChecked = isCheck
            if (isCheck) {
                holder.name.setTextColor(ColorCompat.getColor(holder.name.context, R.color.colorText))
            } else {
                holder.name.setTextColor(ColorCompat.getColor(holder.name.context, R.color.text_sub))
            }
            // The default image is used both while loading and when loading fails.
            val request = Glide.with(holder.logo.context).load(logo)
                .placeholder(R.drawable.img_default).error(R.drawable.img_default)
            request.centerCrop().into(holder.logo)
        }
    }

    /**
     * This function creates a new view holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_wallet_dialog, parent, false)
        return TriPartyViewHolder(view)
    }
}
