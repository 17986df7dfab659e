// Stand-in for the refused SmartRefreshLayout library: its load-more listener under the short name
// part of the app uses; only the members this app calls.
package d9;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import z8.h_2;

/** Told when the user pulls up at the end of the content to load more; c is onLoadMore. */
public interface b_2 extends OnLoadMoreListener {

    void c(@NonNull h_2 refreshLayout);

    @Override
    default void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        c((h_2) refreshLayout);
    }
}
