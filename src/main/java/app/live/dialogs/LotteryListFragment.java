/*
 * Shows a bottom-anchored dialog with a paged list of LsResult history entries. onViewCreated
 * reads lotteryName and nickName from the arguments, wires up the list, two ListLoadListener
 * instances and a skeleton placeholder, then requests the first page. loadData passes the shared
 * page field and lotteryName to ApiUrls.getLotteryHistory and either replaces or appends the
 * adapter's rows, depending on whether it is a refresh.
 */
package app.live.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.R;
import com.live.fox.data.entity.LsResult;
import com.live.fox.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.base.HttpCallback;
import app.net.ApiUrls;
import supportBankRecycler.DialogWindowHelper;

import java.util.ArrayList;
import java.util.List;

public class LotteryListFragment extends DialogFragment {

    public RecyclerView recyclerView;
    public LotteryHistoryAdapter adapter;
    public com.ethanhua.skeleton.RecyclerViewSkeletonScreen skeletonScreen;
    public SmartRefreshLayout refreshLayout;

    /**
     * Zero-based page index sent with each request. ListLoadListener resets it to 0 on refresh and
     * increments it on load more before calling loadData.
     */
    public int page = 0;

    public String lotteryName;
    public String nickName;

    /**
     * With refresh true, the reply ends the refresh animation, re-enables load more and replaces
     * the rows. With refresh false, it ends load more and appends. The skeleton is hidden on every
     * reply, whether it succeeds or fails.
     */
    public final void loadData(boolean refresh) {
        ApiUrls.getLotteryHistory(page, new HttpCallback<List<LsResult>>() {
            @Override
            public final void onResult(int errNo, String message, List<LsResult> data) {
                List response = (List) data;
                skeletonScreen.hide();
                if (errNo == 0) {
                    if (refresh) {
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableLoadMore(true);
                        // A null or empty first page leaves the existing rows in place and shows
                        // the noList toast.
                        if (response != null && response.size() != 0) {
                            adapter.setNewData(response);
                        } else {
                            ToastUtils.showShort(getString(R.string.noList));
                        }
                    } else {
                        // On load more the response is added only when present; addData reports
                        // the inserted rows itself.
                        refreshLayout.finishLoadMore();
                        if (response != null) {
                            adapter.addData(response);
                        }
                    }

                    // A page shorter than 10 rows marks the end of the data, e.g. 7 rows turns
                    // further load more off. Exactly 10 rows leaves it on, so a following short or
                    // empty page is what stops it. A null response changes nothing here.
                    if (response != null && response.size() < 10) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // A nonzero errNo shows the server message as a toast, and the adapter is left
                    // untouched.
                    ToastUtils.showShort(message);
                }

            }

        }, lotteryName);

    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog fills the width, wraps its height and is placed at the bottom by
        // DialogWindowHelper with the given dim, background and animation. The size set on params
        // is written back only at the end.
        Dialog dialog = new Dialog(this.getActivity(), R.style.DialogDefault);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_cplist);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        DialogWindowHelper.applyWindowStyle(window, Gravity.BOTTOM, 0.05f, R.color.transparent, R.style.ActionSheetDialogAnimation);
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cplist, container, false);
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = this.getArguments();
        // getArguments() must be non-null here, so the fragment has to be created with a Bundle.
        // lotteryName from that Bundle is sent with every history request, and nickName becomes
        // the title.
        lotteryName = bundle.getString("lotteryName");
        nickName = bundle.getString("nickName");

        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.rv_);

        TextView close = view.findViewById(R.id.tvTitle);
        close.setText(nickName);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new LotteryHistoryAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        // Refresh and load more each get their own ListLoadListener, and both write this
        // fragment's page field.
        refreshLayout.setOnRefreshListener(new ListLoadListener(this));
        refreshLayout.setOnLoadMoreListener(new ListLoadListener(this));

        com.ethanhua.skeleton.RecyclerViewSkeletonScreen.Builder skeletonBuilder = new com.ethanhua.skeleton.RecyclerViewSkeletonScreen.Builder(recyclerView);
        skeletonBuilder.adapter(adapter);
        skeletonBuilder.load(R.layout.item_text_loading);
        // show() puts placeholder rows on screen until loadData's first reply calls hide().
        skeletonScreen = skeletonBuilder.show();

        // The first load runs as a refresh with page still at 0.
        loadData(true);
    }
}
