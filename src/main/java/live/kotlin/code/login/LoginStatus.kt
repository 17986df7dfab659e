/*
 * Declares an enum type with no constants, so it has no values.
 */
package live.kotlin.code.login

enum class LoginStatus
