/*
 * Sealed menu item type: a title alone, or a title with an integer icon.
 */
package live.kotlin.code.entity

sealed class ThaiMenuModel {
    data class ThaiMenuData (
        val title: String
    ): ThaiMenuModel()

    data class ThaiIconMenuData (
        val title: String,
        val icon: Int
    ): ThaiMenuModel()
}
