/*
 * Groups a game's type, URL and screen orientation text into one value.
 */
package live.kotlin.code.entity

data class WebGame(val type: Int, val url: String, val screenOrientation: String)
