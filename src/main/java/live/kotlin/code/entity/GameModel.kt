/*
 * Sealed game center types: parcelable detail entries and expandable lists of them.
 */
package live.kotlin.code.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class GameModel {

    /**
     * gameId, name and detail lack defaults, so callers must supply them.
     */
    @Parcelize
    data class GameCenterDetail(
        val id: Int = 0,
        val parentId: Int = 0,
        val level: Int = 0,
        val status: Int = 0,
        val icon: String = "",
        val gameId: String,
        val type: Int = 0,
        val name: String,
        val detail: String
    ) :GameModel(), Parcelable

    /**
     * isExpand and list stay mutable; list starts null.
     */
    data class GameDetailList(
        val number: String,
        val name: String,
        var isExpand: Boolean,
        var list : List<GameCenterDetail>?=null
    ) : GameModel()

}
