/*
 * One second in milliseconds, three list view-type ids, and five wallet entry codes numbered 0 to
 * 4.
 */
package live.kotlin.code.entity

// 秒
const val ONE_SECOND: Long = 1_000

const val VIEW_TYPE_FIRST: Int = 1
const val VIEW_TYPE_SECOND: Int = 2
const val VIEW_TYPE_THIRD: Int = 3

public const val WALLET_CENTER = 0
/**
 * 额度转换
 */
public const val WALLET_TRANSFER = 1
public const val WALLET_TIP_PARTY = 2
/**
 * 查看更多
 */
public const val WALLET_SHOW_MORE = 3
public const val WALLET_TIP = 4
