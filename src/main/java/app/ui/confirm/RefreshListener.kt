package app.ui.confirm

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import d9.OnLoadMoreListener
import d9.OnRefreshListener
import z8.RefreshLayout

/**
 * Pull-to-refresh reloads from the first page; load-more asks the host for the next page.
 */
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
