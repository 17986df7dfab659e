/*
 * Shows the platform menu as a list of checkable entries. Each entry has an icon and a name. A
 * checked entry shows its logo and white text; an unchecked entry shows its icon and light gray
 * text. The CheckBox mirrors isCheck. Each view holder sets one click listener, which passes the
 * tapped entry and its position to menuClickListener.
 */
package live.kotlin.code.ui.homegame

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.live.fox.R
import live.kotlin.code.entity.GameMenu

class MenuAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class MenuViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconView = view.findViewById<ImageView>(R.id.game_menu_icon)
        val nameView = view.findViewById<TextView>(R.id.game_menu_text)
        val checkBox = view.findViewById<CheckBox>(R.id.game_menu_background)

        init {
            itemView.setOnClickListener {
                // layoutPosition is read at tap time, so the entry passed matches the row's
                // current place in data.
                menuClickListener?.invoke(data[layoutPosition], layoutPosition)
            }
        }
    }

    /**
     * Because this is lateinit, getItemCount throws until a list is assigned.
     */
    lateinit var data: List<GameMenu>
    var menuClickListener: Function2<GameMenu, Int, Unit>? = null

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as MenuViewHolder
        val gameMenu = data[position]
        holder.checkBox.isChecked = gameMenu.isCheck
        val name = gameMenu.name
        holder.nameView.also {
            it.text = name
            val url = if (gameMenu.isCheck) gameMenu.logo else gameMenu.icon
            val fontColor = if (gameMenu.isCheck) R.color.white else R.color.gray_text_light
            it.setTextColor(ContextCompat.getColor(it.context, fontColor))
            holder.iconView.run {
                // Glide shows img_default while the image loads and when the URL fails.
                Glide.with(context).load(url)
                    .placeholder(R.drawable.img_default)
                    .error(R.drawable.img_default)
                    .fitCenter()
                    .into(this)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val root = inflater.inflate(R.layout.item_game_menu, parent, false)
        return MenuViewHolder(root)
    }
}
