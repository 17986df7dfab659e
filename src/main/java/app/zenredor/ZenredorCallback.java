/*
 * Handles the history response for ZenredorFragment and merges the returned page into its adapter.
 * The refresh flag given at construction decides which indicator is finished and whether the rows
 * replace the list or are appended to it.
 */
package app.zenredor;

import app.base.HttpCallback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.live.fox.R;
import com.live.fox.data.entity.MyZenredorBean;
import com.live.fox.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ZenredorCallback extends HttpCallback<ArrayList<MyZenredorBean>> {
    public final ZenredorFragment fragment;
    public final boolean refresh;

    public ZenredorCallback(ZenredorFragment fragment, boolean refresh) {
        super();
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public final void onResult(int i2, String str, ArrayList<MyZenredorBean> obj) {
        ArrayList<MyZenredorBean> arrayList = (ArrayList)obj;
        ZenredorFragment f = fragment;
        boolean z = refresh;
        if (z) {
            // The matching indicator is finished before the result is checked, so the spinner
            // stops on failure as well as on success.
            f.refreshLayout.finishRefresh();
        } else {
            f.refreshLayout.finishLoadMore();
        }
        if (i2 == 0 && arrayList != null) {
            if (z) {
                // An empty refresh result only sets the empty view and leaves any older rows in
                // place; isAdded guards requireContext, which throws when the fragment is
                // detached.
                if (arrayList.size() == 0) {
                    if (f.isAdded()) {
                        View inflate = LayoutInflater.from(f.requireContext()).inflate(R.layout.view_empty, (ViewGroup)f.recyclerView.getParent(), false);
                        f.adapter.setEmptyView(inflate);
                    }
                } else {
                    f.adapter.getData().clear();
                    f.adapter.setNewData(arrayList);
                }
            } else {
                f.adapter.addData((Collection)arrayList);
            }
            // A page with fewer than 10 rows is taken as the last one and turns load-more off;
            // e.g. 7 rows disables it, while 10 rows keeps it on.
            if (arrayList.size() < 10) {
                f.refreshLayout.setEnableLoadMore(false);
                f.refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // On a non-zero code or a null list, the message is shown and the adapter data stays
            // unchanged; a failed load-more page is asked for again next time.
            if (!z) {
                f.page--;
            }
            ToastUtils.show(str);
        }
    }
}
