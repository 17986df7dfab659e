/*
 * Forwards SmartRefreshLayout gestures to the host dialog. Pull-to-refresh calls loadData(true) to
 * restart from the first page, and load-more calls loadData(false) for the next page.
 */
package app.ui.confirm

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.scwang.smartrefresh.layout.api.RefreshLayout

class RefreshListener(
    private val host:LotteryResultDialog
) :OnRefreshListener,OnLoadMoreListener {
    override fun onRefresh(refreshLayout: SmartRefreshLayout) {
        host.loadData(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        host.loadData(false)
    }


}
