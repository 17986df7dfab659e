/*
 * Bottom dialog that pages through past draws of the lottery named by the "lotteryName" argument
 * and shows "nickName" as the title; SscHistoryAdapter binds the rows. Two HistoryRefreshListener
 * instances drive it: a pull resets pageIndex to 0 and calls loadHistory(true), and a load-more
 * raises pageIndex and calls loadHistory(false). The reply callback then replaces or appends rows
 * and stops the matching spinner. It then either marks the end of data or, after a failure, rolls
 * pageIndex back.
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

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.R;
import com.live.fox.data.entity.LsResult;
import com.live.fox.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.base.HttpCallback;
import app.base.LotteryConstants;
import app.net.ApiUrls;
import supportBankRecycler.DialogWindowHelper;

public class LotteryHistoryDialog extends DialogFragment {
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public SscHistoryAdapter adapter;
    public String lotteryName, nickName;
    public int pageIndex = 0;

    public static LotteryHistoryDialog newInstance(String lotteryName, String nickName) {
        LotteryHistoryDialog dialog = new LotteryHistoryDialog();
        Bundle bundle = new Bundle();
        bundle.putString("lotteryName", lotteryName);
        bundle.putString("nickName", nickName);
        dialog.setArguments(bundle);
        // Each instance is also kept in LotteryConstants.dialogList.
        LotteryConstants.dialogList.add(dialog);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogDefault);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_cplist);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        DialogWindowHelper.setupWindow(window, Gravity.BOTTOM, 0.05f, R.color.transparent, R.style.ActionSheetDialogAnimation);
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_cplist, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments both names stay null, so the title is empty and null is passed as the
        // lottery name.
        if (bundle != null) {
            this.lotteryName = bundle.getString("lotteryName");
            this.nickName = bundle.getString("nickName");
        }

        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.rv_);

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(nickName);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SscHistoryAdapter(new ArrayList());
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new HistoryRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new HistoryRefreshListener(this));
        // The first request asks for page 0 with refresh set to true.
        loadHistory(true);
    }

    public final void loadHistory(final boolean refresh) {
        String lotteryName = this.lotteryName;
        // The page number is fixed here, after HistoryRefreshListener has already changed
        // pageIndex.
        int i = pageIndex;


        final HttpCallback historyCallback = new HttpCallback<List<LsResult>>() {

            @Override
            public final void onResult(int errno, String msg, List<LsResult> object) {
                List<LsResult> data = object;
                if (errno == 0) {
                    if (refresh) {
                        //  成功了再刷新
                        refreshLayout.finishRefresh();                 //重置刷新
                        refreshLayout.setEnableLoadMore(true);           //打开加载更多

                        if (data == null || data.size() == 0) {
                            // When a pull returns no rows, the toast is shown and the previous
                            // rows are kept rather than cleared.
                            ToastUtils.show(getString(R.string.noList));
                        } else {
                            adapter.setNewData(data);
                        }
                    } else {
                        refreshLayout.finishLoadMore();                //重置加载更多
                        //  更新列表
                        // A null page on load-more adds nothing; addData notifies the inserted range.
                        if (data != null) {
                            adapter.addData(data);
                        }
                    }

                    // Ten rows per page is the threshold: a full page of 10 keeps load-more on.
                    // Anything from 0 to 9 rows, for instance a refresh with an empty list,
                    // switches the footer to no more data.
                    if (data != null && data.size() < 10) {
                        refreshLayout.finishLoadMoreWithNoMoreData();             //显示没有更多数据
                    }

                } else {
                    // A failure ends the spinner; the page of a failed load-more is asked for
                    // again next time.
                    if (refresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                        // Worked case: after pages 0 and 1 have loaded, a load-more raises
                        // pageIndex to 2. If that request fails, pageIndex returns to 1, so the
                        // next load-more asks for page 2 again.
                        pageIndex--;
                    }
                    ToastUtils.show(msg);
                }
            }
        };

        // Page, callback and lottery name are passed to ApiUrls.getLotteryHistory; the reply
        // arrives later in the callback above.
        ApiUrls.getLotteryHistory(i, historyCallback, lotteryName);
    }
}
