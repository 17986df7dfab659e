package live.kotlin.code.entity

import android.graphics.Color
import androidx.annotation.ColorInt

/**
 * 彩种详情以及投注记录详情数据
 */
data class ThaiDetail(
    val title: String,
    val detail: String,
    @ColorInt
    val textColor: Int = Color.WHITE,
    var isBetResult: Boolean = false,     //该单是否是中奖的单 true-中奖的单
    var isShowCopy: Boolean = false     //是否显示复制按钮
)
