/*
 * Immutable record of a game menu entry with numeric ids, timestamps and string settings; only
 * isCheck can change after construction.
 */
package live.kotlin.code.entity

/**
 * Because isCheck sits in the primary constructor, toggling it changes equals and hashCode.
 */
data class GameMenu(val id: Int,
                    val categoryId : Int,
                    val createTime : Long,
                    val icon : String,
                    val logo : String,
                    val nacosApplicationName : String,
                    val name : String,
                    val operator : String,
                    val rate : String,
                    val remark : String,
                    val sort : Int,
                    val status : Int,
                    val thirdConfig : String,
                    val type : Int,
                    val updateTime : Long,
                    val userLevel : String,
                    var isCheck : Boolean
)
