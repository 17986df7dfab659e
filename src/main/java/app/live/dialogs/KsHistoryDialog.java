/*
 * Bottom dialog that pages through past draws of the lottery named by the "lotteryName" argument,
 * with "nickName" as its title. onViewCreated wires a KsHistoryAdapter and KsRefreshListener
 * instances for pull and load-more, then loads the first page. loadHistory sends pageIndex and the
 * name to ApiUrls.getLotteryHistory. Its callback replaces the rows on refresh, appends them on
 * load-more, and uses the page size to decide whether more can be loaded.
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

public class KsHistoryDialog extends DialogFragment {
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public KsHistoryAdapter adapter;
    public TextView titleText;
    public String lotteryName, nickName;
    public int pageIndex = 0;


    public static KsHistoryDialog newInstance(String lotteryName, String nickName) {
        KsHistoryDialog dialog = new KsHistoryDialog();
        Bundle bundle = new Bundle();
        bundle.putString("lotteryName", lotteryName);
        bundle.putString("nickName", nickName);
        dialog.setArguments(bundle);
        // Every instance made here is also added to the shared LotteryConstants.dialogList.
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
        // setAttributes comes after the helper call, so the full width and wrap-content height set
        // on params are applied after whatever the helper sets.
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
        // Arguments are read without a null check, so the dialog must be made through newInstance
        // or be given arguments some other way.
        this.lotteryName = bundle.getString("lotteryName");
        this.nickName = bundle.getString("nickName");

        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.rv_);

        titleText = view.findViewById(R.id.tvTitle);
        titleText.setText(this.nickName);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new KsHistoryAdapter(this, new ArrayList());
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new KsRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new KsRefreshListener(this));
        // The first load is a refresh of page 0, since pageIndex starts at 0.
        loadHistory(true);
    }

    /**
     * Values 1 to 6 pick drawables dot01 to dot06. Any other value, such as 0 or 7, leaves the
     * view's background unchanged.
     */
    public final void setDotBackground(TextView textView, int type) {
        if (1 == type) {
            textView.setBackgroundResource(R.drawable.dot01);
        } else if (2 == type) {
            textView.setBackgroundResource(R.drawable.dot02);
        } else if (3 == type) {
            textView.setBackgroundResource(R.drawable.dot03);
        } else if (4 == type) {
            textView.setBackgroundResource(R.drawable.dot04);
        } else if (5 == type) {
            textView.setBackgroundResource(R.drawable.dot05);
        } else if (6 == type) {
            textView.setBackgroundResource(R.drawable.dot06);
        }
    }


    public final void loadHistory(final boolean refresh) {
        String lotteryName = this.lotteryName;
        // pageIndex is read when the request is made, so the page asked for is the one set before
        // this call.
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
                            // An empty first page only shows a toast; rows already in the adapter
                            // stay.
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

                    // A page of fewer than 10 rows ends paging: with 7 rows the footer shows no
                    // more data, and with exactly 10 load-more stays on. A null list, even with an
                    // errno of 0, leaves this state unchanged.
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
                        // Stepping pageIndex back by one makes it match the last page that did
                        // load.
                        pageIndex--;
                    }
                    ToastUtils.show(msg);
                }
            }
        };

        ApiUrls.getLotteryHistory(i, historyCallback, lotteryName);

    }
}
