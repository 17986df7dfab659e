/*
 * Turns Thai lottery bet codes and odds records into hyphen-joined display labels. buildPrizeText
 * looks up localized strings for a (play type, rule) code pair, formatOddsText joins an odds
 * record's non-empty fields, and trimTrailingZeros strips a ".0" or ".00" ending from numeric
 * text.
 */
package app.ui.dialog

import android.content.Context
import android.text.SpannableStringBuilder
import com.live.fox.R
import live.kotlin.code.entity.ThaiLotteryOdds

object ThaiLotteryFormatter {
    /**
     * 玩法规则名称
     */
    fun buildPrizeText(betType: Pair<String, String>, context: Context): SpannableStringBuilder {
        // first selects the prize group and second selects the rule. An unknown first code throws
        // IllegalArgumentException, while an unknown second code under TJ leaves only the group
        // label followed by a hyphen.
        val builder = SpannableStringBuilder()
        when (betType.first) {
            "TJ" -> {
                // 头
                builder.append(context.getString(R.string.thai_first_prize))
                builder.append("-")
                // For example, ("TJ", "HS-FX") yields the thai_first_prize, thai_after_three and
                // thai_first_after_three_check strings joined by hyphens.
                when (betType.second) {
                    "HS-FX" -> {
                        builder.append(context.getString(R.string.thai_after_three))
                        builder.append("-")
                        builder.append(context.getString(R.string.thai_first_after_three_check))
                    }
                    "HS-HMXT" -> {
                        builder.append(context.getString(R.string.thai_after_three))
                        builder.append("-")
                        builder.append(context.getString(R.string.thai_no_order_required))
                    }
                    "HS-HMYZ" -> {
                        builder.append(context.getString(R.string.thai_after_three))
                        builder.append("-")
                        builder.append(context.getString(R.string.thai_first_after_three_not_seam))
                    }
                    "HS-SXYZ" -> {
                        builder.append(context.getString(R.string.thai_after_three))
                        builder.append("-")
                        builder.append(context.getString(R.string.thai_same_order))
                    }
                    "HE-SXYZ" -> {
                        // clear removes the first-prize prefix already added, so these rules show
                        // only their own label.
                        builder.clear()
                        builder.append(context.getString(R.string.thai_first_after_two))
                        builder.append("-")
                        builder.append(context.getString(R.string.thai_same_order))
                    }
                    "HY" -> {
                        builder.clear()
                        builder.append(context.getString(R.string.thai_first_after_one))
                    }
                    "SXYZ" -> {
                        builder.append(context.getString(R.string.thai_same_order))
                    }
                    "HMXT" -> {
                        builder.append(context.getString(R.string.thai_no_order_required))
                    }
                    else -> {
                    }
                }
            }
            // After two
            "EWHE" -> {
                // This hyphen remains as a trailing character when second is neither "HE-SXYZ" nor
                // "HY".
                builder.append(context.getString(R.string.thai_extra_after_two))
                builder.append("-")
                // same order
                if (betType.second == "HE-SXYZ") {
                    // Rebuilds the same prefix after clearing, so the result is
                    // thai_extra_after_two, a hyphen, then thai_same_order.
                    builder.clear()
                    builder.append(context.getString(R.string.thai_extra_after_two))
                    builder.append("-")
                    builder.append(context.getString(R.string.thai_same_order))
                }
                if (betType.second == "HY") {
                    // Unlike HY under TJ, nothing is cleared here: the result is the
                    // extra-after-two label, then the first-after-two-one label, then the
                    // same-order label, joined by hyphens.
                    builder.append(context.getString(R.string.thai_first_after_two_one))
                    builder.append("-")
                    builder.append(context.getString(R.string.thai_same_order))
                }
            }
            "EWHS" -> {
                // EWHS ignores the second code entirely.
                builder.append(context.getString(R.string.thai_extra_after_three))
            }
            else -> throw IllegalArgumentException("Error type")
        }
        return builder
    }

    /**
     * 赔率
     */
    fun formatOddsText(odds: ThaiLotteryOdds, showTypeName: Boolean = true, hidePrize: Boolean = false): String {
        val buffer = StringBuffer()
        // hidePrize removes showType. The showTypeName parameter controls showRule, not the
        // showTypeName field, which is always included when it is non-empty.
        if (!hidePrize && odds.showType.isNotEmpty()) {
            buffer.append(odds.showType)
            buffer.append("-")
        }
        if (odds.showTypeName.isNotEmpty()) {
            buffer.append(odds.showTypeName)
            buffer.append("-")
        }
        if (showTypeName && odds.showRule.isNotEmpty()) {
            buffer.append(odds.showRule)
        }
        var result = buffer.toString()
        // Only one trailing hyphen is removed. For example, showType "A", an empty showTypeName
        // and a hidden rule give "A-", which becomes "A".
        if (result.endsWith("-")) {
            result = result.substring(0, result.length - 1)
        }
        return result
    }

    fun trimTrailingZeros(source: String): String {
        var result = source
        // "5.0" matches here and becomes "5"; replace removes every ".0" in the string, not only
        // the final one.
        if (source.endsWith(".0")) {
            result = source.replace(".0", "")
        }
        // This test runs on source, not result. "5.00" does not end with ".0", so only this branch
        // applies, giving "5".
        if (source.endsWith(".00")) {
            result = source.replace(".00", "")
        }
        return result
    }
}
