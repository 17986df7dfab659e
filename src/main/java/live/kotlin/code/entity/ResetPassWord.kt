package live.kotlin.code.entity

/**
 * reset password entity
 */
data class ResetPassWord(
    val content:String,
    val oldPassword:String,
    val newPassword:String,
    val newConfirmPassword:String,
    val type:Int,
    val passwordType:Int
)
