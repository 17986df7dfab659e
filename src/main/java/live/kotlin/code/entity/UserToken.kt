/*
 * Groups a token string with its randomKey and randomVector strings.
 */
package live.kotlin.code.entity

data class UserToken (
    val token: String,
    val randomKey: String,
    val randomVector: String
)
