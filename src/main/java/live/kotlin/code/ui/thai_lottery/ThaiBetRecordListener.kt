package live.kotlin.code.ui.thai_lottery

import app.live.dialogs.FilterPanel
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 泰国彩投注记录页（[ThaiBetRecordActivity]）的刷新 / 加载更多事件监听器，
 * 回调转发至 Activity 的分页加载方法。
 */
class ThaiBetRecordListener(
    val activity: ThaiBetRecordActivity
) : FilterPanel.Listener, OnRefreshListener, OnLoadMoreListener {

    /**
     * Loading more passes false to append the next page.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        activity.loadRecords(false)
    }

    /**
     * A refresh passes true so that loading starts over from the first page.
     */
    override fun onRefresh(refreshLayout: SmartRefreshLayout) {
        activity.loadRecords(true)
    }
}
