/*
 * Shows the current user's bet history in a bottom-anchored dialog with pull-to-refresh and
 * load-more paging. onViewCreated builds the list, attaches one listener class for item clicks,
 * refresh and load more, puts a skeleton placeholder over the list and requests the first page.
 * loadBetHistory posts the uid and page to the server. Its callback hides the skeleton, then
 * either replaces the adapter data on refresh or appends it on load more. The listeners move the
 * shared page field before each call.
 */
package app.lottery.bet;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.live.fox.R;
import com.live.fox.data.entity.BetResult;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.base.HttpCallback;
import app.user.UserManager;
import supportBankRecycler.DialogWindowHelper;
import api.ApiConfig;

public class BetHistoryDialogFragment extends DialogFragment {

    public static final int DEFAULT_TYPE;
    public BetHistoryAdapter adapter;
    public RecyclerViewSkeletonScreen skeletonScreen;

    /**
     * Zero-based page index sent with each request; the refresh path resets it to 0 and load more
     * increments it before loading.
     */
    public int page = 0;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public final void loadBetHistory(final boolean refresh) {
        Long uid = UserManager.getInstance().getUser().getUid();
        final int current = page;

        final HttpCallback responseCallback = new HttpCallback<List<BetResult>>() {
            @Override
            public final void onResult(int code, String msg, List<BetResult> o) {
                List<BetResult> data = (List) o;
                // Hidden on every result, success or error, so a failed first load does not leave
                // the placeholder on screen.
                skeletonScreen.hide();
                // Code 0 is success; any other code only shows the server message and leaves the
                // list as it was.
                if (code == 0) {
                    if (refresh) {
                        refreshLayout.finishRefresh();
                        // Load more is switched back on with every successful refresh, before the
                        // page-size check below may end it again. For example, a page of 7 rows
                        // ends paging, while a page of 10 leaves load more open.
                        refreshLayout.setEnableLoadMore(true);
                        // An empty first page only shows a toast, guarded by isAdded because
                        // getString needs an attached fragment; the adapter keeps whatever rows it
                        // already had.
                        if (data == null || data.size() == 0) {
                            if (isAdded())
                                ToastUtils.showToast(getString(R.string.noList));
                        } else {
                            adapter.setNewData(data);
                        }
                    } else {
                        refreshLayout.finishLoadMore();
                        adapter.addData(data);
                    }
                    // a short page means there is nothing more to load
                    if (data != null && data.size() < 10)
                        refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    ToastUtils.showToast(msg);
                }
            }
        };
        // UrlBuilder joins the endpoint path onto its base, and the params add uid and page to
        // whatever ApiConfig.newParams starts with.
        String url_ = "/lottery-client/lottery/getBetHistorByUid";
        String url = UrlBuilder.build(new StringBuilder(), url_);
        HashMap<String, Object> param = ApiConfig.newParams();
        param.put("uid", uid);
        param.put("page", current);
        ApiConfig.request("", url, param, responseCallback);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), R.style.DialogDefault);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_mytouzu);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // The attributes are read before DialogWindowHelper runs and written back after it, so
            // the full width and wrap-content height set here are in the final attributes.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            DialogWindowHelper.setupWindow(window, Gravity.BOTTOM, 0.05F, R.color.transparent, R.style.ActionSheetDialogAnimation);
            window.setAttributes(lp);
        }
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mytouzu, parent, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.rv_);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter starts with an empty list; the skeleton below wraps this same adapter and
        // stays until the first response hides it.
        adapter = new BetHistoryAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // Three separate listener instances are made, but each holds only this fragment, so they
        // share state through page and the views here.
        adapter.setOnItemClickListener(new BetHistoryListener(this));
        refreshLayout.setOnRefreshListener(new BetHistoryListener(this));
        refreshLayout.setOnLoadMoreListener(new BetHistoryListener(this));
        final RecyclerView recyclerView = this.recyclerView;
        RecyclerViewSkeletonScreen.Builder screenBuilder = new RecyclerViewSkeletonScreen.Builder(recyclerView);
        screenBuilder.adapter(adapter);
        screenBuilder.load(R.layout.item_loading_text);
        skeletonScreen = screenBuilder.show();
        // true selects the refresh path, so the first page replaces the adapter's empty list.
        loadBetHistory(true);
    }

    static {
        DEFAULT_TYPE = 0;
    }
}
