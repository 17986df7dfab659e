/*
 * Only two placements: centred in the field, or against its right edge.
 */
package live.kotlin.code.ui.thai_lottery

/**
 * Where a SplitEditText puts the digits typed into it.
 */
enum class TextAlign {
    CENTER,
    RIGHT
}
