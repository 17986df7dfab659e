/*
 * Wallet balance result: status flag, message, user id, balance and game platform.
 */
package live.kotlin.code.entity

data class WalletBalance (
    val resultStatus: Boolean,
    val msg: String,
    val uid: Long,
    val balance: Double,
    val gamePlatform: String
)
