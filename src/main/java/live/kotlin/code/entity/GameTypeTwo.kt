/*
 * Immutable pairing of a number string with its GameCenterDetail entries.
 */
package live.kotlin.code.entity

data class GameTypeTwo(val number: String, val list: List<GameModel.GameCenterDetail>)
