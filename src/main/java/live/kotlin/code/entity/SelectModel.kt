package live.kotlin.code.entity

import android.graphics.Color
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 显示下拉框的选择数据
 */
@Parcelize
data class SelectModel(val text: String, var isSelect: Boolean, var textColor: Int = Color.WHITE) : Parcelable
