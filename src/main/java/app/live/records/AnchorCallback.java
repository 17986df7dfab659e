/*
 * Handles the anchor-list reply by hiding the fragment's loading view, then either filling its
 * adapter or showing an empty state.
 */
package app.live.records;

import app.base.HttpCallback;

import android.view.View;

import com.live.fox.R;
import com.live.fox.data.entity.AnchorLiveBean;

import java.util.List;

public final class AnchorCallback extends HttpCallback<List<AnchorLiveBean>> {

    public final AnchorFragment fragment;

    public AnchorCallback(AnchorFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onResult(int code, String msg, List<AnchorLiveBean> data) {
        List<AnchorLiveBean> result = data;
        if (fragment.loadingView != null) fragment.loadingView.setVisibility(View.GONE);
        if (code == 0) {
            // A success code with a null or empty list is shown as the generic no-data state, not
            // as an error.
            if (result == null || result.size() == 0) {
                fragment.showEmpty(fragment.getString(R.string.noDataAvailable));
                return;
            }
            fragment.showContent();
            fragment.adapter.setNewData(result);
        } else {
            // Any non-zero code shows the server's message as the empty-state text.
            fragment.showEmpty(msg);
        }
    }
}
