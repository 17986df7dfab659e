/*
 * Puts the draw-result response into the result activity's adapter. A nonzero code only shows the
 * message as a toast. A null or empty list adds one Empty placeholder row, and otherwise all
 * results are appended.
 */
package live.kotlin.code.ui.thai_lottery

import app.base.HttpCallback

import com.live.fox.R

import live.kotlin.code.entity.ThaiLotteryOpenResult

class LotteryResultCallback(val activity: ThaiLotteryResultActivity) : HttpCallback<List<ThaiLotteryOpenResult.Result>>() {
    override fun onResult(code: Int, message: String, data: List<ThaiLotteryOpenResult.Result>?) {
        @Suppress("UNCHECKED_CAST")
        val list = data as List<ThaiLotteryOpenResult>?
        if (code != 0) {
            activity.showToast(message, false)
        } else if (list.isNullOrEmpty()) {
            activity.resultAdapter.results.add(ThaiLotteryOpenResult.Empty(activity.getString(R.string.noDataAvailable)))
            // Each existing row is reported as changed, one call per index, rather than as
            // inserted.
            activity.resultAdapter.results.forEachIndexed { index, t -> activity.resultAdapter.notifyItemChanged(index) }
        } else {
            activity.resultAdapter.results.addAll(list)
            activity.resultAdapter.results.forEachIndexed { index, t -> activity.resultAdapter.notifyItemChanged(index) }
        }
    }
}
