// Stand-in for the refused SmartRefreshLayout library: its RefreshLayout interface under the short
// name part of the app uses; only the members this app calls.
package z8;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** The refresh layout as handed to a load-more listener. */
public interface h_2 extends RefreshLayout {
}
