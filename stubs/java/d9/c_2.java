// Stand-in for the refused SmartRefreshLayout library: its refresh listener under the short name
// part of the app uses; only the members this app calls.
package d9;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** Told when the user pulls the layout down far enough to refresh; b is onRefresh. */
public interface c_2 extends OnRefreshListener {

    void b(@NonNull SmartRefreshLayout refreshLayout);

    @Override
    default void onRefresh(@NonNull SmartRefreshLayout refreshLayout) {
        b(refreshLayout);
    }
}
