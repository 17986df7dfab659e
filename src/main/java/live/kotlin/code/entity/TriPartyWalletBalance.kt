/*
 * Transfer outcome with a message, user id, two balances and game platform details.
 */
package live.kotlin.code.entity

data class TriPartyWalletBalance (
    val transferResult: Boolean,
    val msg: String,
    val uid: Long,
    val dsfBalance: Double,
    val centerBalance: Double,
    val gamePlatform: String,
    val gameTransferType: Int
)
