/*
 * Shows a flat grid of game entries, each an icon with its name, nested inside a group row of
 * GameCentreAdapter. The owner fills details and sets detailClickListener after creating the
 * adapter. A tap on a cell passes that cell's entry to the listener.
 */
package live.kotlin.code.ui.homegame

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.live.fox.R
import com.live.fox.utils.ImageLoader
import live.kotlin.code.entity.GameModel

class DetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class DetailViewHolder(val root: View) : RecyclerView.ViewHolder(root)

    /**
     * GameCentreAdapter clears and refills this list on each bind of the group row, and no notify
     * call is made here.
     */
    val details: ArrayList<GameModel.GameCenterDetail> = arrayListOf()

    override fun getItemCount(): Int = details.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as DetailViewHolder
        val item = details[position]
        val root = holder.root
        root.findViewById<ImageView>(R.id.game_detail).run {
            root.findViewById<TextView>(R.id.game_detail_text).text = item.name
            ImageLoader.load(
                root.context,
                item.icon,
                this
            )
            ImageLoader.load(root.context, item.icon, this)
        }
        holder.itemView.setOnClickListener { detailClickListener(item) }
    }

    /**
     * This is read when a cell is tapped, so a tap before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var detailClickListener: ((GameModel.GameCenterDetail) -> Unit)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val root = inflater.inflate(R.layout.item_game_detail, parent, false)
        return DetailViewHolder(root)
    }
}
