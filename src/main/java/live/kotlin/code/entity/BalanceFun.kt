package live.kotlin.code.entity

/**
 * 功能 entity
 */
data class BalanceFun(
    val title: String,
    val drawable: Int
)
