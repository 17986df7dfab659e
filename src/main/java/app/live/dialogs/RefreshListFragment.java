/*
 * Builds its own bottom-sheet Dialog and reads the lottery name and title from the arguments in
 * onViewCreated. It wires one RecyclerView with the adapter from createAdapter, which subclasses
 * override for their own rows. Paging state is the public page field, shared between the refresh
 * listeners and loadPage, which sends whatever page holds along with lotteryName. The first load
 * runs as a refresh right after the views are wired.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.LsResult;
import com.live.fox.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.base.HttpCallback;
import app.net.ApiUrls;
import supportBankRecycler.DialogWindowHelper;

/**
 * Draw history sheet of a five-ball lottery (txssc): the issue and its five numbers per row, paged
 * by pull to refresh and load more. The sheets of other lotteries change only the rows
 * (createAdapter).
 */
public class RefreshListFragment extends DialogFragment {
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public BaseQuickAdapter<LsResult, BaseViewHolder> adapter;
    public String lotteryName, nickName;
    /**
     * Index of the page the next loadPage asks for; loadPage itself never changes it.
     */
    public int page = 0;

    /**
     * Values travel as arguments rather than fields, so they survive the fragment being recreated.
     */
    public static RefreshListFragment newInstance(String lotteryName, String nickName) {
        return withLottery(new RefreshListFragment(), lotteryName, nickName);
    }

    /** Gives a history sheet the lottery it lists. */
    static <T extends RefreshListFragment> T withLottery(T dialog, String lotteryName, String nickName) {
        // Generic so a subclass gets the same instance back typed as itself.
        Bundle bundle = new Bundle();
        bundle.putString("lotteryName", lotteryName);
        bundle.putString("nickName", nickName);
        dialog.setArguments(bundle);
        return dialog;
    }

    /** The rows of this lottery's draws. */
    protected BaseQuickAdapter<LsResult, BaseViewHolder> createAdapter() {
        // Starts empty; rows arrive through setNewData and addData in loadPage.
        return new LotteryHistoryAdapter2(new ArrayList<>());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), R.style.DialogDefault);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Pins the sheet to the bottom with the sheet animation; the width and height set above
        // are applied by setAttributes after this call.
        DialogWindowHelper.setupWindow(window, Gravity.BOTTOM, 0.05f, R.color.transparent, R.style.ActionSheetDialogAnimation);
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cplist, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments there is no lottery to ask for, so the sheet closes before any view is
        // touched.
        if (bundle == null) {
            dismiss();
            return;
        }
        lotteryName = bundle.getString("lotteryName");
        nickName = bundle.getString("nickName");
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.rv_);
        TextView title = view.findViewById(R.id.tvTitle);
        title.setText(nickName);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        // Two separate listener objects, one for pull to refresh and one for load more, both bound
        // to this fragment.
        refreshLayout.setOnRefreshListener(new PageRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new PageRefreshListener(this));
        // The first load is a refresh, so its result replaces the adapter's empty list.
        loadPage(true);
    }

    /**
     * refresh true loads page 0 and replaces the rows; false appends the page in page. A page of
     * fewer than ten draws is the last.
     */
    public final void loadPage(final boolean refresh) {
        // Once the views exist, this is the sheet's only way to fetch draws.
        ApiUrls.getLotteryHistory(page, new HttpCallback<List<LsResult>>() {
            @Override
            public void onResult(int code, String msg, List<LsResult> data) {
                // A reply after the fragment is detached is ignored, since getString and the views
                // need it attached.
                if (!isAdded()) return;
                if (code != 0) {
                    ToastUtils.show(msg);
                    // Even on failure, the spinner for this request kind is stopped so the layout
                    // does not stay busy.
                    if (refresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    return;
                }
                if (refresh) {
                    refreshLayout.finishRefresh();
                    // Load more is switched back on after every successful refresh.
                    refreshLayout.setEnableLoadMore(true);
                    // An empty refresh only shows a toast; the rows already shown stay.
                    if (data == null || data.size() == 0) {
                        ToastUtils.show(getString(R.string.noList));
                    } else {
                        adapter.setNewData(data);
                    }
                } else {
                    refreshLayout.finishLoadMore();
                    if (data != null) {
                        adapter.addData(data);
                    }
                }
                // Ten is treated as a full page. For example, a page of seven draws, or none,
                // marks the end, so load more stops asking.
                if (data == null || data.size() < 10) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }, lotteryName);
    }
}
